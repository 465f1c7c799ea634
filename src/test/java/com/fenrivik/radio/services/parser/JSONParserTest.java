/*
 * Starts a JDK HttpServer on a free loopback port that echoes the request path and query as JSON,
 * and calls JSONParser.okHttpGET on it. It must return the body unchanged, and after the server
 * stops it must return an empty string instead of throwing.
 */
package com.fenrivik.radio.services.parser;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** okHttpGET over real OkHttp against a server in the test. */
public class JSONParserTest {

    @Test
    public void getReturnsTheBodyAndEmptyWhenTheServerIsGone() throws Exception {
        // Port 0 lets the system pick any free port, so runs cannot clash over a fixed one.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoing the URI shows that the path and query string reach the server unchanged.
            byte[] body = ("{\"path\":\"" + exchange.getRequestURI() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a?b=1";
        assertEquals("{\"path\":\"/a?b=1\"}", JSONParser.okHttpGET(url));
        server.stop(0);
        // Once the server has stopped, the connection fails, and the error must come back as "".
        assertEquals("", JSONParser.okHttpGET(url));
    }
}
