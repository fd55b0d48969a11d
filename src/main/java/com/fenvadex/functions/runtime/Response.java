package com.fenvadex.functions.runtime;

/**
 * The payload that a RequestHandler returns.
 */
public class Response {

    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
