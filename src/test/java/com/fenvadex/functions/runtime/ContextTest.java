/*
 * Tests Context.getDoc against a local HTTP server that is reached as an HTTP proxy. Before each
 * test the server starts on a free port, and the http.proxyHost and http.proxyPort system
 * properties are pointed at it. The server's handler records each requested path in a field. Paths
 * ending in /test1 get 200 with body a\nb, and every other path gets 404.
 */
package com.fenvadex.functions.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the function-context service on localhost, reached through the http.proxy settings.
 */
public class ContextTest {

    private HttpServer server;
    private String path;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            byte[] body = "a\nb".getBytes("UTF-8");
            boolean found = path.endsWith("/test1");
            // A length of -1 sends no body, so the 404 answer is empty.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void handlerGetsDocumentStoredUnderKey() {
        RequestHandler handler = (request, context) -> {
            Response response = new Response();
            response.setPayload(context.getDoc(request.getPayload()));
            return response;
        };
        Request request = new Request();
        request.setPayload("test1");
        // The test expects the served body a\nb back as ab, without its line break.
        assertEquals("ab", handler.handleRequest(request, new Context()).getPayload());
        // The recorded path shows that the key is appended to /env/userDocument/.
        assertEquals("/env/userDocument/test1", path);
    }

    @Test
    public void statusOtherThan200GivesNull() {
        assertNull(new Context().getDoc("missing"));
    }

    @Test
    public void unreachableServiceGivesNull() {
        // With the server stopped, nothing listens on the proxy port, so the request cannot
        // connect.
        server.stop(0);
        assertNull(new Context().getDoc("test1"));
    }
}
