package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the futures contracts of the data set (futures.json,
 * "contracts"): each is a coin's contract on an exchange, settled in USDT (perpetual) or USD
 * (quarterly), priced at the coin's price plus its premium, with a funding rate, open interest and
 * long ratio.
 */
public final class Contracts {
    private Contracts() {
    }

    public static JsonObject data() {
        return DataSet.readObject("futures");
    }

    public static List<JsonObject> all() {
        return Coins.list(data().getAsJsonArray("contracts"));
    }

    public static JsonObject byId(String id) {
        if (id == null) return null;
        String plain = id.startsWith("f") ? id.substring(1) : id;
        return DataSet.find(data().getAsJsonArray("contracts"), "id", plain);
    }

    public static List<JsonObject> ofExchange(String marketId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject contract : all()) {
            if (str(contract, "market_id").equals(marketId)) out.add(contract);
        }
        return out;
    }

    public static JsonObject coin(JsonObject contract) {
        return Coins.byId(str(contract, "currency_id"));
    }

    public static String symbol(JsonObject contract) {
        return str(coin(contract), "symbol");
    }

    public static double price(JsonObject contract) {
        return num(coin(contract), "price_usd") * (1 + num(contract, "premium"));
    }

    /** Change over 24 h as the coin's, nudged by the premium (percent). */
    public static double change(JsonObject contract) {
        return num(coin(contract), "percent_change_24h") + num(contract, "premium") * 100;
    }

    public static double changeUtc8(JsonObject contract) {
        return num(coin(contract), "percent_change_utc8") + num(contract, "premium") * 100;
    }

    /** The contract type in the call's language (English without a call). */
    public static String typeName(JsonObject contract, Call call) {
        JsonObject names = data().getAsJsonObject("types").getAsJsonObject(str(contract, "contract_type"));
        JsonElement name = call == null ? names.get("en") : StartArea.localized(names, call);
        return name.getAsString();
    }

    /** "BTCUSDT Perpetual". */
    public static String name(JsonObject contract, Call call) {
        return symbol(contract) + str(contract, "anchor") + " " + typeName(contract, call);
    }

    public static String key(JsonObject contract) {
        return "f" + str(contract, "id");
    }

    public static double volumeUsd(JsonObject contract) {
        return num(contract, "open_interest_usd") * 2.6;
    }

    /** The contract as a model.futures.Futures row. */
    public static JsonObject futuresJson(JsonObject contract, JsonObject currency, Call call) {
        double price = price(contract);
        JsonObject out = new JsonObject();
        out.addProperty("contract_id", str(contract, "id"));
        out.addProperty("symbol", symbol(contract));
        out.addProperty("contract_name", name(contract, call));
        out.addProperty("contract_type", typeName(contract, call));
        out.addProperty("anchor", str(contract, "anchor"));
        out.addProperty("price", price);
        out.addProperty("price_display", Coins.money(price));
        out.addProperty("hr_price_display", str(currency, "symbol") + Coins.money(price * num(currency, "rate")));
        out.addProperty("percent_change_utc0", String.valueOf(Coins.round2(change(contract))));
        out.addProperty("percent_change_utc8", String.valueOf(Coins.round2(changeUtc8(contract))));
        out.addProperty("volume_24h", Coins.plain(volumeUsd(contract)));
        out.addProperty("volume_24h_from", Coins.plain(volumeUsd(contract) / price));
        out.addProperty("last_change", change(contract) >= 0 ? 1 : -1);
        out.addProperty("market_id", str(contract, "market_id"));
        return out;
    }

    /** The contract as a model.Coin row (watchlists, quote lists). */
    public static JsonObject coinJson(JsonObject contract, JsonObject currency, Call call) {
        JsonObject out = Coins.coinJson(coin(contract), currency);
        JsonObject exchange = Markets.exchange(str(contract, "market_id"));
        double price = price(contract);
        double rate = num(currency, "rate");
        out.addProperty("id", key(contract));
        out.addProperty("contract_id", str(contract, "id"));
        out.addProperty("key", key(contract));
        out.addProperty("contract_name", name(contract, call));
        out.addProperty("contract_type", typeName(contract, call));
        out.addProperty("com_id", "");
        out.addProperty("market_id", str(contract, "market_id"));
        out.addProperty("market_name", str(exchange, "name"));
        out.addProperty("market_alias", str(exchange, "alias"));
        out.addProperty("anchor", str(contract, "anchor"));
        out.addProperty("pair", symbol(contract) + "/" + str(contract, "anchor"));
        out.addProperty("price", price);
        out.addProperty("price_usd", price);
        out.addProperty("price_display", Coins.money(price));
        out.addProperty("hr_price_display", str(currency, "symbol") + Coins.money(price * rate));
        out.addProperty("legal_currency_price", price * rate);
        out.addProperty("legal_currency_price_display", Coins.money(price * rate));
        out.addProperty("percent_change_display", Coins.round2(change(contract)));
        out.addProperty("percent_change_utc0", Coins.round2(change(contract)));
        out.addProperty("percent_change_utc8", Coins.round2(changeUtc8(contract)));
        out.addProperty("volume_24h_usd", Coins.plain(volumeUsd(contract)));
        out.addProperty("volume_24h", Coins.plain(volumeUsd(contract) / price));
        out.addProperty("volume_24h_from", Coins.plain(volumeUsd(contract) / price));
        out.addProperty("currency_type", 3);
        return out;
    }

    /** Contracts grouped by coin symbol, as lists of model.futures.FuturesGroup. */
    public static JsonArray groups(List<JsonObject> contracts, JsonObject currency, Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject contract : contracts) {
            String symbol = symbol(contract);
            JsonObject group = null;
            for (JsonElement g : out) {
                if (symbol.equals(str(g.getAsJsonObject(), "future_symbol"))) group = g.getAsJsonObject();
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("future_symbol", symbol);
                group.add("list", new JsonArray());
                out.add(group);
            }
            group.getAsJsonArray("list").add(futuresJson(contract, currency, call));
        }
        return out;
    }
}
