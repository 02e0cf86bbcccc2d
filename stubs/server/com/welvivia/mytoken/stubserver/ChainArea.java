package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: on-chain figures of a coin, made up from its market
 * data and fixed seeds. Holders: the share of the top 10/30/50/100 addresses over time, the top
 * addresses (paged, sorted), the biggest movers; exchange flows: inflow and outflow per exchange
 * and per hour or day; large transfers (at least "money" coins) in a span ("1d", "7d", "30d"),
 * each at a fixed time, so a later page or a narrower span shows a subset of the same transfers.
 */
public final class ChainArea implements Area {
    private static final int PAGE_SIZE = 20;
    /** Large transfers a coin makes per day. */
    private static final int TRANSFERS_PER_DAY = 24;

    public ChainArea(State state) {
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("chaindata/index", this::exchangeFlows)
                .add("chaindata/ordermonitorlist", this::transferMonitor)
                .add("chaindata/transferinfo", this::transferList)
                .add("chaindata/increaseactivity", this::exchangeActivity)
                .add("chaindata/ercsearch", this::tokenSearch)
                .add("moneyholder/chaininfo", this::holderChains)
                .add("moneyholder/addresschart", this::addressChart)
                .add("moneyholder/getfiltrateconfig", this::balanceFilters)
                .add("moneyholder/topList", this::topHolders)
                .add("moneyholder/flowtop10", this::topMovers);
    }

    private static long days(String span) {
        if (span == null) return 1;
        return Math.max(1, Series.seconds(span) / 86400);
    }

    /** Coins held on exchanges: a fixed share of the supply. */
    private static double exchangeShare(JsonObject coin) {
        return 0.08 + 0.1 * Series.fraction(str(coin, "symbol") + "exchange-share");
    }

    private static double supply(JsonObject coin) {
        return num(coin, "market_cap_usd") / num(coin, "price_usd");
    }

    /* ---------- exchange flows ---------- */

