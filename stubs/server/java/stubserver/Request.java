package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request: its path, and its parameters from the query and the body (JSON, form or
 * multipart; an uploaded file is kept by the store and its parameter is the file's URL).
 */
public class Request {
    public final String method;
    public final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();
    /** The body, when it was JSON. */
    public JsonElement json;
    /** This server's address as the request names it, e.g. "http://127.0.0.1:8080". */
    private final String base;

    Request(HttpExchange exchange, Store store) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), store, base);
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                        JsonElement value = entry.getValue();
                        params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString()
                                : value.isJsonNull() ? "" : StubServer.GSON.fromJson(value, Object.class));
                    }
                }
            }
        }
    }

    /** All parameters; query first, the body's over them. */
    public Map<String, Object> params() {
        return new LinkedHashMap<>(params);
    }

    /** A parameter as text, found in any case; "" when absent. */
    public String param(String name) {
        Object value = params.get(name);
        if (value == null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    value = entry.getValue();
                    break;
                }
            }
        }
        return value == null ? "" : Store.text(value);
    }

    /**
     * A picture that the parameter carries itself, as Base64 text, kept by the store as a file:
     * the file's URL. A URL stays as it is; no picture ("", "null", "none" or no Base64) is "".
     */
    public String picture(String name, Store store) {
        String value = param(name);
        if (value.isEmpty() || value.equalsIgnoreCase("null") || value.equalsIgnoreCase("none") || value.startsWith("http")) {
            return value.startsWith("http") ? value : "";
        }
        try {
            return base + store.keepFile(name.toLowerCase(Locale.ROOT) + ".jpg", Base64.getMimeDecoder().decode(value));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * The rows START to END (counted from 1, inclusive) of a list, as the app's paged requests ask,
     * each a copy numbered in "Row": from the first without START (or with 0), to the last without
     * END (or with 0).
     */
    public List<Map<String, Object>> page(List<Map<String, Object>> rows) {
        int start = Math.max(1, (int) Store.number(param("START")));
        int asked = (int) Store.number(param("END"));
        int end = asked <= 0 ? rows.size() : Math.min(rows.size(), asked);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            Map<String, Object> row = new LinkedHashMap<>(rows.get(i - 1));
            row.put("Row", String.valueOf(i));
            page.add(row);
        }
        return page;
    }

    /** The rows whose fields hold WORD (any case); all of them when WORD is empty or "none". */
    public List<Map<String, Object>> search(List<Map<String, Object>> rows, String... fields) {
        String word = param("WORD").trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty() || word.equals("none")) {
            return rows;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            for (String field : fields) {
                if (Store.text(row.get(field)).toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /** The named parameters that the request gives (not empty), for Store.find. */
    public Map<String, String> filters(String... names) {
        Map<String, String> filters = new LinkedHashMap<>();
        for (String name : names) {
            String value = param(name);
            if (!value.isEmpty()) {
                filters.put(name, value);
            }
        }
        return filters;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Store store, String base) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headersStart = start + mark.length + 2;
            int next = indexOf(body, mark, headersStart);
            if (next < 0 || headersStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null) {
                params.put(name, filename == null ? new String(content, StandardCharsets.UTF_8)
                        : base + store.keepFile(filename, content));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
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
        in.transferTo(out);
        return out.toByteArray();
    }
}
