/*
 * Gson serializer for List values that writes null instead of an array when the list is null or
 * empty, and otherwise serializes each element through the context into a JsonArray.
 */
package com.welvivia.mytoken.library.tool.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @description List 类型序列化时，null 和空列表输出为 null
 */
public class CollectionAdapter implements JsonSerializer<List<?>> {
    @Override
    public JsonElement serialize(List<?> objects, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        if (objects == null || objects.isEmpty()) return null;

        JsonArray array = new JsonArray();

        for (Object object : objects) {
            // Each element goes back through the context, so any adapters registered for the
            // element's type apply to it.
            array.add(jsonSerializationContext.serialize(object));
        }
        return array;
    }

}
