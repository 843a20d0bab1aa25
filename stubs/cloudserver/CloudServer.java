// Stand-in for the app's cloud REST server (the host HueApiClient names), which can't be had here:
// a small in-memory HTTP server on this machine. Each area of the API registers its routes in a
// *Routes class beside this one; the app reaches it through the setting hue.api.url.
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

    /** What a route answers: a value (sent as {"success":true,"data":value}) or null (no data). */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An error reply: the HTTP status and the body {"code":..., "message":...} the app reads. */
    public static class ApiError extends Exception {
        public final int status;
        public final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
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
            // A trailing slash is optional, as the app writes some paths with it and some without.
            this.pattern = Pattern.compile(regex.toString().replaceAll("/\\\\E$", "\\\\E") + "/?");
        }
    }

    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final JsonElement body;
        private final String authorization;

        Request(String method, String path, JsonElement body, String authorization) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.authorization = authorization;
        }

        public String param(String name) {
            return params.get(name);
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** The account the access token in the Authorization header belongs to; 401 otherwise. */
        public Store.Account account() throws ApiError {
            return store.accountForToken(authorization);
        }
    }

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public CloudServer() {
        // Each area of the API adds its routes here.
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        DeviceRoutes.register(this);
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on a free port of 127.0.0.1 and points the app at it. */
    public CloudServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("hue.api.url", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            Request request = new Request(method, path, body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            Route route = find(request);
            if (route == null) throw new ApiError(404, "NotFound", method + " " + path);
            Object data;
            synchronized (store) {
                data = route.handler.handle(request);
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("success", true);
            if (data != null) envelope.add("data", GSON.toJsonTree(data));
            reply = GSON.toJson(envelope);
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            reply = GSON.toJson(error);
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("code", "BadRequest");
            error.addProperty("message", String.valueOf(e.getMessage()));
            reply = GSON.toJson(error);
        }
        System.out.println("[cloud] " + method + " " + path + " -> " + status);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(Request request) {
        for (Route route : routes) {
            if (!route.method.equals(request.method)) continue;
            Matcher m = route.pattern.matcher(request.path);
            if (m.matches()) {
                for (int i = 0; i < route.names.size(); i++) request.params.put(route.names.get(i), m.group(i + 1));
                return route;
            }
        }
        return null;
    }
}
