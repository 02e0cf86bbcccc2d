package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the stand-in for the app's backend: reads its data set, the JSON files under
 * stubs/server/data (system property stubserver.data overrides the folder), and a few JSON helpers.
 * Each read parses the file again, so the in-memory state starts from the file on every reset.
 */
public final class DataSet {
    private DataSet() {
    }

    public static File folder() {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    public static JsonElement read(String name) {
        File file = new File(folder(), name + ".json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data missing: " + file.getAbsolutePath(), e);
        }
    }

    public static JsonArray readArray(String name) {
        return read(name).getAsJsonArray();
    }

    public static JsonObject readObject(String name) {
        return read(name).getAsJsonObject();
    }

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static double num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    public static boolean has(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** The item whose field {@code key} equals {@code value} (compared as text), or null. */
    public static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : array) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(str(item, key))) return item;
        }
        return null;
    }

    /** One page (1-based) of {@code size} items. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
