package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the plates (concept sectors) of plates.json. A plate
 * holds the coins with its tag; its change is their market-cap-weighted change, its leaders the
 * coins that rose or fell most.
 */
public final class Plates {
    private Plates() {
    }

    public static List<JsonObject> all() {
        return Coins.list(DataSet.readObject("plates").getAsJsonArray("plates"));
    }

    public static JsonObject byId(String smartGroupId) {
        return smartGroupId == null ? null
                : DataSet.find(DataSet.readObject("plates").getAsJsonArray("plates"), "smart_group_id", smartGroupId);
    }

    public static JsonObject byTag(String tag) {
        return DataSet.find(DataSet.readObject("plates").getAsJsonArray("plates"), "tag", tag);
    }

    /** A plate as a coin group of groups.json: its coins by tag, biggest first. */
    public static JsonObject groupOf(String smartGroupId) {
        JsonObject plate = byId(smartGroupId);
        if (plate == null) return null;
        JsonObject rule = new JsonObject();
        rule.addProperty("tag", str(plate, "tag"));
        rule.addProperty("sort", "market_cap_usd");
        rule.addProperty("direction", "desc");
        JsonObject group = new JsonObject();
        group.add("id", plate.get("smart_group_id"));
        group.add("rule", rule);
        return group;
    }

    public static List<JsonObject> coins(JsonObject plate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject coin : Coins.list(Coins.all())) {
            if (DataSet.has(coin.getAsJsonArray("tags"), str(plate, "tag"))) out.add(coin);
        }
        return out;
    }

    public static double marketCap(JsonObject plate) {
        double cap = 0;
        for (JsonObject coin : coins(plate)) cap += num(coin, "market_cap_usd");
        return cap;
    }

    /** Market-cap-weighted 24 h change of the plate's coins (percent). */
    public static double change(JsonObject plate) {
        return changeOf(plate, "percent_change_24h");
    }

    /** Market-cap-weighted change of the plate's coins in a coin's change field (percent). */
    public static double changeOf(JsonObject plate, String field) {
        double cap = marketCap(plate);
        if (cap == 0) return 0;
        double weighted = 0;
        for (JsonObject coin : coins(plate)) weighted += num(coin, "market_cap_usd") * num(coin, field);
        return weighted / cap;
    }

    /** The coin that rose most (or, with {@code up} false, fell most), or null for an empty plate. */
    public static JsonObject leader(JsonObject plate, boolean up) {
        List<JsonObject> coins = coins(plate);
        Coins.sort(coins, "percent_change_24h", up);
        return coins.isEmpty() ? null : coins.get(0);
    }

    /** Plates by change, biggest rise first. */
    public static List<JsonObject> byChange() {
        List<JsonObject> plates = all();
        plates.sort(Comparator.comparingDouble(Plates::change).reversed());
        return plates;
    }

    /** {symbol, percent_change_display, range, percent_change} of a plate's leader. */
    public static JsonObject leaderJson(JsonObject plate, boolean up) {
        JsonObject coin = leader(plate, up);
        JsonObject out = new JsonObject();
        if (coin == null) return out;
        double change = num(coin, "percent_change_24h");
        out.addProperty("title", str(coin, "name"));
        out.addProperty("symbol", str(coin, "symbol"));
        out.addProperty("percent_change_display", Coins.round2(change) + "%");
        out.addProperty("percent_change", change);
        out.addProperty("range", Coins.round2(change) + "%");
        return out;
    }

    /** The coins of a plate as model.plate.PlateCurrencyList rows. */
    public static JsonArray coinRows(JsonObject plate, JsonObject currency) {
        JsonArray out = new JsonArray();
        List<JsonObject> coins = coins(plate);
        Coins.sort(coins, "market_cap_usd", true);
        for (JsonObject coin : coins) {
            JsonObject row = Coins.coinJson(coin, currency);
            row.addProperty("total_range", Coins.round2(num(coin, "percent_change_24h") * 1.8) + "%");
            row.add("recommend_price", row.get("legal_currency_price_display"));
            out.add(row);
        }
        return out;
    }
}
