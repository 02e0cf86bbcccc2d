package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: one coin, pair or contract in detail (coins.json,
 * coin_profiles.json, the exchanges): its header and tabs, chart set-up, K-line and trend series
 * (made by {@link Series}, by period, paged by time), its prices across exchanges, markets,
 * introduction, social figures, holders, wallets, and the user's price and market-cap targets
 * ("realize", kept in the user's JSON).
 */
public final class CoinDetailArea implements Area {
    private static final int PAGE_SIZE = 20;
    private final State state;

    public CoinDetailArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("currency/currencyinfo", this::detail)
                .add("currency/trendoption", this::trendOptionsOfCoin)
                .add("config/trendconfig", this::chartConfig)
                .add("currency/kline", this::kline)
                .add("currency/trend", this::trend)
                .add("currency/anchorcategorylist", this::anchorTabs)
                .add("ticker/currencyexchangelist", this::pricesAcrossExchanges)
                .add("market/marketlist", this::marketsOfCoin)
                .add("currency/currencyintroductv1", this::introduction)
                .add("ticker/exchangedata", this::exchangeData)
                .add("currency/holdingmoney", this::holders)
                .add("wallet/list", this::wallets)
                .add("data/getrealizelist", this::realizeList)
                .add("data/addrealize", this::addRealize)
                .add("data/delrealize", this::deleteRealize)
                .add("strategy/userstrategycancle", this::dismissStrategy)
                .add("config/updateklineperiod", this::choosePeriods);
        // the K-line periods (StartArea) in the order and choice the user saved
        Routes.Route periods = routes.find(StartArea.KLINE_PERIODS);
        routes.add(StartArea.KLINE_PERIODS, call -> userPeriods(call, periods.answer(call)));
        // the social figures are asked for under the coin's on-market id in the path
        for (JsonElement coin : Coins.all()) {
            String id = String.valueOf(Coins.onMarketId(str(coin.getAsJsonObject(), "currency_id")));
            routes.add("redirect-speedapi/api/v2/social/tickers/" + id + "/repo_analyses",
                    call -> attention(coin.getAsJsonObject()));
        }
    }

    /**
     * The item a call names, as a row key: currency_on_market_id, currency_id (a coin on the global
     * market), contract_id, or com_id on market_id.
     */
    static String key(Call call) {
        String onMarket = call.param("currency_on_market_id");
        if (onMarket != null && onMarket.matches("\\d+")) {
            long id = Long.parseLong(onMarket);
            JsonObject coin = Coins.byOnMarketId(id);
            if (coin != null) return str(coin, "currency_id");
            Markets.Pair pair = Markets.byOnMarketId(id);
            if (pair != null) return pair.marketId() + ":" + pair.comId();
        }
        String currencyId = call.param("currency_id");
        if (currencyId != null && Coins.byId(currencyId) != null && call.param("com_id") == null) return currencyId;
        return Watchlist.key(call);
    }

    /* ---------- header ---------- */

    private JsonObject detail(Call call) {
        String key = key(call);
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject row = key == null ? null : Watchlist.row(key, currency, call);
        if (row == null) return Answer.notFound("Currency");
        JsonObject coin = Coins.byId(str(row, "currency_id"));
        JsonObject user = state.user(call);
        JsonObject profile = profile(coin);
        row.addProperty("is_favorite", Watchlist.holds(user, key));
        JsonArray tags = new JsonArray();
        for (JsonElement tag : coin.getAsJsonArray("tags")) {
            JsonObject item = new JsonObject();
            item.add("id", tag);
            item.addProperty("name", MarketArea.tagName(tag.getAsString()));
            item.addProperty("currency_id", str(coin, "currency_id"));
            tags.add(item);
        }
        row.add("tags", tags);
        row.addProperty("description", str(profile, "description"));
        row.add("com_info", keyFigures(coin, row, currency));
        row.add("module_category", tabs(key));
        JsonObject chart = new JsonObject();
        chart.addProperty("jump_title", "Chart");
        chart.add("category_list", chartTypes(key, currency, call));
        row.add("trend_config", chart);
        Markets.Pair depth = depthPair(key);
        if (depth != null) {
            row.addProperty("depth_market_id", depth.marketId());
            row.addProperty("depth_market_name", str(depth.exchange, "alias"));
        }
        JsonObject exchange = Markets.exchange(str(row, "market_id"));
        row.addProperty("high_risk", exchange != null && num(exchange, "high_risk") == 1 ? "High risk" : "");
        row.addProperty("strategysignal", user != null && user.has("strategy_dismissed") ? "0" : "1");
        JsonObject share = new JsonObject();
        share.addProperty("title", str(row, "symbol") + " " + str(row, "price_display"));
        share.addProperty("content", str(profile, "description"));
        share.addProperty("logo", str(coin, "logo"));
        share.addProperty("link", str(profile, "website"));
        row.add("share_info", share);
        JsonArray plates = new JsonArray();
        for (JsonObject plate : Plates.all()) {
            if (DataSet.has(coin.getAsJsonArray("tags"), str(plate, "tag"))) {
                JsonObject item = new JsonObject();
                item.addProperty("smart_group_id", str(plate, "smart_group_id"));
                item.add("name", plate.get("name"));
                plates.add(item);
            }
        }
        row.add("smart_group_info", plates);
        row.add("smart_contract", contracts(coin));
        JsonObject realize = user == null ? null : DataSet.find(realizes(user), "currency_id", str(coin, "currency_id"));
        row.add("com_ext_info", extInfo(coin, currency, realize));
        if (realize != null) row.add("market_value_realization_info", realizeJson(realize, coin));
        double change = num(row, "percent_change_utc0");
        row.addProperty("today_change", String.format(Locale.US, "%+.2f%%", change));
        row.addProperty("price_change_utc8", row.get("price_change_today").getAsString());
        return Answer.ok(row);
    }

    static JsonObject profile(JsonObject coin) {
        JsonElement profile = DataSet.readObject("coin_profiles").get(str(coin, "currency_id"));
        return profile == null ? new JsonObject() : profile.getAsJsonObject();
    }

    /** The figures under the header (model.KeyValue: key, k, v). */
    private static JsonArray keyFigures(JsonObject coin, JsonObject row, JsonObject currency) {
        String sign = str(currency, "symbol");
        double rate = num(currency, "rate");
        JsonArray out = new JsonArray();
        out.add(keyValue("Market cap", "market_cap", sign + Markets.large(num(coin, "market_cap_usd") * rate)));
        out.add(keyValue("24h volume", "volume", sign + Markets.large(num(row, "volume_24h_usd") * rate)));
        out.add(keyValue("24h high", "high", str(row, "price_high_display")));
        out.add(keyValue("24h low", "low", str(row, "price_low_display")));
        out.add(keyValue("Rank", "rank", "#" + coin.get("rank").getAsInt()));
        String supply = str(coin, "max_supply");
        out.add(keyValue("Max supply", "max_supply", supply == null || supply.isEmpty() ? "--" : Markets.large(Double.parseDouble(supply))));
        return out;
    }

    private static JsonObject keyValue(String label, String name, String v) {
        JsonObject item = new JsonObject();
        item.addProperty("key", name);
        item.addProperty("k", label);
        item.addProperty("v", v);
        return item;
    }

    /** The tabs under the header: what the item has data for (model.CoinDetailCategory). */
    private static JsonArray tabs(String key) {
        JsonArray out = new JsonArray();
        boolean global = !key.contains(":") && !key.startsWith("f");
        if (global) out.add(tab(1, "Prices", "price"));
        if (depthPair(key) != null) out.add(tab(9, "Trades", "trade"));
        out.add(tab(2, "Profile", "introduce"));
        if (global) {
            out.add(tab(4, "Markets", "market"));
            out.add(tab(6, "News", "news"));
            out.add(tab(7, "Holders", "holders"));
            out.add(tab(13, "On-chain", "data_analysis"));
            out.add(tab(11, "Social", "attention"));
            out.add(tab(14, "Wallets", "wallet"));
        }
        return out;
    }

    private static JsonObject tab(int type, String title, String keyword) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("title", title);
        tab.addProperty("keyword", keyword);
        tab.addProperty("tag", keyword);
        tab.addProperty("link", "");
        return tab;
    }

    /** The exchange pair whose depth and trades stand for the item: itself, or the coin's biggest USDT pair. */
    static Markets.Pair depthPair(String key) {
        if (key.contains(":")) {
            return Markets.pair(key.substring(0, key.indexOf(':')), key.substring(key.indexOf(':') + 1));
        }
        if (key.startsWith("f")) return null;
        for (Markets.Pair pair : Markets.pairsOf(key)) {
            if ("USDT".equals(pair.anchor)) return pair;
        }
        return null;
    }

    /**
     * The chart pages (model.ChartType): K-line, depth and trades on the exchange pair, and the
     * price line of the item itself. Types: 1 K-line, 2 depth, 3 trades, 4 price line.
     */
    private static JsonArray chartTypes(String key, JsonObject currency, Call call) {
        JsonArray out = new JsonArray();
        JsonObject row = Watchlist.row(key, currency, call);
        Markets.Pair pair = depthPair(key);
        JsonArray klinePeriods = DataSet.readArray("kline_periods");
        if (pair != null) {
            String title = str(pair.exchange, "alias") + "," + str(pair.coin, "symbol") + "/" + pair.anchor;
            out.add(chartType(1, title, pair.comId(), pair.marketId(), true, pair.anchor, klinePeriods));
            out.add(chartType(2, title, pair.comId(), pair.marketId(), true, pair.anchor, klinePeriods));
            out.add(chartType(3, title, pair.comId(), pair.marketId(), true, pair.anchor, klinePeriods));
        } else {
            String title = "Global," + str(row, "symbol") + "/" + str(row, "anchor");
            out.add(chartType(1, title, str(row, "com_id"), str(row, "market_id"), false, str(row, "anchor"), klinePeriods));
        }
        JsonObject priceChart = chartType(4, "Global," + str(row, "symbol") + "/" + str(currency, "currency"), str(row, "com_id"),
                str(row, "market_id"), false, str(currency, "currency"), klinePeriods);
        priceChart.add("trend_option", ratedTrendOptions(key, num(row, "price")));
        out.add(priceChart);
        return out;
    }

    /** The price-line periods with the change of the item's series over each (rate, format_rate). */
    private static JsonArray ratedTrendOptions(String key, double price) {
        JsonArray out = trendOptions();
        for (JsonElement element : out) {
            JsonObject option = element.getAsJsonObject();
            double[] closes = Series.values(key, str(option, "period"), price, Integer.parseInt(str(option, "limit")));
            double change = (closes[closes.length - 1] / closes[0] - 1) * 100;
            option.addProperty("rate", String.format(Locale.US, "%.2f", change));
            option.addProperty("format_rate", String.format(Locale.US, "%.2f%%", change));
        }
        return out;
    }

    private static JsonObject chartType(int type, String title, String comId, String marketId, boolean ws, String anchor,
                                        JsonArray klinePeriods) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("title", title);
        out.addProperty("com_id", comId);
        out.addProperty("market_id", marketId);
        out.addProperty("is_request", ws);
        JsonArray anchors = new JsonArray();
        anchors.add(anchor);
        out.add("anchor", anchors);
        out.add("kline_period", klinePeriods);
        out.add("trend_option", trendOptions());
        return out;
    }

    /** Periods of the price line: each a candle period and how many candles. */
    static JsonArray trendOptions() {
        JsonArray out = new JsonArray();
        String[][] options = {{"1D", "5m", "288", "1"}, {"1W", "1h", "168", "0"}, {"1M", "4h", "180", "0"},
                {"1Y", "1d", "365", "0"}};
        for (int i = 0; i < options.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", 20 + i);
            option.addProperty("name", options[i][0]);
            option.addProperty("keyword", options[i][0]);
            option.addProperty("period", options[i][1]);
            option.addProperty("type", "trend");
            option.addProperty("limit", options[i][2]);
            option.addProperty("is_default", Integer.parseInt(options[i][3]));
            out.add(option);
        }
        return out;
    }

    /** The price-line periods the coin has history for (a coin listed within a year has no "1Y"). */
    private JsonObject trendOptionsOfCoin(Call call) {
        String key = key(call);
        JsonObject row = key == null ? null : Watchlist.row(key, Coins.legalCurrency(call), call);
        if (row == null) return Answer.notFound("Currency");
        long age = Series.now() - Coins.byId(str(row, "currency_id")).get("listed_at").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonElement element : trendOptions()) {
            JsonObject option = element.getAsJsonObject();
            if (Series.seconds(str(option, "period")) * Long.parseLong(str(option, "limit")) <= age) out.add(option);
        }
        return Answer.ok(out);
    }

    private JsonObject chartConfig(Call call) {
        String key = Watchlist.key(call);
        if (key == null) return Answer.notFound("Currency");
        JsonObject data = new JsonObject();
        data.add("category_list", chartTypes(key, Coins.legalCurrency(call), call));
        return Answer.ok(data);
    }

    /* ---------- series ---------- */

    /** Candles of the item asked for (market_id + com_id), newest first, before "time", "limit" of them. */
    private JsonObject kline(Call call) {
        String key = Watchlist.key(call);
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject row = key == null ? null : Watchlist.row(key, currency, call);
        if (row == null) return Answer.notFound("Currency");
        JsonObject data = klineData(key, row, call);
        // a strategy's chart asks for its trades with the candles
        if ("1".equals(call.param("is_get_strategy"))) data.add("strategy_list", InvestmentArea.klineSignals(state, call));
        return Answer.ok(data);
    }

    /** {kline, detail}: the candles of a row's series and the row itself. */
    static JsonObject klineData(String seriesKey, JsonObject row, Call call) {
        String period = call.param("period", "1d");
        long before = 0;
        try {
            before = Long.parseLong(call.param("time", "0"));
        } catch (NumberFormatException ignored) {
        }
        int limit = Math.min(call.intParam("limit", 300), 1000);
        JsonObject data = new JsonObject();
        data.add("kline", Series.candles(seriesKey, period, num(row, "price"), num(row, "volume_24h_from"), before, limit));
        data.add("detail", row);
        JsonArray anchors = new JsonArray();
        anchors.add(str(row, "anchor"));
        data.add("anchor", anchors);
        return data;
    }

    /** The price line: "limit" candles of "period" (trend_anchor picks the currency on the global market). */
    private JsonObject trend(Call call) {
        String key = Watchlist.key(call);
        JsonObject currency = Coins.legalCurrency(call.param("trend_anchor", call.param("legal_currency")));
        JsonObject row = key == null ? null : Watchlist.row(key, currency, call);
        if (row == null) return Answer.notFound("Currency");
        JsonObject data = klineData(key, row, call);
        data.add("trend_list", data.get("kline"));
        return Answer.ok(data);
    }

    /* ---------- prices and markets ---------- */

    /** The anchors the coin trades against, as tabs (model.quote.CoinTabBean: title, market). */
    private JsonObject anchorTabs(Call call) {
        String currencyId = call.param("currency_id");
        if (Coins.byId(currencyId) == null) return Answer.notFound("Currency");
        JsonArray list = new JsonArray();
        list.add(anchorTab("All", "all"));
        List<String> anchors = new ArrayList<>();
        for (Markets.Pair pair : Markets.pairsOf(currencyId)) {
            if (!anchors.contains(pair.anchor)) anchors.add(pair.anchor);
        }
        for (String anchor : anchors) list.add(anchorTab(anchor, anchor));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private static JsonObject anchorTab(String title, String market) {
        JsonObject tab = new JsonObject();
        tab.addProperty("title", title);
        tab.addProperty("market", market);
        return tab;
    }

    private static List<JsonObject> pairRows(String currencyId, String anchor, JsonObject currency) {
        List<JsonObject> rows = new ArrayList<>();
        for (Markets.Pair pair : Markets.pairsOf(currencyId)) {
            if (anchor == null || anchor.isEmpty() || "all".equalsIgnoreCase(anchor) || anchor.equals(pair.anchor)) {
                rows.add(Markets.pairJson(pair, currency));
            }
        }
        return rows;
    }

    /** The coin's pairs on every exchange, for one anchor, sorted, paged. */
    private JsonObject pricesAcrossExchanges(Call call) {
        String currencyId = call.param("currency_id");
        if (Coins.byId(currencyId) == null) return Answer.notFound("Currency");
        List<JsonObject> rows = pairRows(currencyId, call.param("anchor"), Coins.legalCurrency(call));
        // a row's id is a number: the app reads these rows as model.Market too (an int id)
        for (JsonObject row : rows) row.addProperty("id", Long.parseLong(str(row, "currency_on_market_id")));
        sortRows(rows, call.param("sort", "volume_24h"), call.param("direction", "desc"));
        JsonArray page = DataSet.page(array(rows), call.intParam("page", 1), call.intParam("size", PAGE_SIZE));
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("last_id", page.size() == 0 ? "" : str(page.get(page.size() - 1).getAsJsonObject(), "id"));
        return Answer.ok(data);
    }

    static void sortRows(List<JsonObject> rows, String sort, String direction) {
        String field = QuoteArea.rowField(sort);
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, field));
        rows.sort("asc".equals(direction) ? order : order.reversed());
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The exchanges trading the coin (model.Market rows), by volume, paged. */
    private JsonObject marketsOfCoin(Call call) {
        String currencyId = call.param("currency_id");
        if (Coins.byId(currencyId) == null) return Answer.notFound("Currency");
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        // an exchange's volume of the coin: that of all its pairs; its first pair stands for it
        Map<String, Double> volumes = new LinkedHashMap<>();
        Map<String, Markets.Pair> firstPairs = new LinkedHashMap<>();
        for (Markets.Pair pair : Markets.pairsOf(currencyId)) {
            total += pair.volumeUsd();
            volumes.merge(pair.marketId(), pair.volumeUsd(), Double::sum);
            firstPairs.putIfAbsent(pair.marketId(), pair);
        }
        for (Markets.Pair pair : firstPairs.values()) {
            double volume = volumes.get(pair.marketId());
            JsonObject row = Markets.exchangeJson(pair.exchange, currency);
            JsonObject pairRow = Markets.pairJson(pair, currency);
            for (String key : new String[]{"com_id", "symbol", "anchor", "pair", "price_display", "hr_price_display",
                    "price_usd"}) {
                row.add(key, pairRow.get(key));
            }
            // the coin traded, which a market row names as "currency" (model.Market.getPair)
            row.add("currency", pairRow.get("symbol"));
            // shown as it comes (CoinMarketAdapter), in coins under the column's symbol
            row.addProperty("volume_24h", Markets.large(volume / pair.priceUsd()));
            row.addProperty("volume_24h_from", Coins.plain(volume / pair.priceUsd()));
            row.addProperty("volume_24h_usd", Coins.plain(volume));
            row.addProperty("volume_24h_percent", String.format(Locale.US, "%.2f", volume / total * 100));
            rows.add(row);
        }
        sortRows(rows, "volume_24h_usd", call.param("direction", "desc"));
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(array(rows), call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        data.add("hot_list", new JsonArray());
        return Answer.ok(data);
    }

    /* ---------- profile ---------- */

    private JsonObject introduction(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Currency");
        JsonObject profile = profile(coin);
        JsonObject currency = Coins.legalCurrency(call);
        String sign = str(currency, "symbol");
        double rate = num(currency, "rate");
        JsonObject intro = new JsonObject();
        JsonArray info = new JsonArray();
        info.add(infoItem("intro", "Introduction", str(profile, "description")));
        intro.add("info", info);
        JsonArray market = new JsonArray();
        market.add(infoItem("market_cap", "Market cap", sign + Markets.large(num(coin, "market_cap_usd") * rate)));
        market.add(infoItem("rank", "Rank", "#" + coin.get("rank").getAsInt()));
        market.add(infoItem("volume", "24h volume", sign + Markets.large(num(coin, "volume_24h_usd") * rate)));
        intro.add("market_data", market);
        JsonArray release = new JsonArray();
        release.add(infoItem("issue_date", "Issued", str(profile, "issue_date")));
        release.add(infoItem("website", "Website", str(profile, "website")));
        intro.add("release_info", release);
        JsonArray supply = new JsonArray();
        String max = str(coin, "max_supply");
        supply.add(infoItem("max_supply", "Max supply", max == null || max.isEmpty() ? "--" : Markets.large(Double.parseDouble(max))));
        supply.add(infoItem("circulating", "Circulating", Markets.large(num(coin, "market_cap_usd") / num(coin, "price_usd"))));
        intro.add("supply_info", supply);
        JsonObject links = new JsonObject();
        JsonArray linkContent = new JsonArray();
        JsonObject website = new JsonObject();
        website.addProperty("title", "Website");
        website.addProperty("img", "");
        website.addProperty("link", str(profile, "website"));
        linkContent.add(website);
        links.add("linkcontent", linkContent);
        JsonArray linkList = new JsonArray();
        linkList.add(links);
        intro.add("links", linkList);
        JsonArray plates = new JsonArray();
        for (JsonObject plate : Plates.all()) {
            if (DataSet.has(coin.getAsJsonArray("tags"), str(plate, "tag"))) {
                JsonObject item = new JsonObject();
                item.addProperty("smart_group_id", str(plate, "smart_group_id"));
                item.add("name", plate.get("name"));
                plates.add(item);
            }
        }
        intro.add("smart_group_info", plates);
        JsonObject data = new JsonObject();
        data.add("intro", intro);
        JsonArray dynamic = new JsonArray();
        JsonObject dynamicItem = new JsonObject();
        dynamicItem.addProperty("title", "Milestones");
        dynamicItem.addProperty("point", "1");
        JsonArray dynamicList = new JsonArray();
        JsonObject launch = new JsonObject();
        launch.addProperty("time", str(profile, "issue_date"));
        launch.addProperty("trend", str(coin, "name") + " launches.");
        dynamicList.add(launch);
        dynamicItem.add("list", dynamicList);
        dynamic.add(dynamicItem);
        data.add("dynamic", dynamic);
        JsonObject team = new JsonObject();
        JsonArray members = new JsonArray();
        JsonObject founder = new JsonObject();
        founder.addProperty("name", str(profile, "team"));
        founder.addProperty("title", "Founder");
        members.add(founder);
        team.add("list", members);
        data.add("team", team);
        JsonObject invest = new JsonObject();
        JsonArray rounds = new JsonArray();
        JsonElement investors = profile.get("investors");
        if (investors != null) {
            for (JsonElement round : investors.getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.add("title", round);
                item.addProperty("role", round.getAsString());
                rounds.add(item);
            }
        }
        invest.add("list", rounds);
        data.add("invest", invest);
        JsonObject points = new JsonObject();
        JsonArray pointList = new JsonArray();
        JsonObject point = new JsonObject();
        point.addProperty("title", str(coin, "name"));
        point.addProperty("desc", str(profile, "description"));
        pointList.add(point);
        points.add("list", pointList);
        data.add("mainPoint", points);
        return Answer.ok(data);
    }

    private static JsonObject infoItem(String key, String caption, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("caption", caption);
        item.addProperty("content", content);
        JsonArray array = new JsonArray();
        JsonObject value = new JsonObject();
        value.addProperty("type", "text");
        value.addProperty("desc", content);
        array.add(value);
        item.add("content_array", array);
        return item;
    }

    private static JsonArray contracts(JsonObject coin) {
        JsonArray out = new JsonArray();
        String chain = str(coin, "chain");
        if (!"eth".equals(chain) && !"arb".equals(chain)) return out;
        JsonObject contract = new JsonObject();
        contract.addProperty("blockchain", "eth".equals(chain) ? "Ethereum" : "Arbitrum");
        contract.addProperty("contract_address", address(str(coin, "symbol")));
        out.add(contract);
        return out;
    }

    /** A made-up 40-digit hex address fixed by the text. */
    static String address(String text) {
        StringBuilder out = new StringBuilder("0x");
        java.util.Random random = new java.util.Random(text.hashCode());
        for (int i = 0; i < 40; i++) out.append(Integer.toHexString(random.nextInt(16)));
        return out.toString();
    }

    private static JsonArray extInfo(JsonObject coin, JsonObject currency, JsonObject realize) {
        JsonArray out = new JsonArray();
        double cap = num(coin, "market_cap_usd");
        out.add(ext("Fully diluted value", "fdv", str(currency, "symbol") + Markets.large(cap * 1.3 * num(currency, "rate")),
                "Market cap if the whole supply were out."));
        out.add(ext("Turnover", "turnover", String.format(Locale.US, "%.2f%%", num(coin, "volume_24h_usd") / cap * 100),
                "24h volume over market cap."));
        // the user's market-cap target of the coin and how far the present cap is from it
        double expectCap = realize == null ? 0 : num(realize, "expect_market_cap");
        out.add(ext("Expected market cap", "expected_market_value", expectCap > 0 ? "$" + Markets.large(expectCap) : "Set",
                "The market cap you expect, watched for you."));
        out.add(ext("Value realization", "value_realization_degree",
                expectCap > 0 ? String.format(Locale.US, "%.2f%%", cap / expectCap * 100) : "--",
                "Present market cap over the one you expect."));
        return out;
    }

    private static JsonObject ext(String k, String key, String v, String describe) {
        JsonObject item = new JsonObject();
        item.addProperty("k", k);
        item.addProperty("key", key);
        item.addProperty("v", v);
        item.addProperty("describe", describe);
        return item;
    }

    /* ---------- social, holders, wallets ---------- */

    /** The coin's social and developer figures (model.quote.AttentionBean, without the envelope). */
    private JsonObject attention(JsonObject coin) {
        JsonObject profile = profile(coin);
        String symbol = str(coin, "symbol");
        long stars = profile.has("github_stars") ? profile.get("github_stars").getAsLong() : 0;
        JsonObject detail = new JsonObject();
        detail.addProperty("twitter_num", String.valueOf(Math.round(num(coin, "search_count") * 2400)));
        detail.addProperty("reddit_num", String.valueOf(Math.round(num(coin, "search_count") * 900)));
        detail.addProperty("facebook_num", String.valueOf(Math.round(num(coin, "search_count") * 300)));
        detail.addProperty("wei_bo_num", "0");
        detail.addProperty("watch", String.valueOf(stars / 20));
        detail.addProperty("contributor", String.valueOf(stars / 60 + 3));
        detail.addProperty("star", String.valueOf(stars));
        detail.addProperty("fork", String.valueOf(stars / 4));
        long commitsMonth = Math.round(40 + 200 * Series.fraction(symbol + "commits"));
        detail.addProperty("commit_total", String.valueOf(stars * 3));
        detail.addProperty("commit_one_month", String.valueOf(commitsMonth));
        detail.addProperty("repo_updated_at", Series.now() - 3600 * 6);
        JsonArray month = new JsonArray();
        long today = Series.align(Series.now(), 86400);
        for (int i = 29; i >= 0; i--) {
            long time = today - i * 86400L;
            JsonObject day = new JsonObject();
            day.addProperty("time", time);
            day.addProperty("commit_total", Math.round(commitsMonth / 30.0 * (0.3 + 1.4 * Series.fraction(symbol + time))));
            month.add(day);
        }
        JsonObject history = new JsonObject();
        history.add("one_month", month);
        JsonArray followers = new JsonArray();
        for (String network : new String[]{"twitter", "reddit"}) {
            double[] counts = Series.values(symbol + network, "1d", num(detail, network + "_num"), 30);
            JsonArray list = new JsonArray();
            for (int i = counts.length - 1; i >= 0; i--) {
                JsonObject count = new JsonObject();
                count.addProperty("day", today - (counts.length - 1 - i) * 86400L);
                count.addProperty("num", Math.round(counts[i]));
                list.add(count);
            }
            JsonObject follower = new JsonObject();
            follower.addProperty("name", network);
            follower.add("counts", list);
            followers.add(follower);
        }
        JsonObject out = new JsonObject();
        out.add("detail", detail);
        out.add("history", history);
        out.add("followers", followers);
        return out;
    }

    /** How many exchanges list the coin, and how many of the top 10 by volume. */
    private JsonObject exchangeData(Call call) {
        String currencyId = call.param("currency_id");
        if (Coins.byId(currencyId) == null) return Answer.notFound("Currency");
        List<String> markets = new ArrayList<>();
        int top10 = 0;
        for (Markets.Pair pair : Markets.pairsOf(currencyId)) {
            if (markets.contains(pair.marketId())) continue;
            markets.add(pair.marketId());
            if (Integer.parseInt(str(pair.exchange, "volume_rank")) <= 10) top10++;
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("market_count", String.valueOf(markets.size()));
        figures.addProperty("market_top10_count", String.valueOf(top10));
        JsonObject list = new JsonObject();
        list.add("exchangedata", figures);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** Holder concentration of the coin (model.Hodler), from {@link ChainArea}. */
    private JsonObject holders(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Currency");
        return Answer.ok(ChainArea.hodler(coin));
    }

    /** Wallets holding the coin's chain (wallets.json is the coin's chain list). */
    private JsonObject wallets(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Currency");
        JsonArray list = new JsonArray();
        for (JsonElement element : DataSet.readArray("wallets")) {
            JsonObject wallet = element.getAsJsonObject();
            if (!DataSet.has(wallet.getAsJsonArray("chains"), str(coin, "chain"))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"name", "logo", "website", "is_center_display", "salety_level_display"}) {
                row.add(key, wallet.get(key));
            }
            JsonArray platforms = new JsonArray();
            for (JsonElement platform : wallet.getAsJsonArray("platforms")) {
                JsonObject p = new JsonObject();
                p.addProperty("logo", platform.getAsString());
                platforms.add(p);
            }
            row.add("platforms", platforms);
            JsonArray chains = new JsonArray();
            JsonObject chain = new JsonObject();
            chain.add("symbol", coin.get("symbol"));
            chains.add(chain);
            row.add("blockchains", chains);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /* ---------- targets ---------- */

    private static JsonArray realizes(JsonObject user) {
        if (!user.has("realize")) user.add("realize", new JsonArray());
        return user.getAsJsonArray("realize");
    }

    /** A target as model.MonitoringBean, with how far the coin is from it. */
    private static JsonObject realizeJson(JsonObject realize, JsonObject coin) {
        JsonObject out = new JsonObject();
        double cap = num(coin, "market_cap_usd");
        double expectCap = num(realize, "expect_market_cap");
        out.add("id", realize.get("id"));
        out.addProperty("currency_id", str(coin, "currency_id"));
        out.add("symbol", coin.get("symbol"));
        out.add("logo", coin.get("logo"));
        out.addProperty("rank", String.valueOf(coin.get("rank").getAsInt()));
        out.addProperty("current_cap", Coins.plain(cap));
        out.addProperty("current_price", String.valueOf(num(coin, "price_usd")));
        out.addProperty("price", String.valueOf(num(coin, "price_usd")));
        out.add("expect_price", realize.get("expect_price"));
        out.add("expect_market_cap", realize.get("expect_market_cap"));
        out.addProperty("realize_change", expectCap > 0 ? String.format(Locale.US, "%.2f%%", (expectCap / cap - 1) * 100) : "");
        out.addProperty("remind", "1");
        out.addProperty("is_default", "0");
        out.add("remind_set", realize.get("remind_set"));
        return out;
    }

    private JsonObject realizeList(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : realizes(user)) {
            JsonObject realize = element.getAsJsonObject();
            rows.add(realizeJson(realize, Coins.byId(str(realize, "currency_id"))));
        }
        String field = call.param("sort_field");
        if (field != null && !field.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, field));
            rows.sort("asc".equalsIgnoreCase(call.param("sort_type")) ? order : order.reversed());
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(array(rows), call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }

    /** Adds a target, or (with an id) changes that one; remind_set is the JSON list of alert ranges. */
    private JsonObject addRealize(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Currency");
        JsonArray realizes = realizes(user);
        JsonObject realize = DataSet.find(realizes, "id", call.param("id"));
        if (realize == null) {
            realize = DataSet.find(realizes, "currency_id", str(coin, "currency_id"));
        }
        if (realize == null) {
            realize = new JsonObject();
            realize.addProperty("id", "r" + (realizes.size() + 1) + "-" + str(coin, "currency_id"));
            realize.addProperty("currency_id", str(coin, "currency_id"));
            realizes.add(realize);
        }
        realize.addProperty("expect_price", call.param("expect_price", ""));
        realize.addProperty("expect_market_cap", call.param("expect_market_cap", ""));
        JsonElement ranges;
        try {
            ranges = JsonParser.parseString(call.param("remind_set", "[]"));
        } catch (RuntimeException e) {
            return Answer.refused("Alert ranges are not readable");
        }
        realize.add("remind_set", ranges.isJsonArray() ? ranges : new JsonArray());
        return Answer.ok(null);
    }

    private JsonObject deleteRealize(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray realizes = realizes(user);
        JsonObject realize = DataSet.find(realizes, "id", call.param("id"));
        if (realize == null) return Answer.notFound("Target");
        realizes.remove(realize);
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Answer.ok(data);
    }

    /** The user's K-line periods: the ids of "ids" ("3,1,7") are shown, in that order. */
    private JsonObject choosePeriods(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray known = DataSet.readArray("kline_periods");
        JsonArray chosen = new JsonArray();
        for (String id : call.param("ids", "").split(",")) {
            if (DataSet.find(known, "id", id.trim()) != null && !DataSet.has(chosen, id.trim())) chosen.add(id.trim());
        }
        if (chosen.size() == 0) return Answer.refused("Choose at least one period");
        user.add("kline_periods", chosen);
        return Answer.ok(null);
    }

    /** Periods the user chose first, in their order and shown (is_default 1), then the others. */
    private JsonObject userPeriods(Call call, JsonObject answer) {
        JsonObject user = state.user(call);
        if (user == null || !user.has("kline_periods") || !answer.get("data").isJsonArray()) return answer;
        JsonArray all = answer.getAsJsonArray("data");
        JsonArray chosen = user.getAsJsonArray("kline_periods");
        JsonArray out = new JsonArray();
        for (JsonElement id : chosen) {
            JsonObject period = DataSet.find(all, "id", id.getAsString()).deepCopy();
            period.addProperty("is_default", 1);
            out.add(period);
        }
        for (JsonElement element : all) {
            JsonObject period = element.getAsJsonObject();
            if (DataSet.has(chosen, str(period, "id"))) continue;
            JsonObject copy = period.deepCopy();
            copy.addProperty("is_default", 0);
            out.add(copy);
        }
        answer.add("data", out);
        return answer;
    }

    /** The user closed the strategy banner: coin details stop offering it. */
    private JsonObject dismissStrategy(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        user.addProperty("strategy_dismissed", true);
        return Answer.ok(null);
    }
}
