package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the exchanges of the data set (exchanges.json) and
 * the pairs they trade. An exchange lists some coins ("pairs", by currency id) against its anchors
 * ("anchors"); a pair's price is the coin's price off by the exchange's "offset", and its volume the
 * coin's volume times the exchange's "share". A pair's com_id is "symbol_anchor" in lower case
 * ("btc_usdt"); with the exchange's market_id it names the pair.
 */
public final class Markets {
    private Markets() {
    }

    public static JsonArray exchanges() {
        return DataSet.readArray("exchanges");
    }

    public static JsonObject exchange(String marketId) {
        return DataSet.find(exchanges(), "market_id", marketId);
    }

    /** Exchanges of one type ("spot", "derivatives", "dex"). */
    public static List<JsonObject> ofType(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject exchange : Coins.list(exchanges())) {
            if (type.equals(str(exchange, "type"))) out.add(exchange);
        }
        return out;
    }

    /** One pair: the exchange, the coin and the anchor. */
    public static final class Pair {
        public final JsonObject exchange;
        public final JsonObject coin;
        public final String anchor;

        Pair(JsonObject exchange, JsonObject coin, String anchor) {
            this.exchange = exchange;
            this.coin = coin;
            this.anchor = anchor;
        }

        public String marketId() {
            return str(exchange, "market_id");
        }

        public String comId() {
            return (str(coin, "symbol") + "_" + anchor).toLowerCase(Locale.ROOT);
        }

        /** The pair as the app names it in subscriptions: "BTC_USDT". */
        public String couple() {
            return (str(coin, "symbol") + "_" + anchor).toUpperCase(Locale.ROOT);
        }

        /** Key of its price series. */
        public String key() {
            return "p" + marketId() + ":" + comId();
        }

        /** USD price of one unit of the coin here. */
        public double priceUsd() {
            return num(coin, "price_usd") * (1 + num(exchange, "offset"));
        }

        /** Price in the anchor. */
        public double price() {
            return priceUsd() / anchorUsd(anchor);
        }

        public double volumeUsd() {
            return num(coin, "volume_24h_usd") * num(exchange, "share") / anchorCount();
        }

        private int anchorCount() {
            int n = 0;
            for (JsonElement a : exchange.getAsJsonArray("anchors")) {
                if (!a.getAsString().equals(str(coin, "symbol"))) n++;
            }
            return Math.max(n, 1);
        }

        /** The id the list socket ticks this pair by: market id, currency id and anchor index. */
        public long onMarketId() {
            int index = 0;
            JsonArray anchors = exchange.getAsJsonArray("anchors");
            for (int i = 0; i < anchors.size(); i++) {
                if (anchors.get(i).getAsString().equals(anchor)) index = i;
            }
            return Long.parseLong(marketId()) * 100000 + Long.parseLong(str(coin, "currency_id")) * 10 + index;
        }
    }

    /** USD value of one unit of an anchor (a coin symbol, or USD and legal currencies). */
    public static double anchorUsd(String anchor) {
        for (JsonElement element : Coins.all()) {
            JsonObject coin = element.getAsJsonObject();
            if (str(coin, "symbol").equalsIgnoreCase(anchor)) return num(coin, "price_usd");
        }
        JsonObject legal = DataSet.find(DataSet.readArray("legal_currencies"), "currency", anchor.toUpperCase(Locale.ROOT));
        return legal == null ? 1 : 1 / num(legal, "rate");
    }

    /** The sign a price in this anchor takes: a legal currency's symbol, none for a coin. */
    static String anchorSign(String anchor) {
        JsonObject legal = DataSet.find(DataSet.readArray("legal_currencies"), "currency", anchor.toUpperCase(Locale.ROOT));
        return legal == null ? "" : str(legal, "symbol");
    }

    /** Every pair an exchange trades. */
    public static List<Pair> pairs(JsonObject exchange) {
        List<Pair> out = new ArrayList<>();
        for (JsonElement id : exchange.getAsJsonArray("pairs")) {
            JsonObject coin = Coins.byId(id.getAsString());
            if (coin == null) continue;
            if (DataSet.has(coin.getAsJsonArray("tags"), "stablecoin")) continue; // a stablecoin is an anchor, not a base
            for (JsonElement anchor : exchange.getAsJsonArray("anchors")) {
                if (!anchor.getAsString().equals(str(coin, "symbol"))) {
                    out.add(new Pair(exchange, coin, anchor.getAsString()));
                }
            }
        }
        return out;
    }

    /** Every pair of a coin on every exchange. */
    public static List<Pair> pairsOf(String currencyId) {
        List<Pair> out = new ArrayList<>();
        for (JsonObject exchange : Coins.list(exchanges())) {
            for (Pair pair : pairs(exchange)) {
                if (str(pair.coin, "currency_id").equals(currencyId)) out.add(pair);
            }
        }
        return out;
    }

    /** The pair of this market and com_id ("btc_usdt"), or null. */
    public static Pair pair(String marketId, String comId) {
        JsonObject exchange = exchange(marketId);
        if (exchange == null || comId == null) return null;
        for (Pair pair : pairs(exchange)) {
            if (pair.comId().equalsIgnoreCase(comId)) return pair;
        }
        return null;
    }

    /** The pair named "BTC_USDT" (or "btc/usdt") on the exchange with this market id or name. */
    public static Pair pairByCouple(String exchange, String couple) {
        if (couple == null) return null;
        String comId = couple.replace('/', '_').toLowerCase(Locale.ROOT);
        for (JsonObject e : Coins.list(exchanges())) {
            if (str(e, "market_id").equals(exchange) || str(e, "name").equalsIgnoreCase(exchange)
                    || str(e, "alias").equalsIgnoreCase(exchange)) {
                return pair(str(e, "market_id"), comId);
            }
        }
        return null;
    }

    public static Pair byOnMarketId(long id) {
        JsonObject exchange = exchange(String.valueOf(id / 100000));
        if (exchange == null) return null;
        for (Pair pair : pairs(exchange)) {
            if (pair.onMarketId() == id) return pair;
        }
        return null;
    }

    /** The pair as a model.Coin row: price in the anchor, legal price in {@code currency}. */
    public static JsonObject pairJson(Pair pair, JsonObject currency) {
        JsonObject out = Coins.coinJson(pair.coin, currency);
        double rate = num(currency, "rate");
        double price = pair.price();
        double legal = pair.priceUsd() * rate;
        String sign = str(currency, "symbol");
        out.addProperty("id", pair.marketId() + "_" + pair.comId());
        out.addProperty("com_id", pair.comId());
        out.addProperty("key", pair.marketId() + ":" + pair.comId());
        out.addProperty("market_id", pair.marketId());
        out.addProperty("market_name", str(pair.exchange, "name"));
        out.addProperty("market_alias", str(pair.exchange, "alias"));
        out.addProperty("market_logo", str(pair.exchange, "logo"));
        out.addProperty("anchor", pair.anchor);
        out.addProperty("anchor_sign", anchorSign(pair.anchor));
        out.addProperty("pair", str(pair.coin, "symbol") + "/" + pair.anchor);
        out.addProperty("search_field", str(pair.coin, "symbol") + "/" + pair.anchor + " " + str(pair.coin, "name"));
        out.addProperty("currency_on_market_id", String.valueOf(pair.onMarketId()));
        out.addProperty("anchor_currency_on_market_id", String.valueOf(pair.onMarketId()));
        out.addProperty("price", price);
        out.addProperty("price_usd", pair.priceUsd());
        out.addProperty("price_display", price >= 1 ? Coins.money(price) : Series.text(price));
        out.addProperty("hr_price_display", sign + Coins.money(legal));
        out.addProperty("legal_currency_price", legal);
        out.addProperty("legal_currency_price_display", Coins.money(legal));
        out.addProperty("legal_currency_price_usd", Coins.money(pair.priceUsd()));
        out.addProperty("global_price_second_price_display", Coins.priced(pair.priceUsd(), Coins.subOf(currency)));
        double toAnchor = 1 / anchorUsd(pair.anchor);
        out.addProperty("high_24h", Series.text(num(pair.coin, "high_24h") * toAnchor));
        out.addProperty("low_24h", Series.text(num(pair.coin, "low_24h") * toAnchor));
        out.addProperty("price_high_display", Coins.money(num(pair.coin, "high_24h") * toAnchor));
        out.addProperty("price_low_display", Coins.money(num(pair.coin, "low_24h") * toAnchor));
        out.addProperty("volume_24h_usd", Coins.plain(pair.volumeUsd()));
        out.addProperty("volume_24h", Coins.plain(pair.volumeUsd() / pair.priceUsd()));
        out.addProperty("volume_24h_from", Coins.plain(pair.volumeUsd() / pair.priceUsd()));
        out.addProperty("volume_24h_legal_currency", Coins.plain(pair.volumeUsd() * rate));
        out.addProperty("currency_type", 2);
        return out;
    }

    /** The exchange as a model.Market row (exchange lists, introductions). */
    public static JsonObject exchangeJson(JsonObject exchange, JsonObject currency) {
        JsonObject out = new JsonObject();
        double rate = num(currency, "rate");
        for (String key : new String[]{"id", "market_id", "name", "alias", "logo", "rank", "country_name", "website",
                "online_pair_num", "volume_rank"}) {
            out.add(key, exchange.get(key));
        }
        double volume = num(exchange, "volume_24h_usd");
        out.addProperty("volume_24h_usd", str(exchange, "volume_24h_usd"));
        out.addProperty("volume_24h_display_App", str(currency, "symbol") + large(volume * rate));
        out.addProperty("volume_24h_display", str(currency, "symbol") + large(volume * rate));
        out.addProperty("balance_volume_display", str(currency, "symbol") + large(volume * rate * 2.4));
        out.addProperty("market_name", str(exchange, "name"));
        out.addProperty("market_alias", str(exchange, "alias"));
        out.addProperty("description", str(exchange, "description"));
        out.addProperty("favorite_num", String.valueOf((int) (volume / 1e6)));
        JsonObject pv = new JsonObject();
        int score = (int) Math.round(num(exchange, "score") / 2);
        pv.addProperty("full", score);
        pv.addProperty("empty", 5 - score);
        out.add("website_visit_info", pv);
        return out;
    }

    /** 1.23B, 456.70M, 12.30K. */
    public static String large(double value) {
        double a = Math.abs(value);
        if (a >= 1e12) return String.format(Locale.US, "%.2fT", value / 1e12);
        if (a >= 1e9) return String.format(Locale.US, "%.2fB", value / 1e9);
        if (a >= 1e6) return String.format(Locale.US, "%.2fM", value / 1e6);
        if (a >= 1e3) return String.format(Locale.US, "%.2fK", value / 1e3);
        return String.format(Locale.US, "%.2f", value);
    }
}
