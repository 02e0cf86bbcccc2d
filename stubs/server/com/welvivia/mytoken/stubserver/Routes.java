package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: the route table, path (as the app's
 * getRequestUrl() gives it, without leading slash) to the code that answers it.
 */
public final class Routes {

    /** Answers one call with a whole envelope (see {@link Answer}). */
    public interface Route {
        JsonObject answer(Call call);
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    public Routes add(String path, Route route) {
        routes.put(Call.normalize(path), route);
        return this;
    }

    public Route find(String path) {
        return routes.get(Call.normalize(path));
    }

    public Set<String> paths() {
        return routes.keySet();
    }
}
