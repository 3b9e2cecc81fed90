/*
 * Keeps string-keyed values of type T in a pretty-printed JSON file at config/<fileName>, relative
 * to the working directory. The file is read once in the constructor and rewritten whole after
 * every set or remove, so a second instance on the same file sees only what was saved before it
 * was built. The LinkedHashMap keeps insertion order, which is the order of the keys in the file
 * and of the values from getAll.
 */
package net.valvilor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfig<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Type mapType;
    private final Map<String, T> values = new LinkedHashMap<>();

    public ModConfig(String fileName, Class<T> type) {
        this.path = Path.of("config", fileName);
        this.mapType = TypeToken.getParameterized(Map.class, String.class, type).getType();
        if (Files.exists(path)) {
            try {
                Map<String, T> read = GSON.fromJson(Files.readString(path), mapType);
                // A blank file gives null from Gson and leaves the map empty.
                if (read != null) values.putAll(read);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public T get(String key) {
        return values.get(key);
    }

    public void set(String key, T value) {
        values.put(key, value);
        save();
    }

    public void remove(String key) {
        values.remove(key);
        save();
    }

    public List<T> getAll() {
        return new ArrayList<>(values.values());
    }

    private void save() {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(values, mapType));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
