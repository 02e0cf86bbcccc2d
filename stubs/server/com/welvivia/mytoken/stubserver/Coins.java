package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the coins of the data set (coins.json, prices in USD)
 * as the app's model.Coin reads them, priced in the legal currency the request names
 * (legal_currency, from legal_currencies.json).
 */
public final class Coins {
    /** The global (aggregated) market the app recognises as such (Coin.isCMC). */
    public static final String GLOBAL_MARKET_ID = "1303";

    private Coins() {
    }

    /**
     * The numeric id of a coin on the global market: the app subscribes list-socket ticks by it
     * (Long.parseLong of currency_on_market_id). 1303 followed by the currency id in 5 digits.
     */
    public static long onMarketId(String currencyId) {
        return Long.parseLong(GLOBAL_MARKET_ID) * 100000 + Long.parseLong(currencyId);
    }

    /** The coin whose global-market id this is, or null. */
    public static JsonObject byOnMarketId(long onMarketId) {
        long base = Long.parseLong(GLOBAL_MARKET_ID) * 100000;
        return onMarketId > base ? byId(String.valueOf(onMarketId - base)) : null;
    }

    /**
     * Rate from CNY to the given currency: the app multiplies the CNY prices of socket ticks by the
     * legal_currency_rate of config/appwsconfig (OptionalListFragment).
     */
    public static double rateFromCny(JsonObject currency) {
        return num(currency, "rate") / num(legalCurrency("CNY"), "rate");
    }

    public static JsonArray all() {
        return DataSet.readArray("coins");
    }

    public static JsonObject byId(String currencyId) {
        return DataSet.find(all(), "currency_id", currencyId);
    }

    /** The legal currency of the call (legal_currency param), USD when absent or unknown. */
    public static JsonObject legalCurrency(String code) {
        JsonArray currencies = DataSet.readArray("legal_currencies");
        JsonObject found = DataSet.find(currencies, "currency", code == null ? null : code.toUpperCase(Locale.ROOT));
        return found != null ? found : DataSet.find(currencies, "currency", "USD");
    }

    /**
     * The legal currency of the call, carrying as "sub" the call's second currency (legal_currency_sub), in
     * which coin rows answer global_price_second_price_display.
     */
    public static JsonObject legalCurrency(Call call) {
        JsonObject currency = legalCurrency(call.param("legal_currency"));
        String sub = call.param("legal_currency_sub");
        currency.add("sub", sub != null ? legalCurrency(sub) : subOf(currency));
        return currency;
    }

    /**
     * The second currency beside {@code currency}: the one it carries, else the app's default
     * (SettingHelper.getSelectSubCurrency: CNY beside USD, USD beside any other).
     */
    public static JsonObject subOf(JsonObject currency) {
        if (currency.has("sub")) return currency.getAsJsonObject("sub");
        return legalCurrency("USD".equals(str(currency, "currency")) ? "CNY" : "USD");
    }

    /** Sorts by a field of coins.json or by one of the names the app sends as "sort". */
    public static void sort(List<JsonObject> coins, String field, boolean descending) {
        final String key = sortKey(field);
        Comparator<JsonObject> order = Comparator.comparingDouble(c -> num(c, key));
        coins.sort(descending ? order.reversed() : order);
    }

    private static String sortKey(String field) {
        if (field == null) return "rank";
        switch (field) {
            case "percent_change_utc0":
            case "percent_change_display":
            case "percent_change":
                return "percent_change_24h";
            case "price":
            case "price_display":
            case "legal_currency_price":
                return "price_usd";
            case "volume_24h":
            case "volume_24h_usd":
                return "volume_24h_usd";
            case "id":
                return "currency_id";
            default:
                return field;
        }
    }

