package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the asset book. Each user keeps books
 * ("asset_books", one selected) and records ("asset_records": a coin, an amount bought
 * (transaction_type 1) or sold (2) at a cost price in an anchor, on an exchange or in a wallet, at
 * a time), and imported wallet addresses ("wallet_addresses"); users.json may give them, else a
 * user starts with one empty default book. Holdings are the records summed per coin, valued at the
 * data set's price in the request's legal currency (on the book's pricing exchange for the coin,
 * when one is set). A book's cost is worked out from its records (cost type 1, automatic) or is
 * what the user entered as cost records ("asset_costs": money in and out, cost type 2); a coin's
 * cost is the net cost of its records. The trends value the holdings held on each past day.
 */
public final class AssetsArea implements Area {
    private static final long DAY = 86400;

    private final State state;
    private final Store store;

    public AssetsArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("config/assetconfig", call -> Answer.ok(config().get("asset_config")))
                .add("asset/currencysummary", this::summary)
                .add("asset/totalassetsummary", this::totalSummary)
                .add("asset/assetbooklist", this::books)
                .add("asset/addassetbook", this::addBook)
                .add("asset/editassetbook", this::editBook)
                .add("asset/assettrend", this::valueTrend)
                .add("asset/assetincometrend", this::incomeTrend)
                .add("asset/assetmonthincomepercent", this::monthIncome)
                .add("asset/addasset", this::addRecord)
                .add("asset/editasset", this::editRecord)
                .add("asset/deleteasset", this::deleteRecord)
                .add("asset/costindex", this::costIndex)
                .add("asset/costlist", this::costList)
                .add("asset/costadd", call -> saveCost(call, false))
                .add("asset/costupdate", call -> saveCost(call, true))
                .add("asset/costremove", this::removeCost)
                .add("asset/deletecurrency", this::deleteCoin)
                .add("asset/movecurrency", call -> move(call, true))
                .add("asset/moveasset", call -> move(call, false))
                .add("asset/currencysearchlist", this::searchHoldings)
                .add("asset/currencydetail", this::coinDetail)
                .add("asset/walletlist", this::walletNames)
                .add("asset/walletaddresslist", this::walletAddresses)
                .add("asset/walletcurrencylist", call -> Answer.ok(config().get("import_chains")))
                .add("asset/deletewalletaddress", this::deleteWalletAddress)
                .add("asset/importwalletaddress", this::importWalletAddress)
                .add("asset/refreshwalletasset", this::refreshWallets)
                .add("asset/editpriceexchange", this::setPriceExchange)
                .add("exchange/currencyexchangelist", this::coinExchanges)
                .add("market/history", this::recentMarkets)
                .add("market/search", this::searchMarkets)
                .add("currency/favoritecurrencylist", this::favoriteCoins)
                .add("currency/search", this::searchCoins);
    }

    private static JsonObject config() {
        return DataSet.readObject("assets");
    }

    // ---- the user's books and records ----

    private static JsonArray books(JsonObject user) {
        JsonArray books = Store.list(user, "asset_books");
        if (books.size() == 0) {
            JsonObject book = new JsonObject();
            book.addProperty("id", "b" + user.get("user_id").getAsInt());
            book.addProperty("name", str(config(), "default_book_name"));
            book.addProperty("is_selected", 1);
            book.addProperty("is_default", 1);
            book.addProperty("total_net_cost_type", 1);
            books.add(book);
        }
        return books;
    }

    private static JsonObject book(JsonObject user, String id) {
        return DataSet.find(books(user), "id", id);
    }

    private static JsonObject selectedBook(JsonObject user) {
        for (JsonElement e : books(user)) {
            if (e.getAsJsonObject().get("is_selected").getAsInt() == 1) return e.getAsJsonObject();
        }
        return books(user).get(0).getAsJsonObject();
    }

    /** The book the call names (asset_book_id), or the selected one. */
    private static JsonObject bookOf(JsonObject user, Call call) {
        String id = call.param("asset_book_id");
        return id == null || id.isEmpty() ? selectedBook(user) : book(user, id);
    }

    private static JsonArray records(JsonObject user) {
        return Store.list(user, "asset_records");
    }

    private static List<JsonObject> recordsOf(JsonObject user, String bookId, long until) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : records(user)) {
            JsonObject r = e.getAsJsonObject();
            if (bookId.equals(str(r, "asset_book_id")) && r.get("buy_time").getAsLong() <= until) out.add(r);
        }
        return out;
    }

    // ---- prices ----

    /** USD value of one unit of an anchor: a legal currency (legal_currencies.json) or a coin symbol. */
    private static double anchorUsd(String anchor) {
        if (anchor == null) return 1;
        JsonObject legal = DataSet.find(DataSet.readArray("legal_currencies"), "currency", anchor.toUpperCase(Locale.ROOT));
        if (legal != null) return 1 / num(legal, "rate");
        double coin = WalletArea.usd(anchor);
        return coin == 0 ? 1 : coin;
    }

    /** A coin's USD price on an exchange of the data set: its price off by the exchange's offset. */
    static double exchangeUsd(JsonObject coin, String marketId) {
        JsonObject exchange = Markets.exchange(marketId);
        return num(coin, "price_usd") * (1 + (exchange == null ? 0 : num(exchange, "offset")));
    }

    private static double priceUsd(JsonObject book, JsonObject coin) {
        JsonObject exchanges = book.getAsJsonObject("price_exchange");
        String market = exchanges == null ? null : str(exchanges, str(coin, "currency_id"));
        return market == null ? num(coin, "price_usd") : exchangeUsd(coin, market);
    }

    // ---- holdings ----

    /** The holdings of a book (one row per coin, model.AssetItemRecord) with the book's totals. */
    private JsonObject summaryOf(JsonObject user, JsonObject book, JsonObject currency, long until) {
        double rate = num(currency, "rate");
        String bookId = str(book, "id");
        Map<String, double[]> perCoin = new LinkedHashMap<>();
        Map<String, JsonObject> lastRecord = new LinkedHashMap<>();
        for (JsonObject r : recordsOf(user, bookId, until)) {
            String id = str(r, "currency_id");
            double[] sums = perCoin.computeIfAbsent(id, k -> new double[2]);
            double amount = num(r, "amount");
            double costUsd = amount * num(r, "cost_price") * anchorUsd(str(r, "anchor"));
            double sign = r.get("transaction_type").getAsInt() == 2 ? -1 : 1;
            sums[0] += sign * amount;
            sums[1] += sign * costUsd;
            lastRecord.put(id, r);
        }
        JsonArray list = new JsonArray();
        double totalValue = 0;
        double totalCost = 0;
        double yesterday = 0;
        for (Map.Entry<String, double[]> e : perCoin.entrySet()) {
            JsonObject coin = Coins.byId(e.getKey());
            if (coin == null) continue;
            double[] s = e.getValue();
            double amount = s[0];
            double cost = s[1];
            double price = priceUsd(book, coin);
            double value = amount * price;
            double change = num(coin, "percent_change_24h");
            totalValue += value;
            totalCost += cost;
            yesterday += value / (1 + change / 100);
            JsonObject last = lastRecord.get(e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", last.get("id").getAsInt());
            row.addProperty("currency_id", Integer.parseInt(e.getKey()));
            row.addProperty("asset_book_id", bookId);
            row.addProperty("name", str(coin, "name"));
            row.addProperty("symbol", str(coin, "symbol"));
            row.addProperty("alias", str(coin, "alias"));
            row.addProperty("logo", str(coin, "logo"));
            row.addProperty("amount", amount);
            row.addProperty("total_amount", amount);
            row.addProperty("price", price * rate);
            row.addProperty("currency_price", price * rate);
            row.addProperty("total_value", value * rate);
            row.addProperty("total_cost", cost * rate);
            row.addProperty("total_net_cost", cost * rate);
            row.addProperty("cost_price", amount == 0 ? 0 : cost / amount * rate);
            row.addProperty("currency_cost_price", amount == 0 ? 0 : cost / amount * rate);
            row.addProperty("profit_utc0", value * rate - value * rate / (1 + change / 100));
            row.addProperty("percent_change_today", fraction(change));
            row.addProperty("percent_change_utc8_today", fraction(num(coin, "percent_change_utc8")));
            row.addProperty("market_id", last.has("market_id") ? last.get("market_id").getAsInt() : 0);
            row.addProperty("market_name", str(last, "market_name"));
            row.addProperty("market_alias", str(last, "market_alias"));
            row.addProperty("type", last.get("type").getAsInt());
            row.addProperty("is_auto_import", last.has("is_auto_import") && last.get("is_auto_import").getAsBoolean());
            list.add(row);
        }
        if (!isAuto(book)) {
            double[] inOut = manualCost(user, book, until);
            totalCost = inOut[0] - inOut[1];
        }
        JsonObject out = new JsonObject();
        out.addProperty("asset_book_id", bookId);
        out.addProperty("asset_book_name", str(book, "name"));
        out.addProperty("total_value", totalValue * rate);
        out.addProperty("total_net_cost", totalCost * rate);
        out.addProperty("total_value_btc", totalValue / WalletArea.usd("BTC"));
        out.addProperty("percent_change_today", fraction(yesterday == 0 ? 0 : (totalValue / yesterday - 1) * 100));
        out.addProperty("percent_change_utc8_today", fraction(yesterday == 0 ? 0 : (totalValue / yesterday - 1) * 100));
        out.addProperty("wallet_address_refresh_time", book.has("refreshed_at") ? book.get("refreshed_at").getAsLong() : 0);
        out.add("list", list);
        return out;
    }

    /** The asset answers give today's change as a fraction of yesterday's value (2.5% as 0.025). */
    private static String fraction(double percent) {
        return String.format(Locale.US, "%.6f", percent / 100);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject summary(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            JsonObject summary = summaryOf(user, book, Coins.legalCurrency(call), now());
            if ("1".equals(call.param("ignore_zero_value"))) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : summary.getAsJsonArray("list")) {
                    if (num(e.getAsJsonObject(), "total_amount") != 0) kept.add(e);
                }
                summary.add("list", kept);
            }
            return Answer.ok(summary);
        }
    }

    /** All books' totals, each book's summary in the list (the profile's asset card). */
    private JsonObject totalSummary(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        double value = 0;
        double cost = 0;
        double yesterday = 0;
        synchronized (user) {
            for (JsonElement e : books(user)) {
                JsonObject summary = summaryOf(user, e.getAsJsonObject(), currency, now());
                value += num(summary, "total_value");
                cost += num(summary, "total_net_cost");
                yesterday += num(summary, "total_value") / (1 + num(summary, "percent_change_today"));
                list.add(summary);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_value", value);
        data.addProperty("total_net_cost", cost);
        data.addProperty("percent_change_today", fraction(yesterday == 0 ? 0 : (value / yesterday - 1) * 100));
        data.addProperty("percent_change_utc8_today", fraction(yesterday == 0 ? 0 : (value / yesterday - 1) * 100));
        data.add("list", list);
        return Answer.ok(data);
    }

    private JsonObject books(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        synchronized (user) {
            for (JsonElement e : books(user)) {
                JsonObject book = e.getAsJsonObject();
                JsonObject summary = summaryOf(user, book, currency, now());
                JsonObject row = new JsonObject();
                row.addProperty("id", str(book, "id"));
                row.addProperty("name", str(book, "name"));
                row.addProperty("is_selected", book.get("is_selected").getAsInt());
                row.addProperty("is_default", book.get("is_default").getAsInt());
                row.addProperty("total_net_cost_type", book.get("total_net_cost_type").getAsInt());
                for (String key : new String[]{"total_value", "total_net_cost", "percent_change_today", "percent_change_utc8_today"}) {
                    row.add(key, summary.get(key));
                }
                row.addProperty("total_value_btc", Coins.plain(num(summary, "total_value_btc")));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private JsonObject addBook(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String name = call.param("name", "").trim();
        if (name.isEmpty()) return Answer.refused("Name the book");
        synchronized (user) {
            JsonArray books = books(user);
            if (DataSet.find(books, "name", name) != null) return Answer.refused("A book with this name exists");
            if (books.size() >= config().get("max_books").getAsInt()) return Answer.refused("Too many books");
            JsonObject book = new JsonObject();
            book.addProperty("id", "b" + store.nextId());
            book.addProperty("name", name);
            book.addProperty("is_selected", 0);
            book.addProperty("is_default", 0);
            book.addProperty("total_net_cost_type", 1);
            books.add(book);
            return Answer.ok(book);
        }
    }

    /** Renames, selects, deletes a book or sets its cost type, by the fields the call carries. */
    private JsonObject editBook(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject book = book(user, call.param("asset_book_id"));
            if (book == null) return Answer.notFound("Asset book");
            JsonArray books = books(user);
            if ("1".equals(call.param("is_deleted"))) {
                if (book.get("is_default").getAsInt() == 1) return Answer.refused("The default book cannot be deleted");
                books.remove(book);
                JsonArray records = records(user);
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (str(book, "id").equals(str(records.get(i).getAsJsonObject(), "asset_book_id"))) records.remove(i);
                }
                if (book.get("is_selected").getAsInt() == 1) books.get(0).getAsJsonObject().addProperty("is_selected", 1);
                return Answer.ok(null);
            }
            String name = call.param("name", "").trim();
            if (call.param("name") != null) {
                if (name.isEmpty()) return Answer.refused("Name the book");
                JsonObject same = DataSet.find(books, "name", name);
                if (same != null && same != book) return Answer.refused("A book with this name exists");
                book.addProperty("name", name);
            }
            if ("1".equals(call.param("is_selected"))) {
                for (JsonElement e : books) e.getAsJsonObject().addProperty("is_selected", 0);
                book.addProperty("is_selected", 1);
            }
            String type = call.param("total_net_cost_type");
            if ("1".equals(type) || "2".equals(type)) book.addProperty("total_net_cost_type", Integer.parseInt(type));
        }
        return Answer.ok(null);
    }

    // ---- trends ----

    /** The book's value at the end of each of the last 30 days (holdings held then, at today's prices). */
    private JsonObject valueTrend(Call call) {
        return trend(call, "total_value", summary -> num(summary, "total_value"));
    }

    /** The selected book's profit (value less cost) at the end of each of the last 30 days. */
    private JsonObject incomeTrend(Call call) {
        return trend(call, "income", summary -> num(summary, "total_value") - num(summary, "total_net_cost"));
    }

    /** One point a day for the last 30 days: {@code key} worked out from the book's summary at the day's end. */
    private JsonObject trend(Call call, String key, ToDoubleFunction<JsonObject> value) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            for (long day : days(30)) {
                JsonObject point = new JsonObject();
                point.addProperty(key, value.applyAsDouble(summaryOf(user, book, Coins.legalCurrency(call), day)));
                point.addProperty("time", day);
                list.add(point);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** The book's profit in % of cost at the end of each of the last 6 months (this month: today). */
    private JsonObject monthIncome(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            LocalDate first = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
            for (int i = 5; i >= 0; i--) {
                long end = i == 0 ? now() : first.minusMonths(i - 1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - 1;
                JsonObject summary = summaryOf(user, book, Coins.legalCurrency(call), end);
                double cost = num(summary, "total_net_cost");
                JsonObject point = new JsonObject();
                point.addProperty("time", first.minusMonths(i).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
                point.addProperty("income_percent", cost == 0 ? 0 : (num(summary, "total_value") - cost) / Math.abs(cost) * 100);
                list.add(point);
            }
        }
        return Answer.ok(list);
    }

    private static long[] days(int n) {
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond() + DAY - 1;
        long[] out = new long[n];
        for (int i = 0; i < n; i++) out[i] = Math.min(now(), today - (n - 1 - i) * DAY);
        return out;
    }

    // ---- records ----

    /** Fills a record from the call's fields; returns the refusal, or null. */
    private static String fill(JsonObject record, Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return "Choose a coin";
        double amount;
        double cost;
        try {
            amount = Double.parseDouble(call.param("amount", ""));
            cost = Double.parseDouble(call.param("cost_price", "0"));
        } catch (NumberFormatException e) {
            return "Invalid number";
        }
        if (amount <= 0) return "Amount must be above zero";
        if (cost < 0) return "Price cannot be negative";
        record.addProperty("currency_id", str(coin, "currency_id"));
        record.addProperty("amount", amount);
        record.addProperty("cost_price", cost);
        record.addProperty("anchor", call.param("anchor", "USD"));
        record.addProperty("type", call.intParam("type", 1));
        if (call.param("transaction_type") != null) record.addProperty("transaction_type", call.intParam("transaction_type", 1));
        String market = call.param("market_id", "");
        JsonObject exchange = DataSet.find(DataSet.readArray("exchanges"), "market_id", market);
        record.addProperty("market_id", exchange == null ? 0 : Integer.parseInt(market));
        record.addProperty("market_name", exchange == null ? "" : str(exchange, "name"));
        record.addProperty("market_alias", exchange == null ? "" : str(exchange, "alias"));
        record.addProperty("wallet_address", call.param("wallet_address", ""));
        record.addProperty("remark", call.param("remark", ""));
        record.addProperty("buy_time", Math.min(now(), (long) call.intParam("buy_time", (int) now())));
        return null;
    }

    /** A buy (transaction_type 1) or a sale (2) in the selected book; a sale cannot exceed the holding. */
    private JsonObject addRecord(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject record = new JsonObject();
        String refused = fill(record, call);
        if (refused != null) return Answer.refused(refused);
        synchronized (user) {
            JsonObject book = selectedBook(user);
            if (record.get("transaction_type").getAsInt() == 2 && held(user, book, str(record, "currency_id")) < num(record, "amount")) {
                return Answer.refused("You hold less than that");
            }
            record.addProperty("id", store.nextId());
            record.addProperty("user_id", user.get("user_id").getAsInt());
            record.addProperty("asset_book_id", str(book, "id"));
            records(user).add(record);
        }
        return Answer.ok(null);
    }

    private double held(JsonObject user, JsonObject book, String currencyId) {
        double amount = 0;
        for (JsonObject r : recordsOf(user, str(book, "id"), Long.MAX_VALUE)) {
            if (!currencyId.equals(str(r, "currency_id"))) continue;
            amount += (r.get("transaction_type").getAsInt() == 2 ? -1 : 1) * num(r, "amount");
        }
        return amount;
    }

    private static JsonObject record(JsonObject user, String id) {
        return DataSet.find(records(user), "id", id);
    }

    private JsonObject editRecord(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject record = record(user, call.param("asset_id"));
            if (record == null) return Answer.notFound("Record");
            JsonObject edited = record.deepCopy();
            String refused = fill(edited, call);
            if (refused != null) return Answer.refused(refused);
            for (Map.Entry<String, JsonElement> e : edited.entrySet()) record.add(e.getKey(), e.getValue());
        }
        return Answer.ok(null);
    }

    private JsonObject deleteRecord(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject record = record(user, call.param("asset_id"));
            String book = call.param("asset_book_id");
            if (record == null || (book != null && !book.equals(str(record, "asset_book_id")))) return Answer.notFound("Record");
            records(user).remove(record);
        }
        return Answer.ok(null);
    }

    // ---- cost records ----

    private static boolean isAuto(JsonObject book) {
        return !book.has("total_net_cost_type") || book.get("total_net_cost_type").getAsInt() == 1;
    }

    private static JsonArray costs(JsonObject user) {
        return Store.list(user, "asset_costs");
    }

    /** Money put in and taken out of a book up to a time, in USD, by its cost records. */
    private static double[] manualCost(JsonObject user, JsonObject book, long until) {
        double[] inOut = new double[2];
        for (JsonElement e : costs(user)) {
            JsonObject c = e.getAsJsonObject();
            if (!str(book, "id").equals(str(c, "asset_book_id")) || c.get("time").getAsLong() > until) continue;
            inOut["2".equals(str(c, "type")) ? 1 : 0] += num(c, "cost") * anchorUsd(str(c, "anchor"));
        }
        return inOut;
    }

    private JsonObject costIndex(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject currency = Coins.legalCurrency(call);
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            double[] inOut = manualCost(user, book, Long.MAX_VALUE);
            JsonObject data = new JsonObject();
            data.addProperty("total_net_cost_type", isAuto(book) ? 1 : 2);
            data.addProperty("cost_in", inOut[0] * num(currency, "rate"));
            data.addProperty("cost_out", inOut[1] * num(currency, "rate"));
            data.addProperty("cost_in_display", str(currency, "symbol") + Coins.plain(inOut[0] * num(currency, "rate")));
            data.addProperty("cost_out_display", str(currency, "symbol") + Coins.plain(inOut[1] * num(currency, "rate")));
            return Answer.ok(data);
        }
    }

    /** A book's cost records, latest first, each named after its source (assets.json cost sources), paged. */
    private JsonObject costList(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject sources = config().getAsJsonObject("asset_config");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            for (JsonElement e : costs(user)) {
                JsonObject c = e.getAsJsonObject();
                if (!str(book, "id").equals(str(c, "asset_book_id"))) continue;
                JsonObject source = DataSet.find(sources.getAsJsonArray("2".equals(str(c, "type"))
                        ? "asset_cost_source_out_list" : "asset_cost_source_in_list"), "id", str(c, "source_id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("type", str(c, "type"));
                row.addProperty("source_id", str(c, "source_id"));
                row.addProperty("name", source == null ? "" : str(source, "name"));
                row.addProperty("logo", source == null ? "" : str(source, "selected_img_url"));
                row.addProperty("remark", str(c, "remark"));
                row.addProperty("price", WalletArea.plain(num(c, "cost")));
                row.addProperty("anchor", str(c, "anchor"));
                row.addProperty("time", c.get("time").getAsLong());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20)));
        return Answer.ok(data);
    }

    /** Adds a cost record (money in: type 1, out: 2, from a source of the config), or updates one (id). */
    private JsonObject saveCost(Call call, boolean update) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String type = call.param("type", "");
        if (!"1".equals(type) && !"2".equals(type)) return Answer.refused("Money in or out?");
        JsonObject sources = config().getAsJsonObject("asset_config");
        if (DataSet.find(sources.getAsJsonArray("2".equals(type) ? "asset_cost_source_out_list" : "asset_cost_source_in_list"),
                "id", call.param("source_id")) == null) return Answer.refused("Choose a source");
        double cost = parsePositive(call.param("cost"));
        if (cost <= 0) return Answer.refused("Enter an amount above zero");
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            JsonObject c = update ? DataSet.find(costs(user), "id", call.param("id")) : new JsonObject();
            if (c == null) return Answer.notFound("Cost record");
            if (!update) {
                c.addProperty("id", String.valueOf(store.nextId()));
                costs(user).add(c);
            }
            c.addProperty("asset_book_id", str(book, "id"));
            c.addProperty("source_id", call.param("source_id"));
            c.addProperty("type", type);
            c.addProperty("cost", cost);
            c.addProperty("anchor", call.param("anchor", "USD"));
            c.addProperty("time", Math.min(now(), (long) call.intParam("time", (int) now())));
            c.addProperty("remark", call.param("remark", ""));
        }
        return Answer.ok(null);
    }

    private static double parsePositive(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A cost record of a book (id) goes. */
    private JsonObject removeCost(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject c = DataSet.find(costs(user), "id", call.param("id"));
            String book = call.param("asset_book_id");
            if (c == null || (book != null && !book.equals(str(c, "asset_book_id")))) return Answer.notFound("Cost record");
            costs(user).remove(c);
        }
        return Answer.ok(null);
    }

    /** A coin leaves a book: all its records there go. */
    private JsonObject deleteCoin(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            int removed = 0;
            JsonArray records = records(user);
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (str(book, "id").equals(str(r, "asset_book_id")) && call.param("currency_id", "").equals(str(r, "currency_id"))) {
                    records.remove(i);
                    removed++;
                }
            }
            if (removed == 0) return Answer.notFound("Coin in this book");
        }
        return Answer.ok(null);
    }

    /** Moves a coin's records (movecurrency) or one record (moveasset) to another book. */
    private JsonObject move(Call call, boolean wholeCoin) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject from = book(user, call.param("from_asset_book_id"));
            JsonObject to = book(user, call.param("to_asset_book_id"));
            if (from == null || to == null) return Answer.notFound("Asset book");
            if (from == to) return Answer.refused("Choose another book");
            int moved = 0;
            for (JsonElement e : records(user)) {
                JsonObject r = e.getAsJsonObject();
                if (!str(from, "id").equals(str(r, "asset_book_id"))) continue;
                boolean hit = wholeCoin ? call.param("currency_id", "").equals(str(r, "currency_id"))
                        : call.param("asset_id", "").equals(str(r, "id"));
                if (hit) {
                    r.addProperty("asset_book_id", str(to, "id"));
                    moved++;
                }
            }
            if (moved == 0) return Answer.notFound("Record");
        }
        return Answer.ok(null);
    }

    /**
     * One coin of a book (model.CoinItemAsset): its holding row with the average buy and sell
     * prices, the coin's market figures, and its records, latest first, each valued at today's
     * price (a sale at what it fetched), paged.
     */
    private JsonObject coinDetail(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Coin");
        JsonObject currency = Coins.legalCurrency(call);
        double rate = num(currency, "rate");
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            JsonObject holding = null;
            for (JsonElement e : summaryOf(user, book, currency, now()).getAsJsonArray("list")) {
                if (str(coin, "currency_id").equals(str(e.getAsJsonObject(), "currency_id"))) holding = e.getAsJsonObject();
            }
            if (holding == null) return Answer.notFound("Coin in this book");
            double price = priceUsd(book, coin);
            List<JsonObject> rows = new ArrayList<>();
            double[] bought = new double[2];
            double[] sold = new double[2];
            for (JsonObject r : recordsOf(user, str(book, "id"), Long.MAX_VALUE)) {
                if (!str(coin, "currency_id").equals(str(r, "currency_id"))) continue;
                double amount = num(r, "amount");
                double costUsd = num(r, "cost_price") * anchorUsd(str(r, "anchor"));
                boolean sale = r.get("transaction_type").getAsInt() == 2;
                double[] sums = sale ? sold : bought;
                sums[0] += amount;
                sums[1] += amount * costUsd;
                JsonObject row = r.deepCopy();
                for (String key : new String[]{"name", "symbol", "alias", "logo"}) row.addProperty(key, str(coin, key));
                row.addProperty("currency_cost_price", costUsd * rate);
                row.addProperty("total_cost", amount * costUsd * rate);
                row.addProperty("total_value", amount * (sale ? costUsd : price) * rate);
                row.addProperty("price", price * rate);
                row.addProperty("currency_price", price * rate);
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(b.get("buy_time").getAsLong(), a.get("buy_time").getAsLong()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject exchanges = book.getAsJsonObject("price_exchange");
            JsonObject market = exchanges == null ? null : Markets.exchange(str(exchanges, str(coin, "currency_id")));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"name", "symbol", "alias", "logo", "total_value", "total_cost", "total_net_cost", "total_amount"}) {
                data.add(key, holding.get(key));
            }
            data.addProperty("currency_price", Coins.plain(price * rate));
            data.addProperty("market_id", market == null ? "" : str(market, "market_id"));
            data.addProperty("market_name", market == null ? "" : str(market, "name"));
            data.addProperty("market_alias", market == null ? "" : str(market, "alias"));
            data.addProperty("percent_change_today", fraction(num(coin, "percent_change_24h")));
            data.addProperty("percent_change_utc8_today", fraction(num(coin, "percent_change_utc8")));
            data.addProperty("avg_buy_price", bought[0] == 0 ? 0 : bought[1] / bought[0] * rate);
            data.addProperty("avg_sell_price", sold[0] == 0 ? 0 : sold[1] / sold[0] * rate);
            data.add("currency_info", Coins.coinJson(coin, currency));
            data.add("list", DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20)));
            return Answer.ok(data);
        }
    }

    /** The user's holdings in every book whose coin matches the keyword. */
    private JsonObject searchHoldings(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String q = call.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        synchronized (user) {
            for (JsonElement e : books(user)) {
                JsonObject summary = summaryOf(user, e.getAsJsonObject(), Coins.legalCurrency(call), now());
                JsonArray list = new JsonArray();
                for (JsonElement row : summary.getAsJsonArray("list")) {
                    JsonObject r = row.getAsJsonObject();
                    if ((str(r, "symbol") + " " + str(r, "name")).toLowerCase(Locale.ROOT).contains(q)) list.add(r);
                }
                if (list.size() == 0) continue;
                JsonObject group = new JsonObject();
                group.addProperty("asset_book_id", str(summary, "asset_book_id"));
                group.addProperty("asset_book_name", str(summary, "asset_book_name"));
                group.add("list", list);
                out.add(group);
            }
        }
        return Answer.ok(out);
    }

    // ---- wallets ----

    /** The wallets of the data set (wallets.json) by name. */
    private JsonObject walletNames(Call call) {
        JsonArray names = new JsonArray();
        for (JsonElement e : DataSet.readArray("wallets")) names.add(str(e.getAsJsonObject(), "name"));
        JsonObject data = new JsonObject();
        data.add("wallet_list", names);
        return Answer.ok(data);
    }

    private static JsonArray addresses(JsonObject user) {
        return Store.list(user, "wallet_addresses");
    }

    /** The user's imported addresses, grouped by chain (currency_type). */
    private JsonObject walletAddresses(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        synchronized (user) {
            for (JsonElement e : addresses(user)) {
                JsonObject a = e.getAsJsonObject();
                JsonObject book = book(user, str(a, "asset_book_id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(a, "id"));
                row.addProperty("address", str(a, "address"));
                row.addProperty("asset_book_name", book == null ? "" : str(book, "name"));
                byType.computeIfAbsent(str(a, "currency_type"), k -> new JsonArray()).add(row);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("currency_type", e.getKey());
            group.add("list", e.getValue());
            out.add(group);
        }
        return Answer.ok(out);
    }

    /** An address and the holdings it brought into its book go. */
    private JsonObject deleteWalletAddress(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject address = DataSet.find(addresses(user), "id", call.param("pw_address_id"));
            if (address == null) return Answer.notFound("Address");
            addresses(user).remove(address);
            dropImported(user, address);
        }
        return Answer.ok(null);
    }

    private static void dropImported(JsonObject user, JsonObject address) {
        JsonArray records = records(user);
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i).getAsJsonObject();
            if (r.has("is_auto_import") && str(address, "address").equals(str(r, "wallet_address"))
                    && str(address, "asset_book_id").equals(str(r, "asset_book_id"))) {
                records.remove(i);
            }
        }
    }

    /** The on-chain balances of an address (assets.json chain_addresses), none for an unknown one. */
    private static JsonArray chainBalances(String address) {
        JsonElement balances = config().getAsJsonObject("chain_addresses").get(address.toLowerCase(Locale.ROOT));
        return balances == null ? new JsonArray() : balances.getAsJsonArray();
    }

    private void importBalances(JsonObject user, JsonObject address) {
        dropImported(user, address);
        for (JsonElement e : chainBalances(str(address, "address"))) {
            JsonObject b = e.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("id", store.nextId());
            record.addProperty("user_id", user.get("user_id").getAsInt());
            record.addProperty("asset_book_id", str(address, "asset_book_id"));
            record.addProperty("currency_id", str(b, "currency_id"));
            record.addProperty("amount", num(b, "amount"));
            record.addProperty("cost_price", 0);
            record.addProperty("anchor", "USD");
            record.addProperty("type", 2);
            record.addProperty("transaction_type", 1);
            record.addProperty("market_id", 0);
            record.addProperty("wallet_address", str(address, "address"));
            record.addProperty("buy_time", now());
            record.addProperty("is_auto_import", true);
            records(user).add(record);
        }
    }

    /** Adds a typed or scanned address to a book and brings in its balances. */
    private JsonObject importWalletAddress(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String address = call.param("wallet_address", "").trim();
        if (address.length() < 20) return Answer.refused("Invalid address");
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            for (JsonElement e : addresses(user)) {
                JsonObject a = e.getAsJsonObject();
                if (address.equalsIgnoreCase(str(a, "address")) && str(book, "id").equals(str(a, "asset_book_id"))) {
                    return Answer.refused("This address is already in the book");
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(store.nextId()));
            entry.addProperty("address", address);
            entry.addProperty("asset_book_id", str(book, "id"));
            entry.addProperty("currency_type", call.param("address_type", address.startsWith("0x") ? "ETH" : "BTC"));
            addresses(user).add(entry);
            importBalances(user, entry);
            book.addProperty("refreshed_at", now());
            return Answer.ok(new JsonPrimitive(str(entry, "id")));
        }
    }

    private JsonObject refreshWallets(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            for (JsonElement e : addresses(user)) {
                JsonObject a = e.getAsJsonObject();
                if (str(book, "id").equals(str(a, "asset_book_id"))) importBalances(user, a);
            }
            book.addProperty("refreshed_at", now());
        }
        return Answer.ok(null);
    }

    // ---- exchanges and coins for the forms ----

    /** Prices a coin of a book on the exchange chosen (market_id). */
    private JsonObject setPriceExchange(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        if (Coins.byId(call.param("currency_id")) == null) return Answer.notFound("Coin");
        if (DataSet.find(DataSet.readArray("exchanges"), "market_id", call.param("market_id")) == null) return Answer.notFound("Exchange");
        synchronized (user) {
            JsonObject book = bookOf(user, call);
            if (book == null) return Answer.notFound("Asset book");
            Store.object(book, "price_exchange").addProperty(call.param("currency_id"), call.param("market_id"));
        }
        return Answer.ok(null);
    }

    private static JsonObject marketJson(JsonObject exchange, JsonObject coin, JsonObject currency) {
        JsonObject out = new JsonObject();
        out.addProperty("id", exchange.get("market_id").getAsInt());
        out.addProperty("market_id", exchange.get("market_id").getAsInt());
        out.addProperty("name", str(exchange, "name"));
        out.addProperty("alias", str(exchange, "alias"));
        out.addProperty("market_name", str(exchange, "name"));
        out.addProperty("market_alias", str(exchange, "alias"));
        out.addProperty("logo", str(exchange, "logo"));
        out.addProperty("rank", str(exchange, "rank"));
        out.addProperty("volume_24h_usd", str(exchange, "volume_24h_usd"));
        out.addProperty("country_name", str(exchange, "country_name"));
        out.addProperty("website", str(exchange, "website"));
        if (coin != null) {
            double usd = exchangeUsd(coin, str(exchange, "market_id"));
            out.addProperty("symbol", str(coin, "symbol"));
            out.addProperty("anchor", "USDT");
            out.addProperty("pair", str(coin, "symbol") + "/USDT");
            out.addProperty("price_usd", Coins.plain(usd));
            out.addProperty("price_display", str(currency, "symbol") + Coins.money(usd * num(currency, "rate")));
        }
        return out;
    }

    /** The exchanges a coin trades on (all of the data set's), with its price on each. */
    private JsonObject coinExchanges(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        if (coin == null) return Answer.notFound("Coin");
        JsonArray list = new JsonArray();
        for (JsonElement e : DataSet.readArray("exchanges")) list.add(marketJson(e.getAsJsonObject(), coin, Coins.legalCurrency(call)));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** The exchanges the user's records name, latest first, and the top exchanges by volume. */
    private JsonObject recentMarkets(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray exchanges = DataSet.readArray("exchanges");
        JsonArray history = new JsonArray();
        List<String> seen = new ArrayList<>();
        synchronized (user) {
            JsonArray records = records(user);
            for (int i = records.size() - 1; i >= 0; i--) {
                String market = str(records.get(i).getAsJsonObject(), "market_id");
                JsonObject exchange = DataSet.find(exchanges, "market_id", market);
                if (exchange != null && !seen.contains(market)) {
                    seen.add(market);
                    history.add(marketJson(exchange, null, null));
                }
            }
        }
        List<JsonObject> top = Coins.list(exchanges);
        top.sort((a, b) -> Double.compare(num(b, "volume_24h_usd"), num(a, "volume_24h_usd")));
        JsonArray topList = new JsonArray();
        for (JsonObject exchange : top) topList.add(marketJson(exchange, null, null));
        JsonObject data = new JsonObject();
        data.add("history_market_list", history);
        data.add("top_market_list", topList);
        return Answer.ok(data);
    }

    private JsonObject searchMarkets(Call call) {
        String q = call.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : DataSet.readArray("exchanges")) {
            JsonObject exchange = e.getAsJsonObject();
            if ((str(exchange, "name") + " " + str(exchange, "alias")).toLowerCase(Locale.ROOT).contains(q)) {
                list.add(marketJson(exchange, null, null));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** The user's favourites (the first watchlist group). */
    private JsonObject favoriteCoins(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray list;
        synchronized (user) {
            list = Watchlist.rows(Watchlist.groups(user).get(0).getAsJsonObject(), Coins.legalCurrency(call), call);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private JsonObject searchCoins(Call call) {
        String q = call.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonElement e : Coins.all()) {
                JsonObject coin = e.getAsJsonObject();
                if ((str(coin, "symbol") + " " + str(coin, "name") + " " + str(coin, "alias")).toLowerCase(Locale.ROOT).contains(q)) {
                    list.add(Coins.coinJson(coin, Coins.legalCurrency(call)));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }
}
