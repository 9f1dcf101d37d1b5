package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The server's memory: named tables of rows (field name to value), and uploaded files. */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);

    /** Loads tables from a JSON object of arrays, e.g. {"districts": [{...}, ...]}. */
    synchronized void load(InputStream in) {
        if (in == null) {
            return;
        }
        Map<String, List<Map<String, Object>>> data = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        data.forEach((name, rows) -> rows.forEach(row -> table(name).add(new LinkedHashMap<>(row))));
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    /** Rows whose fields equal every filter (compared as text, any case). */
    public synchronized List<Map<String, Object>> find(String table, Map<String, String> filters) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (matches(row, filters)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized Map<String, Object> first(String table, Map<String, String> filters) {
        List<Map<String, Object>> rows = find(table, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean matches(Map<String, Object> row, Map<String, String> filters) {
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            Object value = row.get(filter.getKey());
            if (value == null || !text(value).equalsIgnoreCase(filter.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** Adds a row; a row without idField gets a new id there. Answers the stored row. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> values, String idField) {
        Map<String, Object> row = new LinkedHashMap<>(values);
        if (idField != null && (row.get(idField) == null || text(row.get(idField)).isEmpty() || text(row.get(idField)).equals("0"))) {
            row.put(idField, newId());
        }
        table(table).add(row);
        return row;
    }

    /** Puts the values into the first row whose keyField equals key; null when there is none (or no key). */
    public synchronized Map<String, Object> update(String table, String keyField, String key, Map<String, Object> values) {
        for (Map<String, Object> row : table(table)) {
            if (key != null && !key.isEmpty() && key.equalsIgnoreCase(text(row.get(keyField)))) {
                row.putAll(values);
                return row;
            }
        }
        return null;
    }

    public synchronized boolean delete(String table, Map<String, String> filters) {
        return table(table).removeIf(row -> matches(row, filters));
    }

    /** Keeps an uploaded file and answers the path it is served under. */
    public synchronized String keepFile(String name, byte[] content) {
        String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, content);
        return "/files/" + key;
    }

    /** A kept file, or a picture of the loaded data (resources /stubserver/files/); null when there is none. */
    synchronized byte[] file(String key) throws IOException {
        if (files.containsKey(key) || !key.matches("[A-Za-z0-9._-]+")) {
            return files.get(key);
        }
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/files/" + key)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Gives the values of the loaded data that name a file by its path (/files/...) this server's address. */
    synchronized void address(String base) {
        tables.values().forEach(rows -> rows.forEach(row -> row.replaceAll((field, value) ->
                value instanceof String && ((String) value).startsWith("/files/") ? base + value : value)));
    }

    /** A stored value as a number; 0 when it is none. */
    static double number(Object value) {
        try {
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Kilometres between two points, one decimal; null when a coordinate is not a number. */
    static String kilometres(Object latitude, Object longitude, Object toLatitude, Object toLongitude) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(text(latitude))), lat2 = Math.toRadians(Double.parseDouble(text(toLatitude)));
            double dLon = Math.toRadians(Double.parseDouble(text(toLongitude)) - Double.parseDouble(text(longitude)));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return String.format(java.util.Locale.ROOT, "%.1f", 6371 * 2 * Math.asin(Math.sqrt(a)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }
}
