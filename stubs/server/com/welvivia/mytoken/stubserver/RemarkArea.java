package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: remarks, the user's notes on coins ("remarks" of
 * the user, device users too). A note may name a coin (currency_id); the list is newest first,
 * filtered by coin when one is given, and paged; a note is updated or deleted by its id.
 */
public final class RemarkArea implements Area {
    private static final int MAX_NOTE = 500;

    private final State state;
    private final Store store;

    public RemarkArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("usercurrencynote/list", this::list)
                .add("usercurrencynote/create", this::create)
                .add("usercurrencynote/update", this::update)
                .add("usercurrencynote/delete", this::delete);
    }

    private static JsonArray remarks(JsonObject user) {
        return Store.list(user, "remarks");
    }

    /** A note as model.RemarkBook, with its coin's names when it has one. */
    private static JsonObject remarkJson(JsonObject remark) {
        JsonObject out = remark.deepCopy();
        JsonObject coin = Coins.byId(str(remark, "currency_id"));
        if (coin != null) {
            out.addProperty("symbol", str(coin, "symbol"));
            out.addProperty("name", str(coin, "name"));
            out.addProperty("alias", str(coin, "alias"));
            out.addProperty("logo", str(coin, "logo"));
            out.addProperty("com_id", str(coin, "symbol").toLowerCase() + "_" + Coins.GLOBAL_MARKET_ID);
            out.addProperty("market_id", Coins.GLOBAL_MARKET_ID);
            out.addProperty("market_name", "Global");
        }
        return out;
    }

    private JsonObject list(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String coin = call.param("currency_id", "");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : remarks(user)) {
                JsonObject remark = e.getAsJsonObject();
                if (coin.isEmpty() || coin.equals(str(remark, "currency_id"))) rows.add(0, remarkJson(remark));
            }
        }
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(all, call.intParam("page", 1), call.intParam("size", 20)));
        return Answer.ok(data);
    }

    private static String checkNote(String note) {
        if (note.isEmpty()) return "Write a note";
        return note.length() > MAX_NOTE ? "A note has at most " + MAX_NOTE + " characters" : null;
    }

    private JsonObject create(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String note = call.param("note", "").trim();
        String refused = checkNote(note);
        if (refused != null) return Answer.refused(refused);
        String coin = call.param("currency_id", "");
        if (!coin.isEmpty() && Coins.byId(coin) == null) return Answer.notFound("Coin");
        JsonObject remark = new JsonObject();
        remark.addProperty("id", String.valueOf(store.nextId()));
        remark.addProperty("currency_id", coin);
        remark.addProperty("note", note);
        remark.addProperty("created_at", System.currentTimeMillis() / 1000);
        synchronized (user) {
            remarks(user).add(remark);
        }
        return Answer.ok(remarkJson(remark));
    }

    private JsonObject update(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String note = call.param("note", "").trim();
        String refused = checkNote(note);
        if (refused != null) return Answer.refused(refused);
        synchronized (user) {
            JsonObject remark = DataSet.find(remarks(user), "id", call.param("id"));
            if (remark == null) return Answer.notFound("Remark");
            remark.addProperty("note", note);
        }
        return Answer.ok(new JsonObject());
    }

    private JsonObject delete(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        synchronized (user) {
            JsonObject remark = DataSet.find(remarks(user), "id", call.param("id"));
            if (remark == null) return Answer.notFound("Remark");
            remarks(user).remove(remark);
        }
        return Answer.ok(null);
    }
}
