/*
 * Runs an HTTP server on a free local port, points AccountManager's base URL at it, and answers
 * requests in arrival order with the queued bodies. Each request is logged as "URI body" so tests
 * can check paths and JSON fields. close stops the server and clears the base URL, so a test
 * should hold it in try-with-resources.
 */
package com.quavafen.stepaward.screens;

import com.obraren.tool.network.AccountManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A local server for the screens' (and other) tests: answers each request with the next queued body and keeps what was sent. */
public final class ScreensServer implements AutoCloseable {

    /**
     * Written on the server's handler thread and read by tests on the main thread, hence a
     * thread-safe list.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ScreensServer(String... answers) throws IOException {
        this.answers.addAll(java.util.Arrays.asList(answers));
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI() + " " + body);
            // When the queue is empty the reply is a 404 error envelope, but the HTTP status is
            // 200 in every case.
            String answer = this.answers.isEmpty() ? "{\"code\":404,\"msg\":\"unknown\"}" : this.answers.remove(0);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AccountManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Wraps data in the success envelope with code 200. data goes in as raw JSON, so string values
     * must carry their own quotes.
     */
    static String ok(String data) {
        return "{\"code\":200,\"msg\":\"\",\"data\":" + data + "}";
    }

    @Override
    public void close() {
        server.stop(0);
        AccountManager.setBaseUrl(null);
    }
}
