package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: strategy signals (strategies.json). A strategy is a
 * list of trades on one coin (buy, then sell, days from the moment this area first answers after a
 * reset); every figure the app shows is worked out from them and the coin's price now: the
 * equity curve (round trips compounded, an open position at today's price), yields over a
 * period, win rate, drawdowns, holding times and trade counts. Users subscribe by paying a
 * product (price in USDT from the wallet, after the SMS or Google code, as cloud mining), or try
 * a strategy once for candy; while subscribed they see its signals. Subscriptions are the user's
 * "strategy_subs" (strategy id to the end time).
 */
public final class InvestmentArea implements Area {
    private static final long DAY = 86400;

    private final State state;
    private final Store store;

    public InvestmentArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("strategy/currencylist", this::symbols)
                .add("strategy/strategyconfig", this::strategies)
                .add("strategy/strategyinfo", this::info)
                .add("strategy/strategyyield", this::yieldChart)
                .add("strategy/strategydescribe", this::describe)
                .add("cloudBlock/strategy/subscriptionList/v1", this::subscriptions)
                .add("cloudBlock/strategy/trial/v1", this::trial)
                .add("cloudBlock/strategy/getProductList/v1", call -> Answer.ok(DataSet.readObject("strategies").get("products")))
                .add("cloudBlock/strategy/doOrder/v1", this::order)
                .add("cloudBlock/strategy/doPay/v1", this::pay)
                .add("cloudBlock/strategy/signals/v1", this::signals);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonArray all() {
        return DataSet.readObject("strategies").getAsJsonArray("list");
    }

    /** The strategy of the call (strategy_id; pair_id when given must match). */
    private static JsonObject strategy(Call call) {
        JsonObject s = DataSet.find(all(), "strategy_id", call.param("strategy_id"));
        String pair = call.param("pair_id", "");
        return s == null || (!pair.isEmpty() && !pair.equals(pairId(s))) ? null : s;
    }

    /** The pair id the app passes around: the coin's global-market id. */
    private static String pairId(JsonObject s) {
        return String.valueOf(Coins.onMarketId(str(s, "currency_id")));
    }

    private static double price(JsonObject s) {
        return num(Coins.byId(str(s, "currency_id")), "price_usd");
    }

    /** The strategy's equity (1 at start) after each trade, and now: [time, equity, coin price]. */
    private List<double[]> curve(JsonObject s) {
        List<double[]> points = new ArrayList<>();
        double equity = 1;
        double bought = 0;
        double firstPrice = 0;
        for (JsonElement e : s.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            double p = num(t, "price");
            if (firstPrice == 0) firstPrice = p;
            if ("buy".equals(str(t, "action"))) {
                bought = p;
            } else if (bought > 0) {
                equity *= p / bought;
                bought = 0;
            }
            points.add(new double[]{at(t), equity, p / firstPrice});
        }
        double now = price(s);
        points.add(new double[]{now(), bought > 0 ? equity * now / bought : equity, now / firstPrice});
        return points;
    }

    private long at(JsonObject trade) {
        return store.day("strategies", num(trade, "day"));
    }

    /** Equity at a time: the last point at or before it (the first point before the start). */
    private static double[] pointAt(List<double[]> curve, long time) {
        double[] found = curve.get(0);
        for (double[] p : curve) {
            if (p[0] <= time) found = p;
        }
        return found;
    }

    /** Return over the last {@code days} days (all of it for 0), in %. */
    private double yield(JsonObject s, int days) {
        List<double[]> curve = curve(s);
        double[] last = curve.get(curve.size() - 1);
        double[] from = days == 0 ? new double[]{0, 1, 1} : pointAt(curve, now() - days * DAY);
        return (last[1] / from[1] - 1) * 100;
    }

    private double coinYield(JsonObject s, int days) {
        List<double[]> curve = curve(s);
        double[] last = curve.get(curve.size() - 1);
        double[] from = days == 0 ? new double[]{0, 1, 1} : pointAt(curve, now() - days * DAY);
        return (last[2] / from[2] - 1) * 100;
    }

    private static double maxDrawdown(List<double[]> curve) {
        double peak = 0;
        double worst = 0;
        for (double[] p : curve) {
            peak = Math.max(peak, p[1]);
            worst = Math.max(worst, 1 - p[1] / peak);
        }
        return worst * 100;
    }

    /** The closed round trips: [buy time, sell time, return %]. */
    private List<double[]> trips(JsonObject s) {
        List<double[]> trips = new ArrayList<>();
        JsonObject buy = null;
        for (JsonElement e : s.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if ("buy".equals(str(t, "action"))) {
                buy = t;
            } else if (buy != null) {
                trips.add(new double[]{at(buy), at(t), (num(t, "price") / num(buy, "price") - 1) * 100});
                buy = null;
            }
        }
        return trips;
    }

    private int runningDays(JsonObject s) {
        JsonObject first = s.getAsJsonArray("trades").get(0).getAsJsonObject();
        return (int) Math.max(0, (now() - at(first)) / DAY);
    }

    private int subscribers(JsonObject s) {
        int count = (int) num(s, "subscribers");
        synchronized (state) {
            for (JsonElement account : state.accounts()) {
                JsonElement subs = account.getAsJsonObject().get("strategy_subs");
                if (subs != null && subs.getAsJsonObject().has(str(s, "strategy_id"))) count++;
            }
        }
        return count;
    }

    /** The user's subscriptions; the data set's end days ("strategy_sub_days") become times on first use. */
    private JsonObject subs(JsonObject user) {
        JsonObject subs = Store.object(user, "strategy_subs");
        JsonElement days = user.remove("strategy_sub_days");
        if (days != null) {
            for (Map.Entry<String, JsonElement> e : days.getAsJsonObject().entrySet()) {
                subs.addProperty(e.getKey(), store.day("strategies", e.getValue().getAsDouble()));
            }
        }
        return subs;
    }

    /** The end of the user's subscription, 0 when none. */
    private long subscribedUntil(JsonObject user, JsonObject s) {
        if (user == null) return 0;
        synchronized (user) {
            JsonElement until = subs(user).get(str(s, "strategy_id"));
            return until == null ? 0 : until.getAsLong();
        }
    }

    private JsonObject cheapest() {
        JsonObject best = null;
        for (JsonElement e : DataSet.readObject("strategies").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || num(p, "current_price") < num(best, "current_price")) best = p;
        }
        return best;
    }

    private JsonObject rowJson(JsonObject s) {
        JsonObject out = new JsonObject();
        List<double[]> curve = curve(s);
        out.addProperty("strategy_id", str(s, "strategy_id"));
        out.addProperty("currency_on_market_id", pairId(s));
        out.addProperty("name", str(s, "name"));
        out.addProperty("symbol", str(s, "symbol"));
        out.addProperty("type", str(s, "type"));
        out.addProperty("status", "1");
        out.addProperty("running_time", String.valueOf(runningDays(s)));
        out.addProperty("subscribe", String.valueOf(subscribers(s)));
        out.addProperty("monthly_income", Coins.plain(yield(s, 30)));
        out.addProperty("cumulative_revenue", Coins.plain(yield(s, 0)));
        out.addProperty("maximum_retracement", Coins.plain(maxDrawdown(curve)));
        JsonObject product = cheapest();
        out.addProperty("current_price", str(product, "current_price"));
        out.addProperty("origin_price", str(product, "origin_price"));
        out.addProperty("unit_price", str(product, "units"));
        out.addProperty("trial_days", str(s, "trial_days"));
        out.addProperty("amount", str(s, "trial_candy"));
        JsonArray trend = new JsonArray();
        for (double[] p : curve) {
            JsonObject point = new JsonObject();
            point.addProperty("hour_ts", (long) p[0]);
            point.addProperty("strategy_rate", Coins.plain((p[1] - 1) * 100));
            point.addProperty("currency_rate", Coins.plain((p[2] - 1) * 100));
            trend.add(point);
        }
        out.add("trend_list", trend);
        return out;
    }

    private JsonObject symbols(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all()) {
            String symbol = str(e.getAsJsonObject(), "symbol");
            if (!DataSet.has(list, symbol)) list.add(symbol);
        }
        return Answer.ok(list);
    }

    private JsonObject strategies(Call call) {
        String symbol = call.param("symbol", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : all()) {
            JsonObject s = e.getAsJsonObject();
            if (symbol.isEmpty() || symbol.equalsIgnoreCase(str(s, "symbol"))) list.add(rowJson(s));
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20)));
        return Answer.ok(data);
    }

    private JsonObject trendInfo(JsonObject s) {
        List<double[]> curve = curve(s);
        double funding = num(DataSet.readObject("strategies"), "initial_funding");
        double now = curve.get(curve.size() - 1)[1];
        JsonObject info = new JsonObject();
        info.addProperty("monthly_yield", Coins.plain(yield(s, 30)));
        info.addProperty("recent_6months_yield", Coins.plain(yield(s, 180)));
        info.addProperty("all_yield", Coins.plain(yield(s, 0)));
        info.addProperty("initial_funding", Coins.plain(funding));
        info.addProperty("current_value", Coins.plain(funding * now));
        info.addProperty("current_income", Coins.plain(funding * (now - 1)));
        return info;
    }

    private static long monthOf(double time) {
        return Instant.ofEpochSecond((long) time).atOffset(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1)
                .atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    }

    private JsonObject info(Call call) {
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        List<double[]> trips = trips(s);
        int wins = 0;
        double won = 0;
        double lost = 0;
        Map<Long, double[]> months = new LinkedHashMap<>();
        JsonArray hold = new JsonArray();
        for (double[] t : trips) {
            if (t[2] > 0) {
                wins++;
                won += t[2];
            } else {
                lost += t[2];
            }
            double[] month = months.computeIfAbsent(monthOf(t[1]), k -> new double[2]);
            month[0] += t[2];
            month[1] = Math.min(month[1], t[2]);
            hold.add((int) ((t[1] - t[0]) / 3600));
        }
        JsonObject victory = new JsonObject();
        victory.addProperty("current_victory", trips.isEmpty() ? 0 : wins / (float) trips.size());
        victory.addProperty("cumulative_closing", String.valueOf(trips.size()));
        victory.addProperty("profitable_income", Coins.plain(won));
        victory.addProperty("loss_income", Coins.plain(lost));
        JsonArray pl = new JsonArray();
        JsonArray retreat = new JsonArray();
        for (Map.Entry<Long, double[]> m : months.entrySet()) {
            JsonObject rate = new JsonObject();
            rate.addProperty("rate", (float) m.getValue()[0] / 100);
            rate.addProperty("month_ts", m.getKey());
            pl.add(rate);
            JsonObject worst = new JsonObject();
            worst.addProperty("max_rate", (float) m.getValue()[1] / 100);
            worst.addProperty("month_ts", m.getKey());
            retreat.add(worst);
        }
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (JsonElement e : s.getAsJsonArray("trades")) {
            String day = String.valueOf(Instant.ofEpochSecond(at(e.getAsJsonObject())).atOffset(ZoneOffset.UTC).toLocalDate()
                    .atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            perDay.merge(day, 1, Integer::sum);
        }
        // each of the last 30 days, today first, zero where nothing traded
        JsonArray frequency = new JsonArray();
        LocalDate today = Instant.ofEpochSecond(now()).atOffset(ZoneOffset.UTC).toLocalDate();
        for (int back = 0; back < 30; back++) {
            String day = String.valueOf(today.minusDays(back).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            JsonObject f = new JsonObject();
            f.addProperty("day_ts", day);
            f.addProperty("num", perDay.getOrDefault(day, 0));
            frequency.add(f);
        }
        JsonObject data = new JsonObject();
        data.add("trend_info", trendInfo(s));
        data.add("victory_statistics", victory);
        data.add("pl_record", pl);
        data.add("hold_time", hold);
        data.add("adjustment_frequency", frequency);
        data.add("retreat_record", retreat);
        return Answer.ok(data);
    }

    /** The equity curve against holding the coin, over the period picked (1: 30 days ... 4: a year, 5: all). */
    private JsonObject yieldChart(Call call) {
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        int[] days = {30, 30, 90, 180, 365, 0};
        int period = call.intParam("period", 1);
        int span = period >= 1 && period <= 5 ? days[period] : 30;
        long from = span == 0 ? 0 : now() - span * DAY;
        List<double[]> curve = curve(s);
        double[] base = span == 0 ? new double[]{0, 1, 1} : pointAt(curve, from);
        JsonArray list = new JsonArray();
        for (double[] p : curve) {
            if (p[0] < from) continue;
            JsonObject point = new JsonObject();
            point.addProperty("id", str(s, "strategy_id"));
            point.addProperty("ts", (long) p[0]);
            point.addProperty("symbol", str(s, "symbol"));
            point.addProperty("anchor", "USDT");
            point.addProperty("income_rate", WalletArea.plain(p[1] / base[1] - 1));
            point.addProperty("holder_rate", WalletArea.plain(p[2] / base[2] - 1));
            list.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("trend_info", trendInfo(s));
        return Answer.ok(data);
    }

    private JsonObject describe(Call call) {
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        List<double[]> curve = curve(s);
        JsonObject info = new JsonObject();
        info.addProperty("contents", str(s, "contents"));
        info.addProperty("features", String.join(", ", strings(s.getAsJsonArray("features"))));
        info.addProperty("period", str(s, "period"));
        info.addProperty("symbol", str(s, "symbol"));
        info.addProperty("start_time", at(s.getAsJsonArray("trades").get(0).getAsJsonObject()));
        info.addProperty("running_days", String.valueOf(runningDays(s)));
        List<double[]> trips = trips(s);
        double mean = 0;
        double var = 0;
        double down = 0;
        for (double[] t : trips) mean += t[2] / trips.size();
        for (double[] t : trips) {
            var += (t[2] - mean) * (t[2] - mean) / trips.size();
            if (t[2] < 0) down += t[2] * t[2] / trips.size();
        }
        JsonObject risk = new JsonObject();
        risk.addProperty("maxlossrate", Coins.plain(maxDrawdown(curve)));
        risk.addProperty("sharpe_ratio", Coins.plain(var == 0 ? 0 : mean / Math.sqrt(var)));
        risk.addProperty("sortino_ratio", Coins.plain(down == 0 ? 0 : mean / Math.sqrt(down)));
        risk.addProperty("alpha", Coins.plain(yield(s, 0) - coinYield(s, 0)));
        risk.addProperty("beta", Coins.plain(coinYield(s, 0) == 0 ? 0 : yield(s, 0) / coinYield(s, 0)));
        JsonObject diff = new JsonObject();
        diff.addProperty("month_rate", Coins.plain(yield(s, 30)));
        diff.addProperty("half_year", Coins.plain(yield(s, 180)));
        diff.addProperty("year_rate", Coins.plain(yield(s, 365)));
        diff.addProperty("cumulative_rate", Coins.plain(yield(s, 0)));
        diff.addProperty("coin_month_rate", Coins.plain(coinYield(s, 30)));
        diff.addProperty("coin_half_year", Coins.plain(coinYield(s, 180)));
        diff.addProperty("coin_year_rate", Coins.plain(coinYield(s, 365)));
        diff.addProperty("coin_cumulative_rate", Coins.plain(coinYield(s, 0)));
        JsonObject data = new JsonObject();
        data.add("strateinfo", info);
        data.add("risk_indicators", risk);
        data.add("profit_diff", diff);
        return Answer.ok(data);
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    /**
     * The strategy's signals, newest first: the trades (income_rate of a sell as a fraction of its
     * buy price). Without a subscription the price and time are masked.
     */
    private List<JsonObject> signalRows(JsonObject s, boolean masked) {
        List<JsonObject> newestFirst = new ArrayList<>();
        double bought = 0;
        for (JsonElement e : s.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("symbol", str(s, "symbol"));
            row.addProperty("anchor", "USDT");
            row.addProperty("direction", str(s, "direction"));
            row.addProperty("action_type", str(t, "action"));
            row.addProperty("price", masked ? "****" : WalletArea.plain(num(t, "price")));
            row.addProperty("trading_at", masked ? "****" : String.valueOf(at(t)));
            boolean sell = "sell".equals(str(t, "action"));
            row.addProperty("income_rate", sell && bought > 0 ? WalletArea.plain(num(t, "price") / bought - 1) : "");
            bought = sell ? 0 : num(t, "price");
            newestFirst.add(0, row);
        }
        return newestFirst;
    }

    /** The market pair the strategy trades: its coin against USDT on its market. */
    private static String comId(JsonObject s) {
        return str(s, "symbol").toLowerCase() + "_usdt";
    }

    /** Whether the user paid for the strategy (else a running subscription is the candy trial). */
    private static boolean paid(JsonObject user, JsonObject s) {
        for (JsonElement e : Store.list(user, "strategy_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("paid_at") && str(s, "strategy_id").equals(str(order, "strategy_id"))) return true;
        }
        return false;
    }

    /**
     * The user's standing: 1 may try it for candy, 2 subscribed, 4 on the trial, 3 may subscribe
     * (trial used or subscription ended).
     */
    private int standing(JsonObject user, JsonObject s) {
        if (subscribedUntil(user, s) > now()) return paid(user, s) ? 2 : 4;
        boolean tried = user != null && DataSet.has(Store.list(user, "strategy_trials"), str(s, "strategy_id"));
        return subscribedUntil(user, s) == 0 && !tried ? 1 : 3;
    }

    /** The strategy's header, its signals (masked unless subscribed), the products and the user's status. */
    private JsonObject signalJson(JsonObject s, JsonObject user) {
        long until = subscribedUntil(user, s);
        boolean active = until > now();
        JsonObject info = new JsonObject();
        info.addProperty("name", str(s, "name"));
        info.addProperty("author", str(s, "author"));
        info.addProperty("qq_service", str(s, "service"));
        info.addProperty("market_id", str(s, "market_id"));
        info.addProperty("market_name", str(s, "market_name"));
        info.addProperty("com_id", comId(s));
        info.addProperty("symbol", str(s, "symbol"));
        info.addProperty("anchor", "USDT");
        info.addProperty("currency_logo", str(Coins.byId(str(s, "currency_id")), "logo"));
        info.addProperty("run_days", String.valueOf(runningDays(s)));
        List<double[]> trips = trips(s);
        int wins = 0;
        for (double[] t : trips) wins += t[2] > 0 ? 1 : 0;
        info.addProperty("win_rate", trips.isEmpty() ? 0 : wins / (float) trips.size());
        info.add("features", s.get("features"));
        info.addProperty("direction", str(s, "direction"));
        info.addProperty("amount", str(s, "trial_candy"));
        info.addProperty("period", str(s, "trial_days"));
        List<JsonObject> rows = signalRows(s, !active);
        JsonObject top = rows.get(0).deepCopy();
        if (!active) top.addProperty("action_type", "");
        JsonArray signals = new JsonArray();
        if (active) rows.forEach(signals::add);
        JsonArray products = new JsonArray();
        for (JsonElement e : DataSet.readObject("strategies").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("current_price", str(p, "current_price"));
            row.addProperty("origin_price", str(p, "origin_price"));
            row.addProperty("units", str(p, "units"));
            products.add(row);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", standing(user, s));
        status.addProperty("left", String.valueOf(active ? (until - now() + DAY - 1) / DAY : 0));
        JsonObject data = new JsonObject();
        data.add("strategy_info", info);
        data.add("strategy_top", top);
        data.add("strategy_list", signals);
        data.add("product_list", products);
        data.add("user_subscribe_info", status);
        return data;
    }

    /**
     * The strategy's trades for its K-line (currency/kline with is_get_strategy): the signals the
     * user may see, or none.
     */
    static JsonArray klineSignals(State state, Call call) {
        JsonArray out = new JsonArray();
        JsonObject s = strategy(call);
        if (s == null) return out;
        InvestmentArea area = new InvestmentArea(state);
        if (area.subscribedUntil(state.user(call), s) > now()) area.signalRows(s, false).forEach(out::add);
        return out;
    }

    private JsonObject signals(Call call) {
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        return Answer.ok(signalJson(s, state.user(call)));
    }

    /** A strategy can be tried once, for its candy, for its trial days. */
    private JsonObject trial(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        String id = str(s, "strategy_id");
        synchronized (user) {
            JsonArray tried = Store.list(user, "strategy_trials");
            if (DataSet.has(tried, id)) return Answer.refused("You have tried this strategy already");
            double candy = num(s, "trial_candy");
            if (ActivityArea.candy(user) < candy) return Answer.refused("Not enough candy");
            ActivityArea.addCandy(user, -candy);
            tried.add(id);
            extend(user, s, num(s, "trial_days"));
        }
        return Answer.ok(signalJson(s, user));
    }

    private void extend(JsonObject user, JsonObject s, double days) {
        long from = Math.max(now(), subscribedUntil(user, s));
        subs(user).addProperty(str(s, "strategy_id"), from + Math.round(days * DAY));
    }

    private JsonObject order(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        JsonObject product = DataSet.find(DataSet.readObject("strategies").getAsJsonArray("products"), "product_id", call.param("product_id"));
        if (product == null) return Answer.notFound("Product");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "S" + store.nextId());
        order.addProperty("strategy_id", str(s, "strategy_id"));
        order.addProperty("product_id", str(product, "product_id"));
        synchronized (user) {
            Store.list(user, "strategy_orders").add(order);
        }
        JsonObject data = signalJson(s, user);
        data.addProperty("order_id", str(order, "order_id"));
        return Answer.ok(data);
    }

    /** Pays an order from the wallet after its code; the subscription runs the product's months longer. */
    private JsonObject pay(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject s = strategy(call);
        if (s == null) return Answer.notFound("Strategy");
        synchronized (user) {
            JsonArray orders = Store.list(user, "strategy_orders");
            JsonObject order = DataSet.find(orders, "order_id", call.param("order_id"));
            if (order == null || order.has("paid_at") || !str(s, "strategy_id").equals(str(order, "strategy_id"))) {
                return Answer.notFound("Unpaid order");
            }
            String refused = CloudArea.paymentCode(state, user, call);
            if (refused != null) return Answer.refused(refused);
            JsonObject product = DataSet.find(DataSet.readObject("strategies").getAsJsonArray("products"), "product_id", str(order, "product_id"));
            double price = num(product, "current_price");
            JsonObject wallet = WalletArea.wallet(user);
            if (num(WalletArea.balance(wallet, "USDT"), "trade") < price) return Answer.refused("Insufficient USDT balance");
            WalletArea.addTrade(wallet, "USDT", -price);
            user.remove("payment_check_code");
            order.addProperty("paid_at", now());
            extend(user, s, num(product, "period") * 365 / 12); // months, each the twelfth of a year
        }
        return Answer.ok(signalJson(s, user));
    }

    private JsonObject subscriptions(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        for (JsonElement e : all()) {
            JsonObject s = e.getAsJsonObject();
            long until = subscribedUntil(user, s);
            if (until == 0) continue;
            List<double[]> curve = curve(s);
            JsonObject row = new JsonObject();
            row.addProperty("strategy_id", str(s, "strategy_id"));
            row.addProperty("pair_id", pairId(s));
            row.addProperty("name", str(s, "name"));
            row.addProperty("symbol", str(s, "symbol"));
            row.addProperty("type", str(s, "type"));
            row.addProperty("market_name", str(s, "market_name"));
            row.addProperty("subscribe_status", until > now() ? "1" : "2");
            row.addProperty("subscribe_num", String.valueOf(subscribers(s)));
            row.addProperty("subscribe_days", String.valueOf(until > now() ? (until - now() + DAY - 1) / DAY : 0));
            row.addProperty("running_days", String.valueOf(runningDays(s)));
            row.addProperty("income_rate", WalletArea.plain(curve.get(curve.size() - 1)[1] - 1));
            List<JsonObject> signals = signalRows(s, until <= now());
            row.add("new_sign", signals.get(0));
            row.add("last_sign", signals.size() > 1 ? signals.get(1) : new JsonObject());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }
}
