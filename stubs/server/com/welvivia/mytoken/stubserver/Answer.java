package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend: the envelope the app parses into model.Result
 * (code 0 is success, message, data, timestamp; code 9510013 asks for a new login).
 */
public final class Answer {
    public static final int OK = 0;
    public static final int NEED_LOGIN = 9510013;
    public static final int NOT_FOUND = 541004;
    public static final int REFUSED = 10001;

    private Answer() {
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", OK);
        answer.addProperty("message", "success");
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return answer;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return answer;
    }

    public static JsonObject refused(String message) {
        return fail(REFUSED, message);
    }

    public static JsonObject needLogin() {
        return fail(NEED_LOGIN, "Please log in again");
    }

    public static JsonObject notFound(String what) {
        return fail(NOT_FOUND, what + " not found");
    }
}
