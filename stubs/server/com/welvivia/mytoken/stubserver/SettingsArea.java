package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: settings. Push subscriptions (settings.json "push":
 * sources, each with its items in groups) are kept per user ("push_open": id to on/off, else the
 * data set's default); push/usersub takes the app's update_form and refuses more open items of a
 * source than its free quota allows a user without VIP. Also the start page the user picked
 * (common/indexconfig), the user count of the about page and the contact channels.
 */
public final class SettingsArea implements Area {
    private final State state;

    public SettingsArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("push/source", this::sources)
                .add("push/sourceitem", this::sourceItems)
                .add("push/usersub", this::subscribe)
                .add("common/indexconfig", this::indexConfig)
                .add("data/stats", this::stats)
                .add("config/appcontact", this::contact);
    }

    private static JsonObject settings() {
        return DataSet.readObject("settings");
    }

    private static JsonArray sourceList() {
        return settings().getAsJsonObject("push").getAsJsonArray("sources");
    }

    private static boolean open(JsonObject user, JsonObject entry) {
        JsonObject mine = Store.object(user, "push_open");
        String id = str(entry, "Id");
        return mine.has(id) ? mine.get(id).getAsBoolean() : entry.get("is_open").getAsBoolean();
    }

    /** A source or item with this user's on/off. */
    private static JsonObject withState(JsonObject user, JsonObject entry) {
        JsonObject out = entry.deepCopy();
        out.remove("groups");
        out.addProperty("is_open", open(user, entry));
        return out;
    }

    /** The sources, in their groups, each with this user's on/off. */
    private JsonObject sources(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray groups = new JsonArray();
        synchronized (user) {
            for (JsonElement e : settings().getAsJsonObject("push").getAsJsonArray("source_groups")) {
                JsonObject group = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement s : sourceList()) {
                    JsonObject source = s.getAsJsonObject();
                    if (!str(group, "Id").equals(str(source, "group"))) continue;
                    JsonObject row = withState(user, source);
                    row.addProperty("has_child", source.has("groups"));
                    items.add(row);
                }
                JsonObject out = new JsonObject();
                out.addProperty("Id", str(group, "Id"));
                out.addProperty("Name", str(group, "Name"));
                out.add("items", items);
                groups.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return Answer.ok(data);
    }

    /** One source's items in their groups, with the source's free quota. */
    private JsonObject sourceItems(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject source = DataSet.find(sourceList(), "Id", call.param("source_id"));
        if (source == null || !source.has("groups")) return Answer.notFound("Push source");
        JsonObject data;
        synchronized (user) {
            data = withState(user, source);
            JsonArray groups = new JsonArray();
            for (JsonElement g : source.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement i : group.getAsJsonArray("items")) items.add(withState(user, i.getAsJsonObject()));
                JsonObject out = new JsonObject();
                out.addProperty("Id", str(group, "Id"));
                out.addProperty("Name", str(group, "Name"));
                out.add("items", items);
                groups.add(out);
            }
            data.add("list", groups);
        }
        data.add("rule", source.get("rule"));
        return Answer.ok(data);
    }

    /** The source an item belongs to, or null. */
    private static JsonObject sourceOf(String itemId) {
        for (JsonElement s : sourceList()) {
            JsonObject source = s.getAsJsonObject();
            if (!source.has("groups")) continue;
            for (JsonElement g : source.getAsJsonArray("groups")) {
                if (DataSet.find(g.getAsJsonObject().getAsJsonArray("items"), "Id", itemId) != null) return source;
            }
        }
        return null;
    }

    private static JsonObject itemOf(JsonObject source, String itemId) {
        for (JsonElement g : source.getAsJsonArray("groups")) {
            JsonObject item = DataSet.find(g.getAsJsonObject().getAsJsonArray("items"), "Id", itemId);
            if (item != null) return item;
        }
        return null;
    }

    /**
     * Applies update_form ({"sources": [{id, is_open}], "items": [{id, is_open}]}). An item switched
     * on beyond its source's free quota (a user without VIP) refuses the whole form.
     */
    private JsonObject subscribe(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject form;
        try {
            form = JsonParser.parseString(call.param("update_form", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Answer.refused("Invalid form");
        }
        boolean vip = num(user, "vip_level") > 0;
        synchronized (user) {
            JsonObject next = Store.object(user, "push_open").deepCopy();
            for (String kind : new String[]{"sources", "items"}) {
                JsonArray changes = form.getAsJsonArray(kind);
                if (changes == null) continue;
                for (JsonElement e : changes) {
                    JsonObject change = e.getAsJsonObject();
                    String id = str(change, "id");
                    boolean known = "sources".equals(kind) ? DataSet.find(sourceList(), "Id", id) != null : sourceOf(id) != null;
                    if (!known) return Answer.notFound("Push setting " + id);
                    next.addProperty(id, change.get("is_open").getAsBoolean());
                }
            }
            for (JsonElement s : sourceList()) {
                JsonObject source = s.getAsJsonObject();
                if (!source.has("groups") || vip) continue;
                int quota = source.getAsJsonObject("rule").get("item_free_quota").getAsInt();
                int openItems = 0;
                for (JsonElement g : source.getAsJsonArray("groups")) {
                    for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject item = i.getAsJsonObject();
                        String id = str(item, "Id");
                        if (next.has(id) ? next.get(id).getAsBoolean() : item.get("is_open").getAsBoolean()) openItems++;
                    }
                }
                if (quota > 0 && openItems > quota) {
                    return Answer.refused(str(source, "Name") + ": at most " + quota + " items without VIP");
                }
            }
            user.add("push_open", next);
        }
        return Answer.ok(null);
    }

    /** The start page the user picked (type, one of the app's eight). */
    private JsonObject indexConfig(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        int type = call.intParam("type", -1);
        if (type < 1 || type > 8) return Answer.refused("Unknown start page");
        synchronized (user) {
            user.addProperty("index_config", type);
        }
        JsonObject data = new JsonObject();
        data.addProperty("index_config", type);
        return Answer.ok(data);
    }

    /** How many use the app: the data set's base and this server's accounts. */
    private JsonObject stats(Call call) {
        JsonObject data = new JsonObject();
        synchronized (state) {
            data.addProperty("count", (int) num(settings(), "user_count_base") + state.accounts().size());
        }
        return Answer.ok(data);
    }

    private JsonObject contact(Call call) {
        JsonObject data = new JsonObject();
        data.add("list", StartArea.localized(settings().getAsJsonObject("contact"), call));
        return Answer.ok(data);
    }
}
