package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (the real one can't be reached from here): a small HTTP server on
 * 127.0.0.1 that answers every path of app.api.ApiService under /id/51/ from the seed file
 * (stubs/server/seed.json, or the file the "server.seed" property names), and serves the files
 * the data names under /files/. It checks the app's Basic authorization and keeps what the app
 * stores (subscriptions, stamps, coupon use, submissions) until reset().
 */
public class ApiServer {

    /** The path all API calls go under, as in ApiClient.BASE_URL. */
    public static final String BASE_PATH = "/id/51/";
    static final String AUTHORIZATION = "Basic " + Base64.getEncoder()
            .encodeToString("API_USERNAME:API_PASSWORD".getBytes(StandardCharsets.UTF_8));

    /** A call's answer: an HTTP code and a JSON body. */
    public static class Reply {
        final int code;
        final JsonElement body;

        public Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** Answers one API path. */
    public interface Handler {
        Reply handle(JsonObject body, Request request);
    }

    /** The parts of a request a handler may read besides the JSON body. */
    public static class Request {
        public final String contentType;
        public final byte[] raw;

        Request(String contentType, byte[] raw) {
            this.contentType = contentType;
            this.raw = raw;
        }
    }

    private static ApiServer instance;

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();
    private JsonObject seed;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        reset();
        AppRoutes.register(this);
        OfflineRoutes.register(this);
        GarbageRoutes.register(this);
        CatalogueRoutes.register(this);
        NotificationRoutes.register(this);
        AffiliationRoutes.register(this);
        PlansRoutes.register(this);
        QuizRoutes.register(this);
        ReportsRoutes.register(this);
        QuestRoutes.register(this);
        RouteRoutes.register(this);
        CouponsStampsRoutes.register(this);
        http.start();
    }

    /**
     * The running server, started on first use on a free port (or the "server.port" property);
     * "api.base.url" is set to it so the app's ApiClient calls it.
     */
    public static synchronized ApiServer get() {
        if (instance == null) {
            try {
                instance = new ApiServer(Integer.getInteger("server.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("can't start the server stand-in", e);
            }
            System.setProperty("api.base.url", instance.url(BASE_PATH));
        }
        return instance;
    }

    public static void main(String[] args) {
        System.out.println("server stand-in at " + get().url(BASE_PATH));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** Reloads the seed, dropping everything the app stored. */
    public synchronized void reset() {
        File file = new File(System.getProperty("server.seed", "stubs/server/seed.json"));
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read the seed " + file.getAbsolutePath(), e);
        }
    }

    /** The seed's data, which handlers read and change. */
    public synchronized JsonObject data() {
        return seed;
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    public static Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", "true");
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = in.readAllBytes();
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
                return;
            }
            Reply reply;
            Handler handler = path.startsWith(BASE_PATH) ? handlers.get(path.substring(BASE_PATH.length())) : null;
            if (handler == null) {
                reply = error(404, "no such path " + path);
            } else if (!AUTHORIZATION.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                reply = error(401, "unauthorized");
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                reply = error(405, "POST only");
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                JsonObject body = new JsonObject();
                if (type != null && type.startsWith("application/json") && raw.length > 0) {
                    JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                }
                synchronized (this) {
                    reply = handler.handle(body, new Request(type, raw));
                }
            }
            byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /** Serves a file from stubs/server/files/; every map tile (tiles/{z}/{x}/{y}.png) is the one plain tile. */
    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File dir = new File(new File(System.getProperty("server.seed", "stubs/server/seed.json")).getParentFile(), "files");
        File file = new File(dir, name.startsWith("tiles/") ? "tiles/tile.png" : name);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] out = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", Files.probeContentType(file.toPath()) != null
                ? Files.probeContentType(file.toPath()) : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
