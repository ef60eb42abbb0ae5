package com.jalvator.laca.networking.base;

/**
 * A PUT request; params() go as a JSON body.
 */
public abstract class BasePutRequest extends BaseRequest {
    protected BasePutRequest() {
        super("PUT", false);
    }
}
