package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for the linen-center back end that the app's ApiService calls (see README). It runs
 * in-process on a free loopback port; every answer is computed from the Store and the request.
 * Envelope: {"response": {"code", "message"}, ...}; business errors come back as HTTP 200 with a
 * code other than 200, as the app expects. Calls other than the open ones need a bearer token
 * that login or refresh-token issued, else HTTP 401.
 */
public final class LinenCenterServer {
    public static final String API = "/api/v1/";
    /** Tokens are valid for a day; expireIn is sent in epoch seconds, as the app compares it. */
    static final long TOKEN_SECONDS = 24 * 60 * 60;

    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex + "/?");
        }
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;
        public final String contentType;
        public Store.User user;

        Call(String method, String rawQuery, byte[] body, String contentType) {
            this.method = method;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        public JsonElement json() {
            return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
        }

        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null ? fallback : value;
        }
    }

    public final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final HttpServer http;
    public volatile Store store = Store.seed();

    private LinenCenterServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        AccountEndpoints.register(this);
        StockEndpoints.register(this);
        RegisterEndpoints.register(this);
        DiscardEndpoints.register(this);
        RetagEndpoints.register(this);
        DriverEndpoints.register(this);
        QaqcEndpoints.register(this);
        PackingEndpoints.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static LinenCenterServer start() throws IOException {
        LinenCenterServer server = new LinenCenterServer();
        server.http.start();
        return server;
    }

    /** The address the app's BASEURL setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    /** Back to the seed data; issued tokens are forgotten. */
    public synchronized void reset() {
        store = Store.seed();
        tokens.clear();
    }

    public void stop() {
        http.stop(0);
    }

    /** A route that needs a bearer token. The path is relative to /api/v1/, with {name} parts. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, API + path, false, handler));
    }

    /** A route that anybody may call (login, password reset, token refresh). */
    public void openRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, API + path, true, handler));
    }

    public synchronized String issueToken(Store.User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    public synchronized Store.User userOfToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : store.user(id);
    }

    /** {"response": {"code": 200, "message": message}} */
    public static JsonObject ok(String message) {
        return envelope(200, message);
    }

    /** A business error: HTTP 200 with this code and message. */
    public static JsonObject fail(int code, String message) {
        return envelope(code, message);
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("response", response);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = null;
            Matcher matcher = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    route = r;
                    matcher = m;
                    break;
                }
            }
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                    readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
            if (route == null) {
                status = 404;
                answer = fail(404, "No endpoint " + exchange.getRequestMethod() + " " + path);
            } else {
                for (int i = 0; i < route.names.size(); i++) call.path.put(route.names.get(i), decode(matcher.group(i + 1)));
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                call.user = auth != null && auth.startsWith("Bearer ") ? userOfToken(auth.substring(7)) : null;
                if (!route.open && call.user == null) {
                    status = 401;
                    answer = fail(401, "Unauthorized");
                } else {
                    synchronized (this) {
                        answer = route.handler.handle(call);
                    }
                }
            }
        } catch (Exception e) {
            status = 400;
            answer = fail(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
