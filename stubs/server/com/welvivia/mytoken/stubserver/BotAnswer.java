package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend: the envelope of its trading-bot service (grid bots,
 * quick convert, wallet SMS), which the app checks either way: as model.Result's code, or as its
 * HTTP-style status 200 with an empty error (Result.isSuccessGrid). Both are set.
 */
public final class BotAnswer {
    private BotAnswer() {
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject answer = Answer.ok(data);
        answer.addProperty("status", 200);
        answer.addProperty("error", "");
        return answer;
    }

    public static JsonObject refused(String message) {
        JsonObject answer = Answer.refused(message);
        answer.addProperty("status", 400);
        answer.addProperty("error", message);
        return answer;
    }
}
