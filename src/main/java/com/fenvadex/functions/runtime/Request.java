package com.fenvadex.functions.runtime;

/**
 * The payload that a RequestHandler is given.
 */
public class Request {

    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
