/*
 * STAND-IN: the rental company's backend (and the identity SDK's and liveness servers), which can't be had here.
 * A small working replacement: a JDK HttpServer on a free loopback port with an in-memory store seeded from
 * stubs/backend/data/*.json. Each area registers its routes in MODULES; handlers do the real work from the request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class StubServer {

    /** The route modules; each adds its routes with {@link #route}. */
    static final List<Consumer<StubServer>> MODULES = Arrays.asList(
            SplashRoutes::register,
            IdentityRoutes::register, LivenessRoutes::register, DocumentRoutes::register,
            LoginRoutes::register, SettingRoutes::register, VehicleRoutes::register, ReservationRoutes::register,
            RentalRoutes::register, ContractRoutes::register, CustomerRoutes::register, PaymentRoutes::register,
            DamageRoutes::register, TammRoutes::register, CardReaderRoutes::register
    );

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body (JsonNull when empty). */
        public JsonElement json() {
            return body.length == 0 ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text());
        }

        public <T> T as(Class<T> type) {
            return GSON.fromJson(text(), type);
        }
    }

    /** A reply with a status other than 200, or a body that is not JSON. */
    public static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public static Reply text(int status, String body) {
            return new Reply(status, body.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }

        /** Adds a response header (e.g. the ETag of a stored object). */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;

    public StubServer() {
        this(Store.seeded());
    }

    public StubServer(Store store) {
        this.store = store;
        for (Consumer<StubServer> module : MODULES) module.accept(this);
    }

    /** Adds a route; {@code path} has no leading slash and may hold {name} segments. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path.replaceFirst("^/+", ""), handler);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** host:port of this server, as a server name the app can be given. */
    public String hostAndPort() {
        return "localhost:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + hostAndPort() + "/";
    }

    /** "METHOD path" of every request served so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            Request request = new Request(exchange, readAll(in));
            synchronized (this) {
                calls.add(request.method + " " + request.path);
            }
            Handler handler = find(request);
            if (handler == null) {
                reply = Reply.text(404, "no route " + request.method + " " + request.path);
            } else {
                Object result;
                synchronized (store) {
                    result = handler.handle(request);
                }
                reply = result instanceof Reply ? (Reply) result : Reply.json(200, result);
            }
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Handler find(Request request) {
        Handler exact = routes.get(request.method + " " + request.path);
        if (exact != null) return exact;
        String[] parts = request.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(request.method) || pattern.length != parts.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equalsIgnoreCase(parts[i]);
                }
            }
            if (match) {
                request.pathParams.putAll(params);
                return e.getValue();
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.out.println("stub backend at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
