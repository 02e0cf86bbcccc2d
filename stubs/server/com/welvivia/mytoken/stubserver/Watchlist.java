package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: a user's coin groups (watchlists), kept in the user's
 * JSON object ("groups"), so that they go back to the data set with the users. The first group is
 * the user's favourites ("favorites" of users.json, id "u" + user id); groups the user adds get ids
 * "u" + user id + "-" + n. An item is a text key: a currency id for a coin on the global market
 * ("1"), market id and com_id for a pair on an exchange ("101:btc_usdt"), "f" and the contract id
 * for a futures contract ("f5001"); the rows the server gives carry it as "key" and
 * "user_currency_id".
 */
public final class Watchlist {
    private Watchlist() {
    }

    /** The user's groups, in the user's order; made on first use from the favourites. */
    public static JsonArray groups(JsonObject user) {
        JsonArray groups = user.getAsJsonArray("groups");
        if (groups == null) {
            groups = new JsonArray();
            JsonObject favorites = new JsonObject();
            favorites.addProperty("id", QuoteArea.selfGroupId(user));
            favorites.addProperty("name", DataSet.readObject("defaults").get("favorites_group_name").getAsString());
            favorites.addProperty("is_default", 1);
            if (!user.has("favorites")) user.add("favorites", new JsonArray());
            favorites.add("items", user.getAsJsonArray("favorites"));
            groups.add(favorites);
            user.add("groups", groups);
            user.addProperty("next_group", 1);
        }
        return groups;
    }

    public static JsonObject group(JsonObject user, String id) {
        return id == null ? null : DataSet.find(groups(user), "id", id);
    }

    public static JsonObject addGroup(JsonObject user, String name) {
        JsonArray groups = groups(user);
        int n = user.get("next_group").getAsInt();
        user.addProperty("next_group", n + 1);
        JsonObject group = new JsonObject();
        group.addProperty("id", QuoteArea.selfGroupId(user) + "-" + n);
        group.addProperty("name", name);
        group.addProperty("is_default", 0);
        group.add("items", new JsonArray());
        groups.add(group);
        return group;
    }

    public static JsonArray items(JsonObject group) {
        return group.getAsJsonArray("items");
    }

    /** Whether any of the user's groups holds the item. */
    public static boolean holds(JsonObject user, String key) {
        if (user == null || key == null) return false;
        for (JsonElement group : groups(user)) {
            if (DataSet.has(items(group.getAsJsonObject()), key)) return true;
        }
        return false;
    }

    public static boolean add(JsonObject group, String key) {
        if (key == null || DataSet.has(items(group), key)) return false;
        items(group).add(key);
        return true;
    }

    public static boolean remove(JsonObject group, String key) {
        JsonArray items = items(group);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsString().equals(key)) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The item a call names: contract_id, or com_id on market_id (on the global market the coin
     * whose com_id it is), or null when it names nothing the data set has.
     */
    public static String key(Call call) {
        String contractId = call.param("contract_id");
        if (contractId != null && !contractId.isEmpty()) {
            JsonObject contract = Contracts.byId(contractId);
            return contract == null ? null : Contracts.key(contract);
        }
        return key(call.param("market_id"), call.param("com_id"));
    }

    public static String key(String marketId, String comId) {
        if (comId == null || comId.isEmpty()) return null;
        if (marketId == null || marketId.isEmpty() || Coins.GLOBAL_MARKET_ID.equals(marketId)) {
            // also a coin against a legal currency, as the K-line screen asks for its anchor ("usdt_cny")
            int split = comId.lastIndexOf('_');
            boolean againstLegal = split > 0 && DataSet.find(DataSet.readArray("legal_currencies"), "currency",
                    comId.substring(split + 1).toUpperCase(java.util.Locale.ROOT)) != null;
            for (JsonElement element : Coins.all()) {
                JsonObject coin = element.getAsJsonObject();
                if (Coins.coinJson(coin, Coins.legalCurrency("USD")).get("com_id").getAsString().equalsIgnoreCase(comId)
                        || str(coin, "currency_id").equals(comId)
                        || againstLegal && str(coin, "symbol").equalsIgnoreCase(comId.substring(0, split))) {
                    return str(coin, "currency_id");
                }
            }
            return null;
        }
        Markets.Pair pair = Markets.pair(marketId, comId);
        return pair == null ? null : pair.marketId() + ":" + pair.comId();
    }

    /** The row (model.Coin) of an item, priced in {@code currency}, or null for an unknown key. */
    public static JsonObject row(String key, JsonObject currency, Call call) {
        JsonObject row;
        if (key.startsWith("f")) {
            JsonObject contract = Contracts.byId(key);
            if (contract == null) return null;
            row = Contracts.coinJson(contract, currency, call);
        } else if (key.contains(":")) {
            Markets.Pair pair = Markets.pair(key.substring(0, key.indexOf(':')), key.substring(key.indexOf(':') + 1));
            if (pair == null) return null;
            row = Markets.pairJson(pair, currency);
        } else {
            JsonObject coin = Coins.byId(key);
            if (coin == null) return null;
            row = Coins.coinJson(coin, currency);
        }
        row.addProperty("user_currency_id", key);
        return row;
    }

    /** The rows of a group's items, in the group's order. */
    public static JsonArray rows(JsonObject group, JsonObject currency, Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : items(group)) {
            JsonObject row = row(item.getAsString(), currency, call);
            if (row != null) {
                row.addProperty("is_favorite", true);
                rows.add(row);
            }
        }
        return rows;
    }

    /** A group as the app's model.CoinGroup (a self group, type 1). */
    public static JsonObject groupJson(JsonObject group) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(group, "id"));
        out.addProperty("user_currency_group_id", str(group, "id"));
        out.addProperty("name", str(group, "name"));
        out.addProperty("group_type", 1);
        out.addProperty("is_default", group.get("is_default").getAsInt());
        out.addProperty("is_top", 1);
        out.addProperty("category_name", "Quotes");
        out.addProperty("category_weight", "0");
        return out;
    }
}
