// Stand-in for the app's API server (the backend that the string resource app_url points at): a
// small HTTP server on this machine that answers the version check (GET /version) with the latest
// version it was started with and records device registrations (POST /devices).
// Run: java apiserver.ApiServer [port, default 8089] [latest version, default 1.1.13]
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiServer {
    private final HttpServer server;
    private final String latestVersion;
    private final List<String> registrations = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String latestVersion = args.length > 1 ? args[1] : "1.1.13";
        start(port, latestVersion);
        System.out.println("API server on http://localhost:" + port + "/, latest version " + latestVersion);
    }

    public static ApiServer start(int port, String latestVersion) throws IOException {
        ApiServer apiServer = new ApiServer(port, latestVersion);
        apiServer.server.start();
        return apiServer;
    }

    private ApiServer(int port, String latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/version", this::handleVersion);
        server.createContext("/devices", this::handleDevices);
    }

    /**
     * The bodies of the registrations received so far, oldest first.
     */
    public List<String> getRegistrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handleVersion(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        reply(exchange, 200, "{\"latestVersion\":\"" + latestVersion + "\"}");
    }

    private void handleDevices(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        synchronized (registrations) {
            registrations.add(body);
        }
        System.out.println("Device registered: " + body);
        reply(exchange, 200, "{\"status\":\"ok\"}");
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
