package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: contract grid bots, U-margined (bot/cstrategy/bugrid,
 * margin in USDT from the wallet, pair "4BTC_USDT") and coin-margined (bcgrid, margin in the coin,
 * pair "5BTC_USD"). A grid spans price_min..price_max in geometric steps of price_dx; side 1 is
 * long, 2 short. Opening takes the margin from the wallet (refused below the grid's minimum or
 * above the balance); stopping gives margin and profit back. Grids are the user's "grids" list
 * (users.json may seed some, with their fills); contract sizes come from grids.json.
 */
public final class GridArea implements Area {
    private static final String BU = "bot/cstrategy/bugrid/";
    private static final String BC = "bot/cstrategy/bcgrid/";
    /**
     * A grid's status as the app reads it: 1 is a grid still being set up (CoinGridListAdapter shows
     * its status row in place of the stop / add margin / details bar); a running and a stopped grid
     * have other codes, 2 and 3 here.
     */
    static final int RUNNING = 2;
    private static final int STOPPED = 3;

    private final State state;
    private final Store store;

    public GridArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add(BU + "getBaseInfo", call -> BotAnswer.ok(baseInfo()))
                .add(BU + "calGridForcePrice", call -> estimate(call, false))
                .add(BC + "calGridForcePrice", call -> estimate(call, true))
                .add(BU + "addGrid", call -> open(call, false))
                .add(BC + "addGrid", call -> open(call, true));
        for (String base : new String[]{BU, BC}) {
            boolean coin = base.equals(BC);
            routes.add(base + "getGrid", call -> list(call, coin))
                    .add(base + "getGridOne", call -> one(call, coin))
                    .add(base + "stopGrid", call -> stop(call, coin))
                    .add(base + "adjustMargin", call -> addMargin(call, coin))
                    .add(base + "getGridOrderLive", call -> liveOrders(call, coin))
                    .add(base + "getGridOrderHistory", call -> fills(call, coin));
        }
    }

    private static JsonObject config() {
        return DataSet.readObject("grids");
    }

    /** The contract size of each pair (coins per contract). */
    private static JsonObject baseInfo() {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> e : config().getAsJsonObject("contract_size").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("pair", e.getKey() + "_USDT");
            row.addProperty("value", e.getValue().getAsString());
            result.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return data;
    }

    /** The coin symbol of a pair as the app sends it ("4BTC_USDT", "5ETH_USD", "BTCUSDT"). */
    private static String base(String pair) {
        String p = pair == null ? "" : pair.toUpperCase(Locale.ROOT).replaceFirst("^[45]", "");
        int cut = p.indexOf('_');
        if (cut < 0) cut = p.indexOf('-');
        if (cut < 0 && p.endsWith("USDT")) cut = p.length() - 4;
        if (cut < 0 && p.endsWith("USD")) cut = p.length() - 3;
        return cut < 0 ? p : p.substring(0, cut);
    }

    /** The parameters of a grid as the call gives them; a refusal message when they don't make one. */
    private static final class Plan {
        String symbol;
        double price;
        double min;
        double max;
        double dx;
        double leverage;
        double margin;
        int side;
        int grids;
        double size;
        String refused;

        Plan(Call call, boolean coinMargined) {
            symbol = base(call.param("pair"));
            price = WalletArea.usd(symbol);
            JsonElement contract = config().getAsJsonObject("contract_size").get(symbol);
            try {
                min = Double.parseDouble(call.param("price_min", ""));
                max = Double.parseDouble(call.param("price_max", ""));
                dx = Double.parseDouble(call.param("price_dx", ""));
                leverage = Double.parseDouble(call.param("leverage", ""));
                margin = Double.parseDouble(call.param("assets_init", ""));
            } catch (NumberFormatException e) {
                refused = "Fill in every field";
                return;
            }
            side = call.intParam("side", 1);
            if (price == 0 || contract == null) refused = "Unknown pair";
            else if (min <= 0 || max <= min) refused = "The highest price must be above the lowest";
            else if (dx <= 0) refused = "Invalid grid spacing";
            else if (leverage < 1 || leverage > config().get("max_leverage").getAsInt()) refused = "Invalid leverage";
            else if (margin <= 0) refused = "Invalid margin";
            if (refused != null) return;
            size = contract.getAsDouble();
            grids = (int) Math.floor(Math.log(max / min) / Math.log(1 + dx));
            if (grids < 2) refused = "The range holds fewer than 2 grids";
            else if (grids > config().get("max_grids").getAsInt()) refused = "Too many grids: widen the spacing";
            else if (margin < minMargin(coinMargined)) refused = "Margin below the minimum of " + Coins.plain(minMargin(coinMargined));
        }

        double mid() {
            return (min + max) / 2;
        }

        /** Margin for one contract per grid line, plus the taker fee. */
        double minMargin(boolean coinMargined) {
            double usd = grids * mid() * size / leverage * (1 + num(config(), "taker_fee"));
            return coinMargined ? usd / price : usd;
        }

        /** Contracts per grid line the margin pays for. */
        double perGrid(boolean coinMargined) {
            double usd = (coinMargined ? margin * price : margin) * leverage;
            return Math.max(1, Math.floor(usd / (grids * mid() * size)));
        }

        /** Lines on the side the grid starts holding (below the price for a long). */
        int held() {
            int n = 0;
            for (double p = min; p <= max; p *= 1 + dx) {
                if (side == 1 ? p > price : p < price) n++;
            }
            return n;
        }

        double liquidation() {
            return side == 1 ? price * (1 - 0.9 / leverage) : price * (1 + 0.9 / leverage);
        }
    }

    private JsonObject estimate(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        Plan plan = new Plan(call, coinMargined);
        if (plan.refused != null) return BotAnswer.refused(plan.refused);
        JsonObject data = new JsonObject();
        if (coinMargined) {
            data.addProperty("hold_init", Coins.plain(plan.perGrid(true) * plan.held() * plan.size));
            data.addProperty("price_force", Coins.plain(plan.liquidation()));
        } else {
            data.addProperty("min_margin", Coins.round2(plan.minMargin(false)));
            data.addProperty("price_force_predict", Coins.round2(plan.liquidation()));
            data.addProperty("target_contract", (int) (plan.perGrid(false) * plan.held()));
            data.addProperty("trade_each", plan.perGrid(false));
        }
        return BotAnswer.ok(data);
    }

    private static JsonArray grids(JsonObject user) {
        return Store.list(user, "grids");
    }

    /** The coin the margin is kept in. */
    private static String marginCoin(JsonObject grid) {
        return grid.get("coin_contract").getAsBoolean() ? str(grid, "base") : "USDT";
    }

    private JsonObject open(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        Plan plan = new Plan(call, coinMargined);
        if (plan.refused != null) return BotAnswer.refused(plan.refused);
        double stopWin = parse(call.param("price_stop_win"));
        double stopLoss = parse(call.param("price_stop_loss"));
        synchronized (user) {
            JsonObject wallet = WalletArea.wallet(user);
            String coin = coinMargined ? plan.symbol : "USDT";
            if (num(WalletArea.balance(wallet, coin), "trade") < plan.margin) return BotAnswer.refused("Insufficient " + coin + " balance");
            WalletArea.addTrade(wallet, coin, -plan.margin);
            long now = System.currentTimeMillis() / 1000;
            JsonObject grid = new JsonObject();
            grid.addProperty("id", String.valueOf(store.nextId()));
            grid.addProperty("coin_contract", coinMargined);
            grid.addProperty("base", plan.symbol);
            grid.addProperty("pair", plan.symbol + (coinMargined ? "_USD" : "_USDT"));
            grid.addProperty("side", plan.side);
            grid.addProperty("status", RUNNING);
            grid.addProperty("leverage", plan.leverage);
            grid.addProperty("margin", plan.margin);
            grid.addProperty("assets_init", plan.margin);
            grid.addProperty("price_min", plan.min);
            grid.addProperty("price_max", plan.max);
            grid.addProperty("price_dx", plan.dx);
            grid.addProperty("price_avg", plan.price);
            grid.addProperty("index_price", plan.price);
            grid.addProperty("price_force", plan.liquidation());
            grid.addProperty("price_stop_max", stopWin);
            grid.addProperty("price_stop_min", stopLoss);
            grid.addProperty("per_grid", plan.perGrid(coinMargined));
            grid.addProperty("hold", plan.perGrid(coinMargined) * plan.held());
            grid.addProperty("size", plan.size);
            grid.addProperty("created", now);
            grid.addProperty("updated", now);
            grid.add("fills", new JsonArray());
            grids(user).add(grid);
        }
        return BotAnswer.ok(null);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double gridProfit(JsonObject grid) {
        double profit = 0;
        for (JsonElement f : grid.getAsJsonArray("fills")) profit += num(f.getAsJsonObject(), "profit");
        return profit;
    }

    /** Profit of the position held, at the data set's price, in the margin coin. */
    private static double floatProfit(JsonObject grid) {
        double price = WalletArea.usd(str(grid, "base"));
        double sign = grid.get("side").getAsInt() == 1 ? 1 : -1;
        double usd = sign * num(grid, "hold") * num(grid, "size") * (price - num(grid, "price_avg"));
        return grid.get("coin_contract").getAsBoolean() ? usd / price : usd;
    }

    /** The pair as the app reads it: a leading 4 (U-margined) or 5 (coin-margined), "4ETH_USDT". */
    private static String appPair(JsonObject grid) {
        return (grid.get("coin_contract").getAsBoolean() ? "5" : "4") + str(grid, "pair");
    }

    /** A time in ms as the UTC text the app parses (DateFormatUtils.getUTCTime). */
    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** A grid as model.CoinGridListBean. */
    private static JsonObject gridJson(JsonObject grid) {
        long end = grid.get("status").getAsInt() == RUNNING ? System.currentTimeMillis() / 1000 : grid.get("updated").getAsLong();
        long runSeconds = Math.max(1, end - grid.get("created").getAsLong());
        double gridProfit = gridProfit(grid);
        double floatProfit = grid.get("status").getAsInt() == RUNNING ? floatProfit(grid) : 0;
        double profit = gridProfit + floatProfit + num(grid, "realized");
        JsonObject out = new JsonObject();
        out.addProperty("id", str(grid, "id"));
        out.addProperty("pair", appPair(grid));
        out.addProperty("side", str(grid, "side"));
        out.addProperty("status", str(grid, "status"));
        out.addProperty("leverage", Coins.plain(num(grid, "leverage")));
        out.addProperty("createdAt", utc(grid.get("created").getAsLong() * 1000));
        out.addProperty("updatedAt", utc(grid.get("updated").getAsLong() * 1000));
        out.addProperty("run_time", String.valueOf(runSeconds * 1000));
        out.addProperty("assets_in", WalletArea.plain(num(grid, "margin")));
        out.addProperty("assets_init", WalletArea.plain(num(grid, "assets_init")));
        out.addProperty("balance", WalletArea.plain(num(grid, "margin") + profit));
        out.addProperty("profit", WalletArea.plain(profit));
        out.addProperty("float_profit", WalletArea.plain(floatProfit));
        out.addProperty("grid_profit", WalletArea.plain(gridProfit));
        out.addProperty("year_profit", Coins.plain(gridProfit / num(grid, "margin") * (365 * 86400.0 / runSeconds) * 100));
        out.addProperty("index_price", Coins.plain(WalletArea.usd(str(grid, "base"))));
        out.addProperty("price_avg", Coins.plain(num(grid, "price_avg")));
        out.addProperty("price_force", Coins.plain(num(grid, "price_force")));
        out.addProperty("price_min", WalletArea.plain(num(grid, "price_min")));
        out.addProperty("price_max", WalletArea.plain(num(grid, "price_max")));
        out.addProperty("price_dx", WalletArea.plain(num(grid, "price_dx")));
        out.addProperty("price_stop_min", WalletArea.plain(num(grid, "price_stop_min")));
        out.addProperty("price_stop_max", WalletArea.plain(num(grid, "price_stop_max")));
        out.addProperty("hold_coin", WalletArea.plain(num(grid, "hold") * num(grid, "size")));
        out.addProperty("hold_coin_max", WalletArea.plain(num(grid, "per_grid") * num(grid, "size")
                * Math.floor(Math.log(num(grid, "price_max") / num(grid, "price_min")) / Math.log(1 + num(grid, "price_dx")))));
        out.addProperty("taker_fee", str(config(), "taker_fee"));
        out.addProperty("maintain_rate", str(config(), "maintain_rate"));
        return out;
    }

    private static JsonObject find(JsonObject user, String id, boolean coinMargined) {
        JsonObject grid = DataSet.find(grids(user), "id", id);
        return grid != null && grid.get("coin_contract").getAsBoolean() == coinMargined ? grid : null;
    }

    /** Running grids (asked as status 1) or finished ones (-1: every status but running), newest first, paged, with their count. */
    private JsonObject list(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        boolean running = "1".equals(call.param("status"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : grids(user)) {
                JsonObject grid = e.getAsJsonObject();
                if (grid.get("coin_contract").getAsBoolean() != coinMargined) continue;
                if ((grid.get("status").getAsInt() == RUNNING) == running) rows.add(0, gridJson(grid));
            }
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        // the envelope's total counts every grid of the list, the hub's tab titles show it
        JsonObject answer = BotAnswer.ok(DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20)));
        answer.addProperty("total", String.valueOf(rows.size()));
        return answer;
    }

    private JsonObject one(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject grid = find(user, call.param("grid_id"), coinMargined);
            return grid == null ? BotAnswer.refused("Grid not found") : BotAnswer.ok(gridJson(grid));
        }
    }

    /** Stops a running grid: it closes at the data set's price; margin and profit go back to the wallet. */
    private JsonObject stop(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject grid = find(user, call.param("grid_id"), coinMargined);
            if (grid == null) return BotAnswer.refused("Grid not found");
            if (grid.get("status").getAsInt() != RUNNING) return BotAnswer.refused("The grid has stopped already");
            double realized = floatProfit(grid);
            grid.addProperty("realized", realized);
            grid.addProperty("status", STOPPED);
            grid.addProperty("updated", System.currentTimeMillis() / 1000);
            WalletArea.addTrade(WalletArea.wallet(user), marginCoin(grid), num(grid, "margin") + gridProfit(grid) + realized);
        }
        return BotAnswer.ok(null);
    }

    private JsonObject addMargin(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        double amount = parse(call.param("amount"));
        if (amount <= 0) return BotAnswer.refused("Invalid amount");
        synchronized (user) {
            JsonObject grid = find(user, call.param("grid_id"), coinMargined);
            if (grid == null || grid.get("status").getAsInt() != RUNNING) return BotAnswer.refused("Grid not running");
            JsonObject wallet = WalletArea.wallet(user);
            String coin = marginCoin(grid);
            if (num(WalletArea.balance(wallet, coin), "trade") < amount) return BotAnswer.refused("Insufficient " + coin + " balance");
            WalletArea.addTrade(wallet, coin, -amount);
            grid.addProperty("margin", num(grid, "margin") + amount);
            // the added margin carries the position further before liquidation
            double position = Math.max(1e-9, num(grid, "hold") * num(grid, "size"));
            double usd = coinMargined ? amount * WalletArea.usd(str(grid, "base")) : amount;
            double sign = grid.get("side").getAsInt() == 1 ? -1 : 1;
            grid.addProperty("price_force", Math.max(0, num(grid, "price_force") + sign * usd / position));
            grid.addProperty("updated", System.currentTimeMillis() / 1000);
        }
        return BotAnswer.ok(null);
    }

    /** The grid's open orders: a sell on each line above the price, a buy on each below. */
    private JsonObject liveOrders(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray asks = new JsonArray();
        JsonArray bids = new JsonArray();
        synchronized (user) {
            JsonObject grid = find(user, call.param("grid_id"), coinMargined);
            if (grid == null) return BotAnswer.refused("Grid not found");
            if (grid.get("status").getAsInt() == RUNNING) {
                double price = WalletArea.usd(str(grid, "base"));
                List<JsonObject> below = new ArrayList<>();
                for (double p = num(grid, "price_min"); p <= num(grid, "price_max"); p *= 1 + num(grid, "price_dx")) {
                    JsonObject order = new JsonObject();
                    order.addProperty("price", Coins.plain(p));
                    order.addProperty("amount", WalletArea.plain(num(grid, "per_grid")));
                    if (p > price) asks.add(order);
                    else below.add(0, order);
                }
                below.forEach(bids::add);
            }
        }
        JsonObject data = new JsonObject();
        data.add("asks", asks);
        data.add("bids", bids);
        return BotAnswer.ok(data);
    }

    /** The grid's completed round trips (its fills), newest first, paged. */
    private JsonObject fills(Call call, boolean coinMargined) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        synchronized (user) {
            JsonObject grid = find(user, call.param("grid_id"), coinMargined);
            if (grid == null) return BotAnswer.refused("Grid not found");
            JsonArray fills = grid.getAsJsonArray("fills");
            for (int i = fills.size() - 1; i >= 0; i--) {
                JsonObject fill = fills.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("tm", utc(Long.parseLong(str(fill, "tm"))));
                row.addProperty("profit", str(fill, "profit"));
                JsonArray orders = new JsonArray();
                for (String leg : new String[]{"buy", "sell"}) {
                    JsonObject order = new JsonObject();
                    order.addProperty("pair", appPair(grid));
                    order.addProperty("order_side", leg);
                    order.addProperty("price", str(fill, leg + "_price"));
                    order.addProperty("amount", WalletArea.plain(num(grid, "per_grid")));
                    order.addProperty("fee", str(fill, "fee"));
                    order.addProperty("tm", utc(Long.parseLong(str(fill, "tm"))));
                    orders.add(order);
                }
                row.add("orders", orders);
                list.add(row);
            }
        }
        return BotAnswer.ok(DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20)));
    }
}
