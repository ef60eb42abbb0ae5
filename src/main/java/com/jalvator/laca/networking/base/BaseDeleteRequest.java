package com.jalvator.laca.networking.base;

/**
 * A DELETE request; params() go into the query string.
 */
public abstract class BaseDeleteRequest extends BaseRequest {
    protected BaseDeleteRequest() {
        super("DELETE", true);
    }
}
