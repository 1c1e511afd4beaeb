/*
 * Stand-in for the recommend server, which can't be had here: a small HTTP server that pages the
 * apps in stubs/recommend/apps.json and serves the icons in stubs/recommend/icons.
 *
 *   GET /recommend?page=P&count=C[&lang=L]  pages count from 1; 400 when page or count is missing
 *                                           or not a positive number
 *   GET /icons/NAME                         an icon file; 404 when there is none
 */
package recommendserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class RecommendServer {

    private final HttpServer server;
    private final JsonArray apps;
    private final File iconDir;

    public RecommendServer(int port, File dataDir) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "apps.json").toPath(), StandardCharsets.UTF_8)) {
            apps = JsonParser.parseReader(reader).getAsJsonArray();
        }
        iconDir = new File(dataDir, "icons");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/recommend", this::answerPage);
        server.createContext("/icons/", this::answerIcon);
        server.start();
    }

    /**
     * Starts on the given port with the data beside this file, as seen from the project's root.
     */
    public static RecommendServer start(int port) throws IOException {
        return new RecommendServer(port, new File("stubs/recommend"));
    }

    public void stop() {
        server.stop(0);
    }

    private void answerPage(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int page;
        int count;
        try {
            page = Integer.parseInt(query.get("page"));
            count = Integer.parseInt(query.get("count"));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "page and count must be numbers".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (page < 1 || count < 1) {
            send(exchange, 400, "text/plain", "page and count start at 1".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String iconBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
        JsonArray data = new JsonArray();
        long from = (long) (page - 1) * count;
        long to = Math.min(from + count, apps.size());
        for (long i = from; i < to; i++) {
            JsonObject app = apps.get((int) i).getAsJsonObject().deepCopy();
            app.addProperty("icon", iconBase + app.get("icon").getAsString());
            data.add(app);
        }
        JsonObject list = new JsonObject();
        list.addProperty("has_more", to < apps.size());
        list.addProperty("last_id", data.size() == 0 ? null
                : data.get(data.size() - 1).getAsJsonObject().get("id").getAsString());
        list.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void answerIcon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        File icon = new File(iconDir, name);
        if (name.contains("/") || !icon.isFile()) {
            send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("recommend server on port " + port);
    }
}