    private JsonObject exchangeFlows(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id", "1"));
        if (coin == null) return Answer.notFound("Currency");
        String span = call.param("time", "1d");
        long days = days(span);
        long step = days == 1 ? 3600 : 86400;
        int points = (int) (days * 86400 / step);
        double price = num(coin, "price_usd");
        double dayFlow = num(coin, "volume_24h_usd") * 0.05;
        String symbol = str(coin, "symbol");
        JsonArray trend = new JsonArray();
        // the same flows per period, labelled as the chart's tips label them (model TransferData.date)
        JsonArray perPeriod = new JsonArray();
        java.text.SimpleDateFormat label = new java.text.SimpleDateFormat(days == 1 ? "MM-dd HH:00" : "MM-dd", Locale.US);
        long end = Series.align(Series.now(), step);
        double inflowSum = 0;
        double outflowSum = 0;
        for (int i = points - 1; i >= 0; i--) {
            long t = end - i * step;
            double in = dayFlow * step / 86400 * (0.6 + 0.8 * Series.fraction(symbol + "in" + t));
            double out = dayFlow * step / 86400 * (0.6 + 0.8 * Series.fraction(symbol + "out" + t));
            inflowSum += in;
            outflowSum += out;
            JsonObject point = new JsonObject();
            point.addProperty("inflow_amount", Coins.plain(in));
            point.addProperty("outflow_amount", Coins.plain(out));
            point.addProperty("netinflow_amount", Coins.plain(in - out));
            point.addProperty("date", t);
            trend.add(point);
            JsonObject row = flows(in, out, price);
            row.addProperty("date", label.format(new java.util.Date(t * 1000)));
            perPeriod.add(row);
        }
        JsonArray perExchange = new JsonArray();
        double shareSum = 0;
        List<JsonObject> exchanges = Coins.list(Markets.exchanges());
        for (JsonObject exchange : exchanges) shareSum += num(exchange, "share");
        for (JsonObject exchange : exchanges) {
            double share = num(exchange, "share") / shareSum;
            double in = inflowSum * share * (0.8 + 0.4 * Series.fraction(symbol + str(exchange, "name") + span));
            double out = outflowSum * share * (0.8 + 0.4 * Series.fraction(str(exchange, "name") + symbol + span));
            JsonObject row = flows(in, out, price);
            row.addProperty("marketname", str(exchange, "alias"));
            perExchange.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("frequency", (long) (TRANSFERS_PER_DAY * days));
        summary.addProperty("inflow", inflowSum - outflowSum);
        summary.addProperty("hold", supply(coin) * exchangeShare(coin));
        summary.addProperty("volume", (inflowSum + outflowSum) / price);
        summary.addProperty("volumerate", String.format(Locale.US, "%.2f%%", (inflowSum - outflowSum) / (inflowSum + outflowSum) * 100));
        summary.addProperty("holdrank", "1");
        summary.addProperty("rate", String.format(Locale.US, "%.2f%%", exchangeShare(coin) * 100));
        summary.addProperty("holdlink", "");
        summary.addProperty("holdsymbol", symbol);
        summary.addProperty("signal_mark", inflowSum > outflowSum ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("exchangetrend", trend);
        data.add("inoutsummary", perPeriod);
        data.add("exchangesummary", perExchange);
        data.add("datasummary", summary);
        return Answer.ok(data);
    }

    /** Inflow, outflow and net flow in dollars and in coins (model.ChainDataIndexBean.TransferData). */
    private static JsonObject flows(double in, double out, double price) {
        JsonObject row = new JsonObject();
        row.addProperty("inflow_volume", in / price);
        row.addProperty("outflow_volume", out / price);
        row.addProperty("netinflow_volume", (in - out) / price);
        row.addProperty("inflow_amount", in);
        row.addProperty("outflow_amount", out);
        row.addProperty("netinflow_amount", in - out);
        return row;
    }

    /* ---------- large transfers ---------- */

    /** The coin's large transfers of at least {@code minCoins}, newest first, over {@code days}. */
    static List<JsonObject> transfers(JsonObject coin, double minCoins, long days) {
        List<JsonObject> out = new ArrayList<>();
        String symbol = str(coin, "symbol");
        double price = num(coin, "price_usd");
        List<JsonObject> exchanges = Coins.list(Markets.exchanges());
        long now = Series.now();
        long slot = 86400 / TRANSFERS_PER_DAY;
        long newest = Series.align(now, slot);
        for (long t = newest; t > now - days * 86400; t -= slot) {
            Random random = new Random((symbol + "transfer").hashCode() * 31L + t);
            double coins = num(coin, "volume_24h_usd") / price * 0.0005 * Math.exp(random.nextGaussian() * 1.2);
            if (coins < minCoins) continue;
            JsonObject exchange = exchanges.get(random.nextInt(exchanges.size()));
            // 1 into the exchange, 0 out of it: the app reads 1 as an inflow
            int direction = random.nextInt(2);
            JsonObject row = new JsonObject();
            row.addProperty("id", symbol.toLowerCase(Locale.ROOT) + t);
            row.addProperty("currency_id", str(coin, "currency_id"));
            row.addProperty("symbol", symbol);
            row.addProperty("from_market_id", direction == 0 ? str(exchange, "market_id") : "");
            row.addProperty("to_market_id", direction == 1 ? str(exchange, "market_id") : "");
            row.addProperty("from_market_name", direction == 0 ? str(exchange, "alias") : "Unknown wallet");
            row.addProperty("to_market_name", direction == 1 ? str(exchange, "alias") : "Unknown wallet");
            row.addProperty("from_address", CoinDetailArea.address(symbol + t + "from"));
            row.addProperty("to_address", CoinDetailArea.address(symbol + t + "to"));
            row.addProperty("contract_address", "");
            row.addProperty("amount_usd", coins * price);
            row.addProperty("direction", direction);
            row.addProperty("tx", CoinDetailArea.address(symbol + t + "tx").substring(2) + "abcd1234abcd1234abcd1234");
            row.addProperty("volume", String.format(Locale.US, "%.4f", coins));
            row.addProperty("big_order_level", coins * price > 10_000_000 ? "3" : coins * price > 1_000_000 ? "2" : "1");
            row.addProperty("order_time", String.valueOf(t));
            row.addProperty("markname", str(exchange, "alias"));
            row.addProperty("marketname", str(exchange, "alias"));
            row.addProperty("outSideMarketId", str(exchange, "market_id"));
            row.addProperty("market_id", str(exchange, "market_id"));
            out.add(row);
        }
        return out;
    }

    private static double money(Call call) {
        try {
            return Double.parseDouble(call.param("money", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Summary and per-exchange groups of the large transfers in the span ("times"). */
    private JsonObject transferMonitor(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id", "1"));
        if (coin == null) return Answer.notFound("Currency");
        long days = days(call.param("times", call.param("time", "1d")));
        List<JsonObject> all = transfers(coin, money(call), days);
        List<JsonObject> before = transfers(coin, money(call), days * 2);
        double inflow = 0;
        double total = 0;
        for (JsonObject t : all) {
            total += num(t, "amount_usd");
            if (t.get("direction").getAsInt() == 1) inflow += num(t, "amount_usd");
            else if (t.get("direction").getAsInt() == 0) inflow -= num(t, "amount_usd");
        }
        int previous = before.size() - all.size();
        JsonObject top = new JsonObject();
        top.addProperty("frequency", all.size());
        top.addProperty("frequencymoney", total);
        top.addProperty("inflow", inflow);
        top.addProperty("frequencyrate", previous == 0 ? "0%" : String.format(Locale.US, "%.2f%%", (all.size() - previous) * 100.0 / previous));
        top.addProperty("frequencymoneyrate", String.format(Locale.US, "%.2f%%", inflow / Math.max(total, 1) * 100));
        top.addProperty("sigle_mark", inflow >= 0 ? "1" : "0");
        JsonArray groups = new JsonArray();
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("MM-dd HH:mm", Locale.US);
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            JsonArray rows = new JsonArray();
            double exchangeInflow = 0;
            for (JsonObject t : all) {
                if (!str(exchange, "market_id").equals(str(t, "market_id"))) continue;
                // the rows show order_time as it comes: a time as the on-chain pages write theirs (transferinfo keeps seconds)
                JsonObject row = t.deepCopy();
                row.addProperty("order_time", shown.format(new java.util.Date(Long.parseLong(str(t, "order_time")) * 1000)));
                rows.add(row);
                int direction = t.get("direction").getAsInt();
                exchangeInflow += direction == 1 ? num(t, "amount_usd") : direction == 0 ? -num(t, "amount_usd") : 0;
            }
            if (rows.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("inflow", exchangeInflow);
            group.addProperty("market_id", str(exchange, "market_id"));
            group.addProperty("markname", str(exchange, "alias"));
            group.addProperty("tag", exchangeInflow >= 0 ? "in" : "out");
            group.addProperty("totle", rows.size());
            group.add("data", rows);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("topdata", top);
        data.add("list", groups);
        data.addProperty("description", "Transfers of at least " + call.param("money", "0") + " " + str(coin, "symbol"));
        return Answer.ok(data);
    }

    /** Large transfers of one exchange (market_id, empty for all) in the span, paged by 20. */
    private JsonObject transferList(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id", "1"));
        if (coin == null) return Answer.notFound("Currency");
        String marketId = call.param("market_id", "");
        JsonArray rows = new JsonArray();
        for (JsonObject t : transfers(coin, money(call), days(call.param("time", "1d")))) {
            if (marketId.isEmpty() || marketId.equals(str(t, "market_id"))) rows.add(t);
        }
        return Answer.ok(DataSet.page(rows, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
    }

    /** Deposits and withdrawals per exchange in the span, and the coin's share on exchanges. */
    private JsonObject exchangeActivity(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) {
            coin = DataSet.find(Coins.all(), "symbol", call.param("symbol", "").toUpperCase(Locale.ROOT));
        }
        if (coin == null) return Answer.notFound("Currency");
        long days = days(call.param("time", "1d"));
        List<JsonObject> all = transfers(coin, 0, days);
        JsonArray list = new JsonArray();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            int in = 0;
            int out = 0;
            double inUsd = 0;
            double outUsd = 0;
            for (JsonObject t : all) {
                if (!str(exchange, "market_id").equals(str(t, "market_id"))) continue;
                if (t.get("direction").getAsInt() == 1) {
                    in++;
                    inUsd += num(t, "amount_usd");
                } else if (t.get("direction").getAsInt() == 0) {
                    out++;
                    outUsd += num(t, "amount_usd");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("markname", str(exchange, "alias"));
            row.addProperty("infrequency", String.valueOf(in));
            row.addProperty("inamountusd", Coins.plain(inUsd));
            row.addProperty("inrate", String.format(Locale.US, "%.2f%%", in * 100.0 / Math.max(1, all.size())));
            row.addProperty("outfrequency", String.valueOf(out));
            row.addProperty("outamountusd", Coins.plain(outUsd));
            row.addProperty("outrate", String.format(Locale.US, "%.2f%%", out * 100.0 / Math.max(1, all.size())));
            list.add(row);
        }
        JsonObject top = new JsonObject();
        top.add("symbol", coin.get("symbol"));
        top.addProperty("circulation", Coins.plain(supply(coin)));
        top.addProperty("inmarket", Markets.large(supply(coin) * exchangeShare(coin)));
        top.addProperty("inrate", String.format(Locale.US, "%.2f%%", exchangeShare(coin) * 100));
        JsonArray topData = new JsonArray();
        topData.add(top);
        JsonObject data = new JsonObject();
        data.add("topdata", topData);
        data.add("list", list);
        return Answer.ok(data);
    }

    /** Tokens on Ethereum whose symbol or name starts with "name" (model.PopupEntity). */
    private JsonObject tokenSearch(Call call) {
        String name = call.param("name", "").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject coin : Coins.list(Coins.all())) {
            if (!"eth".equals(str(coin, "chain")) || !WatchlistArea.matches(coin, name)) continue;
            out.add(popup(coin, str(coin, "symbol"), false));
        }
        return Answer.ok(out);
    }

    private static JsonObject popup(JsonObject coin, String value, boolean isDefault) {
        JsonObject item = new JsonObject();
        item.add("id", coin.get("currency_id"));
        item.add("currency_id", coin.get("currency_id"));
        item.addProperty("value", value);
        item.add("name", coin.get("name"));
        item.add("symbol", coin.get("symbol"));
        item.addProperty("contract_address", "eth".equals(str(coin, "chain")) ? CoinDetailArea.address(str(coin, "symbol")) : "");
        item.addProperty("market_cap_usd", Coins.plain(num(coin, "market_cap_usd")));
        item.addProperty("default", isDefault ? "1" : "0");
        return item;
    }

    /* ---------- holders ---------- */

    /** The chains the coin lives on (model.HoldersCoinTabBean). */
    private JsonObject holderChains(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Currency");
        JsonObject chain = new JsonObject();
        chain.addProperty("blockchain_id", str(coin, "chain"));
        chain.addProperty("blockchain", str(coin, "chain"));
        chain.addProperty("contract_address", "eth".equals(str(coin, "chain")) ? CoinDetailArea.address(str(coin, "symbol")) : "");
        chain.addProperty("intro", "Holders of " + str(coin, "symbol") + " on " + str(coin, "chain"));
        JsonArray list = new JsonArray();
        list.add(chain);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** Share of the top {@code n} addresses on a day ({@code daysAgo} back). */
    static double topShare(JsonObject coin, int n, int daysAgo) {
        double base = 0.12 + 0.25 * Series.fraction(str(coin, "symbol") + "top");
        double drift = 0.004 * Math.sin(daysAgo / 3.0 + n);
        return Math.min(0.98, base * Math.pow(n / 10.0, 0.35) + drift);
    }

    private static long addressCount(JsonObject coin, int daysAgo) {
        return Math.round(num(coin, "market_cap_usd") / 40000 * (1 - daysAgo * 0.0008));
    }

    /** The coin's holder concentration (model.Hodler). */
    static JsonObject hodler(JsonObject coin) {
        JsonObject out = new JsonObject();
        out.add("currency_id", coin.get("currency_id"));
        long now = addressCount(coin, 0);
        long before = addressCount(coin, 1);
        out.addProperty("address_num", String.valueOf(now));
        out.addProperty("address_num_change_value", String.valueOf(now - before));
        out.addProperty("address_num_change_type", now >= before ? "1" : "2");
        double supply = supply(coin);
        for (int n : new int[]{10, 30, 50, 100}) {
            out.addProperty("qunatity_" + n, Markets.large(supply * topShare(coin, n, 0)));
            out.addProperty("percent_" + n, String.format(Locale.US, "%.2f%%", topShare(coin, n, 0) * 100));
            out.addProperty("yesterday_percent_" + n, String.format(Locale.US, "%.2f%%", topShare(coin, n, 1) * 100));
        }
        out.addProperty("update_at", String.valueOf(Series.align(Series.now(), 86400)));
        out.addProperty("link", "");
        out.addProperty("address_link", "");
        JsonArray top = new JsonArray();
        for (JsonObject holder : holders(coin)) {
            if (top.size() == 10) break;
            JsonObject info = new JsonObject();
            info.add("holder_rank", holder.get("rank"));
            info.add("address", holder.get("address"));
            info.add("note", holder.get("market_name"));
            info.add("quantity", holder.get("quantity"));
            info.add("quantity_diff", holder.get("rangeability"));
            info.add("percentage", holder.get("percentage"));
            top.add(info);
        }
        out.add("currencyethereumaddressinfo", top);
        out.add("currencyethereumaddressflowlist", top);
        out.add("datastream", shareHistory(coin, 30));
        return out;
    }

    /** Daily top-holder shares and address counts, oldest first (model.HolderChartBean). */
    private static JsonArray shareHistory(JsonObject coin, int days) {
        JsonArray out = new JsonArray();
        long today = Series.align(Series.now(), 86400);
        for (int i = days - 1; i >= 0; i--) {
            JsonObject day = new JsonObject();
            day.addProperty("date", Series.day(today - i * 86400L));
            for (int n : new int[]{10, 30, 50, 100}) {
                day.addProperty("percent_" + n, String.format(Locale.US, "%.4f", topShare(coin, n, i) * 100));
            }
            day.addProperty("address_num", String.valueOf(addressCount(coin, i)));
            out.add(day);
        }
        return out;
    }

    /** The 100 biggest addresses of a coin, biggest first (model.HoldCoinBean). */
    static List<JsonObject> holders(JsonObject coin) {
        List<JsonObject> out = new ArrayList<>();
        double supply = supply(coin);
        double left = topShare(coin, 100, 0);
        List<JsonObject> exchanges = Coins.list(Markets.exchanges());
        String symbol = str(coin, "symbol");
        for (int rank = 1; rank <= 100; rank++) {
            double share = left * 0.06 * Math.pow(0.955, rank - 1);
            Random random = new Random((symbol + "holder").hashCode() * 131L + rank);
            JsonObject holder = new JsonObject();
            holder.addProperty("rank", String.valueOf(rank));
            holder.addProperty("address", CoinDetailArea.address(symbol + "holder" + rank));
            holder.addProperty("quantity", String.format(Locale.US, "%.2f", supply * share));
            holder.addProperty("percentage", String.format(Locale.US, "%.4f", share * 100));
            holder.addProperty("market_name", random.nextInt(4) == 0 ? str(exchanges.get(random.nextInt(exchanges.size())), "alias") : "");
            holder.addProperty("url_prefix", "https://explorer.example/address/");
            holder.addProperty("currency_id", str(coin, "currency_id"));
            holder.addProperty("rangeability", String.format(Locale.US, "%.2f", supply * share * random.nextGaussian() * 0.01));
            out.add(holder);
        }
        return out;
    }

    /** Coin of a holder request: currency_id, where "1" and "2" may stand for BTC and ETH. */
    private static JsonObject holderCoin(Call call) {
        return Coins.byId(call.param("currency_id", "1"));
    }

    private JsonObject addressChart(Call call) {
        JsonObject coin = holderCoin(call);
        if (coin == null) return Answer.notFound("Currency");
        int days = (int) Math.max(1, Math.min(365, days(call.param("date", "7") + "d")));
        double balance;
        try {
            balance = Double.parseDouble(call.param("balance", "0"));
        } catch (NumberFormatException e) {
            balance = 0;
        }
        double supply = supply(coin);
        JsonObject data = new JsonObject();
        // a span of n days runs from the day n days back to today: n + 1 points
        data.add("scr_chart_list", shareHistory(coin, days + 1));
        JsonArray ranks = new JsonArray();
        for (int n : new int[]{10, 30, 50, 100}) {
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", "Top " + n);
            rank.addProperty("total_quantity", String.valueOf(Math.round(supply * topShare(coin, n, 0))));
            rank.addProperty("proportion", String.format(Locale.US, "%.2f", topShare(coin, n, 0) * 100));
            double change = topShare(coin, n, 0) - topShare(coin, n, days);
            rank.addProperty("change_val", String.valueOf(Math.round(supply * change)));
            rank.addProperty("change_pro", String.format(Locale.US, "%.2f", change * 100));
            ranks.add(rank);
        }
        data.add("scr_chart_info", ranks);
        // addresses holding at least "balance" coins (BTC, ETH) or dollars (any other token): fewer the higher the bar
        boolean inCoins = "BTC".equals(str(coin, "symbol")) || "ETH".equals(str(coin, "symbol"));
        double bar = Math.max(1, inCoins ? balance : balance / num(coin, "price_usd"));
        JsonArray trend = new JsonArray();
        long today = Series.align(Series.now(), 86400);
        JsonObject first = null;
        JsonObject last = null;
        for (int i = days; i >= 0; i--) {
            long addresses = Math.max(1, Math.round(addressCount(coin, i) / Math.sqrt(bar)));
            double quantity = supply * (0.3 + 0.5 / Math.log10(bar + 9)) * (1 - i * 0.0005);
            JsonObject point = new JsonObject();
            point.addProperty("quantity", Math.round(quantity));
            point.addProperty("address_num", addresses);
            point.addProperty("percentage", quantity / supply * 100);
            point.addProperty("date", Series.day(today - i * 86400L));
            trend.add(point);
            if (first == null) first = point;
            last = point;
        }
        data.add("trend_chart_list", trend);
        JsonObject info = new JsonObject();
        info.add("start_date", first);
        info.add("end_date", last);
        JsonObject change = new JsonObject();
        change.addProperty("quantity_val", String.valueOf(Math.round(num(last, "quantity") - num(first, "quantity"))));
        change.addProperty("address_num_val", String.valueOf(Math.round(num(last, "address_num") - num(first, "address_num"))));
        change.addProperty("proportion_val", String.format(Locale.US, "%.2f", num(last, "percentage") - num(first, "percentage")));
        info.add("change_value", change);
        JsonObject changePercent = new JsonObject();
        changePercent.addProperty("quantity_pro", String.format(Locale.US, "%.2f", (num(last, "quantity") / num(first, "quantity") - 1) * 100));
        changePercent.addProperty("address_num_pro", String.format(Locale.US, "%.2f", (num(last, "address_num") / num(first, "address_num") - 1) * 100));
        info.add("change_proportion", changePercent);
        data.add("trend_chart_info", info);
        JsonObject holding = new JsonObject();
        holding.addProperty("total", Markets.large(supply));
        holding.addProperty("day_change", String.valueOf(Math.round(supply * (topShare(coin, 100, 0) - topShare(coin, 100, 1)))));
        holding.addProperty("week_change", String.valueOf(Math.round(supply * (topShare(coin, 100, 0) - topShare(coin, 100, 7)))));
        for (int n : new int[]{10, 30, 50, 100}) {
            holding.addProperty("proportion_" + n, String.format(Locale.US, "%.2f", topShare(coin, n, 0) * 100));
        }
        data.add("overview_currency_holding", holding);
        return Answer.ok(data);
    }

    /**
     * Balance thresholds the address chart can filter by (model.PopupEntity): in coins for "btc" and
     * "eth", in dollars for any other token ("erc20"), which the request doesn't name.
     */
    private JsonObject balanceFilters(Call call) {
        String type = call.param("currency_type", "btc");
        JsonObject coin = DataSet.find(Coins.all(), "symbol", type.toUpperCase(Locale.ROOT));
        JsonArray out = new JsonArray();
        double unit = coin == null ? 10000 : Math.max(0.01, 10000 / num(coin, "price_usd"));
        double[] bars = {1, 10, 100, 1000};
        for (int i = 0; i < bars.length; i++) {
            String value = Series.text(unit * bars[i]);
            JsonObject item = coin == null ? new JsonObject() : popup(coin, value, i == 0);
            item.addProperty("value", value);
            item.addProperty("default", i == 0 ? "1" : "0");
            item.addProperty("name", coin == null ? String.format(Locale.US, "≥ $%,.0f", unit * bars[i]) : "≥ " + value + " " + str(coin, "symbol"));
            out.add(item);
        }
        return Answer.ok(out);
    }

    private JsonObject topHolders(Call call) {
        JsonObject coin = holderCoin(call);
        if (coin == null) return Answer.notFound("Currency");
        List<JsonObject> rows = holders(coin);
        String sort = call.param("sort");
        if (sort != null && !sort.isEmpty()) {
            String field = "rangeability".equals(sort) || "quantity_diff".equals(sort) ? "rangeability" : "quantity";
            Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, field));
            rows.sort("asc".equalsIgnoreCase(call.param("sort_type")) ? order : order.reversed());
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(CoinDetailArea.array(rows), call.intParam("page_num", 1), call.intParam("page_limit", PAGE_SIZE)));
        data.addProperty("more_url", "https://explorer.example/token/" + str(coin, "symbol"));
        return Answer.ok(data);
    }

    /** The ten addresses whose balance moved most. */
    private JsonObject topMovers(Call call) {
        JsonObject coin = holderCoin(call);
        if (coin == null) return Answer.notFound("Currency");
        List<JsonObject> rows = holders(coin);
        rows.sort(Comparator.comparingDouble((JsonObject row) -> Math.abs(num(row, "rangeability"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonElement row : CoinDetailArea.array(rows.subList(0, 10))) out.add(row);
        return Answer.ok(out);
    }
}
