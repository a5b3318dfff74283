// Stand-in for the servers of the ad library com.rendatra.adpoymer: its config server and its own
// "fmobi" ad server, in one. It listens on 127.0.0.1; point the library at it by the "distribute"
// key of the "init_urls" preferences (url() + "distribute"). Endpoints:
//   POST distribute?spaceId=S  the config of space S: {status, data, message, ts}, data being the
//        AES/CBC text (key and IV "426"+ts, first 16 chars) of {"configList":[...]}, each item's
//        "flags" (bit 0 autoClose ... bit 6 touchClick) sent as templateData = flags * (ts % 100000);
//        an unknown space answers status 1.
//   GET  init                  the library's URLs: {"distribute": ...}.
//   POST ad?spaceId=A          the "fmobi" ads of ad space A (a FalEntry), status 1 when none.
//   POST report                keeps the event report it receives.
//   GET  img/NAME.png          a plain placeholder picture.
// The data is one JSON object: {"spaces": {S: [config items]}, "ads": {A: {adformat, aid,
// creative:[...]}}}; "{base}" in it stands for this server's URL.
// Run: java -cp target/classes com.rendatra.adserver.AdServer [port [data.json]]
package com.rendatra.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class AdServer {
    private final String data;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public AdServer(String dataJson) {
        this.data = dataJson;
    }

    public AdServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v4/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base of the endpoints, e.g. http://127.0.0.1:PORT/v4/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v4/";
    }

    public List<String> reports() {
        return reports;
    }

    /** The bodies of the config and ad requests received. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v4/".length());
        String query = exchange.getRequestURI().getRawQuery();
        String spaceId = query != null && query.startsWith("spaceId=") ? URLDecoder.decode(query.substring(8), "UTF-8") : "";
        String body = read(exchange.getRequestBody());
        try {
            JSONObject all = new JSONObject(data.replace("{base}", url()));
            if (path.equals("distribute")) {
                requests.add(body);
                send(exchange, 200, "application/json", distribute(all.optJSONObject("spaces"), spaceId, System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("ad")) {
                requests.add(body);
                send(exchange, 200, "application/json", ad(all.optJSONObject("ads"), spaceId).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("init")) {
                send(exchange, 200, "application/json", new JSONObject().put("distribute", url() + "distribute").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("report")) {
                reports.add(body);
                send(exchange, 200, "application/json", "{\"status\":0}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String distribute(JSONObject spaces, String spaceId, long ts) throws Exception {
        if (ts % 100000 == 0) {
            ts++;
        }
        JSONArray items = spaces == null ? null : spaces.optJSONArray(spaceId);
        if (items == null) {
            return new JSONObject().put("status", 1).put("message", "无广告配置").put("data", "").put("ts", ts).toString();
        }
        long t = ts % 100000;
        JSONArray list = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            item.put("templateData", item.optLong("flags") * t);
            item.remove("flags");
            list.put(item);
        }
        String plain = new JSONObject().put("configList", list).toString();
        return new JSONObject().put("status", 0).put("message", "").put("data", encrypt(plain, ts)).put("ts", ts).toString();
    }

    /** The protocol's cipher: AES/CBC/PKCS5Padding, key and IV the first 16 chars of "426" + ts, Base64 text. */
    public static String encrypt(String plain, long ts) throws Exception {
        byte[] key = ("426" + ts).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static String ad(JSONObject ads, String adSpaceId) throws Exception {
        JSONObject space = ads == null ? null : ads.optJSONObject(adSpaceId);
        if (space == null) {
            return new JSONObject().put("status", 1).put("message", "无广告").toString();
        }
        JSONObject dataObject = new JSONObject().put("adspace", new JSONArray().put(space));
        return new JSONObject().put("status", 0).put("message", "").put("version", 1.0).put("data", dataObject).toString();
    }

    /** A solid 320x180 picture whose colour follows its name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 180; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String file = args.length > 1 ? args[1] : "stubs/com/rendatra/adserver/data.json";
        AdServer server = new AdServer(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).start(port);
        System.out.println("adpoymer stand-in server at " + server.url());
    }
}
