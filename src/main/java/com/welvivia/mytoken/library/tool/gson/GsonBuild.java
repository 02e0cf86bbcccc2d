package com.welvivia.mytoken.library.tool.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class GsonBuild {

    /**
     * Gson for requests and answers: every List is written through CollectionAdapter.
     */
    public static Gson buildGson() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(List.class, new CollectionAdapter())
                .create();
    }
}
