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
 * Part of the stand-in for the app's backend: futures (futures.json, see {@link Contracts}): the
 * hub's tabs, contract lists per exchange, the overview (long/short, funding, money flow, vote),
 * liquidations ("bursts", made up at fixed times from seeds, so later pages and refreshes agree),
 * long/short ratios, a contract's detail, K-lines, orders and profile, the OTC premium pages and
 * the market observer feed. A user's vote is kept in the user's JSON ("vote").
 */
public final class FuturesArea implements Area {
    private static final int PAGE_SIZE = 20;
    /** Liquidations per contract per day. */
    private static final int BURSTS_PER_DAY = 12;
    private final State state;

    public FuturesArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("futurescontract/exchangeconfig", this::tabs)
                .add("futurescontract/list", this::contractList)
                .add("ad/futurestopadvertise", this::overview)
                .add("futurescontract/futuresorderburstopenall", this::openInterestAndBursts)
                .add("futurescontract/futurestoppricedate", this::sentiment)
                .add("vote/click", this::vote)
                .add("futurescontract/futurescontractlongshort", this::longShort)
                .add("futurescontract/currencyburstcount", this::burstTotals)
                .add("futurescontract/futuresperiodburstdata", this::burstPeriod)
                .add("futurescontract/futuresburstdetaillist", this::burstDetails)
                .add("futurescontract/ishasnewburst", this::hasNewBurst)
                .add("futurescontract/detailconfig", this::detailTabs)
                .add("futurescontract/kline", this::contractHeader)
                .add("futurescontract/klinelist", this::klineList)
                .add("futurescontract/burstorderlist", call -> orders(call, true))
                .add("futurescontract/unusualorderlist", call -> orders(call, false))
                .add("futurescontract/contractprojectinfo", this::contractProfile)
                .add("futurescontract/futuresotclist", this::otcList)
                .add("futurescontract/futuresotchome", this::otcList)
                .add("futurescontract/futuresotcdetail", this::otcDetail)
                .add("futurescontract/futuresotcklinelist", this::otcKline)
                .add("data/readingsessionconfig", this::observerTabs)
                .add("data/futuresdesktopdata", this::observerFeed)
                .add("data/readingsessionlist", this::observerFeed);
    }

    private static JsonObject tab(String exchangeId, String name, String type, int isDefault) {
        JsonObject tab = new JsonObject();
        tab.addProperty("exchange_id", exchangeId);
        tab.addProperty("exchange_name", name);
        tab.addProperty("type", type);
        tab.addProperty("is_default", isDefault);
        tab.addProperty("link", "");
        return tab;
    }

    /** Overview, exchange ranking, one list per hub exchange, long/short and liquidations. */
    private JsonObject tabs(Call call) {
        JsonArray out = new JsonArray();
        out.add(tab("0", "Overview", "", 1));
        out.add(tab("", "Exchanges", "EXCHANGE", 0));
        for (JsonElement id : Contracts.data().getAsJsonArray("hub_exchanges")) {
            out.add(tab(id.getAsString(), str(Markets.exchange(id.getAsString()), "alias"), "", 0));
        }
        out.add(tab("", "Long/Short", "LONG_SHORT", 0));
        out.add(tab("", "Liquidations", "BURST_WAREHOUSE", 0));
        return Answer.ok(out);
    }

    /**
     * The contracts of an exchange grouped by coin: for the futures hub as {usdt, usd} by
     * settlement; for the grid bots (origin given, or future_anchor) as one list.
     */
    private JsonObject contractList(Call call) {
        String exchangeId = call.param("exchange_id", "");
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> contracts = Contracts.ofExchange(exchangeId);
        String anchor = call.param("future_anchor");
        if (call.param("origin") != null || anchor != null || "1370".equals(exchangeId)) {
            if (anchor != null) contracts.removeIf(c -> !anchor.equals(str(c, "anchor")));
            return Answer.ok(Contracts.groups(contracts, currency, call));
        }
        List<JsonObject> usdt = new ArrayList<>();
        List<JsonObject> usd = new ArrayList<>();
        for (JsonObject contract : contracts) {
            ("USDT".equals(str(contract, "anchor")) ? usdt : usd).add(contract);
        }
        JsonObject data = new JsonObject();
        data.add("usdt", Contracts.groups(usdt, currency, call));
        data.add("usd", Contracts.groups(usd, currency, call));
        return Answer.ok(data);
    }

    private JsonObject vote(JsonObject user) {
        JsonObject counts = Contracts.data().getAsJsonObject("vote").deepCopy();
        if (user != null && user.has("vote")) {
            String key = user.get("vote").getAsString();
            counts.addProperty(key, counts.get(key).getAsInt() + 1);
        }
        counts.addProperty("is_voted", user != null && user.has("vote"));
        return counts;
    }

    /** The overview's modules (all, or those "modules" names). */
    private JsonObject overview(Call call) {
        String modules = call.param("modules", "");
        JsonObject data = new JsonObject();
        if (wants(modules, "long_vs_short")) {
            JsonArray list = new JsonArray();
            for (JsonObject contract : Contracts.all()) {
                if (!"1324".equals(str(contract, "market_id"))) continue;
                double ratio = num(contract, "long_ratio");
                JsonObject item = new JsonObject();
                item.addProperty("contract_name", Contracts.symbol(contract) + str(contract, "anchor"));
                item.addProperty("contract_type", Contracts.typeName(contract, call));
                item.addProperty("long_percent", Coins.round2(ratio * 100));
                item.addProperty("short_percent", Coins.round2((1 - ratio) * 100));
                item.addProperty("long_percent_display", Coins.round2(ratio * 100) + "%");
                item.addProperty("short_percent_display", Coins.round2((1 - ratio) * 100) + "%");
                list.add(item);
            }
            JsonObject longShort = new JsonObject();
            longShort.addProperty("title", "Long / short accounts");
            longShort.add("list", list);
            data.add("long_vs_short", longShort);
        }
        if (wants(modules, "capital_rate")) {
            JsonArray rates = new JsonArray();
            for (JsonObject contract : Contracts.all()) {
                if (!"USDT".equals(str(contract, "anchor"))) continue;
                JsonObject rate = new JsonObject();
                rate.add("id", contract.get("id"));
                rate.addProperty("name", str(Markets.exchange(str(contract, "market_id")), "alias") + " " + Contracts.symbol(contract));
                rate.addProperty("funding_rate", String.format(Locale.US, "%.4f%%", num(contract, "funding_rate") * 100));
                rates.add(rate);
            }
            JsonObject capital = new JsonObject();
            capital.addProperty("title", "Funding rates");
            capital.addProperty("title_faq", "every 8 h");
            capital.add("capital_rate", rates);
            data.add("capital_rate", capital);
        }
        if (wants(modules, "ad_list")) data.add("ad_list", MarketArea.data().get("banners"));
        if (wants(modules, "futures_desktop")) {
            JsonObject desktop = new JsonObject();
            JsonArray items = new JsonArray();
            // the event cards read a futures event's amount, price and change: liquidations have them
            for (JsonObject item : observerItems("burst", 5, Coins.legalCurrency(call))) items.add(item);
            desktop.add("list", items);
            data.add("futures_desktop", desktop);
        }
        if (wants(modules, "view_point")) {
            JsonObject counts = new JsonObject();
            int up = 0;
            int down = 0;
            for (JsonObject contract : Contracts.all()) {
                if (num(contract, "long_ratio") >= 0.5) up++;
                else down++;
            }
            counts.addProperty("up", up);
            counts.addProperty("down", down);
            JsonObject viewPoint = new JsonObject();
            viewPoint.addProperty("title", "Analysts' view");
            viewPoint.add("view_point", counts);
            data.add("view_point", viewPoint);
        }
        if (wants(modules, "futures_vote")) data.add("futures_vote", vote(state.user(call)));
        if (wants(modules, "24h_money_flow")) {
            double in = 0;
            double out = 0;
            for (JsonObject contract : Contracts.all()) {
                in += Contracts.volumeUsd(contract) * num(contract, "long_ratio") * 0.02;
                out += Contracts.volumeUsd(contract) * (1 - num(contract, "long_ratio")) * 0.02;
            }
            JsonObject flow = new JsonObject();
            flow.addProperty("amount_usd_in_sum", Math.round(in));
            flow.addProperty("amount_usd_out_sum", Math.round(out));
            JsonObject money = new JsonObject();
            money.addProperty("title", "24h money flow");
            money.addProperty("link", "");
            money.add("money_flow", flow);
            data.add("24h_money_flow", money);
        }
        if (wants(modules, "long_vs_short_num")) {
            JsonObject ratios = new JsonObject();
            ratios.addProperty("binance_info", "Harbor " + ratio("101"));
            ratios.addProperty("okx_info", "Lumen " + ratio("102"));
            data.add("long_vs_short_num", ratios);
        }
        return Answer.ok(data);
    }

    /** Long/short ratio of an exchange's BTC contracts: longs over shorts. */
    private static String ratio(String marketId) {
        for (JsonObject contract : Contracts.ofExchange(marketId)) {
            if ("1".equals(str(contract, "currency_id"))) {
                double r = num(contract, "long_ratio");
                return String.format(Locale.US, "%.2f", r / (1 - r));
            }
        }
        return "--";
    }

    /**
     * Puts an exchange's BTC long/short ratio for one margin (USDT or USD) under key, and under
     * key_percent its change in percent since the period began ("--" without such a contract).
     */
    private static void ratio(JsonObject info, String key, String marketId, String anchor, String period) {
        info.addProperty(key, "--");
        info.addProperty(key + "_percent", "--");
        for (JsonObject contract : Contracts.ofExchange(marketId)) {
            if ("1".equals(str(contract, "currency_id")) && anchor.equals(str(contract, "anchor"))) {
                double now = num(contract, "long_ratio");
                double before = now + (Series.fraction(period + str(contract, "id")) - 0.5) * 0.04;
                double change = (now / (1 - now)) / (before / (1 - before)) * 100 - 100;
                info.addProperty(key, String.format(Locale.US, "%.2f", now / (1 - now)));
                info.addProperty(key + "_percent", String.format(Locale.US, "%.2f", change));
                return;
            }
        }
    }

    private static boolean wants(String modules, String module) {
        if (modules.isEmpty()) return true;
        for (String m : modules.split(",")) {
            if (m.trim().equals(module)) return true;
        }
        return false;
    }

    private JsonObject vote(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String voted = call.param("voted", "");
        String key = "1".equals(voted) ? "bullish" : "2".equals(voted) ? "bearish" : "3".equals(voted) ? "stay" : null;
        if (key == null) return Answer.refused("Unknown vote");
        if (user.has("vote")) return Answer.refused("Already voted");
        user.addProperty("vote", key);
        return Answer.ok(vote(user));
    }

    /* ---------- liquidations ---------- */

    /** Liquidations of every contract in the last {@code days}, newest first, each fixed by its time. */
    static List<JsonObject> bursts(double days) {
        List<JsonObject> out = new ArrayList<>();
        long slot = 86400 / BURSTS_PER_DAY;
        long now = Series.now();
        for (JsonObject contract : Contracts.all()) {
            long offset = Math.floorMod(str(contract, "id").hashCode(), slot);
            for (long t = Series.align(now, slot) + offset; t > now - days * 86400; t -= slot) {
                if (t > now) continue;
                Random random = new Random(str(contract, "id").hashCode() * 7919L + t);
                double price = Contracts.price(contract) * (1 + random.nextGaussian() * 0.01);
                double usd = Contracts.volumeUsd(contract) * 0.00002 * Math.exp(random.nextGaussian());
                boolean longSide = random.nextBoolean();
                JsonObject burst = new JsonObject();
                burst.addProperty("id", String.valueOf(t * 10000 + contract.get("id").getAsInt() % 10000));
                burst.add("contract_id", contract.get("id"));
                burst.add("market_id", contract.get("market_id"));
                burst.addProperty("exchange_name", str(Markets.exchange(str(contract, "market_id")), "alias"));
                burst.addProperty("exchange_logo", "");
                burst.addProperty("symbol", Contracts.symbol(contract));
                burst.addProperty("contract_type", Contracts.typeName(contract, null));
                burst.addProperty("direction", longSide ? 1 : 2);
                burst.addProperty("direction_name", longSide ? "Long liquidated" : "Short liquidated");
                burst.addProperty("price", Coins.money(price));
                burst.addProperty("volume", String.format(Locale.US, "%.4f", usd / price));
                burst.addProperty("amount_usd", Math.round(usd));
                burst.addProperty("burst_time", t);
                burst.addProperty("ts", t);
                out.add(burst);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject b) -> b.get("burst_time").getAsLong()).reversed());
        return out;
    }

    private static double sum(List<JsonObject> bursts, String field) {
        double total = 0;
        for (JsonObject burst : bursts) total += num(burst, field);
        return total;
    }

    /** Open interest per exchange, liquidations over the last 1 to 24 hours, big orders per coin. */
    private JsonObject openInterestAndBursts(Call call) {
        JsonArray open = new JsonArray();
        for (JsonElement id : Contracts.data().getAsJsonArray("hub_exchanges")) {
            double interest = 0;
            for (JsonObject contract : Contracts.ofExchange(id.getAsString())) interest += num(contract, "open_interest_usd");
            JsonObject row = new JsonObject();
            row.addProperty("exchange_name", str(Markets.exchange(id.getAsString()), "alias"));
            row.addProperty("future_open_amount", "$" + Markets.large(interest));
            row.addProperty("future_open_24h_percent", Coins.round2((Series.fraction("oi" + id) - 0.4) * 10));
            open.add(row);
        }
        JsonObject openAmount = new JsonObject();
        openAmount.addProperty("title", "Open interest");
        openAmount.addProperty("market_name", "Exchange");
        openAmount.addProperty("percent_name", "24h");
        openAmount.addProperty("open_name", "Open interest");
        openAmount.add("list", open);
        List<JsonObject> day = bursts(1);
        // model.futures.BurstBean: the span and its total as shown, in the chosen currency
        JsonArray spans = spanTotals(Coins.legalCurrency(call));
        for (JsonElement span : spans) {
            span.getAsJsonObject().add("burst_fund_amount", span.getAsJsonObject().get("burst_fund_amount_display"));
        }
        JsonObject burstFund = new JsonObject();
        burstFund.addProperty("title", "Liquidations");
        burstFund.add("list", spans);
        JsonObject bigOrder = new JsonObject();
        bigOrder.add("transaction", bigOrders("Big trades", day, true));
        bigOrder.add("untransaction", bigOrders("Big open orders", day, false));
        JsonObject data = new JsonObject();
        data.add("futuresopenamount", openAmount);
        data.add("futuresburstfund", burstFund);
        data.add("futuresbigorder", bigOrder);
        return Answer.ok(data);
    }

    private static JsonObject bigOrders(String title, List<JsonObject> bursts, boolean filled) {
        JsonArray bySymbol = new JsonArray();
        for (String symbol : new String[]{"BTC", "ETH"}) {
            JsonArray orders = new JsonArray();
            for (JsonObject burst : bursts) {
                if (!symbol.equals(str(burst, "symbol")) || orders.size() == 3) continue;
                JsonObject order = new JsonObject();
                order.addProperty("amount_usd", "$" + Markets.large(num(burst, "amount_usd") * (filled ? 20 : 35)));
                order.addProperty("direction_name", burst.get("direction").getAsInt() == 1 ? "Buy" : "Sell");
                order.addProperty("direction", burst.get("direction").getAsInt());
                order.addProperty("volume", str(burst, "volume"));
                orders.add(order);
            }
            JsonObject item = new JsonObject();
            item.addProperty("symbol", symbol);
            item.add("list", orders);
            bySymbol.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("amount_limit", "≥ $1M");
        out.add("list", bySymbol);
        return out;
    }

    /** Top coins, sentiment, and the OTC premium of USDT. */
    private JsonObject sentiment(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray top = new JsonArray();
        for (String id : new String[]{"1", "2", "4"}) {
            JsonObject coin = Coins.byId(id);
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.add("symbol", coin.get("symbol"));
            item.add("percent_change_utc8", row.get("percent_change_utc8"));
            item.add("percent_change_utc0", row.get("percent_change_utc0"));
            item.add("price", row.get("price_display"));
            item.addProperty("price_display", Coins.priced(num(coin, "price_usd"), currency));
            item.addProperty("price_usd_display", "$" + Coins.money(num(coin, "price_usd")));
            top.add(item);
        }
        JsonArray premium = new JsonArray();
        JsonObject usdt = Coins.byId("3");
        double cny = num(Coins.legalCurrency("CNY"), "rate");
        JsonObject otc = new JsonObject();
        otc.addProperty("name", "USDT OTC premium");
        otc.addProperty("symbol", "USDT");
        otc.addProperty("cmc_price", String.valueOf(num(usdt, "price_usd")));
        otc.addProperty("currency_id", "3");
        otc.addProperty("premium", "0.41");
        otc.addProperty("value_change", String.format(Locale.US, "%.4f", num(usdt, "price_usd") * cny * 1.0041));
        otc.addProperty("usd2cny", String.valueOf(cny));
        otc.addProperty("legal_currency_mark", "¥");
        premium.add(otc);
        JsonObject data = new JsonObject();
        data.add("top_currencys", top);
        data.add("market_sentiment_index", MarketArea.data().get("sentiment"));
        data.add("OTC_premium", premium);
        return Answer.ok(data);
    }

    /** Long and short shares by period ("5m", "1h", "4h", "1d") and coin (future_symbol). */
    private JsonObject longShort(Call call) {
        String symbol = call.param("future_symbol", "BTC").toUpperCase(Locale.ROOT);
        // the page's first load has no symbol yet: the app sends its null as text
        if ("NULL".equals(symbol)) symbol = "BTC";
        String period = call.param("period", "1h");
        double longs = 0;
        double total = 0;
        JsonArray bySymbol = new JsonArray();
        JsonArray exchanges = new JsonArray();
        for (JsonObject contract : Contracts.all()) {
            if (!symbol.equals(Contracts.symbol(contract))) continue;
            double ratio = num(contract, "long_ratio") + (Series.fraction(period + str(contract, "id")) - 0.5) * 0.04;
            longs += num(contract, "open_interest_usd") * ratio;
            total += num(contract, "open_interest_usd");
            // model.futures.HoldLongShortSymbolBean: the row reads contract_name + contract_type
            JsonObject item = new JsonObject();
            item.addProperty("contract_name", str(Markets.exchange(str(contract, "market_id")), "alias") + " "
                    + symbol + str(contract, "anchor") + " ");
            item.addProperty("contract_type", Contracts.typeName(contract, call));
            item.addProperty("long_percent", Coins.round2(ratio * 100));
            item.addProperty("short_percent", Coins.round2((1 - ratio) * 100));
            item.addProperty("long_usd", Coins.plain(num(contract, "open_interest_usd") * ratio));
            item.addProperty("short_usd", Coins.plain(num(contract, "open_interest_usd") * (1 - ratio)));
            exchanges.add(item);
        }
        if (total == 0) return Answer.notFound("Contracts of " + symbol);
        JsonObject group = new JsonObject();
        group.addProperty("future_symbol", symbol);
        group.add("list", exchanges);
        bySymbol.add(group);
        JsonArray holders = new JsonArray();
        if ("1".equals(call.param("is_hold"))) {
            for (int i = 1; i <= 5; i++) {
                Random random = new Random((symbol + period).hashCode() * 31L + i);
                JsonObject holder = new JsonObject();
                holder.addProperty("holder_name", "Trader " + (char) ('A' + i - 1));
                holder.addProperty("direction", random.nextBoolean() ? 1 : 2);
                holder.addProperty("account", "$" + Markets.large(total * 0.002 * (6 - i)));
                holder.addProperty("profit", String.format(Locale.US, "%+.2f%%", random.nextGaussian() * 8));
                holders.add(holder);
            }
        }
        JsonObject data = new JsonObject();
        int longPercent = (int) Math.round(longs / total * 100);
        data.addProperty("view", longPercent >= 50 ? 1 : 2);
        data.addProperty("long", longPercent);
        data.addProperty("short", 100 - longPercent);
        data.add("hold_list", holders);
        data.add("list", bySymbol);
        JsonObject info = new JsonObject();
        ratio(info, "binance_ratio_usdt", "101", "USDT", period);
        ratio(info, "binance_ratio_usd", "101", "USD", period);
        ratio(info, "huobi_ratio_usdt", "102", "USDT", period);
        ratio(info, "huobi_ratio_usd", "102", "USD", period);
        info.addProperty("okx_long_vs_short", ratio("1324"));
        data.add("long_vs_short_info", info);
        return Answer.ok(data);
    }

    private JsonObject burstTotals(Call call) {
        JsonObject data = new JsonObject();
        data.add("list", spanTotals(Coins.legalCurrency(call)));
        return Answer.ok(data);
    }

    /** Liquidations over the last 1, 4, 12 and 24 hours, a row each (model.futures.CurrencyBurstCountBean). */
    private static JsonArray spanTotals(JsonObject currency) {
        JsonArray list = new JsonArray();
        for (String span : new String[]{"1h", "4h", "12h", "24h"}) {
            list.add(burstSum("time", span, bursts(Series.seconds(span) / 86400.0), currency));
        }
        return list;
    }

    /** Liquidations in a period ("1h", "4h", "12h", "24h") per exchange and per coin. */
    private JsonObject burstPeriod(Call call) {
        List<JsonObject> bursts = bursts(Series.seconds(call.param("period", "24h")) / 86400.0);
        JsonArray byMarket = new JsonArray();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject burst : bursts) {
                if (str(exchange, "market_id").equals(str(burst, "market_id"))) mine.add(burst);
            }
            if (!mine.isEmpty()) byMarket.add(burstSum("market_name", str(exchange, "alias"), mine, Coins.legalCurrency(call)));
        }
        JsonArray bySymbol = new JsonArray();
        for (JsonObject coin : Coins.list(Coins.all())) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject burst : bursts) {
                if (str(coin, "symbol").equals(str(burst, "symbol"))) mine.add(burst);
            }
            if (!mine.isEmpty()) bySymbol.add(burstSum("symbol", str(coin, "symbol"), mine, Coins.legalCurrency(call)));
        }
        JsonObject data = new JsonObject();
        data.add("futures_burst_market", byMarket);
        data.add("futures_burst_symbol", bySymbol);
        return Answer.ok(data);
    }

    /** The liquidations' total (model.futures.CurrencyBurstCountBean): in USD, and in the legal currency. */
    private static JsonObject burstSum(String key, String name, List<JsonObject> bursts, JsonObject currency) {
        double total = sum(bursts, "amount_usd");
        JsonObject item = new JsonObject();
        item.addProperty(key, name);
        item.addProperty("burst_fund_amount", "$" + Markets.large(total));
        item.addProperty("burst_fund_amount_display", str(currency, "symbol") + Markets.large(total * num(currency, "rate")));
        return item;
    }

    /** The latest liquidations, paged by 20. */
    private JsonObject burstDetails(Call call) {
        return Answer.ok(DataSet.page(CoinDetailArea.array(bursts(3)), call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
    }

    /** How many liquidations came after the one with id next_id. */
    private JsonObject hasNewBurst(Call call) {
        long after;
        try {
            after = Long.parseLong(call.param("next_id", "0"));
        } catch (NumberFormatException e) {
            after = 0;
        }
        int count = 0;
        for (JsonObject burst : bursts(1)) {
            if (Long.parseLong(str(burst, "id")) > after) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", after == 0 ? 0 : count);
        return Answer.ok(data);
    }

    /* ---------- one contract ---------- */

    private JsonObject detailTabs(Call call) {
        JsonObject contract = Contracts.byId(call.param("contract_id"));
        if (contract == null) return Answer.notFound("Contract");
        JsonArray tabs = new JsonArray();
        tabs.add(detailTab("Order book", "CONTRACT_COMMISSION"));
        tabs.add(detailTab("Depth", "CONTRACT_DEPTH"));
        tabs.add(detailTab("Trades", "CONTRACT_DEAL"));
        tabs.add(detailTab("Liquidations", "BURST_ORDER"));
        tabs.add(detailTab("Big orders", "UNUSUAL_ORDER"));
        tabs.add(detailTab("Contract", "CONTRACT_DETAIL"));
        return Answer.ok(tabs);
    }

    private static JsonObject detailTab(String title, String type) {
        JsonObject tab = new JsonObject();
        tab.addProperty("title", title);
        tab.addProperty("type", type);
        tab.addProperty("link", "");
        return tab;
    }

    /** The contract's header (model.futures.FuturesInfo). */
    private JsonObject contractHeader(Call call) {
        JsonObject contract = Contracts.byId(call.param("contract_id"));
        if (contract == null) return Answer.notFound("Contract");
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject user = state.user(call);
        double price = Contracts.price(contract);
        double index = num(Contracts.coin(contract), "price_usd");
        JsonObject data = new JsonObject();
        data.addProperty("is_favorite", Watchlist.holds(user, Contracts.key(contract)));
        data.addProperty("is_price_remind_favorite", false);
        data.addProperty("exchange_name", str(Markets.exchange(str(contract, "market_id")), "alias"));
        data.addProperty("contract_name", Contracts.name(contract, call));
        data.addProperty("contract_type", Contracts.typeName(contract, call));
        data.addProperty("symbol", Contracts.symbol(contract));
        data.addProperty("anchor", str(contract, "anchor"));
        data.addProperty("price", price);
        data.addProperty("price_display", Coins.money(price));
        data.addProperty("mark_price_display", Coins.money(price * 0.9999));
        data.addProperty("future_index_price_display", Coins.money(index));
        data.addProperty("index_price_overrate", String.format(Locale.US, "%+.3f%%", (price / index - 1) * 100));
        data.addProperty("percent_change_display", String.format(Locale.US, "%+.2f%%", Contracts.change(contract)));
        data.addProperty("percent_change_utc8", String.format(Locale.US, "%+.2f%%", Contracts.changeUtc8(contract)));
        data.addProperty("percent_type", Contracts.change(contract) >= 0 ? "1" : "2");
        data.addProperty("is_request", true);
        data.addProperty("delivery_time", contract.get("delivery_time").getAsLong());
        data.addProperty("top_message", "");
        JsonObject merge = new JsonObject();
        merge.addProperty("min", Series.round(price / 100000));
        merge.addProperty("max", Series.round(price / 100));
        data.add("pair_price_merge_size", merge);
        JsonArray extras = new JsonArray();
        extras.add(extra("Funding rate", String.format(Locale.US, "%.4f%%", num(contract, "funding_rate") * 100)));
        extras.add(extra("Open interest", "$" + Markets.large(num(contract, "open_interest_usd"))));
        extras.add(extra("24h volume", str(currency, "symbol") + Markets.large(Contracts.volumeUsd(contract) * num(currency, "rate"))));
        data.add("ext_info", extras);
        return Answer.ok(data);
    }

    private static JsonObject extra(String title, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("value", value);
        item.addProperty("time", "");
        return item;
    }

    private JsonObject klineList(Call call) {
        JsonObject contract = Contracts.byId(call.param("contract_id"));
        if (contract == null) return Answer.notFound("Contract");
        JsonObject row = Contracts.coinJson(contract, Coins.legalCurrency(call), call);
        return Answer.ok(CoinDetailArea.klineData(Contracts.key(contract), row, call));
    }

    /** The contract's liquidations (burst) or big orders (unusual), paged or newer than "ts". */
    private JsonObject orders(Call call, boolean burst) {
        JsonObject contract = Contracts.byId(call.param("contract_id"));
        if (contract == null) return Answer.notFound("Contract");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : bursts(7)) {
            if (!str(contract, "id").equals(str(b, "contract_id"))) continue;
            JsonObject order = new JsonObject();
            order.add("price", b.get("price"));
            order.addProperty("amount", burst ? str(b, "volume") : String.format(Locale.US, "%.4f", num(b, "volume") * 25));
            order.add("direction", b.get("direction"));
            order.addProperty("status_text", burst ? "Liquidated" : "Filled");
            order.add("ts", b.get("burst_time"));
            order.addProperty("direction_text", b.get("direction").getAsInt() == 1 ? "Sell" : "Buy");
            order.addProperty("type_text", burst ? "Liquidation" : "Big order");
            rows.add(order);
        }
        String ts = call.param("ts");
        if (ts != null) {
            long since = Long.parseLong(ts);
            rows.removeIf(order -> order.get("ts").getAsLong() <= since);
        }
        int size = call.intParam("size", PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.add("list", ts != null ? CoinDetailArea.array(rows) : DataSet.page(CoinDetailArea.array(rows), call.intParam("page", 1), size));
        data.addProperty("total_count", rows.size());
        data.addProperty("total_page", (rows.size() + size - 1) / size);
        return Answer.ok(data);
    }

    /** The contract's terms and its coin's profile (model.ProjectSection). */
    private JsonObject contractProfile(Call call) {
        JsonObject contract = Contracts.byId(call.param("contract_id"));
        if (contract == null) return Answer.notFound("Contract");
        JsonArray terms = new JsonArray();
        terms.add(term("Settlement", str(contract, "anchor")));
        terms.add(term("Type", Contracts.typeName(contract, call)));
        terms.add(term("Funding rate", String.format(Locale.US, "%.4f%%", num(contract, "funding_rate") * 100)));
        long delivery = contract.get("delivery_time").getAsLong();
        terms.add(term("Delivery", delivery == 0 ? "--" : String.valueOf(delivery)));
        JsonObject section = new JsonObject();
        section.addProperty("title", "Contract");
        section.add("list", terms);
        JsonArray about = new JsonArray();
        about.add(term("About", str(CoinDetailArea.profile(Contracts.coin(contract)), "description")));
        JsonObject coinSection = new JsonObject();
        coinSection.addProperty("title", Contracts.symbol(contract));
        coinSection.add("list", about);
        JsonArray out = new JsonArray();
        out.add(section);
        out.add(coinSection);
        return Answer.ok(out);
    }

    private static JsonObject term(String caption, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("key", caption);
        item.addProperty("type", "text");
        item.addProperty("caption", caption);
        item.addProperty("content", content);
        return item;
    }

    /* ---------- OTC premium ---------- */

    /** Price differences between an exchange's contracts of one coin, per pair of contracts. */
    private JsonObject otcList(Call call) {
        String exchangeId = call.param("exchange_id", "1324");
        String symbol = call.param("symbol", "");
        JsonArray out = new JsonArray();
        for (JsonObject coin : Coins.list(Coins.all())) {
            if (!symbol.isEmpty() && !symbol.equalsIgnoreCase(str(coin, "symbol"))) continue;
            List<JsonObject> contracts = new ArrayList<>();
            for (JsonObject contract : Contracts.ofExchange(exchangeId)) {
                if (str(coin, "currency_id").equals(str(contract, "currency_id"))) contracts.add(contract);
            }
            if (contracts.size() < 2) continue;
            JsonArray diffs = new JsonArray();
            for (int i = 1; i < contracts.size(); i++) diffs.add(otcRow(contracts.get(0), contracts.get(i), call));
            JsonObject item = new JsonObject();
            item.add("future_symbol", coin.get("symbol"));
            item.addProperty("future_otc_qa", "Price of one contract minus the other's.");
            item.add("list", diffs);
            out.add(item);
        }
        return Answer.ok(DataSet.page(out, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
    }

    private static JsonObject otcRow(JsonObject from, JsonObject to, Call call) {
        double diff = Contracts.price(to) - Contracts.price(from);
        JsonObject row = new JsonObject();
        row.add("contract_id", to.get("id"));
        row.add("market_id", to.get("market_id"));
        row.addProperty("symbol", Contracts.symbol(to));
        row.add("anchor", to.get("anchor"));
        row.addProperty("pair_from", Contracts.symbol(from) + str(from, "anchor"));
        row.addProperty("contract_type_from", Contracts.typeName(from, call));
        row.addProperty("pair_to", Contracts.symbol(to) + str(to, "anchor"));
        row.addProperty("contract_type_to", Contracts.typeName(to, call));
        // model.futures.FutureOTCBean: the row's contract and its premium over the first, percent as a plain number
        row.add("id", to.get("id"));
        row.add("currency_id", to.get("currency_id"));
        row.add("exchange_id", to.get("market_id"));
        row.addProperty("future_symbol", Contracts.symbol(to));
        row.add("future_anchor", to.get("anchor"));
        row.add("contract_type", to.get("contract_type"));
        row.addProperty("contract_type_name", Contracts.typeName(to, call));
        row.addProperty("contract_type_msg", Contracts.symbol(to) + " " + Contracts.typeName(to, call));
        row.addProperty("price", Coins.plain(Contracts.price(to)));
        row.addProperty("price_usd", Coins.plain(Contracts.price(to)));
        row.addProperty("otc_percent_change", String.format(Locale.US, "%.3f", diff / Contracts.price(from) * 100));
        row.addProperty("otc_change_price_display", String.format(Locale.US, "%+.2f", diff));
        row.addProperty("hr_otc_change_price_display", String.format(Locale.US, "%+.3f%%", diff / Contracts.price(from) * 100));
        return row;
    }

    private JsonObject otcDetail(Call call) {
        JsonObject to = Contracts.byId(call.param("contract_id"));
        if (to == null) return Answer.notFound("Contract");
        JsonObject from = null;
        for (JsonObject contract : Contracts.ofExchange(str(to, "market_id"))) {
            if (str(contract, "currency_id").equals(str(to, "currency_id"))) {
                from = contract;
                break;
            }
        }
        return Answer.ok(otcRow(from, to, call));
    }

    /** The premium over time: the difference between the two contracts' K-lines. */
    private JsonObject otcKline(Call call) {
        JsonObject contract = Contracts.byId(call.param("contract_id"));
        if (contract == null) return Answer.notFound("Contract");
        String period = call.param("period", "1h");
        long before = 0;
        try {
            before = Long.parseLong(call.param("time", "0"));
        } catch (NumberFormatException ignored) {
        }
        double premium = Contracts.price(contract) - num(Contracts.coin(contract), "price_usd");
        JsonArray candles = Series.candles("otc" + Contracts.key(contract), period, Math.abs(premium) + 1, 0, before, 200);
        JsonArray kline = new JsonArray();
        for (JsonElement element : candles) {
            JsonObject candle = element.getAsJsonObject();
            JsonObject point = new JsonObject();
            point.add("time", candle.get("time"));
            point.addProperty("close", Series.round((candle.get("close").getAsDouble() - 1) * Math.signum(premium)));
            kline.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("kline", kline);
        return Answer.ok(data);
    }

    /* ---------- market observer ---------- */

    private JsonObject observerTabs(Call call) {
        JsonArray tabs = new JsonArray();
        String[][] names = {{"All", ""}, {"Price moves", "price"}, {"Liquidations", "burst"}, {"Big transfers", "transfer"}};
        for (String[] name : names) {
            JsonObject tab = new JsonObject();
            tab.addProperty("title", name[0]);
            tab.addProperty("filter_field", name[1]);
            tabs.add(tab);
        }
        JsonObject data = new JsonObject();
        data.add("tab", tabs);
        data.addProperty("faq_link", "mytoken://faq/observer");
        return Answer.ok(data);
    }

    /**
     * Market events (model.observer.ObserverItem, its "ts" in milliseconds), newest first, of one kind
     * ("filter_field"), priced in {@code currency} (hr_price_display); "signal" names the kind as its tab does.
     */
    static List<JsonObject> observerItems(String filter, int limit, JsonObject currency) {
        List<JsonObject> out = new ArrayList<>();
        if (filter.isEmpty() || "burst".equals(filter)) {
            for (JsonObject burst : bursts(1)) {
                JsonObject item = new JsonObject();
                item.add("id", burst.get("id"));
                item.add("symbol", burst.get("symbol"));
                item.add("market_id", burst.get("market_id"));
                item.addProperty("anchor", "USDT");
                item.add("exchange_name", burst.get("exchange_name"));
                item.addProperty("content", str(burst, "exchange_name") + " " + str(burst, "symbol") + " "
                        + str(burst, "direction_name").toLowerCase(Locale.ROOT) + " $" + Markets.large(num(burst, "amount_usd")));
                item.add("price", burst.get("price"));
                item.add("price_display", burst.get("price"));
                item.addProperty("hr_price_display", Coins.priced(Double.parseDouble(str(burst, "price").replace(",", "")), currency));
                item.addProperty("ts", burst.get("burst_time").getAsLong() * 1000);
                item.addProperty("amount_usd", "$" + Markets.large(num(burst, "amount_usd")));
                item.add("direction", burst.get("direction"));
                item.addProperty("signal", "Liquidation");
                item.addProperty("futures_id", str(burst, "contract_id"));
                item.add("burst_price", burst.get("price"));
                // the contract's change, as the plain numbers ObserverItem parses
                JsonObject contract = Contracts.byId(str(burst, "contract_id"));
                item.addProperty("percent_change", String.format(Locale.US, "%.2f", Contracts.change(contract)));
                item.addProperty("percent_change_display", String.format(Locale.US, "%.2f", Contracts.change(contract)));
                item.addProperty("percent_change_utc8", String.format(Locale.US, "%.2f", Contracts.changeUtc8(contract)));
                out.add(item);
            }
        }
        if (filter.isEmpty() || "price".equals(filter) || "transfer".equals(filter)) {
            for (JsonObject coin : Coins.list(Coins.all())) {
                double change = num(coin, "percent_change_24h");
                if ("price".equals(filter) || (filter.isEmpty() && Math.abs(change) >= 3)) {
                    JsonObject item = new JsonObject();
                    long ts = Series.align(Series.now(), 900) - Math.floorMod(str(coin, "symbol").hashCode(), 12) * 900L;
                    item.addProperty("id", String.valueOf(ts * 100 + coin.get("currency_id").getAsInt()));
                    item.add("symbol", coin.get("symbol"));
                    item.addProperty("currency_on_market_id", String.valueOf(Coins.onMarketId(str(coin, "currency_id"))));
                    item.addProperty("market_id", Coins.GLOBAL_MARKET_ID);
                    item.addProperty("anchor", "USD");
                    item.addProperty("content", str(coin, "symbol") + (change >= 0 ? " up " : " down ") + Math.abs(change) + "% in 24 h");
                    item.addProperty("percent_change", String.valueOf(change));
                    item.addProperty("percent_change_display", String.format(Locale.US, "%.2f", change));
                    item.addProperty("percent_change_utc8", String.format(Locale.US, "%.2f", num(coin, "percent_change_utc8")));
                    item.addProperty("price_display", Coins.money(num(coin, "price_usd")));
                    item.addProperty("hr_price_display", Coins.priced(num(coin, "price_usd"), currency));
                    item.addProperty("ts", ts * 1000);
                    item.addProperty("signal", "Price move");
                    // ObserverItem.getColor: direction 0 is a fall
                    item.addProperty("direction", change >= 0 ? 1 : 0);
                    out.add(item);
                }
                if ("transfer".equals(filter) && ("1".equals(str(coin, "currency_id")) || "2".equals(str(coin, "currency_id")))) {
                    for (JsonObject transfer : ChainArea.transfers(coin, 0, 1)) {
                        JsonObject item = new JsonObject();
                        item.add("id", transfer.get("id"));
                        item.add("symbol", coin.get("symbol"));
                        item.addProperty("currency_on_market_id", String.valueOf(Coins.onMarketId(str(coin, "currency_id"))));
                        item.addProperty("anchor", "USD");
                        item.addProperty("content", str(transfer, "volume") + " " + str(coin, "symbol") + " moved "
                                + (transfer.get("direction").getAsInt() == 1 ? "to " + str(transfer, "to_market_name") : "from " + str(transfer, "from_market_name")));
                        item.addProperty("amount_usd", "$" + Markets.large(num(transfer, "amount_usd")));
                        item.addProperty("ts", Long.parseLong(str(transfer, "order_time")) * 1000);
                        item.addProperty("signal", "Big transfer");
                        item.add("direction", transfer.get("direction"));
                        out.add(item);
                    }
                }
            }
        }
        out.sort(Comparator.comparingLong((JsonObject i) -> i.get("ts").getAsLong()).reversed());
        return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    /** The feed of one tab: after next_id (older than it) a page, or with ts the items newer than ts. */
    private JsonObject observerFeed(Call call) {
        List<JsonObject> items = observerItems(call.param("filter_field", ""), 500, Coins.legalCurrency(call));
        int size = call.intParam("size", PAGE_SIZE);
        JsonArray list = new JsonArray();
        String ts = call.param("ts");
        String nextId = call.param("next_id", "");
        boolean started = nextId.isEmpty() || "0".equals(nextId) || "null".equals(nextId);
        for (JsonObject item : items) {
            if (ts != null) {
                if (item.get("ts").getAsLong() > Long.parseLong(ts)) list.add(item);
                continue;
            }
            if (!started) {
                started = nextId.equals(str(item, "id"));
                continue;
            }
            if (list.size() == size) break;
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }
}
