/*
 * Holds per-invocation metadata about a function (ids, name, version, memory and timeout limits)
 * through plain getters and setters, and fetches a named user document over HTTP. getDoc builds a
 * URL from the key, issues a GET, and returns the response body as one string, or null when the
 * status isn't 200 or an I/O error occurs. Failures are only printed to standard output. The main
 * method makes an empty context, requests one document and discards the result.
 */
package com.fenvadex.functions.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Context {

    private String functionId;
    private String functionName;
    private Integer functionVersion;
    private String environmentId;
    private String invocationId;
    private Integer memoryLimitInMB;
    private Integer timeoutInMillis;

    /**
     * The single %s placeholder is filled with the document key, so getDoc("test1") requests
     * .../userDocument/test1.
     */
    private static final String USER_DOCUMENT_URL = "http://function-context/env/userDocument/%s";

    public String getDoc(String key)  {

        String retVal = null;

        try {

            String urlString = String.format(USER_DOCUMENT_URL, key);
            URL url = new URL(urlString);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("Content-Type", "application/json");
            // Reading the status sends the request; it can throw IOException, which the outer
            // catch turns into a null result.
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // success
                try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    String inputLine;
                    StringBuilder payload = new StringBuilder();

                    // readLine drops line terminators, so a body with the two lines "a" and "b"
                    // comes back as "ab".
                    while ((inputLine = in.readLine()) != null) {
                        payload.append(inputLine);
                    }
                    retVal =  payload.toString();
                }
            } else { // error
                // Non-200 statuses are only logged, and retVal stays null for the caller.
                System.out.println(String.format("ERROR fetching userDoc, status code: %s", responseCode));
                con.disconnect();
            }
        } catch (IOException e) {
            System.out.println(String.format("ERROR fetching userDoc, error: %s", e.toString()));
        }

        return retVal;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Integer getFunctionVersion() {
        return functionVersion;
    }

    public void setFunctionVersion(Integer functionVersion) {
        this.functionVersion = functionVersion;
    }

    public String getEnvironmentId() {
        return environmentId;
    }

    public void setEnvironmentId(String environmentId) {
        this.environmentId = environmentId;
    }

    public String getInvocationId() {
        return invocationId;
    }

    public void setInvocationId(String invocationId) {
        this.invocationId = invocationId;
    }

    public Integer getMemoryLimitInMB() {
        return memoryLimitInMB;
    }

    public void setMemoryLimitInMB(Integer memoryLimitInMB) {
        this.memoryLimitInMB = memoryLimitInMB;
    }

    public Integer getTimeoutInMillis() {
        return timeoutInMillis;
    }

    public void setTimeoutInMillis(Integer timeoutInMillis) {
        this.timeoutInMillis = timeoutInMillis;
    }

    /**
     * Manual entry point: fetches one document with an unset context and ignores the returned
     * body.
     */
    public static void main(String[] args) {

        Context context = new Context();

        context.getDoc("test1");
    }
}
