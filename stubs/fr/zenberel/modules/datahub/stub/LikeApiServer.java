package fr.zenberel.modules.datahub.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the datahub API's likes, on 127.0.0.1: a POST to an item's like path adds a like, a
 * DELETE takes one back, and each answers the item's new count. Start it with its port (0 picks one).
 */
public final class LikeApiServer {

    private final HttpServer server;
    private final Map<String, Integer> likes = new ConcurrentHashMap<>();

    public LikeApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            int change = "POST".equals(method) ? 1 : "DELETE".equals(method) ? -1 : 0;
            int count = likes.merge(exchange.getRequestURI().getPath(), change, (a, b) -> Math.max(0, a + b));
            byte[] body = String.valueOf(count).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new LikeApiServer(Integer.parseInt(args[0])).getUrl());
    }
}
