package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: cloud mining (cloud.json). Products sell hash power
 * in units for USDT during a sale window, then mine for a number of days, each unit earning the
 * product's daily income in its coin. Times in the data set are days from the moment the server
 * first serves this area after a reset. An order is made unpaid (doOrder), may change its quantity,
 * then is paid from the wallet after the SMS code sent with getMsgCode (and its check_code) or the
 * Google code; a paid order waits (status 1), mines (2) and ends (4) by its product's dates.
 * Orders are the user's "cloud_orders".
 */
public final class CloudArea implements Area {
    private static final long DAY = 86400;

    private final State state;
    private final Store store;

    public CloudArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("cloudBlock/product/getProductList/v1", this::products)
                .add("cloudBlock/product/getProductInfo/v1", this::product)
                .add("cloudBlock/user/doOrder/v1", this::order)
                .add("cloudBlock/user/modifyNum/v1", this::changeQuantity)
                .add("cloudBlock/user/getMsgCode/v1", this::sendCode)
                .add("cloudBlock/user/payOrder/v1", this::pay)
                .add("cloudBlock/user/getHashRateInfo/v1", this::hashRate)
                .add("cloudBlock/user/getOrders/v1", this::orders)
                .add("cloudBlock/user/getIncomeList/v1", this::incomes)
                .add("cloudBlock/user/getYesterDayIncome/v1", this::yesterdayIncome)
                .add("cloudBlock/user/getExtractRecord/v1", this::extracts);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The time of a day the data set gives as days from day 0 (the first use after a reset). */
    private long at(JsonObject o, String daysKey) {
        return store.day("cloud", num(o, daysKey));
    }

    private static JsonArray productList() {
        return DataSet.readObject("cloud").getAsJsonArray("products");
    }

    private static JsonObject product(String id) {
        return DataSet.find(productList(), "id", id);
    }

    /** Units sold of each product: the data set's and what users paid for since. */
    private JsonObject sold() {
        return store.shared("cloud_sold", JsonObject::new);
    }

    private double soldOf(JsonObject product) {
        JsonObject sold = sold();
        synchronized (sold) {
            return num(product, "sale_amount") + num(sold, str(product, "id"));
        }
    }

    /** 1 not on sale yet, 2 on sale, 3 sold out, 4 sale over. */
    private String saleStatus(JsonObject product) {
        long now = now();
        if (now < at(product, "sale_start_day")) return "1";
        if (now >= at(product, "sale_end_day")) return "4";
        return soldOf(product) >= num(product, "total_amount") ? "3" : "2";
    }

