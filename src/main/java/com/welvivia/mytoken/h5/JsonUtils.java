/*
 * Turns a flat JSON object string into a HashMap from each key to the value read with getString.
 * Malformed input throws JSONException from the JSONObject constructor, and an empty object gives
 * an empty map.
 */
package com.welvivia.mytoken.h5;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private JsonUtils() {

    }

    public static Map jsonToMap(String jsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonData);
        Iterator<String> iterator = jsonObject.keys();
        Map map = new HashMap();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.getString(key);
            map.put(key, value);
        }
        return map;
    }
}
