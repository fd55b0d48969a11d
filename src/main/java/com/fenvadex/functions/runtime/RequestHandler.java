/*
 * Contract for function code: takes a request plus invocation context and returns a response.
 */
package com.fenvadex.functions.runtime;

public interface RequestHandler {

    Response handleRequest(Request request, Context context);
}
