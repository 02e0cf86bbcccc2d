package com.quavetia.sai.jonsnow;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge's own "snow" service. A page registers the JS function for an event with
 * addEventListener (params {"type":"back"}, the callback id being the function) and drops it with
 * removeEventListener; getData answers the callback with the value kept under params {"key":...}
 * in the shared store of GeorgeRRMartin (e.g. "hybridRestore"), or null.
 */
public class SnowShadow extends Ygritte {
    static final String ACTION_ADD_EVENT = "addEventListener";
    static final String ACTION_REMOVE_EVENT = "removeEventListener";
    static final String ACTION_GET_DATA = "getData";

    private final Map<String, String> eventFunctions = new HashMap<>();

    /**
     * One per page, made by the page's handler.
     */
    public SnowShadow(GeorgeRRMartin.SnowHandler handler) {
    }

    @Override
    public void exec(String action, String returnId, String params) {
        if (ACTION_ADD_EVENT.equals(action)) {
            String type = param(params, "type");
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(returnId)) {
                eventFunctions.put(type, returnId);
            }
        } else if (ACTION_REMOVE_EVENT.equals(action)) {
            eventFunctions.remove(param(params, "type"));
        } else if (ACTION_GET_DATA.equals(action)) {
            String key = param(params, "key");
            String value = key == null ? null : GeorgeRRMartin.get(key);
            runJS(returnId, value == null ? "null" : JSONObject.quote(value));
        }
    }

    public String getEventFunction(String actionType) {
        return eventFunctions.get(actionType);
    }

    /**
     * params may be a JSON object holding name, or the bare value itself.
     */
    private static String param(String params, String name) {
        if (params == null) {
            return null;
        }
        try {
            return new JSONObject(params).optString(name, null);
        } catch (JSONException e) {
            return params;
        }
    }
}
