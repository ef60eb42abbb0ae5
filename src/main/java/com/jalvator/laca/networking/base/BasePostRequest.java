package com.jalvator.laca.networking.base;

/**
 * A POST request; params() go as a JSON body.
 */
public abstract class BasePostRequest extends BaseRequest {
    protected BasePostRequest() {
        super("POST", false);
    }
}
