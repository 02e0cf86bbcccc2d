package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: price reminders. A reminder watches a pair
 * (currencyType 1: a coin on the global market or a pair of an exchange, by its on-market id) or
 * a contract (2, by contract id): type 0 fires when the price rises to setMainPrice, 1 when it
 * falls to setMainPriceLow, 2 when the 24h move reaches the amplitude. Prices are the data set's,
 * in the asked currencies. The latest fired reminder not yet marked sent is what the app's popup
 * shows (priceReminder/latestReminder). Reminders
 * are the user's "reminders", the alert style "reminder_config", the master switch "alarm_enabled".
 */
public final class ReminderArea implements Area {
    private final State state;
    private final Store store;

    public ReminderArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("priceReminder/getCurrencyInfo", this::targetInfo)
                .add("priceReminder/getCurrencyRate", this::rate)
                .add("priceReminder/getCMCCurrencyRate", this::rate)
                .add("priceReminder/addPriceReminder", this::add)
                .add("priceReminder/queryPriceReminder", this::query)
                .add("priceReminder/deletePriceReminder", this::delete)
                .add("priceReminder/cancelPriceReminder", call -> setDisabled(call, true))
                .add("priceReminder/confirmPriceReminder", call -> setDisabled(call, false))
                .add("priceReminder/enablePriceReminderAlarm", this::enableAlarm)
                .add("priceReminder/getPriceReminderAlarm", this::alarm)
                .add("priceReminder/getUserSymbolList", this::markets)
                .add("priceReminder/latestReminder", this::latest)
                .add("priceReminder/updateIsSend", this::markSent)
                .add("priceReminderConfig/queryPriceReminderConfig", this::config)
                .add("priceReminderConfig/addOrUpdatePriceReminderConfig", this::updateConfig)
                .add("esearch/pairExchange", this::pairExchanges)
                .add("esearch/pairSearch", this::pairSearch);
    }

    // ---- what a reminder watches ----

    /** A watched price: its names, its USD price and 24h change, its market. */
    private static final class Target {
        String id;
        String symbol;
        String anchor;
        String pair;
        String name;
        String marketId;
        String marketName;
        double usd;
        double change;
        boolean contract;
    }

    private static Target target(String id, String currencyType) {
        if (id == null || id.isEmpty()) return null;
        Target t = new Target();
        t.id = id;
        if ("2".equals(currencyType)) {
            JsonObject contract = Contracts.byId(id);
            if (contract == null) return null;
            t.contract = true;
            t.symbol = Contracts.symbol(contract);
            t.anchor = str(contract, "anchor");
            t.pair = t.symbol + "/" + t.anchor;
            t.name = Contracts.name(contract, null);
            t.marketId = str(contract, "market_id");
            JsonObject exchange = Markets.exchange(t.marketId);
            t.marketName = exchange == null ? "" : str(exchange, "alias");
            t.usd = Contracts.price(contract);
            t.change = Contracts.change(contract);
            return t;
        }
        long onMarket;
        try {
            onMarket = Long.parseLong(id);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject coin = Coins.byOnMarketId(onMarket);
        if (coin != null) {
            t.symbol = str(coin, "symbol");
            t.anchor = "USD";
            t.marketId = Coins.GLOBAL_MARKET_ID;
            t.marketName = "Global";
            t.usd = num(coin, "price_usd");
            t.change = num(coin, "percent_change_24h");
        } else {
            Markets.Pair pair = Markets.byOnMarketId(onMarket);
            if (pair == null) return null;
            coin = pair.coin;
            t.symbol = str(coin, "symbol");
            t.anchor = pair.anchor;
            t.marketId = pair.marketId();
            t.marketName = str(pair.exchange, "alias");
            t.usd = pair.priceUsd();
            t.change = num(coin, "percent_change_24h");
        }
        t.pair = t.symbol + "/" + t.anchor;
        t.name = str(coin, "name");
        return t;
    }

    /** The price in a currency (a coin symbol or a legal currency). */
    private static double in(Target t, String currency) {
        return t.usd / Markets.anchorUsd(currency == null || currency.isEmpty() ? t.anchor : currency);
    }

    private JsonObject targetInfo(Call call) {
        Target t = target(call.param("id"), call.param("currencyType"));
        if (t == null) return Answer.notFound("Pair");
        String main = call.param("mainPriceType", t.anchor);
        String aux = call.param("auxiliaryPriceType", "CNY");
        JsonObject data = new JsonObject();
        data.addProperty("id", t.id);
        data.addProperty("type", t.contract ? "2" : "1");
        data.addProperty("typeDesc", t.contract ? "contract" : "pair");
        data.addProperty("repeate", 0);
        data.addProperty("symbol", t.symbol);
        data.addProperty("pair", t.pair);
        data.addProperty("mianPrice", WalletArea.plain(in(t, main)));
        data.addProperty("price", WalletArea.plain(in(t, main)));
        data.addProperty("mainPriceType", main);
        data.addProperty("auxiliaryPrice", WalletArea.plain(in(t, aux)));
        data.addProperty("priceCny", WalletArea.plain(in(t, "CNY")));
        data.addProperty("upDown", t.change >= 0 ? 1 : 0);
        data.addProperty("ccKline", 1);
        data.addProperty("klineEnabled", 1);
        return Answer.ok(data);
    }

    /** What one unit of the target's anchor is worth in USD, CNY and the legal currency. */
    private JsonObject rate(Call call) {
        Target t = target(call.param("currencyInfoId"), call.param("currencyType"));
        if (t == null) return Answer.notFound("Pair");
        double anchorUsd = Markets.anchorUsd(t.anchor);
        JsonObject data = new JsonObject();
        data.addProperty("anchorToUsd", anchorUsd);
        data.addProperty("anchorToCny", anchorUsd / Markets.anchorUsd("CNY"));
        data.addProperty("anchorToLegalCurrency", anchorUsd / Markets.anchorUsd(call.param("legalCurrency", "USD")));
        return Answer.ok(data);
    }

    // ---- the user's reminders ----

    private static JsonArray reminders(JsonObject user) {
        return Store.list(user, "reminders");
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A reminder per threshold given: up to (0), down to (1), amplitude (2). */
    private JsonObject add(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String currencyType = call.param("currencyType", "1");
        Target t = target(call.param("currencyInfoId"), currencyType);
        if (t == null) return Answer.notFound("Pair");
        String main = call.param("mainPriceType", t.anchor);
        String aux = call.param("auxiliaryPriceType", call.param("legalCurrency", "USD"));
        double now = in(t, main);
        double up = parse(call.param("setMainPrice"));
        double down = parse(call.param("setMainPriceLow"));
        double amplitude = parse(call.param("amplitude"));
        if (up < 0 && down < 0 && amplitude <= 0) return Answer.refused("Set a price or an amplitude");
        if (up >= 0 && up < now) return Answer.refused("The rise target is below the price now");
        if (down >= 0 && down > now) return Answer.refused("The fall target is above the price now");
        JsonArray ids = new JsonArray();
        synchronized (user) {
            int limit = DataSet.readObject("settings").getAsJsonObject("reminder_config").get("noticeLimit").getAsInt();
            if (reminders(user).size() + (up >= 0 ? 1 : 0) + (down >= 0 ? 1 : 0) + (amplitude > 0 ? 1 : 0) > limit) {
                return Answer.refused("At most " + limit + " reminders");
            }
            if (up >= 0) ids.add(addOne(user, call, t, currencyType, 0, up, main, aux, now));
            if (down >= 0) ids.add(addOne(user, call, t, currencyType, 1, down, main, aux, now));
            if (amplitude > 0) ids.add(addOne(user, call, t, currencyType, 2, amplitude, main, aux, now));
        }
        return Answer.ok(ids);
    }

    private String addOne(JsonObject user, Call call, Target t, String currencyType, int type, double value,
                          String main, String aux, double now) {
        JsonObject r = new JsonObject();
        String id = String.valueOf(store.nextId());
        long time = System.currentTimeMillis();
        r.addProperty("id", id);
        r.addProperty("userId", user.get("user_id").getAsInt());
        r.addProperty("marketId", Integer.parseInt(t.marketId));
        r.addProperty("marketName", t.marketName);
        r.addProperty("marketSimpleName", t.marketName);
        r.addProperty("currencyInfoId", t.id);
        r.addProperty("currencyType", Integer.parseInt(currencyType));
        r.addProperty("pair", t.pair);
        r.addProperty("symbol", t.symbol);
        r.addProperty("anchor", t.anchor);
        r.addProperty("name", t.name);
        r.addProperty("contractType", call.param("contractType", ""));
        r.addProperty("contractTitle", call.param("contractTitle", ""));
        r.addProperty("legalCurrency", call.param("legalCurrency", aux));
        r.addProperty("type", type);
        r.addProperty("repeatReminder", 0);
        r.addProperty("noticeType", call.param("noticeType", "1"));
        r.addProperty("mainPrice", WalletArea.plain(now));
        r.addProperty("auxiliaryPrice", WalletArea.plain(in(t, aux)));
        r.addProperty("mainPriceType", main);
        r.addProperty("auxiliaryPriceType", aux);
        double auxValue = value * in(t, aux) / Math.max(now, 1e-12);
        if (type == 0) {
            r.addProperty("setMainPrice", WalletArea.plain(value));
            r.addProperty("setAuxiliaryPrice", WalletArea.plain(auxValue));
        } else if (type == 1) {
            r.addProperty("setMainPriceLow", WalletArea.plain(value));
            r.addProperty("setAuxiliaryPriceLow", WalletArea.plain(auxValue));
            r.addProperty("setMainPrice", WalletArea.plain(value));
            r.addProperty("setAuxiliaryPrice", WalletArea.plain(auxValue));
        } else {
            r.addProperty("amplitude", WalletArea.plain(value));
        }
        r.addProperty("isSend", 0);
        r.addProperty("disabled", 0);
        r.addProperty("createTime", String.valueOf(time));
        r.addProperty("updateTime", String.valueOf(time));
        reminders(user).add(r);
        return id;
    }

    /** Whether the reminder's condition holds at the data set's price now. */
    private static boolean fired(JsonObject r) {
        Target t = target(str(r, "currencyInfoId"), str(r, "currencyType"));
        if (t == null || num(r, "disabled") == 1) return false;
        double now = in(t, str(r, "mainPriceType"));
        switch (r.get("type").getAsInt()) {
            case 0:
                return now >= num(r, "setMainPrice");
            case 1:
                return now <= num(r, "setMainPriceLow");
            default:
                return Math.abs(t.change) >= num(r, "amplitude") * 100;
        }
    }

    /** The reminder as the lists read it, with the price now. */
    private static JsonObject reminderJson(JsonObject r) {
        JsonObject out = r.deepCopy();
        Target t = target(str(r, "currencyInfoId"), str(r, "currencyType"));
        if (t != null) out.addProperty("latestPrice", WalletArea.plain(in(t, str(r, "mainPriceType"))));
        out.addProperty("pairId", 0);
        return out;
    }

    /**
     * With currencyInfoId: the reminders of that pair (PriceRemindBean). Without: all reminders
     * grouped by market and pair (MyRemindListBean), of one market when userId names one.
     */
    private JsonObject query(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String target = call.param("currencyInfoId", "");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : reminders(user)) rows.add(0, e.getAsJsonObject());
        }
        JsonObject data = new JsonObject();
        if (!target.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject r : rows) {
                if (target.equals(str(r, "currencyInfoId"))) list.add(reminderJson(r));
            }
            int page = call.intParam("page", 1);
            int size = call.intParam("size", 10);
            data.addProperty("total", list.size());
            data.addProperty("size", size);
            data.addProperty("current", page);
            data.addProperty("pages", (list.size() + size - 1) / size);
            data.addProperty("searchCount", true);
            data.add("data", DataSet.page(list, page, size));
            return Answer.ok(data);
        }
        String market = call.param("userId", "");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            if (!market.isEmpty() && !market.equals(str(r, "marketName")) && !market.equals(str(r, "marketId"))
                    && !market.equals(String.valueOf(user.get("user_id").getAsInt()))) continue;
            String key = str(r, "marketId") + ":" + str(r, "currencyInfoId");
            JsonObject group = groups.get(key);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("key", key);
                group.addProperty("markeyName", str(r, "marketName"));
                group.addProperty("pairName", str(r, "pair"));
                group.add("data", new JsonArray());
                groups.put(key, group);
            }
            group.getAsJsonArray("data").add(reminderJson(r));
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        data.addProperty("size", list.size());
        data.addProperty("total", rows.size());
        data.addProperty("pages", 1);
        data.addProperty("current", 1);
        data.add("data", list);
        return Answer.ok(data);
    }

    private JsonObject delete(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        int removed = 0;
        synchronized (user) {
            JsonArray list = reminders(user);
            for (String id : call.param("ids", "").split(",")) {
                JsonObject r = DataSet.find(list, "id", id.trim());
                if (r != null) {
                    list.remove(r);
                    removed++;
                }
            }
        }
        return removed == 0 ? Answer.notFound("Reminder") : Answer.ok(null);
    }

    /** Turns a reminder off (cancel) or back on (confirm). */
    private JsonObject setDisabled(Call call, boolean disabled) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject r = DataSet.find(reminders(user), "id", call.param("id"));
            if (r == null) return Answer.notFound("Reminder");
            r.addProperty("disabled", disabled ? 1 : 0);
            r.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        }
        return Answer.ok(null);
    }

    private JsonObject enableAlarm(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String enabled = call.param("alarmEnabled", "");
        if (!"0".equals(enabled) && !"1".equals(enabled) && !"true".equals(enabled) && !"false".equals(enabled)) {
            return Answer.refused("alarmEnabled is 0 or 1");
        }
        synchronized (user) {
            user.addProperty("alarm_enabled", "1".equals(enabled) || "true".equals(enabled) ? 1 : 0);
        }
        return Answer.ok(null);
    }

    private static boolean alarmOn(JsonObject user) {
        return !user.has("alarm_enabled") || user.get("alarm_enabled").getAsInt() == 1;
    }

    private JsonObject alarm(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        return Answer.ok(new JsonPrimitive(alarmOn(user)));
    }

    /** The markets the user's reminders watch. */
    private JsonObject markets(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        Map<String, String> markets = new LinkedHashMap<>();
        synchronized (user) {
            for (JsonElement e : reminders(user)) {
                JsonObject r = e.getAsJsonObject();
                markets.put(str(r, "marketId"), str(r, "marketName"));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> m : markets.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("marketId", m.getKey());
            row.addProperty("marketName", m.getValue());
            list.add(row);
        }
        return Answer.ok(list);
    }

    /**
     * The latest reminder that fired and is not marked sent, under data.Body.Prm (amplitude: Am);
     * with none, data without a Body (the app reads data as an object whenever the key is there).
     */
    private JsonObject latest(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user) || !alarmOn(user)) return Answer.ok(new JsonObject());
        JsonObject found = null;
        synchronized (user) {
            for (JsonElement e : reminders(user)) {
                JsonObject r = e.getAsJsonObject();
                if (num(r, "isSend") == 0 && fired(r)) found = r;
            }
        }
        if (found == null) return Answer.ok(new JsonObject());
        Target t = target(str(found, "currencyInfoId"), str(found, "currencyType"));
        int type = found.get("type").getAsInt();
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("currencyType", found.get("currencyType").getAsInt());
        bean.addProperty("pair", str(found, "pair"));
        bean.addProperty("anchor", str(found, "anchor"));
        bean.addProperty("marketId", str(found, "marketId"));
        bean.addProperty("marketName", str(found, "marketName"));
        bean.addProperty("currencyInfoId", str(found, "currencyInfoId"));
        double now = in(t, str(found, "mainPriceType"));
        bean.addProperty("currencyPrice", now);
        bean.addProperty("currencyPriceTime",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
        bean.addProperty("mainPriceType", str(found, "mainPriceType"));
        bean.addProperty("contractType", str(found, "contractType"));
        bean.addProperty("title", str(found, "pair") + " " + str(found, "marketName"));
        bean.addProperty("userSetPrice", type == 1 ? num(found, "setMainPriceLow") : num(found, "setMainPrice"));
        bean.addProperty("amplitude", num(found, "amplitude"));
        bean.addProperty("amplitudeType", t.change >= 0 ? 1 : 2);
        // the 24h move in the main currency; 0 marks a price reminder
        bean.addProperty("amplitudeNoun", type == 2 ? Math.abs(now - now / (1 + t.change / 100)) : 0);
        bean.addProperty("id", str(found, "id"));
        JsonObject body = new JsonObject();
        body.add(type == 2 ? "Am" : "Prm", bean);
        JsonObject data = new JsonObject();
        data.add("Body", body);
        return Answer.ok(data);
    }

    private JsonObject markSent(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            for (String id : call.param("ids", "").split(",")) {
                JsonObject r = DataSet.find(reminders(user), "id", id.trim());
                if (r != null) r.addProperty("isSend", 1);
            }
        }
        return Answer.ok(null);
    }

    private JsonObject config(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject data = DataSet.readObject("settings").getAsJsonObject("reminder_config").deepCopy();
        synchronized (user) {
            JsonObject mine = user.getAsJsonObject("reminder_config");
            if (mine != null) {
                for (Map.Entry<String, JsonElement> e : mine.entrySet()) data.add(e.getKey(), e.getValue());
            }
        }
        data.addProperty("id", String.valueOf(user.get("user_id").getAsInt()));
        data.addProperty("code", 0);
        return Answer.ok(data);
    }

    /**
     * The alert style, each part sent on its own: reminderType (1 once, 2 twice, 100 always) and
     * the switches shake, voice, repeated voice ("1" on, "0" off).
     */
    private JsonObject updateConfig(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String type = call.param("reminderType");
        if (type != null && !type.equals("1") && !type.equals("2") && !type.equals("100")) {
            return Answer.refused("Unknown reminder type");
        }
        synchronized (user) {
            JsonObject mine = Store.object(user, "reminder_config");
            if (type != null) mine.addProperty("reminderType", Integer.parseInt(type));
            for (String key : new String[]{"reminderTypeShake", "reminderTypeVoice", "reminderTypeRepeateVoice"}) {
                if (call.param(key) != null) mine.addProperty(key, call.param(key));
            }
        }
        return Answer.ok(null);
    }

    // ---- pair search for the reminder form ----

    private static JsonObject pairBean(Markets.Pair pair) {
        JsonObject out = new JsonObject();
        out.addProperty("id", String.valueOf(pair.onMarketId()));
        out.addProperty("pair", str(pair.coin, "symbol") + "/" + pair.anchor);
        out.addProperty("symbol", str(pair.coin, "symbol"));
        out.addProperty("name", str(pair.coin, "name"));
        return out;
    }

    private static boolean pairMatches(Markets.Pair pair, String q) {
        String name = (str(pair.coin, "symbol") + "/" + pair.anchor).toLowerCase(Locale.ROOT);
        return q.isEmpty() || name.contains(q.replace('_', '/')) || str(pair.coin, "name").toLowerCase(Locale.ROOT).contains(q);
    }

    /** Pairs matching the query on any exchange; with needExchange the exchanges that trade them (model.Market). */
    private JsonObject pairExchanges(Call call) {
        String q = call.param("queryString", "").trim().toLowerCase(Locale.ROOT);
        boolean exchanges = "true".equals(call.param("needExchange"));
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            for (Markets.Pair pair : Markets.pairs(exchange)) {
                if (!pairMatches(pair, q)) continue;
                if (exchanges) {
                    if (seen.contains(pair.marketId())) continue;
                    seen.add(pair.marketId());
                    JsonObject market = new JsonObject();
                    market.addProperty("id", Integer.parseInt(pair.marketId()));
                    market.addProperty("market_id", Integer.parseInt(pair.marketId()));
                    market.addProperty("name", str(exchange, "name"));
                    market.addProperty("alias", str(exchange, "alias"));
                    market.addProperty("logo", str(exchange, "logo"));
                    list.add(market);
                } else {
                    String name = str(pair.coin, "symbol") + "/" + pair.anchor;
                    if (seen.contains(name)) continue;
                    seen.add(name);
                    list.add(pairBean(pair));
                }
            }
        }
        return Answer.ok(list);
    }

    /** The pairs of one exchange (exchangeId) matching the query, and its contracts. */
    private JsonObject pairSearch(Call call) {
        String q = call.param("queryString", "").trim().toLowerCase(Locale.ROOT);
        JsonObject exchange = Markets.exchange(call.param("exchangeId"));
        if (exchange == null) return Answer.notFound("Exchange");
        JsonArray list = new JsonArray();
        for (Markets.Pair pair : Markets.pairs(exchange)) {
            if (pairMatches(pair, q)) list.add(pairBean(pair));
        }
        for (JsonObject contract : Contracts.ofExchange(str(exchange, "market_id"))) {
            String title = Contracts.name(contract, call);
            if (!q.isEmpty() && !title.toLowerCase(Locale.ROOT).contains(q)) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", str(contract, "id"));
            out.addProperty("pair", Contracts.symbol(contract) + "/" + str(contract, "anchor"));
            out.addProperty("symbol", Contracts.symbol(contract));
            out.addProperty("name", title);
            out.addProperty("contract_title", title);
            out.addProperty("contract_reminder_title_cn", Contracts.name(contract, null));
            out.addProperty("contract_reminder_title_en", Contracts.name(contract, null));
            list.add(out);
        }
        return Answer.ok(list);
    }
}
