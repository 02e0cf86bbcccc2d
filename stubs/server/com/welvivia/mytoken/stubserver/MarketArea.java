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
 * Part of the stand-in for the app's backend: the quote tab's pages other than plain coin lists
 * (market.json and the coins): fresh prices of the rows on screen (currency/refreshprice, by the
 * rows' keys or contract ids), the global market overview (its modules), hot-search rankings,
 * the capital-flow monitor, option markets, the ETH 2.0 deposit tracker and the coins of a tag.
 */
public final class MarketArea implements Area {
    private static final int PAGE_SIZE = 20;

    public MarketArea(State state) {
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("currency/refreshprice", this::refreshPrice)
                .add("data/globalmarketindex", this::globalMarket)
                .add("data/hotsearchcurrency", this::hotSearchCoins)
                .add("data/hotsearchranklist", this::hotSearchRanking)
                .add("currency/flowmonitor", this::flowMonitor)
                .add("option/market", this::optionMarkets)
                .add("option/index", this::optionIndex)
                .add("ethereum/ethtwomajoronline", this::eth2)
                .add("tag/currencylist", this::tagCoins);
    }

    static JsonObject data() {
        return DataSet.readObject("market");
    }

    /** The rows named by pair_list (row keys), or the contracts of contract_ids when type is 2. */
    private JsonObject refreshPrice(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        if ("2".equals(call.param("type"))) {
            for (String id : call.param("contract_ids", "").split(",")) {
                JsonObject contract = Contracts.byId(id.trim());
                if (contract != null) list.add(Contracts.coinJson(contract, currency, call));
            }
            return Answer.ok(list);
        }
        for (String text : call.param("pair_list", "").split(",")) {
            String key = WatchlistArea.parseKey(text.trim());
            JsonObject row = key == null ? null : Watchlist.row(key, currency, call);
            if (row != null) list.add(row);
        }
        return Answer.ok(list);
    }

    /** The overview, limited to the modules named (all when none is). */
    private JsonObject globalMarket(Call call) {
        String modules = call.param("modules", "");
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> coins = Coins.list(Coins.all());
        JsonObject out = new JsonObject();
        if (wants(modules, "global_info")) out.add("global_info", globalInfo(coins, currency));
        if (wants(modules, "main_stream")) out.add("main_stream", mainStream(coins, currency));
        if (wants(modules, "price_change_distributed")) out.add("price_change_distributed", distribution(coins));
        if (wants(modules, "list")) out.add("list", billboards(coins, currency));
        if (wants(modules, "recommend")) out.add("recommend", positioned(data().get("recommend"), 5));
        if (wants(modules, "announcement")) out.add("announcement", positioned(data().get("announcements"), 6));
        if (wants(modules, "hot_concept")) out.add("hot_concept", hotConcepts());
        if (wants(modules, "market_sentiment_index")) out.add("market_sentiment_index", data().get("sentiment"));
        if (wants(modules, "banner_info")) {
            JsonObject banners = new JsonObject();
            banners.add("list", data().get("banners"));
            out.add("banner_info", banners);
        }
        if (wants(modules, "long_vs_short")) out.add("long_vs_short", longVsShort());
        out.addProperty("index_refresh_time", 5);
        out.addProperty("more_text", "More");
        return Answer.ok(out);
    }

    private static boolean wants(String modules, String module) {
        if (modules.isEmpty()) return true;
        for (String m : modules.split(",")) {
            if (m.trim().equals(module)) return true;
        }
        return false;
    }

    private static JsonObject positioned(JsonElement list, int position) {
        JsonObject out = new JsonObject();
        out.addProperty("position", position);
        out.addProperty("title", "");
        out.add("list", list);
        return out;
    }

    /** Total market cap, the premium card (BTC's contracts over spot, on average), and BTC's dominance. */
    private static JsonObject globalInfo(List<JsonObject> coins, JsonObject currency) {
        double cap = 0;
        double weighted = 0;
        for (JsonObject coin : coins) {
            cap += num(coin, "market_cap_usd");
            weighted += num(coin, "market_cap_usd") * num(coin, "percent_change_24h");
        }
        double premium = 0;
        int contracts = 0;
        for (JsonObject contract : Contracts.all()) {
            if (!"1".equals(str(contract, "currency_id"))) continue;
            premium += num(contract, "premium") * 100;
            contracts++;
        }
        String sign = str(currency, "symbol");
        double rate = num(currency, "rate");
        JsonArray list = new JsonArray();
        list.add(info("Total market cap", "", sign + Markets.large(cap * rate), weighted / cap));
        JsonObject premiumCard = info("Futures premium", "BTC", "", 0);
        premiumCard.addProperty("avg_premium", Coins.round2(premium / contracts));
        list.add(premiumCard);
        JsonObject btc = Coins.byId("1");
        list.add(info("BTC dominance", "BTC", String.format(Locale.US, "%.2f%%", num(btc, "market_cap_usd") / cap * 100),
                num(btc, "percent_change_24h")));
        JsonObject out = new JsonObject();
        out.addProperty("position", 0);
        out.add("list", list);
        return out;
    }

    private static JsonObject info(String title, String symbol, String display, double change) {
        JsonObject item = new JsonObject();
        item.addProperty("logo", "");
        item.addProperty("title", title);
        item.addProperty("symbol", symbol);
        item.addProperty("market_cap_display", display);
        item.addProperty("percent_change_display", Coins.round2(change));
        item.addProperty("avg_premium", 0);
        item.addProperty("link", "");
        return item;
    }

    /** The five biggest coins, as model.globalmarket.MainStreamList. */
    private static JsonObject mainStream(List<JsonObject> coins, JsonObject currency) {
        List<JsonObject> sorted = new ArrayList<>(coins);
        Coins.sort(sorted, "market_cap_usd", true);
        JsonArray list = new JsonArray();
        for (JsonObject coin : sorted.subList(0, Math.min(5, sorted.size()))) {
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject item = new JsonObject();
            item.add("symbol", row.get("symbol"));
            item.add("name", row.get("name"));
            item.add("price", row.get("price"));
            item.add("price_usd", row.get("price_usd"));
            item.addProperty("price_display", Coins.priced(num(coin, "price_usd"), currency));
            item.addProperty("price_usd_display", "$" + Coins.money(num(coin, "price_usd")));
            item.add("percent_change_display", row.get("percent_change_display"));
            item.add("percent_change_utc8", row.get("percent_change_utc8"));
            item.add("com_id", row.get("com_id"));
            item.add("anchor", row.get("anchor"));
            item.addProperty("market_id", Integer.parseInt(Coins.GLOBAL_MARKET_ID));
            item.add("last_change", row.get("last_change"));
            item.add("key", row.get("key"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("position", 1);
        out.add("list", list);
        return out;
    }

    private static JsonObject distribution(List<JsonObject> coins) {
        int up = 0;
        int down = 0;
        int flat = 0;
        for (JsonObject coin : coins) {
            double change = num(coin, "percent_change_24h");
            if (change > 0.05) up++;
            else if (change < -0.05) down++;
            else flat++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", "Rise / fall");
        out.addProperty("up_cnt", up);
        out.addProperty("down_cnt", down);
        out.addProperty("flat_cnt", flat);
        out.addProperty("position", 2);
        out.addProperty("gainers_text", "Gainers");
        out.addProperty("losers_text", "Losers");
        return out;
    }

    /** Top gainers ("change_up"), losers ("change_down") and turnover ("currency_tumover"). */
    private static JsonArray billboards(List<JsonObject> coins, JsonObject currency) {
        JsonArray out = new JsonArray();
        out.add(billboard("Top gainers", "change_up", coins, "percent_change_24h", true, currency, 3));
        out.add(billboard("Top losers", "change_down", coins, "percent_change_24h", false, currency, 4));
        out.add(billboard("Turnover", "currency_tumover", coins, "volume_24h_usd", true, currency, 7));
        return out;
    }

    private static JsonObject billboard(String title, String type, List<JsonObject> coins, String field, boolean descending,
                                        JsonObject currency, int position) {
        List<JsonObject> sorted = new ArrayList<>(coins);
        Coins.sort(sorted, field, descending);
        JsonArray list = new JsonArray();
        for (JsonObject coin : sorted.subList(0, Math.min(5, sorted.size()))) {
            list.add(billboardRow(coin, currency));
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("type", type);
        out.addProperty("link", "");
        out.addProperty("position", position);
        out.addProperty("open_flag", "1");
        out.add("list", list);
        out.add("shrink_cell_info", shrinkCell(list.size() == 0 ? null : list.get(0).getAsJsonObject()));
        return out;
    }

    /** The one-line summary a folded billboard shows: its first row. */
    private static JsonObject shrinkCell(JsonObject first) {
        JsonObject cell = new JsonObject();
        if (first == null) return cell;
        for (String key : new String[]{"symbol", "logo", "percent_change_display", "tumover_rate_display", "half_fire_cnt"}) {
            cell.add(key, first.get(key));
        }
        cell.addProperty("link", "");
        return cell;
    }

    /** A coin as model.globalmarket.BillBoardL1List. */
    static JsonObject billboardRow(JsonObject coin, JsonObject currency) {
        JsonObject row = Coins.coinJson(coin, currency);
        JsonObject item = new JsonObject();
        for (String key : new String[]{"key", "market_name", "price_display", "com_id", "percent_change_display",
                "percent_change_utc8", "price", "logo", "symbol", "name", "anchor", "kline_enabled", "last_change",
                "volume_24h_usd", "volume_24h"}) {
            item.add(key, row.get(key));
        }
        item.addProperty("market_id", Integer.parseInt(Coins.GLOBAL_MARKET_ID));
        item.addProperty("volume_24h_from", num(row, "volume_24h_from"));
        double turnover = num(coin, "volume_24h_usd") / num(coin, "market_cap_usd") * 100;
        item.addProperty("tumover_rate", String.valueOf(Coins.round2(turnover)));
        item.addProperty("tumover_rate_display", String.valueOf(Coins.round2(turnover)));
        item.addProperty("half_fire_cnt", (int) Math.min(10, turnover));
        return item;
    }

    /** The plates with the biggest move. */
    private static JsonObject hotConcepts() {
        JsonArray list = new JsonArray();
        for (JsonObject plate : Plates.byChange()) {
            if (list.size() == 4) break;
            JsonObject item = new JsonObject();
            item.addProperty("id", plate.get("smart_group_id").getAsInt());
            item.addProperty("smart_group_type", 1);
            item.addProperty("name", str(plate, "name"));
            item.addProperty("currency_cnt", Plates.coins(plate).size());
            item.addProperty("percent_change_display", Coins.round2(Plates.change(plate)));
            item.addProperty("is_hot", 1);
            item.addProperty("link", "");
            item.addProperty("desc", str(plate, "desc"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", "Hot sectors");
        out.addProperty("link", "mytoken://plate");
        out.addProperty("position", 8);
        out.add("list", list);
        return out;
    }

    /** Long and short positions of BTC contracts, over 1 h, 4 h and 24 h. */
    static JsonObject longVsShort() {
        double openInterest = 0;
        double longs = 0;
        for (JsonObject contract : Contracts.all()) {
            if (!"1".equals(str(contract, "currency_id"))) continue;
            openInterest += num(contract, "open_interest_usd");
            longs += num(contract, "open_interest_usd") * num(contract, "long_ratio");
        }
        JsonArray items = new JsonArray();
        String[] periods = {"1h", "4h", "24h"};
        for (int i = 0; i < periods.length; i++) {
            double ratio = longs / openInterest + (Series.fraction("ls" + periods[i]) - 0.5) * 0.04;
            JsonObject item = new JsonObject();
            item.addProperty("long_vs_short_id", i + 1);
            item.addProperty("long_usd", Math.round(openInterest * ratio));
            item.addProperty("short_usd", Math.round(openInterest * (1 - ratio)));
            item.addProperty("long_percent_display", String.format(Locale.US, "%.2f%%", ratio * 100));
            item.addProperty("short_percent_display", String.format(Locale.US, "%.2f%%", (1 - ratio) * 100));
            item.addProperty("long_usd_prefix_display", "Long");
            item.addProperty("short_usd_prefix_display", "Short");
            item.addProperty("long_usd_display", "$" + Markets.large(openInterest * ratio));
            item.addProperty("short_usd_display", "$" + Markets.large(openInterest * (1 - ratio)));
            item.addProperty("fetched_at", Series.now());
            item.addProperty("radio_type_display", periods[i]);
            item.addProperty("is_default", i == 2 ? 1 : 0);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", items);
        out.addProperty("title", "BTC long / short");
        out.addProperty("title_faq", "Open positions of BTC contracts on the listed exchanges.");
        out.addProperty("link", "");
        out.addProperty("link_desc", "More");
        return out;
    }

    /** The top-search strip: coins by search count, with the ad banner. */
    private JsonObject hotSearchCoins(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> coins = Coins.list(Coins.all());
        Coins.sort(coins, "search_count", true);
        JsonArray list = new JsonArray();
        for (JsonObject coin : coins.subList(0, Math.min(10, coins.size()))) {
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"market_id", "currency_id", "com_id", "symbol", "logo", "percent_change_utc0",
                    "percent_change_utc8"}) {
                item.add(key, row.get(key));
            }
            item.addProperty("price", Coins.priced(num(coin, "price_usd"), currency));
            item.add("volume_24h_legal_currency", row.get("volume_24h_legal_currency"));
            item.addProperty("search_cnt", coin.get("search_count").getAsInt());
            item.addProperty("half_fire_cnt", coin.get("search_count").getAsInt() / 100);
            list.add(item);
        }
        JsonObject logos = new JsonObject();
        logos.addProperty("empty", "");
        logos.addProperty("entire", "");
        logos.addProperty("half", "");
        JsonObject out = new JsonObject();
        out.add("ad_list", data().get("hot_search_ads"));
        out.add("logs", logos);
        out.addProperty("legal_currency_symbol", str(currency, "symbol"));
        out.add("list", list);
        return Answer.ok(out);
    }

    /**
     * Most searched coins over a span (type 1: 24 h, 2: 7 days, 3: 30 days), sorted by search count
     * ("num") or change ("percent_change"), ASC or DESC; no field keeps the search-count order.
     */
    private JsonObject hotSearchRanking(Call call) {
        String type = call.param("type", "1");
        int days = "3".equals(type) ? 30 : "2".equals(type) ? 7 : 1;
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coin : Coins.list(Coins.all())) {
            JsonObject row = new JsonObject();
            int num = (int) Math.round(num(coin, "search_count") * days * (0.7 + 0.6 * Series.fraction(str(coin, "symbol") + type)));
            double change = days == 1 ? num(coin, "percent_change_24h")
                    : num(coin, "percent_change_24h") * Math.sqrt(days) * (Series.fraction(type + str(coin, "symbol")) - 0.3);
            row.addProperty("currency_id", str(coin, "currency_id"));
            row.addProperty("symbol", str(coin, "symbol"));
            row.addProperty("logo", str(coin, "logo"));
            row.addProperty("num", String.valueOf(num));
            row.addProperty("price", Series.text(num(coin, "price_usd") * num(currency, "rate")));
            row.addProperty("percent_change", String.valueOf(Coins.round2(change)));
            rows.add(row);
        }
        String field = call.param("sort_field");
        String key = "percent_change".equals(field) ? "percent_change" : "num";
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, key));
        rows.sort(field != null && "ASC".equalsIgnoreCase(call.param("sort_type")) ? order : order.reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Answer.ok(list);
    }

    /** Net capital flow into each DEX pair over 24 h, as a share of its locked value, sorted by it. */
    private JsonObject flowMonitor(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            for (Markets.Pair pair : Markets.pairs(exchange)) {
                double locked = pair.volumeUsd() * (3 + 5 * Series.fraction(pair.key()));
                double percent = (Series.fraction("flow" + pair.key()) - 0.45) * 30;
                JsonObject row = new JsonObject();
                row.addProperty("com_id", pair.comId());
                row.addProperty("market_id", pair.marketId());
                row.addProperty("market_name", str(exchange, "alias"));
                row.addProperty("pair", str(pair.coin, "symbol") + "/" + pair.anchor);
                row.addProperty("icon", str(pair.coin, "logo"));
                row.addProperty("total_locked", String.format(Locale.US, "%.2f", locked));
                row.addProperty("percent", String.format(Locale.US, "%.2f", percent));
                row.addProperty("flag", exchange.has("new_pools") && DataSet.has(exchange.getAsJsonArray("new_pools"), str(pair.coin, "currency_id")) ? 1 : 0);
                rows.add(row);
            }
        }
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, "percent"));
        rows.sort("asc".equals(call.param("direction")) ? order : order.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(30, rows.size()))) list.add(row);
        JsonObject out = new JsonObject();
        out.add("list", list);
        return Answer.ok(out);
    }

    private JsonObject optionMarkets(Call call) {
        return Answer.ok(data().getAsJsonObject("options").get("markets"));
    }

    /** The options of one market: per underlying coin, its turnover and open value. */
    private JsonObject optionIndex(Call call) {
        JsonObject options = data().getAsJsonObject("options");
        String marketId = call.param("market_id", "");
        JsonElement underlyings = options.getAsJsonObject("underlyings").get(marketId);
        if (underlyings == null) return Answer.notFound("Option market");
        double share = options.getAsJsonObject("share").get(marketId).getAsDouble();
        JsonArray list = new JsonArray();
        for (JsonElement id : underlyings.getAsJsonArray()) {
            JsonObject coin = Coins.byId(id.getAsString());
            double turnover = num(coin, "volume_24h_usd") * 0.04 * share;
            JsonObject item = new JsonObject();
            item.addProperty("currency_id", str(coin, "currency_id"));
            item.addProperty("symbol", str(coin, "symbol"));
            item.addProperty("logo", str(coin, "logo"));
            item.addProperty("option_time", "Weekly");
            item.addProperty("view", Series.fraction(marketId + id) > 0.5 ? "Bullish" : "Bearish");
            item.addProperty("total_turnover", "$" + Markets.large(turnover));
            item.addProperty("total_tvl", "$" + Markets.large(turnover * 9));
            item.addProperty("rate", String.format(Locale.US, "%.2f%%", 40 + 30 * Series.fraction(marketId + "iv" + id)));
            list.add(item);
        }
        return Answer.ok(list);
    }

    private JsonObject eth2(Call call) {
        JsonObject eth2 = data().getAsJsonObject("eth2");
        JsonObject eth = Coins.byId("2");
        long deposited = eth2.get("deposited_eth").getAsLong();
        long target = eth2.get("target_eth").getAsLong();
        JsonObject out = new JsonObject();
        out.add("id", eth2.get("id"));
        out.add("name", eth2.get("name"));
        out.add("title", eth2.get("title"));
        out.addProperty("symbol", "ETH");
        out.addProperty("eth_diposit_futures_account", String.valueOf(Math.min(deposited, Integer.MAX_VALUE)));
        out.addProperty("target", String.valueOf(target));
        out.addProperty("distance_target_diff", String.valueOf(Math.max(0, target - deposited)));
        out.addProperty("percent_change_display", String.format(Locale.US, "%+.2f%%", num(eth, "percent_change_24h")));
        out.addProperty("price_usd", String.valueOf(num(eth, "price_usd")));
        out.addProperty("eth_fixed_price", Coins.money(num(eth2, "fixed_price")));
        out.addProperty("start", String.valueOf(eth2.get("start").getAsLong()));
        out.addProperty("expecte_online_time", String.valueOf(eth2.get("expected_online").getAsLong()));
        out.addProperty("now_time", String.valueOf(Series.now()));
        out.add("desc", eth2.get("desc"));
        out.add("desc_link", eth2.get("desc_link"));
        return Answer.ok(out);
    }

    /** The coins of one tag, sorted and paged. */
    private JsonObject tagCoins(Call call) {
        String tag = call.param("tag_id", "");
        List<JsonObject> coins = new ArrayList<>();
        for (JsonObject coin : Coins.list(Coins.all())) {
            if (DataSet.has(coin.getAsJsonArray("tags"), tag)) coins.add(coin);
        }
        String sort = call.param("sort");
        Coins.sort(coins, sort == null || sort.isEmpty() ? "market_cap_usd" : sort,
                !"asc".equals(call.param("direction")));
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray rows = new JsonArray();
        for (JsonObject coin : coins) rows.add(Coins.coinJson(coin, currency));
        JsonObject out = new JsonObject();
        out.add("list", DataSet.page(rows, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(out);
    }

    /** The display name of a tag. */
    static String tagName(String tag) {
        JsonElement name = data().getAsJsonObject("tag_names").get(tag);
        return name == null ? tag : name.getAsString();
    }
}
