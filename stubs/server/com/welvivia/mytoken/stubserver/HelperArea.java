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
 * Part of the stand-in for the app's backend: the coin helper tab (helper.json and the market
 * data): the market overview's modules, per-symbol indicator cards, the function navigation and
 * the user's own shortcuts (users' "nav", first from helper.json), the coin screener by tags, the
 * bottom ranking lists and the billboards (ranks by change, top holders' share, market cap, listing date and
 * net money flow, sorted and paged).
 */
public final class HelperArea implements Area {
    private static final int PAGE_SIZE = 20;
    private final State state;

    public HelperArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("common/globalmarketindex", this::overview)
                .add("common/tickermarketindex", this::symbolCards)
                .add("common/coinhelperindexv3", this::navigation)
                .add("common/getmynavlist", this::myNavigation)
                .add("common/updatenav", this::updateNavigation)
                .add("currency/currencyselecthelperfilter", this::screener)
                .add("common/listtab", call -> Answer.ok(data().get("bottom_tabs")))
                .add("common/list", call -> Answer.ok(data().get("bottom_tabs")))
                .add("common/currencylist", this::bottomList)
                .add("common/listdata", this::billboardData)
                .add("rank/main", this::billboardMain)
                .add("currencyrank/topnavigation", this::billboardTabs)
                .add("currencyrank/list", this::billboardList);
    }

    static JsonObject data() {
        return DataSet.readObject("helper");
    }

    /** Net money flow of a coin over 24 h (USD): fixed by the coin. */
    static double netFlow(JsonObject coin) {
        return num(coin, "volume_24h_usd") * 0.02 * (Series.fraction(str(coin, "symbol") + "flow") - 0.5);
    }

    private static String percent(double value) {
        return String.format(Locale.US, "%.2f%%", value);
    }

    /* ---------- market page ---------- */

    private JsonObject overview(Call call) {
        String modules = call.param("modules", "");
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject btc = Coins.byId("1");
        JsonObject btcRow = Coins.coinJson(btc, currency);
        JsonObject data = new JsonObject();
        List<JsonObject> coins = Coins.list(Coins.all());
        if (wants(modules, "main_stream")) {
            JsonObject main = new JsonObject();
            for (String key : new String[]{"price_display", "percent_change_display", "com_id", "global_price_second_price_display",
                    "market_id", "symbol"}) {
                main.add(key, btcRow.get(key));
            }
            main.add("percent_change_utc8_display", btcRow.get("percent_change_utc8"));
            data.add("main_stream", main);
        }
        if (wants(modules, "total_market_value")) {
            double cap = 0;
            for (JsonObject coin : coins) cap += num(coin, "market_cap_usd");
            JsonObject total = new JsonObject();
            total.addProperty("title", "Total market cap");
            total.addProperty("market_cap_display", str(currency, "symbol") + Markets.large(cap * num(currency, "rate")));
            total.addProperty("price_display", str(currency, "symbol") + Markets.large(cap * num(currency, "rate")));
            JsonObject sub = Coins.subOf(currency);
            total.addProperty("global_price_second_price_display", str(sub, "symbol") + Markets.large(cap * num(sub, "rate")));
            total.add("percent_change_display", btcRow.get("percent_change_display"));
            total.add("percent_change_utc8_display", btcRow.get("percent_change_utc8"));
            total.addProperty("symbol", "");
            total.addProperty("link", "mytoken://market_cap");
            data.add("total_market_value", total);
        }
        if (wants(modules, "hotsearch")) {
            List<JsonObject> sorted = new ArrayList<>(coins);
            Coins.sort(sorted, "search_count", true);
            JsonObject hot = new JsonObject();
            hot.addProperty("title", "Hot search");
            hot.add("symbol", sorted.get(0).get("symbol"));
            data.add("hotsearch", hot);
        }
        if (wants(modules, "market_sentiment")) data.add("market_sentiment", MarketArea.data().get("sentiment"));
        if (wants(modules, "price_change_distributed")) {
            int up = 0;
            int down = 0;
            for (JsonObject coin : coins) {
                if (num(coin, "percent_change_24h") >= 0) up++;
                else down++;
            }
            JsonObject distribution = new JsonObject();
            distribution.addProperty("title", "Rise / fall");
            distribution.addProperty("up_cnt", up);
            distribution.addProperty("down_cnt", down);
            data.add("price_change_distributed", distribution);
        }
        if (wants(modules, "btc_whole")) {
            JsonObject longShort = MarketArea.longVsShort().getAsJsonArray("list").get(2).getAsJsonObject();
            double longs = num(longShort, "long_usd");
            double shorts = num(longShort, "short_usd");
            JsonObject whole = new JsonObject();
            whole.addProperty("long_percent", Coins.round2(longs / (longs + shorts) * 100));
            whole.addProperty("short_percent", Coins.round2(shorts / (longs + shorts) * 100));
            data.add("btc_whole", whole);
        }
        if (wants(modules, "select_currency")) {
            JsonArray picks = new JsonArray();
            for (JsonObject row : screened(call, "", coins)) {
                if (picks.size() == 5) break;
                picks.add(row);
            }
            data.add("select_currency", picks);
        }
        if (wants(modules, "contract_whate")) {
            JsonArray events = new JsonArray();
            for (JsonObject item : FuturesArea.observerItems("burst", 5, currency)) {
                // the row shows the coin's move beside the liquidation
                for (JsonObject coin : Coins.list(Coins.all())) {
                    if (str(coin, "symbol").equals(str(item, "symbol"))) {
                        item.addProperty("percent_change_display", Coins.plain(num(coin, "percent_change_24h")));
                        item.addProperty("percent_change_utc8", Coins.plain(num(coin, "percent_change_utc8")));
                    }
                }
                events.add(item);
            }
            data.add("contract_whate", events);
        }
        if (wants(modules, "hot_concept_plate")) {
            JsonArray plates = new JsonArray();
            for (JsonObject plate : Plates.byChange()) {
                if (plates.size() == 4) break;
                JsonObject leader = Plates.leader(plate, true);
                JsonObject item = new JsonObject();
                item.add("id", plate.get("smart_group_id"));
                item.add("title", plate.get("name"));
                item.addProperty("percent_change_display", percent(Plates.change(plate)));
                item.addProperty("percent_change_utc8_display", percent(Plates.change(plate) * 0.8));
                item.addProperty("symbol", leader == null ? "" : str(leader, "symbol"));
                item.addProperty("price_display", leader == null ? "" : Coins.coinJson(leader, currency).get("price_display").getAsString());
                plates.add(item);
            }
            data.add("hot_concept_plate", plates);
        }
        if (wants(modules, "contract_explosition")) {
            List<JsonObject> bursts = FuturesArea.bursts(1);
            double total = 0;
            for (JsonObject burst : bursts) total += num(burst, "amount_usd");
            JsonObject explosion = new JsonObject();
            explosion.addProperty("title", "Liquidations, 24 h");
            explosion.addProperty("burst_24h", Math.round(total));
            explosion.add("futures_burst_symbol", new JsonArray());
            explosion.add("futures_burst_market", new JsonArray());
            data.add("contract_explosition", explosion);
        }
        if (wants(modules, "media_news")) {
            // the newest articles (type 1) for the media strip
            JsonArray media = new JsonArray();
            for (JsonObject item : NewsArea.items()) {
                if (item.get("type").getAsInt() != 1 || media.size() == 3) continue;
                JsonObject news = new JsonObject();
                news.add("id", item.get("id"));
                news.add("title", item.get("title"));
                news.add("source", item.get("source"));
                news.add("posted_at", item.get("published_at"));
                news.addProperty("photo_abstract", "");
                media.add(news);
            }
            data.add("media_news", media);
        }
        if (wants(modules, "tool_middle_ad")) data.add("tool_middle_ad", MarketArea.data().get("banners"));
        if (wants(modules, "tool_middle_bottom")) data.add("tool_middle_bottom", new JsonArray());
        data.addProperty("link", "");
        return Answer.ok(data);
    }

    private static boolean wants(String modules, String module) {
        if (modules.isEmpty()) return true;
        for (String m : modules.split(",")) {
            if (m.trim().equals(module)) return true;
        }
        return false;
    }

    /** Pages of the ticker pager: BTC and ETH indicator cards, then indices (type 2) and the watch list (type 1). */
    private JsonObject symbolCards(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray out = new JsonArray();
        for (String id : new String[]{"1", "2"}) {
            JsonObject coin = Coins.byId(id);
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject page = new JsonObject();
            page.add("symbol", coin.get("symbol"));
            page.addProperty("type", 0);
            JsonArray items = new JsonArray();
            items.add(card("market_value", "Market cap", coin, String.valueOf(Math.round(num(coin, "market_cap_usd") * num(currency, "rate"))),
                    "24h change", percent(num(coin, "percent_change_24h")), row));
            items.add(card("vol", "24h volume", coin, String.valueOf(Math.round(num(coin, "volume_24h_usd"))),
                    "Before", String.valueOf(Math.round(num(coin, "volume_24h_usd") * 0.9)), row));
            items.add(card("net_capital_inflow", "Net inflow", coin, String.valueOf(Math.round(netFlow(coin))),
                    "3 days", String.valueOf(Math.round(netFlow(coin) * 3)), row));
            items.add(card("index", "Fear & Greed", coin, String.valueOf(MarketArea.data().getAsJsonObject("sentiment").get("index").getAsInt()),
                    "Change", MarketArea.data().getAsJsonObject("sentiment").get("value_change_index").getAsString(), row));
            page.add("list", items);
            out.add(page);
        }
        JsonObject indices = new JsonObject();
        indices.addProperty("symbol", "Indices");
        indices.addProperty("type", 2);
        indices.add("list", new JsonArray());
        out.add(indices);
        JsonObject watch = new JsonObject();
        watch.addProperty("symbol", "Watchlist");
        watch.addProperty("type", 1);
        watch.add("list", new JsonArray());
        out.add(watch);
        return Answer.ok(out);
    }

    private static JsonObject card(String key, String title, JsonObject coin, String middle, String downLabel, String down, JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("id", key + str(coin, "currency_id"));
        item.addProperty("key", key);
        item.addProperty("title", title);
        item.addProperty("middle_left", "Now");
        item.addProperty("middle_middle", middle);
        item.addProperty("middle_right", "");
        item.addProperty("down_left", downLabel);
        item.addProperty("down_middle", down);
        item.addProperty("down_right", "");
        item.addProperty("middle_color", 0);
        item.addProperty("down_color", 0);
        item.addProperty("link", "");
        item.add("com_id", row.get("com_id"));
        item.add("market_id", row.get("market_id"));
        return item;
    }

    /* ---------- navigation ---------- */

    private JsonArray myNav(JsonObject user) {
        if (!user.has("nav")) user.add("nav", data().get("default_nav").deepCopy());
        return user.getAsJsonArray("nav");
    }

    private static JsonObject navItem(String id) {
        for (JsonElement group : data().getAsJsonArray("navigation")) {
            JsonObject item = DataSet.find(group.getAsJsonObject().getAsJsonArray("list"), "id", id);
            if (item != null) return item.deepCopy();
        }
        return null;
    }

    /** All functions by group, each marked as one of the user's shortcuts or not. */
    private JsonObject navigation(Call call) {
        JsonObject user = state.user(call);
        JsonArray mine = user == null ? new JsonArray() : myNav(user);
        JsonArray out = new JsonArray();
        // group 0 is the user's own shortcuts (the page the app edits), then the function groups
        JsonObject own = new JsonObject();
        own.addProperty("title", "My functions");
        own.add("list", myNavigation(call).get("data"));
        out.add(own);
        for (JsonElement element : data().getAsJsonArray("navigation")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement item : group.getAsJsonArray("list")) {
                boolean selected = DataSet.has(mine, str(item.getAsJsonObject(), "id"));
                item.getAsJsonObject().addProperty("is_selected", selected ? "1" : "0");
                item.getAsJsonObject().addProperty("is_can_add", "1");
            }
            out.add(group);
        }
        return Answer.ok(out);
    }

    private JsonObject myNavigation(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray out = new JsonArray();
        for (JsonElement id : myNav(user)) {
            JsonObject item = navItem(id.getAsString());
            if (item == null) continue;
            item.addProperty("is_selected", "1");
            item.addProperty("is_can_add", "1");
            out.add(item);
        }
        return Answer.ok(out);
    }

    /** The user's shortcuts become nav_ids ("n1,n5"), in that order. */
    private JsonObject updateNavigation(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray nav = myNav(user);
        JsonArray chosen = new JsonArray();
        for (String id : call.param("nav_ids", "").split(",")) {
            if (navItem(id.trim()) != null && !DataSet.has(chosen, id.trim())) chosen.add(id.trim());
        }
        while (nav.size() > 0) nav.remove(0);
        nav.addAll(chosen);
        return Answer.ok(new JsonObject());
    }

    /* ---------- screener ---------- */

    private static List<String> tags(JsonObject coin) {
        List<String> tags = new ArrayList<>();
        double change = num(coin, "percent_change_24h");
        if (change > 2) tags.add("Rising");
        if (change < -1) tags.add("Falling");
        if (num(coin, "volume_24h_usd") / num(coin, "market_cap_usd") > 0.05) tags.add("Active");
        if (num(coin, "rank") <= 5) tags.add("Large cap");
        return tags;
    }

    /** Coins having every tag of {@code type} ("Rising,Active"), best score first, as CurrencySelectHelperBean. */
    private List<JsonObject> screened(Call call, String type, List<JsonObject> coins) {
        JsonObject user = state.user(call);
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coin : coins) {
            List<String> tags = tags(coin);
            boolean all = true;
            for (String wanted : type.split(",")) {
                if (!wanted.trim().isEmpty() && !tags.contains(wanted.trim())) all = false;
            }
            if (!all || tags.isEmpty()) continue;
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"market_id", "currency_id", "com_id", "price", "price_display", "name", "symbol",
                    "price_usd", "percent_change_utc0", "percent_change_utc8"}) {
                bean.add(key, row.get(key));
            }
            bean.addProperty("score", String.valueOf(tags.size() * 20 + Math.round(Series.fraction(str(coin, "symbol")) * 20)));
            bean.addProperty("is_favorite_currency", Watchlist.holds(user, str(coin, "currency_id")) ? 1 : 0);
            JsonArray tagList = new JsonArray();
            for (String tag : tags) {
                JsonObject t = new JsonObject();
                t.addProperty("name", tag);
                tagList.add(t);
            }
            bean.add("type_tag_list", tagList);
            rows.add(bean);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "score")).reversed());
        return rows;
    }

    private JsonObject screener(Call call) {
        List<JsonObject> rows = screened(call, call.param("type", ""), Coins.list(Coins.all()));
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(CoinDetailArea.array(rows), call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }

    /* ---------- bottom lists and billboards ---------- */

    /** Coins ordered for a bottom tab key (gainers, losers, turnover, inflow). */
    private static List<JsonObject> ordered(String key) {
        List<JsonObject> coins = Coins.list(Coins.all());
        // the app's list keys (helper bottom tabs, billboards) and the data set's own names
        switch (key) {
            case "losers":
            case "change_down":
            case "continuous_decline":
                Coins.sort(coins, "percent_change_24h", false);
                break;
            case "turnover":
            case "turnover_rate":
                coins.sort(Comparator.comparingDouble((JsonObject c) -> num(c, "volume_24h_usd") / num(c, "market_cap_usd")).reversed());
                break;
            case "inflow":
            case "capital_inflow":
                coins.sort(Comparator.comparingDouble(HelperArea::netFlow).reversed());
                break;
            case "capital_outflow":
                coins.sort(Comparator.comparingDouble(HelperArea::netFlow));
                break;
            case "percent_change_7d":
                coins.sort(Comparator.comparingDouble((JsonObject c) -> change(c, 7)).reversed());
                break;
            case "month_rate":
                coins.sort(Comparator.comparingDouble((JsonObject c) -> change(c, 30)).reversed());
                break;
            case "volume_24h":
                Coins.sort(coins, "volume_24h_usd", true);
                break;
            case "new_currency_list":
            case "new_com_id":
                Coins.sort(coins, "listed_at", true);
                break;
            default:
                Coins.sort(coins, "percent_change_24h", true);
                break;
        }
        return coins;
    }

    private JsonObject bottomList(Call call) {
        String key = call.param("key", "gainers");
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        int rank = 1;
        // flow_rate: the coin's share of the market's cap, a fraction (model.BottomHelper)
        double totalCap = 0;
        for (JsonObject coin : Coins.list(Coins.all())) totalCap += num(coin, "market_cap_usd");
        for (JsonObject coin : ordered(key)) {
            if (list.size() == 10) break;
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject item = new JsonObject();
            for (String k : new String[]{"market_id", "com_id", "symbol", "anchor", "logo", "name", "percent_change_display",
                    "price_display", "volume_24h", "volume_24h_usd", "legal_currency_sign"}) {
                item.add(k, row.get(k));
            }
            item.add("percent_change_utc8_display", row.get("percent_change_utc8"));
            item.add("ticker_id", row.get("currency_on_market_id"));
            item.addProperty("rank", String.valueOf(rank++));
            double net = netFlow(coin);
            item.addProperty("net", net);
            item.addProperty("net_display", (net >= 0 ? "+" : "-") + str(currency, "symbol") + Markets.large(Math.abs(net) * num(currency, "rate")));
            item.addProperty("in", Markets.large(num(coin, "volume_24h_usd") * 0.01 + Math.max(net, 0)));
            item.addProperty("out", Markets.large(num(coin, "volume_24h_usd") * 0.01 + Math.max(-net, 0)));
            item.addProperty("flow_rate", num(coin, "market_cap_usd") / totalCap);
            item.addProperty("tumover_rate_display", String.format(Locale.US, "%.2f", num(coin, "volume_24h_usd") / num(coin, "market_cap_usd") * 100));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** One billboard list (type: a bottom tab key), sorted by "sort" in "direction" (model.BillboardCoinBean). */
    private JsonObject billboardData(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coin : ordered(call.param("type", "gainers"))) {
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"id", "symbol", "com_id", "logo", "market_id", "volume_24h", "market_cap_usd",
                    "anchor", "anchor_sign", "market_name", "price"}) {
                bean.add(k, row.get(k));
            }
            bean.addProperty("price_usd", String.valueOf(num(coin, "price_usd")));
            bean.addProperty("price_cny", String.valueOf(num(coin, "price_usd") * num(currency, "rate")));
            bean.addProperty("legal_currency_price", str(currency, "symbol") + row.get("legal_currency_price_display").getAsString());
            bean.addProperty("percent_change_24h", String.valueOf(num(coin, "percent_change_24h")));
            bean.addProperty("percent_change_utc0", String.valueOf(num(coin, "percent_change_24h")));
            bean.addProperty("percent_change_utc8", String.valueOf(num(coin, "percent_change_utc8")));
            bean.addProperty("percent_change_7d", String.valueOf(Coins.round2(change(coin, 7))));
            bean.addProperty("percent_rate_month", String.valueOf(Coins.round2(change(coin, 30))));
            bean.addProperty("created_at", String.valueOf(coin.get("listed_at").getAsLong()));
            bean.addProperty("rank", String.valueOf(coin.get("rank").getAsInt()));
            bean.addProperty("num", Markets.large(netFlow(coin)));
            rows.add(bean);
        }
        String sort = "percent_change_utc".equals(call.param("sort")) ? "percent_change_utc0" : call.param("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparingDouble(r -> num(r, sort));
            rows.sort("asc".equals(call.param("direction")) ? order : order.reversed());
        }
        JsonObject data = new JsonObject();
        data.add("list", CoinDetailArea.array(rows));
        return Answer.ok(data);
    }

    /** Change of a coin's price over {@code days} days of its daily series (percent). */
    static double change(JsonObject coin, int days) {
        double[] values = Series.values(str(coin, "currency_id"), "1d", num(coin, "price_usd"), days + 1);
        return (values[values.length - 1] / values[0] - 1) * 100;
    }

    private static double rankValue(JsonObject coin, String field) {
        if (field.equals("percent_10") || field.equals("percent_50")) {
            // the holders ranking (type 3): the top addresses' share of the supply, in percent
            return Coins.round2(ChainArea.topShare(coin, Integer.parseInt(field.substring(8)), 0) * 100);
        }
        return "net_flow".equals(field) ? netFlow(coin) : num(coin, field);
    }

    /** The billboard home: banners and each section's leaders. */
    private JsonObject billboardMain(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject types = data().getAsJsonObject("rank_types");
        JsonArray sections = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("rank_sections")) {
            JsonObject spec = element.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement withType : spec.getAsJsonArray("with_types")) {
                JsonObject type = types.getAsJsonObject(withType.getAsString());
                JsonObject coin = ranked(type).get(0);
                JsonObject item = new JsonObject();
                item.add("currency_id", coin.get("currency_id"));
                item.add("symbol", coin.get("symbol"));
                item.addProperty("price_cny", Coins.money(num(coin, "price_usd") * num(currency, "rate")));
                String field = str(type, "field");
                if (field.startsWith("percent_change")) {
                    item.addProperty("percent_change_utc0", String.format(Locale.US, "%.2f", num(coin, "percent_change_24h")));
                    item.addProperty("percent_change_utc8", String.format(Locale.US, "%.2f", num(coin, "percent_change_utc8")));
                } else {
                    item.addProperty("amount", Markets.large(rankValue(coin, field)));
                }
                item.addProperty("type", "asc".equals(str(type, "direction")) ? 2 : 1);
                item.add("title", type.get("title"));
                item.add("with_type", withType);
                list.add(item);
            }
            JsonObject section = new JsonObject();
            section.add("title", spec.get("title"));
            section.add("tab_type", spec.get("tab_type"));
            section.add("list", list);
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.add("ad_list", MarketArea.data().get("banners"));
        data.add("rank_list", sections);
        return Answer.ok(data);
    }

    private static List<JsonObject> ranked(JsonObject type) {
        List<JsonObject> coins = Coins.list(Coins.all());
        String field = str(type, "field");
        Comparator<JsonObject> order = Comparator.comparingDouble(c -> rankValue(c, field));
        coins.sort("asc".equals(str(type, "direction")) ? order : order.reversed());
        return coins;
    }

    /** The tabs of one billboard (tab_type) as model.quote.BillboardTabBean. */
    private JsonObject billboardTabs(Call call) {
        // tab type 2 is money flow, whose tabs depend on the group (4 inflow, 5 outflow)
        String tabType = call.param("tab_type", "1");
        JsonElement tabs = data().getAsJsonObject("rank_tabs").get("2".equals(tabType) ? call.param("group_type", "4") : tabType);
        if (tabs == null) return Answer.notFound("Billboard");
        JsonObject types = data().getAsJsonObject("rank_types");
        JsonArray list = new JsonArray();
        for (JsonElement withType : tabs.getAsJsonArray()) {
            JsonObject item = new JsonObject();
            item.add("name", types.getAsJsonObject(withType.getAsString()).get("title"));
            item.add("type", withType);
            // the group the tab belongs to, a number (the list pages pick their layout by it)
            item.addProperty("group_type", call.intParam("group_type", call.intParam("tab_type", 1)));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** One billboard's coins (type), over group_type ("24h", "3d"), sorted, rank-limited, paged by 20. */
    private JsonObject billboardList(Call call) {
        JsonObject type = data().getAsJsonObject("rank_types").getAsJsonObject(call.param("type", "1"));
        if (type == null) return Answer.notFound("Billboard");
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> coins = ranked(type);
        int rankLimit = call.intParam("rank_limit", 0);
        if (rankLimit > 0) coins.removeIf(c -> num(c, "rank") > rankLimit);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coin : coins) {
            JsonObject row = Coins.coinJson(coin, currency);
            double threeDays = change(coin, 3);
            row.addProperty("percent_change_3d", Coins.round2(threeDays));
            row.addProperty("percent_change_utc0_3d", Coins.round2(threeDays));
            row.addProperty("amount", Markets.large(rankValue(coin, str(type, "field"))));
            row.addProperty("percent_10", rankValue(coin, "percent_10"));
            row.addProperty("percent_50", rankValue(coin, "percent_50"));
            rows.add(row);
        }
        String sort = call.param("sort");
        String direction = call.param("direction");
        if (sort != null && !sort.isEmpty() && direction != null && !direction.isEmpty()) {
            String field = QuoteArea.rowField(sort);
            Comparator<JsonObject> order = Comparator.comparingDouble(r -> num(r, field));
            rows.sort("asc".equals(direction) ? order : order.reversed());
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(CoinDetailArea.array(rows), call.intParam("page", 1), PAGE_SIZE));
        return Answer.ok(data);
    }
}
