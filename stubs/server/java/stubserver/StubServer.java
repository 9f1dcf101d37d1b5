package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had: a plain HTTP server on 127.0.0.1 that keeps
 * in memory what the app sends and answers from what it holds, in the envelope the app reads
 * (ResponseCode "0" on success, ResponseMessage, ID, DATA). Reference data comes from data.json
 * beside this folder, and the placeholder pictures that it names from files/ there (served under
 * /files/, as uploads are). Each part of the app registers its endpoints in a class of its own in this
 * package whose name ends in "Endpoints"; all of them are found and registered at start.
 *
 * Run: java stubserver.StubServer [port]   (the app reaches it through the setting
 * -Dagrojay.server=http://127.0.0.1:PORT, read by AppController and RetroClient).
 */
public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Answers one request with an object that is sent as JSON (a byte[] is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A part's endpoints. */
    public interface Endpoints {
        void register(StubServer server);
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public StubServer() {
        store.load(Store.class.getResourceAsStream("/stubserver/data.json"));
        for (Endpoints endpoints : findEndpoints()) {
            endpoints.register(this);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port());
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        store.address("http://127.0.0.1:" + port());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a path (the URL's path, without host and query; any case). */
    public void on(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /**
     * Registers a handler for one HTTP method on a path; it goes before one for any method, and
     * passes the request on to that one by answering null.
     */
    public void on(String method, String path, Handler handler) {
        routes.put(method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT), handler);
    }

    /** Answers the rows of a table, filtered by the named parameters that the request gives. */
    public void list(String path, String table, String... filterParams) {
        on(path, request -> Reply.ok(store.find(table, request.filters(filterParams))));
    }

    /** Changes the row of a table whose keyField matches the request's, with its parameters. */
    public void update(String path, String table, String keyField) {
        on(path, request -> {
            Map<String, Object> row = store.update(table, keyField, request.param(keyField), request.params());
            return row == null ? Reply.fail("Record not found") : Reply.ok(List.of(row));
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Request request = new Request(exchange, store);
            String path = request.path.toLowerCase(Locale.ROOT);
            Handler handler = routes.getOrDefault(request.method + " " + path, routes.get(path));
            if (handler == null && path.lastIndexOf('/') > 0) {
                // a path that ends in a value, e.g. /api/UpdateNewProfileUsr/{ID}, is registered as ".../*"
                handler = routes.get(path.substring(0, path.lastIndexOf('/')) + "/*");
            }
            if (request.path.startsWith("/files/")) {
                answer = store.file(request.path.substring("/files/".length()));
                if (answer == null) {
                    status = 404;
                    answer = Reply.fail("No such file");
                }
            } else if (handler == null) {
                System.err.println("stand-in server: no endpoint for " + exchange.getRequestMethod() + " " + request.path);
                status = 404;
                answer = Reply.fail("No endpoint " + request.path);
            } else {
                answer = handler.handle(request);
                if (answer == null && routes.get(path) != null) {
                    answer = routes.get(path).handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Reply.fail(String.valueOf(e));
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(blank(GSON.toJsonTree(answer)))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer with "" for each value that it lacks (JSON null), as the app reads every field as text. */
    private static JsonElement blank(JsonElement json) {
        if (json.isJsonNull()) {
            return new JsonPrimitive("");
        }
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, blank(array.get(i)));
            }
        } else if (json.isJsonObject()) {
            json.getAsJsonObject().entrySet().forEach(field -> field.setValue(blank(field.getValue())));
        }
        return json;
    }

    /** The classes of this package whose names end in "Endpoints". */
    private static List<Endpoints> findEndpoints() {
        List<Endpoints> found = new ArrayList<>();
        try {
            URL here = StubServer.class.getResource("StubServer.class");
            File[] files = new File(here.toURI()).getParentFile().listFiles();
            java.util.Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith("Endpoints.class")) {
                    Class<?> type = Class.forName("stubserver." + name.substring(0, name.length() - 6));
                    if (Endpoints.class.isAssignableFrom(type) && !type.isInterface()) {
                        found.add((Endpoints) type.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
