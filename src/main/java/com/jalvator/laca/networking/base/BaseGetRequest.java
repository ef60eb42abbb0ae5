package com.jalvator.laca.networking.base;

/**
 * A GET request; params() go into the query string.
 */
public abstract class BaseGetRequest extends BaseRequest {
    protected BaseGetRequest() {
        super("GET", true);
    }
}
