// Stand-in for the drabenix ad service, the server that AdHubs.init fetches the app's ad-space
// configuration from and that EventReporter sends its reports to. It listens on 127.0.0.1, serves
// one app's spaces (GET /spaces?appId=..., a JSON object: space id to configuration, 404 for
// another app) and keeps the reports it receives (POST /report).
// Run: java -cp target/classes com.drabenix.adservice.AdService [port [appId [spaces.json]]]
package com.drabenix.adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdService {
    private final String appId;
    private final String spaces;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public AdService(String appId, String spacesJson) {
        this.appId = appId;
        this.spaces = spacesJson;
    }

    /** Starts listening on 127.0.0.1 (port 0: a free port). */
    public AdService start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/spaces", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (("appId=" + appId).equals(query)) {
                send(exchange, 200, spaces);
            } else {
                send(exchange, 404, "{}");
            }
        });
        server.createContext("/report", exchange -> {
            reports.add(read(exchange.getRequestBody()));
            send(exchange, 200, "{}");
        });
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The reports received so far, each as its JSON text. */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8603;
        String appId = args.length > 1 ? args[1] : "3602";
        String file = args.length > 2 ? args[2] : "stubs/com/drabenix/adservice/spaces.json";
        AdService service = new AdService(appId, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).start(port);
        System.out.println("ad service for app " + appId + " on " + service.url());
    }
}
