/*
 * STAND-IN: the in-memory store of the backend replacement (see StubServer). Tables of JSON objects, seeded from
 * every stubs/backend/data/*.json file (each an object: table name -> array of rows).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    public static final Path DATA = Paths.get("stubs", "backend", "data");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** A store holding the seed data. */
    public static Store seeded() {
        Store store = new Store();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(DATA, "*.json")) {
            for (Path file : files) {
                JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : root.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        store.table(table.getKey()).add(row.getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return store;
    }

    /** The rows of a table (created empty on first use); the list is live. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The first row whose field equals the value (compared as strings, case-insensitive), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it the next integer id in idField; returns the row. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonObject r : table(table)) {
            if (r.has(idField) && !r.get(idField).isJsonNull()) max = Math.max(max, r.get(idField).getAsInt());
        }
        row.addProperty(idField, max + 1);
        table(table).add(row);
        return row;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    public static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a == null ? null : String.valueOf(a), b == null ? null : String.valueOf(b));
    }
}