    public static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** The coin as a model.Coin row on the global market, priced in {@code currency}. */
    public static JsonObject coinJson(JsonObject coin, JsonObject currency) {
        double rate = num(currency, "rate");
        String sign = str(currency, "symbol");
        double priceUsd = num(coin, "price_usd");
        double legal = priceUsd * rate;
        JsonObject out = new JsonObject();
        String id = str(coin, "currency_id");
        out.addProperty("id", id);
        out.addProperty("currency_id", id);
        out.addProperty("com_id", str(coin, "symbol").toLowerCase(Locale.ROOT) + "_" + GLOBAL_MARKET_ID);
        out.addProperty("currency_on_market_id", String.valueOf(onMarketId(id)));
        out.addProperty("key", id);
        out.addProperty("name", str(coin, "name"));
        out.addProperty("symbol", str(coin, "symbol"));
        out.addProperty("alias", str(coin, "alias"));
        out.addProperty("logo", str(coin, "logo"));
        out.addProperty("rank", coin.get("rank").getAsInt());
        out.addProperty("market_id", GLOBAL_MARKET_ID);
        out.addProperty("market_name", "cmc");
        out.addProperty("market_alias", "Global");
        out.addProperty("anchor", str(currency, "currency"));
        out.addProperty("pair", str(coin, "symbol") + "/" + str(currency, "currency"));
        out.addProperty("price", legal);
        out.addProperty("price_usd", priceUsd);
        out.addProperty("legal_currency_price_usd", money(priceUsd));
        out.addProperty("price_display", money(legal));
        out.addProperty("legal_currency_price", legal);
        out.addProperty("legal_currency_price_display", money(legal));
        out.addProperty("price_display_cny", legal);
        out.addProperty("legal_currency_sign", sign);
        out.addProperty("anchor_sign", sign);
        out.addProperty("global_price_second_price_display", priced(priceUsd, subOf(currency)));
        double change = num(coin, "percent_change_24h");
        double changeUtc8 = num(coin, "percent_change_utc8");
        out.addProperty("percent_change_display", change);
        out.addProperty("percent_change_utc0", change);
        out.addProperty("percent_change_utc8", changeUtc8);
        out.addProperty("last_change", change > 0 ? 1 : change < 0 ? -1 : 0);
        out.addProperty("price_change_today", money(legal - legal / (1 + change / 100)));
        out.addProperty("high_24h", Series.text(num(coin, "high_24h") * rate));
        out.addProperty("low_24h", Series.text(num(coin, "low_24h") * rate));
        out.addProperty("price_high_display", money(num(coin, "high_24h") * rate));
        out.addProperty("price_low_display", money(num(coin, "low_24h") * rate));
        out.addProperty("price_24h_high", num(coin, "high_24h") * rate);
        out.addProperty("price_24h_low", num(coin, "low_24h") * rate);
        out.addProperty("market_cap_usd", plain(num(coin, "market_cap_usd")));
        out.addProperty("market_cap_display_cny", num(coin, "market_cap_usd") * rate);
        // model.Coin: volume_24h in the quote (here the legal currency), volume_24h_from in coins
        out.addProperty("volume_24h", plain(num(coin, "volume_24h_usd") * rate));
        out.addProperty("volume_24h_from", plain(num(coin, "volume_24h_usd") / Math.max(priceUsd, 1e-12)));
        out.addProperty("volume_24h_usd", plain(num(coin, "volume_24h_usd")));
        out.addProperty("volume_24h_legal_currency", plain(num(coin, "volume_24h_usd") * rate));
        out.addProperty("max_supply", str(coin, "max_supply"));
        out.addProperty("main_chain_display", str(coin, "chain"));
        out.addProperty("kline_enabled", 1);
        out.addProperty("currency_type", 1);
        return out;
    }

    /** Grouped, with 2 decimals from 1 up and 6 significant-ish decimals below. */
    public static String money(double value) {
        if (Math.abs(value) >= 1) {
            return String.format(Locale.US, "%,.2f", value);
        }
        return String.format(Locale.US, "%.6f", value);
    }

    /** {@code usd} in {@code currency}, after the currency's sign. */
    public static String priced(double usd, JsonObject currency) {
        return str(currency, "symbol") + money(usd * num(currency, "rate"));
    }

    public static String plain(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
