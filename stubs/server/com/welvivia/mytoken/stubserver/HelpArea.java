package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend: the help centre's articles (help.json, by the ids
 * the app lists them under). help/index answers one article; help/creat takes a reader's answer
 * to "was this helpful" (status 1 yes, 0 no), once per article and device, and counts it.
 */
public final class HelpArea implements Area {
    private final Store store;

    public HelpArea(State state) {
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("help/index", this::article)
                .add("help/creat", this::feedback);
    }

    private static JsonObject find(String id) {
        for (JsonElement article : DataSet.readObject("help").getAsJsonArray("articles")) {
            if (String.valueOf(article.getAsJsonObject().get("id").getAsLong()).equals(id)) {
                return article.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject article(Call call) {
        JsonObject article = find(call.param("news_id", ""));
        if (article == null) {
            return Answer.notFound("Article");
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", article.get("title").getAsString());
        data.addProperty("content", article.get("content").getAsString());
        return Answer.ok(data);
    }

    private JsonObject feedback(Call call) {
        String id = call.param("news_id", "");
        String status = call.param("status", "");
        if (find(id) == null) {
            return Answer.notFound("Article");
        }
        if (!"1".equals(status) && !"0".equals(status)) {
            return Answer.refused("Unknown answer");
        }
        JsonObject counts = store.shared("help_feedback", JsonObject::new);
        synchronized (counts) {
            String answered = id + "/" + call.param("udid", "");
            if (counts.has(answered)) {
                return Answer.refused("You have already answered");
            }
            counts.addProperty(answered, status);
            String key = id + ("1".equals(status) ? ":useful" : ":useless");
            counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
        }
        return Answer.fail(Answer.OK, "Thanks for your feedback");
    }
}