    private JsonObject listRow(JsonObject product) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(product, "id"));
        row.addProperty("name", str(product, "name"));
        row.addProperty("cover_img", str(product, "cover_img"));
        row.addProperty("price", str(product, "price"));
        row.addProperty("price_cny", Coins.plain(num(product, "price") * WalletArea.usd("USDT") * WalletArea.cnyPerUsd()));
        row.addProperty("total_amount", num(product, "total_amount"));
        row.addProperty("sale_amount", soldOf(product));
        row.addProperty("left_amount", Math.max(0, num(product, "total_amount") - soldOf(product)));
        row.addProperty("start_time", at(product, "sale_start_day"));
        row.addProperty("end_time", at(product, "sale_end_day"));
        row.addProperty("status", saleStatus(product));
        return row;
    }

    /** The coin asked for; "" for every coin (opened without a coin, by page, the app sends the word null). */
    private static String coin(Call call) {
        String coin = call.param("currency_id", "");
        return "null".equals(coin) ? "" : coin;
    }

    private JsonObject products(Call call) {
        String coin = coin(call);
        JsonArray all = new JsonArray();
        for (JsonElement e : productList()) {
            JsonObject product = e.getAsJsonObject();
            if (coin.isEmpty() || coin.equals(str(product, "currency_id"))) all.add(listRow(product));
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(all, call.intParam("page_num", 1), call.intParam("page_limit", 20)));
        return Answer.ok(data);
    }

    private JsonObject product(Call call) {
        JsonObject product = product(call.param("id"));
        if (product == null) return Answer.notFound("Product");
        JsonObject info = listRow(product);
        info.remove("id");
        info.remove("cover_img");
        info.addProperty("product_id", str(product, "id"));
        info.add("slide_img", product.get("slide_img"));
        info.addProperty("agreement", str(product, "agreement"));
        info.addProperty("desc", str(product, "desc"));
        info.addProperty("min_unit", str(product, "min_unit"));
        info.addProperty("stockunit", str(product, "stockunit"));
        info.addProperty("current_time", now());
        JsonArray spec = new JsonArray();
        spec.add(pair("Coin", str(product, "symbol")));
        spec.add(pair("Hash power per unit", str(product, "hashrate_per_unit") + " " + str(product, "stockunit")));
        spec.add(pair("Mining days", str(product, "mining_days")));
        spec.add(pair("Daily income per unit", str(product, "daily_income_per_unit") + " " + str(product, "symbol")));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("specification", spec);
        return Answer.ok(data);
    }

    private static JsonObject pair(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    // ---- orders ----

    /** The user's orders; the data set's relative days become times on first use. */
    private JsonArray orderList(JsonObject user) {
        JsonArray orders = Store.list(user, "cloud_orders");
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("paid_day")) {
                o.addProperty("paid_at", at(o, "paid_day"));
                o.addProperty("created_at", at(o, "paid_day"));
                o.remove("paid_day");
            }
        }
        return orders;
    }

    private JsonObject orderOf(JsonObject user, String id) {
        return DataSet.find(orderList(user), "order_id", id);
    }

    /** 0 unpaid, then by the product's mining dates: 1 waiting, 2 mining, 4 over. */
    private int orderStatus(JsonObject order) {
        if (!order.has("paid_at")) return 0;
        JsonObject product = product(str(order, "product_id"));
        long start = at(product, "mining_start_day");
        long end = start + product.get("mining_days").getAsLong() * DAY;
        long now = now();
        return now < start ? 1 : now < end ? 2 : 4;
    }

    /** Whole days mined so far. */
    private int daysMined(JsonObject order) {
        if (orderStatus(order) < 2) return 0;
        JsonObject product = product(str(order, "product_id"));
        long mined = (Math.min(now(), at(product, "mining_start_day") + product.get("mining_days").getAsLong() * DAY)
                - at(product, "mining_start_day")) / DAY;
        return (int) Math.min(mined, product.get("mining_days").getAsLong());
    }

    private static double dailyIncome(JsonObject order) {
        return num(product(str(order, "product_id")), "daily_income_per_unit") * num(order, "buy_num");
    }

    private JsonObject order(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject product = product(call.param("product_id"));
        if (product == null) return Answer.notFound("Product");
        double units = quantity(call);
        String refused = checkQuantity(product, units);
        if (refused != null) return Answer.refused(refused);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "C" + store.nextId());
        order.addProperty("product_id", str(product, "id"));
        order.addProperty("buy_num", WalletArea.plain(units));
        order.addProperty("created_at", now());
        synchronized (user) {
            orderList(user).add(order);
        }
        return Answer.ok(doOrderJson(order, product));
    }

    /** The quantity the app sends, in units with a decimal ("2.0", "1.5"); 0 when unreadable. */
    private static double quantity(Call call) {
        try {
            return Double.parseDouble(call.param("buy_num", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String checkQuantity(JsonObject product, double units) {
        if (!"2".equals(saleStatus(product))) return "This product is not on sale";
        if (units <= 0 || units < num(product, "min_unit")) return "Buy at least " + str(product, "min_unit") + " units";
        if (units > num(product, "total_amount") - soldOf(product)) return "Not enough units left";
        return null;
    }

    private static JsonObject doOrderJson(JsonObject order, JsonObject product) {
        JsonObject out = new JsonObject();
        out.addProperty("order_id", str(order, "order_id"));
        out.addProperty("product_name", str(product, "name"));
        out.addProperty("price", str(product, "price"));
        out.addProperty("buy_num", str(order, "buy_num"));
        out.addProperty("amount", Coins.plain(num(product, "price") * num(order, "buy_num")));
        return out;
    }

    private JsonObject changeQuantity(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject order = orderOf(user, call.param("order_id"));
            if (order == null || orderStatus(order) != 0) return Answer.notFound("Unpaid order");
            double units = quantity(call);
            String refused = checkQuantity(product(str(order, "product_id")), units);
            if (refused != null) return Answer.refused(refused);
            order.addProperty("buy_num", WalletArea.plain(units));
        }
        return Answer.ok(new JsonObject());
    }

    /** Sends the payment's SMS code to the account's phone; check_code ties the payment to it. */
    private JsonObject sendCode(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String mobile = str(user, "mobile");
        if (mobile == null || mobile.isEmpty()) return Answer.refused("Bind a phone number first");
        store.sendCode(mobile);
        String check = "K" + store.nextId();
        synchronized (user) {
            user.addProperty("payment_check_code", check);
        }
        JsonObject data = new JsonObject();
        data.addProperty("check_code", check);
        return Answer.ok(data);
    }

    /**
     * Checks a payment's second factor: the SMS code sent with the user's latest check_code, or the
     * Google authenticator's code. Null when it passes, else the refusal.
     */
    static String paymentCode(State state, JsonObject user, Call call) {
        String google = call.param("google_code", "");
        if (!google.isEmpty()) {
            String secret = str(WalletArea.wallet(user), "google_secret");
            if (secret == null) return "Google authenticator is not bound";
            return WalletArea.totpMatches(secret, google) ? null : "Google code is wrong";
        }
        if (!call.param("check_code", "").equals(str(user, "payment_check_code"))) return "Get a verification code first";
        return Store.of(state).useCode(str(user, "mobile"), call.param("msg_code")) ? null : "Verification code is wrong";
    }

    private JsonObject pay(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject order = orderOf(user, call.param("order_id"));
            if (order == null || orderStatus(order) != 0) return Answer.notFound("Unpaid order");
            JsonObject product = product(str(order, "product_id"));
            String refused = checkQuantity(product, num(order, "buy_num"));
            if (refused == null) refused = paymentCode(state, user, call);
            if (refused != null) return Answer.refused(refused);
            double amount = num(product, "price") * num(order, "buy_num");
            JsonObject wallet = WalletArea.wallet(user);
            if (num(WalletArea.balance(wallet, "USDT"), "trade") < amount) return Answer.refused("Insufficient USDT balance");
            WalletArea.addTrade(wallet, "USDT", -amount);
            user.remove("payment_check_code");
            order.addProperty("paid_at", now());
            JsonObject sold = sold();
            synchronized (sold) {
                sold.addProperty(str(product, "id"), num(sold, str(product, "id")) + num(order, "buy_num"));
            }
        }
        return Answer.ok(new JsonObject());
    }

    private List<JsonObject> paidOrders(JsonObject user, String currencyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : orderList(user)) {
            JsonObject o = e.getAsJsonObject();
            if (orderStatus(o) == 0) continue;
            JsonObject product = product(str(o, "product_id"));
            if (currencyId.isEmpty() || currencyId.equals(str(product, "currency_id"))) out.add(o);
        }
        return out;
    }

    /** The user's hash power and income in one coin, and the network's figures (cloud.json networks). */
    private JsonObject hashRate(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String coin = coin(call).isEmpty() ? "1" : coin(call);
        JsonObject network = DataSet.readObject("cloud").getAsJsonObject("networks").getAsJsonObject(coin);
        if (network == null) return Answer.notFound("Coin");
        double hashrate = 0;
        double pendingHash = 0;
        double total = 0;
        double yesterday = 0;
        double cost = 0;
        String productId = "";
        String productName = "";
        String unit = "";
        synchronized (user) {
            for (JsonObject o : paidOrders(user, coin)) {
                JsonObject product = product(str(o, "product_id"));
                double power = num(product, "hashrate_per_unit") * num(o, "buy_num");
                if (orderStatus(o) == 2) hashrate += power;
                if (orderStatus(o) == 1) pendingHash += power;
                total += dailyIncome(o) * daysMined(o);
                yesterday += orderStatus(o) == 2 && daysMined(o) > 0 ? dailyIncome(o) : 0;
                cost += num(product, "price") * num(o, "buy_num");
                productId = str(product, "id");
                productName = str(product, "name");
                unit = str(product, "stockunit");
            }
        }
        String symbol = str(network, "symbol");
        JsonObject info = new JsonObject();
        info.addProperty("currency_id", coin);
        info.addProperty("product_id", productId);
        info.addProperty("product_name", productName);
        info.addProperty("hashrate", WalletArea.plain(hashrate) + " " + unit);
        info.addProperty("fill_hashrate", WalletArea.plain(pendingHash) + " " + unit);
        info.addProperty("total_income", WalletArea.plain(total));
        info.addProperty("yesterday_income", WalletArea.plain(yesterday));
        info.addProperty("extract_amount", "0");
        info.addProperty("pending_amount", WalletArea.plain(total));
        info.addProperty("gas_cost", str(network, "gas_cost"));
        info.addProperty("pledge_amount", "0");
        info.addProperty("pledge_transfer", "0");
        info.addProperty("total_cost", Coins.plain(cost));
        // the order tab the app opens: 2 mining, 1 waiting
        info.addProperty("tab_status", hashrate > 0 ? 2 : pendingHash > 0 ? 1 : 0);
        JsonArray show = new JsonArray();
        show.add(showRow("1", "My hash power", WalletArea.plain(hashrate), unit));
        show.add(showRow("0", "Total income", WalletArea.plain(total), symbol));
        show.add(showRow("0", "Yesterday", WalletArea.plain(yesterday), symbol));
        info.add("show", show);
        JsonObject all = network.deepCopy();
        all.remove("symbol");
        all.addProperty("price", Coins.plain(WalletArea.usd(symbol)));
        JsonArray allShow = new JsonArray();
        String[] networkPower = str(network, "total_hashrate").split(" ", 2);
        allShow.add(showRow("1", "Network hash power", networkPower[0], networkPower.length > 1 ? networkPower[1] : ""));
        allShow.add(showRow("2", symbol, Coins.plain(WalletArea.usd(symbol)), "USD"));
        allShow.add(showRow("3", "24h", Coins.plain(num(Coins.byId(coin), "percent_change_24h")), ""));
        allShow.add(showRow("0", "Block height", str(network, "block_height"), ""));
        String[] income = str(network, "income").split(" ", 2);
        allShow.add(showRow("0", "Income", income[0], income.length > 1 ? income[1] : ""));
        all.add("show", allShow);
        JsonObject data = new JsonObject();
        data.add("hashrate_info", info);
        data.add("all_hashrate", all);
        return Answer.ok(data);
    }

    /** A figure of the page: style 1 the headline, 2 the coin and its price, 3 its 24h change, 0 the grid. */
    private static JsonObject showRow(String style, String title, String value, String unit) {
        JsonObject row = new JsonObject();
        row.addProperty("style", style);
        row.addProperty("title", title);
        row.addProperty("value", value);
        row.addProperty("unit", unit);
        return row;
    }

    /** Paid orders of one status tab (1 waiting, 2 mining, 4 over), newest first, paged. */
    private JsonObject orders(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        int status = call.intParam("status", 2);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonObject o : paidOrders(user, coin(call))) {
                if (orderStatus(o) != status) continue;
                JsonObject product = product(str(o, "product_id"));
                JsonObject row = new JsonObject();
                long start = at(product, "mining_start_day");
                row.addProperty("order_id", str(o, "order_id"));
                row.addProperty("product_name", str(product, "name"));
                row.addProperty("product_unit", str(product, "stockunit"));
                row.addProperty("price", str(product, "price"));
                row.addProperty("price_unit", "USDT");
                // the mined coin's price: the rows multiply the coin income by it
                row.addProperty("price_usdt", Coins.plain(WalletArea.usd(str(product, "symbol"))));
                row.addProperty("buy_num", str(o, "buy_num"));
                row.addProperty("amount", Coins.plain(num(product, "price") * num(o, "buy_num")));
                row.addProperty("status", String.valueOf(status));
                row.addProperty("created_at", o.get("created_at").getAsLong());
                row.addProperty("start_time", start);
                row.addProperty("end_time", start + product.get("mining_days").getAsLong() * DAY);
                row.addProperty("current_days", String.valueOf(daysMined(o)));
                row.addProperty("total_days", str(product, "mining_days"));
                row.addProperty("income", WalletArea.plain(dailyIncome(o)));
                row.addProperty("total_income", WalletArea.plain(dailyIncome(o) * daysMined(o)));
                row.addProperty("cost_ratio", Coins.plain(num(product, "price") * num(o, "buy_num") == 0 ? 0
                        : dailyIncome(o) * daysMined(o) * WalletArea.usd(str(product, "symbol"))
                        / (num(product, "price") * num(o, "buy_num")) * 100));
                rows.add(0, row);
            }
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(list, call.intParam("page_num", 1), call.intParam("page_limit", 20)));
        return Answer.ok(data);
    }

    /** One line per day mined (of an order, or of every order in the coin), latest first, paged. */
    private JsonObject incomes(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String only = call.param("order_id", "");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonObject o : paidOrders(user, coin(call))) {
                if (!only.isEmpty() && !only.equals(str(o, "order_id"))) continue;
                long start = at(product(str(o, "product_id")), "mining_start_day");
                for (int day = 1; day <= daysMined(o); day++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("order_id", str(o, "order_id"));
                    row.addProperty("yesterday_income", WalletArea.plain(dailyIncome(o)));
                    row.addProperty("income_time", start + day * DAY);
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("income_time").getAsLong(), a.get("income_time").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Answer.ok(DataSet.page(list, call.intParam("page_num", 1), call.intParam("page_limit", 20)));
    }

    /** The user's withdrawals of mined coins ("cloud_extracts"), latest first, paged. */
    private JsonObject extracts(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : Store.list(user, "cloud_extracts")) rows.add(0, e.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Answer.ok(DataSet.page(list, call.intParam("page_num", 1), call.intParam("page_limit", 20)));
    }

    private JsonObject yesterdayIncome(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        double income = 0;
        synchronized (user) {
            for (JsonObject o : paidOrders(user, coin(call))) {
                if (orderStatus(o) == 2 && daysMined(o) > 0) income += dailyIncome(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("yesterday_income", WalletArea.plain(income));
        return Answer.ok(data);
    }
}
