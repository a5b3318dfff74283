/*
 * Stand-in for the app's own backend server (network.API: API_HEADER and NEW_API_HEADER), which can't
 * be had. A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver): this file is the
 * plumbing (parameters from the query, form and multipart bodies, the {code, msg, data} envelope that
 * AppOkCallback reads, uploaded files, placeholder images); Backend.java does the work on the state it
 * keeps, starting from catalogue.json beside it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** The app's API setting (network.API), pointed at this server by the start command and the tests. */
    public static final String API_PROPERTY = "obdazo.api";
    /** Where the starting catalogue is read from (default: stubs/backend/catalogue.json in the working directory). */
    public static final String CATALOGUE_PROPERTY = "obdazo.catalogue";

    private static BackendServer forTests;

    private final HttpServer http;
    public final Backend backend;

    /** A request's parameters (query, form or multipart fields) and its uploaded file, if any. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] file;

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? null : value.trim();
        }
    }

    /** A refused request: answered with this code and message. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refusal(String msg) {
            this(400, msg);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new Backend(readCatalogue(), "http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on " + getBaseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /**
     * One server for the tests of a Robolectric sandbox: on the port of the API setting when it is set
     * to this machine, else on a free port, setting the API setting to it (before network.API loads).
     * Another sandbox (its own copy of this class) finds that port taken: it starts on a free port and
     * points the API setting there, which its own network.API, loaded after, takes.
     */
    public static synchronized BackendServer startForTests() {
        if (forTests == null) {
            try {
                String api = System.getProperty(API_PROPERTY);
                int port = api != null && api.startsWith("http://127.0.0.1:") ? Integer.parseInt(api.substring(17)) : 0;
                try {
                    forTests = start(port);
                } catch (BindException e) {
                    forTests = start(0);
                }
                System.setProperty(API_PROPERTY, forTests.getBaseUrl());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return forTests;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static JsonObject readCatalogue() throws IOException {
        File file = new File(System.getProperty(CATALOGUE_PROPERTY, "stubs/backend/catalogue.json"));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Gson().fromJson(text, JsonObject.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/upload/")) {
                byte[] bytes = backend.upload(path);
                send(exchange, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
            } else if (path.startsWith("/web/")) {
                String page = backend.page(path, parse(exchange));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        answer(parse(exchange)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String answer(Request request) {
        JsonObject envelope = new JsonObject();
        Gson gson = new GsonBuilder().serializeNulls().create();
        try {
            Object data = backend.call(request);
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            if (data == null || data instanceof String) {
                envelope.addProperty("data", data == null ? "" : (String) data);
            } else {
                envelope.add("data", gson.toJsonTree(data));
            }
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
            envelope.addProperty("data", "");
        }
        Map<String, String> shown = new HashMap<>(request.params);
        shown.replaceAll((name, value) -> name.contains("pass") ? "***" : value);
        log(request.path + " " + shown + " -> " + envelope.get("code") + " " + envelope.get("msg").getAsString());
        return gson.toJson(envelope);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        decodeInto(request.params, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(request, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            decodeInto(request.params, new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static void decodeInto(Map<String, String> params, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart/form-data body into its fields and its file part. */
    private static void multipart(Request request, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                int nameAt = headers.indexOf("name=\"");
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                if (headers.contains("filename=")) {
                    request.file = content;
                } else {
                    request.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A plain solid 64x64 image, its colour taken from the name, for every catalogue picture. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (name.hashCode() & 0x3F3F3F);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
