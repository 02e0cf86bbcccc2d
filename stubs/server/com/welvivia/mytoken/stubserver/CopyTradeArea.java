package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: copy trading, under the copy-trade module's base
 * path {@link #BASE} of the API root (CopyTradeModuleBaseRequest). Its answers carry a list with
 * one object (the app reads data.get(0)).
 * <p>
 * Plans (copytrade.json, and those users create) earn their master's daily profit on the plan's
 * principal (daily_profit: one figure per day, the last for yesterday; days are counted from the
 * moment this area first answers after a reset). A follower's share of a day's profit is the
 * master's times its scale: follow_ratio (mode 1) or its margin over the plan's principal (mode
 * 2), counted for each whole day since it started; a follow whose profit reaches its take-profit
 * or loss limit ends by itself. Masters earn the plan's reward ratio of their followers' gains.
 * Users bind exchange API keys, follow and stop, apply to lead (reviewed after review_seconds:
 * passed when every proof picture was sent) and create plans (in effect after the same review).
 * Each user's keys, follows, application and messages are the user's "copytrade" object.
 */
public final class CopyTradeArea implements Area {
    /** Where the copy-trade module lives under the API root. */
    public static final String BASE = "copytrade/";
    private static final long DAY = 86400;

    private final State state;
    private final Store store;

    public CopyTradeArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add(BASE + "info", this::roles)
                .add(BASE + "plans/list", this::plans)
                .add(BASE + "plans/info", this::planInfo)
                .add(BASE + "plans/info/log", this::planHistory)
                .add(BASE + "plans/info/follows", this::planFollowers)
                .add(BASE + "master/finance/line", this::profitLine)
                .add(BASE + "api/list", this::keys)
                .add(BASE + "api/accessExchange", this::bindKey)
                .add(BASE + "api/del", this::deleteKey)
                .add(BASE + "ip/group/get", call -> Answer.ok(one(obj("ips", str(config(), "ips")))))
                .add(BASE + "follower/finance/assets", this::keyAssets)
                .add(BASE + "follower/startFollow", this::startFollow)
                .add(BASE + "follower/editConfig", this::editFollow)
                .add(BASE + "follower/stopFollow", this::stopFollow)
                .add(BASE + "follower/finance/list", this::myFollows)
                .add(BASE + "follower/finance/info", this::followInfo)
                .add(BASE + "follower/finance/info/log", this::followHistory)
                .add(BASE + "message/list", this::messages)
                .add(BASE + "master/apply/detail", this::applyDetail)
                .add(BASE + "master/apply", this::apply)
                .add(BASE + "master/finance/overview", this::masterOverview)
                .add(BASE + "master/finance/list", this::masterPlans)
                .add(BASE + "master/finance/info", this::masterPlanInfo)
                .add(BASE + "master/finance/rewards", this::rewards)
                .add(BASE + "master/finance/follows", this::masterFollowers)
                .add(BASE + "master/createPlan", this::createPlan)
                .add(BASE + "master/editPlan", this::editPlan)
                .add(BASE + "master/offLinePlan", this::offlinePlan)
                .add("common/uploadimageapp", this::uploadImage);
    }

    private static JsonObject config() {
        return DataSet.readObject("copytrade");
    }

    private static JsonArray one(JsonElement item) {
        JsonArray data = new JsonArray();
        data.add(item);
        return data;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private long day(JsonObject o, String key) {
        return store.day("copytrade", num(o, key));
    }

    /** The plans: the data set's and those users created since the reset. */
    private JsonArray planList() {
        return store.shared("copytrade_plans", () -> config().getAsJsonArray("plans"));
    }

    private JsonObject plan(String id) {
        JsonArray plans = planList();
        synchronized (plans) {
            return DataSet.find(plans, "id", id);
        }
    }

    private static JsonObject mine(JsonObject user) {
        return Store.object(user, "copytrade");
    }

    private static JsonArray mine(JsonObject user, String key) {
        return Store.list(mine(user), key);
    }

    private void message(JsonObject user, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("titile", title);
        m.addProperty("content", content);
        m.addProperty("created", now() * 1000);
        mine(user, "messages").add(m);
    }

    // ---- plan figures ----

    /** The master's profit of each day, oldest first, the last for yesterday (days before anchor). */
    private static double[] daily(JsonObject plan) {
        JsonArray days = plan.getAsJsonArray("daily_profit");
        double[] out = new double[days.size()];
        for (int i = 0; i < out.length; i++) out[i] = days.get(i).getAsDouble();
        return out;
    }

    /** Whole days since a time (0 for the future). */
    private static int daysSince(long time) {
        return (int) Math.max(0, (now() - time) / DAY);
    }

    /** The master's profit over the last {@code days} days (all for 0). */
    private static double profit(JsonObject plan, int days) {
        double[] d = daily(plan);
        double sum = 0;
        for (int i = days == 0 ? 0 : Math.max(0, d.length - days); i < d.length; i++) sum += d[i];
        return sum;
    }

    private static double maxDrawdown(JsonObject plan, int days) {
        double[] d = daily(plan);
        double equity = num(plan, "principal");
        double peak = equity;
        double worst = 0;
        for (int i = Math.max(0, d.length - days); i < d.length; i++) {
            equity += d[i];
            peak = Math.max(peak, equity);
            worst = Math.max(worst, (peak - equity) / peak);
        }
        return worst * 100;
    }

    /**
     * The followers of a plan, the data set's and this server's users: id, uid, nick_name,
     * principal, start and end (seconds, 0 while following), scale, and profit carried from earlier
     * settings.
     */
    private List<JsonObject> followers(JsonObject plan) {
        List<JsonObject> out = new ArrayList<>();
        double principal = num(plan, "principal");
        for (JsonElement e : plan.getAsJsonArray("followers")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(f, "id"));
            row.addProperty("uid", str(f, "uid"));
            row.addProperty("nick_name", str(f, "nick_name"));
            row.addProperty("principal", num(f, "principal"));
            row.addProperty("start", day(f, "start_day"));
            row.addProperty("end", f.has("end_day") ? day(f, "end_day") : 0);
            row.addProperty("scale", num(f, "principal") / principal);
            row.addProperty("api_service_id", "");
            out.add(row);
        }
        synchronized (state) {
            for (JsonElement a : state.accounts()) {
                JsonObject user = a.getAsJsonObject();
                JsonElement ct = user.get("copytrade");
                if (ct == null || !ct.getAsJsonObject().has("follows")) continue;
                for (JsonElement e : ct.getAsJsonObject().getAsJsonArray("follows")) {
                    JsonObject follow = e.getAsJsonObject();
                    if (!str(plan, "id").equals(str(follow, "master_plan_id"))) continue;
                    settle(follow, plan);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(follow, "id"));
                    row.addProperty("uid", String.valueOf(user.get("user_id").getAsInt()));
                    row.addProperty("nick_name", str(user, "nick_name"));
                    row.addProperty("principal", principal(follow, plan));
                    row.addProperty("start", follow.has("segment_start") ? follow.get("segment_start").getAsLong() : start(follow));
                    row.addProperty("end", follow.get("status").getAsInt() == 1 ? 0 : follow.get("end_time").getAsLong());
                    row.addProperty("scale", scale(follow, plan));
                    row.addProperty("carried", num(follow, "carried"));
                    row.addProperty("api_service_id", str(follow, "api_service_id"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** A follower's profit over the days it followed ([start, end) of whole days), per day. */
    private static double[] followerDaily(JsonObject plan, long start, long end, double scale) {
        double[] d = daily(plan);
        double[] out = new double[d.length];
        long today = now();
        for (int i = 0; i < d.length; i++) {
            long dayStart = today - (long) (d.length - i) * DAY;
            if (dayStart >= start && (end == 0 || dayStart + DAY <= end)) out[i] = d[i] * scale;
        }
        return out;
    }

    private static double sum(double[] values, int last) {
        double s = 0;
        for (int i = last == 0 ? 0 : Math.max(0, values.length - last); i < values.length; i++) s += values[i];
        return s;
    }

    private int currentFollowers(JsonObject plan) {
        int n = 0;
        for (JsonObject f : followers(plan)) n += f.get("end").getAsLong() == 0 ? 1 : 0;
        return n;
    }

    private double followerGain(JsonObject plan) {
        double gain = 0;
        for (JsonObject f : followers(plan)) {
            gain += num(f, "carried") + sum(followerDaily(plan, f.get("start").getAsLong(), f.get("end").getAsLong(), num(f, "scale")), 0);
        }
        return gain;
    }

    private double followMargin(JsonObject plan) {
        double margin = 0;
        for (JsonObject f : followers(plan)) margin += f.get("end").getAsLong() == 0 ? num(f, "principal") : 0;
        return margin;
    }

    private JsonObject planRow(JsonObject plan, JsonObject user) {
        JsonObject row = new JsonObject();
        double principal = num(plan, "principal");
        int current = currentFollowers(plan);
        row.addProperty("id", str(plan, "id"));
        row.addProperty("master_uid", str(plan, "master_uid"));
        row.addProperty("exchange", str(plan, "exchange"));
        row.addProperty("payment_type", str(plan, "payment_type"));
        row.addProperty("online_time", day(plan, "online_day") * 1000);
        row.addProperty("is_private", plan.get("is_private").getAsInt());
        // the invitation dialog checks the code typed against this one
        row.addProperty("private_code", str(plan, "private_code"));
        row.addProperty("follow_count", String.valueOf((int) num(plan, "total_follow_base") + followers(plan).size()));
        row.addProperty("follow_profit", Coins.plain(followerGain(plan)));
        row.addProperty("max_user_num", str(plan, "max_user_num"));
        row.addProperty("plan_name", str(plan, "plan_name"));
        row.addProperty("plan_desc", str(plan, "plan_desc"));
        row.addProperty("follow_days", String.valueOf(daysSince(day(plan, "online_day"))));
        row.addProperty("profit_total", Coins.plain(profit(plan, 0)));
        row.addProperty("profit_ratio", Coins.plain(profit(plan, 0) / principal * 100));
        row.addProperty("profit_30day", Coins.plain(profit(plan, 30)));
        row.addProperty("profit_30day_ratio", Coins.plain(profit(plan, 30) / principal * 100));
        row.addProperty("total_follow", String.valueOf((int) num(plan, "total_follow_base") + followers(plan).size()));
        row.addProperty("current_follow", String.valueOf(current));
        row.addProperty("avatar", str(plan, "avatar"));
        row.addProperty("max_retreat_30day", Coins.plain(maxDrawdown(plan, 30)));
        row.addProperty("my_private_code", user != null && isMaster(user, plan) ? str(plan, "private_code") : "");
        return row;
    }

    private static boolean isMaster(JsonObject user, JsonObject plan) {
        return String.valueOf(user.get("user_id").getAsInt()).equals(str(plan, "master_uid"));
    }

    private static double sortValue(JsonObject row, String order) {
        switch (order) {
            case "follow_count":
            case "follow_profit":
            case "profit_30day":
            case "profit_30day_ratio":
                return num(row, order);
            case "online_time":
                return -num(row, "online_time");
            default:
                return num(row, "profit_30day");
        }
    }

    private JsonObject plans(Call call) {
        JsonObject user = state.user(call);
        String order = call.param("order", "profit_30day");
        String filter = call.param("filter", "");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray plans = planList();
        synchronized (plans) {
            for (JsonElement e : plans) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("status").getAsInt() != 1) continue;
                JsonObject row = planRow(plan, user);
                if (filter.contains("no_full") && num(row, "current_follow") >= num(row, "max_user_num")) continue;
                if (filter.contains("inviter_code") && plan.get("is_private").getAsInt() != 1) continue;
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> sortValue(r, order)).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Answer.ok(one(items(DataSet.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 20)))));
    }

    private JsonObject planData(JsonObject plan) {
        JsonObject row = new JsonObject();
        double principal = num(plan, "principal");
        row.addProperty("id", str(plan, "id"));
        row.addProperty("plan_name", str(plan, "plan_name"));
        row.addProperty("master_name", str(plan, "master_name"));
        row.addProperty("exchange", str(plan, "exchange"));
        row.addProperty("online_time", day(plan, "online_day") * 1000);
        row.addProperty("updated", now() * 1000);
        row.addProperty("follow_count", String.valueOf((int) num(plan, "total_follow_base") + followers(plan).size()));
        row.addProperty("current_follow", String.valueOf(currentFollowers(plan)));
        row.addProperty("max_user_num", str(plan, "max_user_num"));
        row.addProperty("min_follow_margin", str(plan, "min_follow_margin"));
        row.addProperty("max_follow_margin", str(plan, "max_follow_margin"));
        row.addProperty("profit_total", Coins.plain(profit(plan, 0)));
        row.addProperty("profit_ratio", Coins.plain(profit(plan, 0) / principal * 100));
        row.addProperty("profit_30day", Coins.plain(profit(plan, 30)));
        row.addProperty("profit_30day_ratio", Coins.plain(profit(plan, 30) / principal * 100));
        row.addProperty("max_retreat_30day", Coins.plain(maxDrawdown(plan, 30)));
        return row;
    }

    private JsonObject planInfo(Call call) {
        JsonObject plan = plan(call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        return Answer.ok(one(planData(plan)));
    }

    /** The master's closed orders, latest first, at most {@code limit}. */
    private JsonObject planHistory(Call call) {
        JsonObject plan = plan(call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : plan.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("updated", day(h, "day") * 1000);
            h.remove("day");
            rows.add(h);
        }
        rows.sort(Comparator.comparingLong((JsonObject h) -> h.get("updated").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject h : rows.subList(0, Math.min(rows.size(), call.intParam("limit", 20)))) list.add(h);
        return Answer.ok(one(list));
    }

    private JsonObject followerRow(JsonObject plan, JsonObject f) {
        double profit = num(f, "carried") + sum(followerDaily(plan, f.get("start").getAsLong(), f.get("end").getAsLong(), num(f, "scale")), 0);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(f, "id"));
        row.addProperty("uid", str(f, "uid"));
        row.addProperty("api_service_id", str(f, "api_service_id"));
        row.addProperty("master_plan_id", str(plan, "id"));
        row.addProperty("currency", "USDT");
        row.addProperty("exchange", str(plan, "exchange"));
        row.addProperty("follow_asset", Coins.plain(num(f, "principal") + profit));
        row.addProperty("status", f.get("end").getAsLong() == 0 ? "1" : "2");
        row.addProperty("stop_type", f.get("end").getAsLong() == 0 ? "0" : "1");
        row.addProperty("start_time", f.get("start").getAsLong());
        row.addProperty("end_time", f.get("end").getAsLong());
        row.addProperty("created", f.get("start").getAsLong() * 1000);
        row.addProperty("updated", now() * 1000);
        row.addProperty("nick_name", str(f, "nick_name"));
        row.addProperty("profit_total", Coins.plain(profit));
        row.addProperty("profit_ratio", Coins.plain(profit / num(f, "principal") * 100));
        row.addProperty("principal", Coins.plain(num(f, "principal")));
        return row;
    }

    private JsonObject planFollowers(Call call) {
        JsonObject plan = plan(call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        JsonArray list = new JsonArray();
        for (JsonObject f : followers(plan)) {
            if (f.get("end").getAsLong() == 0) list.add(followerRow(plan, f));
        }
        return Answer.ok(list);
    }

    /** The plan's profit added up day by day over the last {@code limit} days. */
    private JsonObject profitLine(Call call) {
        JsonObject plan = plan(call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        double[] d = daily(plan);
        int limit = Math.min(d.length, call.intParam("limit", 30));
        double total = 0;
        for (int i = 0; i < d.length - limit; i++) total += d[i];
        JsonArray list = new JsonArray();
        long today = now() / DAY * DAY;
        for (int i = d.length - limit; i < d.length; i++) {
            total += d[i];
            JsonObject point = new JsonObject();
            point.addProperty("time_window", (today - (long) (d.length - 1 - i) * DAY) * 1000);
            point.addProperty("profit_total", Coins.plain(total));
            point.addProperty("profit_ratio", Coins.plain(total / num(plan, "principal") * 100));
            list.add(point);
        }
        return Answer.ok(one(items(list)));
    }

    // ---- API keys ----

    private static JsonObject key(JsonObject user, String id) {
        return DataSet.find(mine(user, "api_keys"), "id", id);
    }

    /** Whether a follow or a plan of the user runs on this key. */
    private boolean keyInUse(JsonObject user, String id) {
        for (JsonElement e : mine(user, "follows")) {
            JsonObject f = e.getAsJsonObject();
            if (id.equals(str(f, "api_service_id")) && f.get("status").getAsInt() == 1) return true;
        }
        JsonArray plans = planList();
        synchronized (plans) {
            for (JsonElement e : plans) {
                JsonObject p = e.getAsJsonObject();
                if (id.equals(str(p, "api_service_id")) && isMaster(user, p) && p.get("status").getAsInt() <= 1) return true;
            }
        }
        return false;
    }

    /** The user's keys (masked), only those free of follows and plans when free is 1. */
    private JsonObject keys(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        synchronized (user) {
            for (JsonElement e : mine(user, "api_keys")) {
                JsonObject k = e.getAsJsonObject();
                if ("1".equals(call.param("free")) && keyInUse(user, str(k, "id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", str(k, "id"));
                row.addProperty("exchange", str(k, "exchange"));
                String raw = str(k, "key");
                row.addProperty("key", raw.length() > 8 ? raw.substring(0, 4) + "****" + raw.substring(raw.length() - 4) : raw);
                list.add(row);
            }
        }
        return Answer.ok(list);
    }

    /** Binds a key: key, secret and passphrase (or an OAuth token) on a supported exchange, once. */
    private JsonObject bindKey(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String exchange = call.param("exchange", "");
        if (!DataSet.has(config().getAsJsonArray("exchanges"), exchange)) return Answer.refused("Unsupported exchange");
        String token = call.param("token", "");
        String apiKey = call.param("key", "").trim();
        if (token.isEmpty() && (apiKey.isEmpty() || call.param("secret", "").isEmpty() || call.param("passphrase", "").isEmpty())) {
            return Answer.refused("Fill in the API key, secret and passphrase");
        }
        if (!token.isEmpty()) apiKey = "oauth-" + State.md5(token).substring(0, 24);
        synchronized (user) {
            JsonArray keys = mine(user, "api_keys");
            if (DataSet.find(keys, "key", apiKey) != null) return Answer.refused("This API key is bound already");
            JsonObject k = new JsonObject();
            k.addProperty("id", "k" + store.nextId());
            k.addProperty("exchange", exchange);
            k.addProperty("key", apiKey);
            k.addProperty("remark", call.param("remark", ""));
            k.addProperty("is_master", call.param("is_master", "0"));
            k.addProperty("ips", call.param("ips", ""));
            k.addProperty("balance", str(config(), "new_key_balance"));
            keys.add(k);
            return Answer.ok(one(obj("api_service_id", str(k, "id"))));
        }
    }

    private JsonObject deleteKey(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject k = key(user, call.param("api_service_id"));
            if (k == null) return Answer.notFound("API key");
            if (keyInUse(user, str(k, "id"))) return Answer.refused("A follow or plan still uses this key");
            mine(user, "api_keys").remove(k);
        }
        return Answer.ok(new JsonArray());
    }

    /** What the key's exchange account holds, less the margin its running follows take. */
    private double available(JsonObject user, JsonObject k) {
        double used = 0;
        for (JsonElement e : mine(user, "follows")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject plan = plan(str(f, "master_plan_id"));
            if (str(k, "id").equals(str(f, "api_service_id")) && f.get("status").getAsInt() == 1 && plan != null) used += principal(f, plan);
        }
        return num(k, "balance") - used;
    }

    private JsonObject keyAssets(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject k = key(user, call.param("api_service_id"));
            if (k == null) return Answer.notFound("API key");
            return Answer.ok(one(obj("balance", Coins.plain(available(user, k)))));
        }
    }

    // ---- following ----

    private long start(JsonObject follow) {
        if (follow.has("start_day")) {
            follow.addProperty("start_time", day(follow, "start_day"));
            follow.remove("start_day");
        }
        return follow.get("start_time").getAsLong();
    }

    private static double scale(JsonObject follow, JsonObject plan) {
        return follow.get("follow_mode").getAsInt() == 2 ? num(follow, "max_follow_margin") / num(plan, "principal")
                : num(follow, "follow_ratio");
    }

    private static double principal(JsonObject follow, JsonObject plan) {
        return scale(follow, plan) * num(plan, "principal");
    }

    /** The profit of each day since the settings last changed (segment_start), at today's settings. */
    private double[] followDaily(JsonObject follow, JsonObject plan) {
        long end = follow.get("status").getAsInt() == 1 ? 0 : follow.get("end_time").getAsLong();
        long from = follow.has("segment_start") ? follow.get("segment_start").getAsLong() : start(follow);
        return followerDaily(plan, from, end, scale(follow, plan));
    }

    /** All the follow's profit: what it made under earlier settings and since. */
    private double followProfit(JsonObject follow, JsonObject plan) {
        return num(follow, "carried") + sum(followDaily(follow, plan), 0);
    }

    /** Ends a running follow whose profit reached its take-profit or loss limit (stop_type 2 or 3). */
    private void settle(JsonObject follow, JsonObject plan) {
        if (follow.get("status").getAsInt() != 1) return;
        double profit = followProfit(follow, plan);
        double take = num(follow, "stop_profit_amount");
        double loss = num(follow, "stop_deficit_amount");
        int stop = take > 0 && profit >= take ? 2 : loss > 0 && profit <= -loss ? 3 : 0;
        if (stop != 0) {
            follow.addProperty("status", 2);
            follow.addProperty("stop_type", stop);
            follow.addProperty("end_time", now());
        }
    }

    /** Checks the follow settings of a call against the plan and the key; the refusal, or null. */
    private String checkSettings(JsonObject user, Call call, JsonObject plan, JsonObject k, double freeMargin) {
        int mode = call.intParam("follow_mode", 0);
        if (mode == 1) {
            double ratio = parseDouble(call.param("follow_ratio"));
            if (ratio <= 0 || ratio > 1) return "The follow ratio is between 0 and 1";
            if (ratio * num(plan, "principal") > freeMargin) return "Not enough balance on this API key";
        } else if (mode == 2) {
            double margin = parseDouble(call.param("max_follow_margin"));
            if (margin < num(plan, "min_follow_margin") || margin > num(plan, "max_follow_margin")) {
                return "The margin is between " + str(plan, "min_follow_margin") + " and " + str(plan, "max_follow_margin");
            }
            if (margin > freeMargin) return "Not enough balance on this API key";
        } else {
            return "Choose a follow mode";
        }
        if (parseDouble(call.param("stop_profit_amount")) < 0 || parseDouble(call.param("stop_deficit_amount")) < 0) {
            return "Invalid stop amounts";
        }
        return null;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void applySettings(JsonObject follow, Call call) {
        follow.addProperty("follow_mode", call.intParam("follow_mode", 1));
        follow.addProperty("follow_ratio", call.param("follow_ratio", "0"));
        follow.addProperty("max_follow_margin", call.param("max_follow_margin", "0"));
        follow.addProperty("stop_profit_amount", call.param("stop_profit_amount", "0"));
        follow.addProperty("stop_deficit_amount", call.param("stop_deficit_amount", "0"));
    }

    private JsonObject startFollow(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject plan = plan(call.param("master_plan_id"));
        if (plan == null || plan.get("status").getAsInt() != 1) return Answer.notFound("Plan");
        synchronized (user) {
            JsonObject k = key(user, call.param("api_service_id"));
            if (k == null) return Answer.notFound("API key");
            if (!str(k, "exchange").equalsIgnoreCase(str(plan, "exchange"))) return Answer.refused("The plan trades on " + str(plan, "exchange"));
            if (isMaster(user, plan)) return Answer.refused("You lead this plan");
            if (plan.get("is_private").getAsInt() == 1 && !str(plan, "private_code").equals(call.param("private_code"))) {
                return Answer.refused("Invitation code is wrong");
            }
            for (JsonElement e : mine(user, "follows")) {
                JsonObject f = e.getAsJsonObject();
                if (str(plan, "id").equals(str(f, "master_plan_id")) && f.get("status").getAsInt() == 1) return Answer.refused("You follow this plan already");
            }
            if (currentFollowers(plan) >= num(plan, "max_user_num")) return Answer.refused("The plan is full");
            String refused = checkSettings(user, call, plan, k, available(user, k));
            if (refused != null) return Answer.refused(refused);
            JsonObject follow = new JsonObject();
            follow.addProperty("id", "fw" + store.nextId());
            follow.addProperty("master_plan_id", str(plan, "id"));
            follow.addProperty("api_service_id", str(k, "id"));
            applySettings(follow, call);
            follow.addProperty("status", 1);
            follow.addProperty("stop_type", 0);
            follow.addProperty("start_time", now());
            mine(user, "follows").add(follow);
            message(user, "Copying " + str(plan, "plan_name"), "You now copy " + str(plan, "master_name") + ".");
            return Answer.ok(one(obj("follow_id", str(follow, "id"))));
        }
    }

    private JsonObject follow(JsonObject user, Call call) {
        return DataSet.find(mine(user, "follows"), "id", call.param("follow_id"));
    }

    private JsonObject editFollow(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject follow = follow(user, call);
            if (follow == null || follow.get("status").getAsInt() != 1) return Answer.notFound("Running follow");
            JsonObject plan = plan(str(follow, "master_plan_id"));
            JsonObject k = key(user, str(follow, "api_service_id"));
            String refused = checkSettings(user, call, plan, k, available(user, k) + principal(follow, plan));
            if (refused != null) return Answer.refused(refused);
            // what was made so far stays; the new settings count from now
            follow.addProperty("carried", followProfit(follow, plan));
            follow.addProperty("segment_start", now());
            applySettings(follow, call);
        }
        return Answer.ok(new JsonArray());
    }

    private JsonObject stopFollow(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject follow = follow(user, call);
            if (follow == null || follow.get("status").getAsInt() != 1) return Answer.notFound("Running follow");
            JsonObject plan = plan(str(follow, "master_plan_id"));
            settle(follow, plan);
            if (follow.get("status").getAsInt() == 1) {
                follow.addProperty("status", 2);
                follow.addProperty("stop_type", call.intParam("stop_type", 1));
                follow.addProperty("end_time", now());
            }
            message(user, "Stopped copying " + str(plan, "plan_name"),
                    "Profit: " + Coins.plain(followProfit(follow, plan)) + " USDT.");
        }
        return Answer.ok(new JsonArray());
    }

    private JsonObject followItem(JsonObject follow, JsonObject plan) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(follow, "id"));
        item.addProperty("master_plan_id", str(plan, "id"));
        item.addProperty("master_name", str(plan, "master_name"));
        item.addProperty("profit_total", Coins.plain(followProfit(follow, plan)));
        item.addProperty("start_time", start(follow) * 1000);
        item.addProperty("end_time", follow.has("end_time") ? follow.get("end_time").getAsLong() * 1000 : 0);
        return item;
    }

    /** The user's follows, running and ended, with today's and all profit. */
    private JsonObject myFollows(Call call) {
        JsonObject user = state.user(call);
        JsonObject data = new JsonObject();
        JsonArray current = new JsonArray();
        JsonArray history = new JsonArray();
        double today = 0;
        double total = 0;
        if (State.isAccount(user)) {
            synchronized (user) {
                for (JsonElement e : mine(user, "follows")) {
                    JsonObject follow = e.getAsJsonObject();
                    JsonObject plan = plan(str(follow, "master_plan_id"));
                    if (plan == null) continue;
                    settle(follow, plan);
                    double[] d = followDaily(follow, plan);
                    today += follow.get("status").getAsInt() == 1 ? sum(d, 1) : 0;
                    total += followProfit(follow, plan);
                    (follow.get("status").getAsInt() == 1 ? current : history).add(followItem(follow, plan));
                }
            }
        }
        data.addProperty("profitToday", Coins.plain(today));
        data.addProperty("profitTotal", Coins.plain(total));
        data.add("curItems", current);
        data.add("hisItems", history);
        return Answer.ok(one(data));
    }

    /** The master's open positions, scaled to the follower. */
    private JsonArray positions(JsonObject plan, double scale, String apiServiceId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("positions")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            double quantity = num(p, "quantity") * scale;
            JsonObject coin = DataSet.find(Coins.all(), "symbol", str(p, "contract_code").split("-")[0]);
            double price = coin == null ? num(p, "open_avg_price") : num(coin, "price_usd");
            double sign = "long".equals(str(p, "position_side")) ? 1 : -1;
            p.addProperty("quantity", WalletArea.plain(quantity));
            p.addProperty("quantity_eq", WalletArea.plain(quantity * num(p, "contract_val")));
            p.addProperty("position_margin", Coins.plain(num(p, "position_margin") * scale));
            p.addProperty("unrealised_pnl", Coins.plain(sign * quantity * num(p, "contract_val") * (price - num(p, "open_avg_price"))));
            p.addProperty("realised_pnl", "0");
            p.addProperty("api_service_id", apiServiceId);
            p.addProperty("open_time", day(p, "open_day") * 1000);
            p.addProperty("created", day(p, "open_day") * 1000);
            p.addProperty("updated", now() * 1000);
            p.remove("open_day");
            out.add(p);
        }
        return out;
    }

    private JsonObject followInfo(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject follow = follow(user, call);
            if (follow == null) return Answer.notFound("Follow");
            JsonObject plan = plan(str(follow, "master_plan_id"));
            settle(follow, plan);
            JsonObject k = key(user, str(follow, "api_service_id"));
            double[] d = followDaily(follow, plan);
            double principal = principal(follow, plan);
            JsonObject row = new JsonObject();
            row.addProperty("id", str(follow, "id"));
            row.addProperty("follow_id", str(follow, "id"));
            row.addProperty("uid", String.valueOf(user.get("user_id").getAsInt()));
            row.addProperty("api_service_id", str(follow, "api_service_id"));
            row.addProperty("apikey", k == null ? "" : str(k, "key"));
            row.addProperty("master_plan_id", str(plan, "id"));
            row.addProperty("plan_name", str(plan, "plan_name"));
            row.addProperty("master_uid", str(plan, "master_uid"));
            row.addProperty("master_name", str(plan, "master_name"));
            row.addProperty("currency", "USDT");
            row.addProperty("exchange", str(plan, "exchange"));
            row.addProperty("status", follow.get("status").getAsInt());
            row.addProperty("stop_type", (int) num(follow, "stop_type"));
            row.addProperty("start_time", start(follow));
            row.addProperty("end_time", follow.has("end_time") ? follow.get("end_time").getAsLong() : 0);
            row.addProperty("created", start(follow) * 1000);
            row.addProperty("updated", now() * 1000);
            row.addProperty("follow_mode", follow.get("follow_mode").getAsInt());
            row.addProperty("follow_ratio", str(follow, "follow_ratio"));
            row.addProperty("max_follow_margin", str(follow, "max_follow_margin"));
            row.addProperty("follow_margin", Coins.plain(principal));
            row.addProperty("stop_profit_amount", str(follow, "stop_profit_amount"));
            row.addProperty("stop_deficit_amount", str(follow, "stop_deficit_amount"));
            row.addProperty("principal", Coins.plain(principal));
            row.addProperty("max_principal", Coins.plain(principal));
            row.addProperty("asset", Coins.plain(principal + followProfit(follow, plan)));
            row.addProperty("follow_asset", Coins.plain(principal + followProfit(follow, plan)));
            row.addProperty("balance", k == null ? "0" : Coins.plain(available(user, k)));
            row.addProperty("profit_total", Coins.plain(followProfit(follow, plan)));
            row.addProperty("profit_ratio", Coins.plain(principal == 0 ? 0 : followProfit(follow, plan) / principal * 100));
            row.addProperty("profit_today", Coins.plain(sum(d, 1)));
            row.addProperty("profit_yesterday", Coins.plain(d.length > 1 ? d[d.length - 2] : 0));
            row.addProperty("profit_weekly", Coins.plain(sum(d, 7)));
            row.add("positions", follow.get("status").getAsInt() == 1 ? positions(plan, scale(follow, plan), str(follow, "api_service_id")) : new JsonArray());
            return Answer.ok(one(row));
        }
    }

    /** The master's orders closed while the user followed, scaled to it, latest first, paged. */
    private JsonObject followHistory(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        synchronized (user) {
            JsonObject follow = follow(user, call);
            if (follow == null) return Answer.notFound("Follow");
            JsonObject plan = plan(str(follow, "master_plan_id"));
            long end = follow.get("status").getAsInt() == 1 ? Long.MAX_VALUE : follow.get("end_time").getAsLong();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : plan.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                long at = day(h, "day");
                if (at < start(follow) || at > end) continue;
                JsonObject row = new JsonObject();
                row.addProperty("contract_code", str(h, "contract_code"));
                row.addProperty("order_status", h.get("order_status").getAsInt());
                row.addProperty("order_direction", h.get("order_direction").getAsInt());
                row.addProperty("leverage", str(h, "leverage"));
                row.addProperty("margin_mode", "cross");
                row.addProperty("created", at * 1000);
                row.addProperty("size_eq", WalletArea.plain(num(h, "trade_size_eq") * scale(follow, plan)));
                row.addProperty("trade_avg_price", str(h, "trade_avg_price"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("created").getAsLong()).reversed());
            rows.forEach(list::add);
        }
        return Answer.ok(one(items(DataSet.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 20)))));
    }

    private JsonObject messages(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : config().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("created", day(m, "day") * 1000);
            m.remove("day");
            rows.add(m);
        }
        synchronized (user) {
            for (JsonElement e : mine(user, "messages")) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("created").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Answer.ok(one(items(DataSet.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 20)))));
    }

    // ---- roles and lead trading ----

    private boolean isMasterUser(JsonObject user) {
        JsonObject application = mine(user).getAsJsonObject("application");
        return application != null && reviewed(application) && applicationPasses(application);
    }

    private boolean reviewed(JsonObject o) {
        return now() >= o.get("submitted").getAsLong() + config().get("review_seconds").getAsLong();
    }

    /** Which proof pictures are missing (fail_type digits: 1 assets, 2 trades, 3 followers, 4 social). */
    private static String missingProof(JsonObject application) {
        StringBuilder missing = new StringBuilder();
        String[] pics = {"asset_pic", "trade_pic", "follow_num_pic", "social_pic"};
        for (int i = 0; i < pics.length; i++) {
            if (str(application, pics[i]) == null || str(application, pics[i]).isEmpty()) {
                if (missing.length() > 0) missing.append(',');
                missing.append(i + 1);
            }
        }
        return missing.toString();
    }

    private static boolean applicationPasses(JsonObject application) {
        return missingProof(application).isEmpty();
    }

    private JsonObject roles(Call call) {
        JsonObject user = state.user(call);
        JsonObject data = new JsonObject();
        boolean follower = false;
        boolean master = false;
        if (State.isAccount(user)) {
            synchronized (user) {
                follower = mine(user, "follows").size() > 0;
                master = isMasterUser(user);
            }
        }
        data.addProperty("is_master", master ? "1" : "0");
        data.addProperty("is_follower", follower ? "1" : "0");
        return Answer.ok(one(data));
    }

    /** The user's application: none yet (empty), 1 under review, 2 rejected (fail_type), 3 passed. */
    private JsonObject applyDetail(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray data = new JsonArray();
        synchronized (user) {
            JsonObject application = mine(user).getAsJsonObject("application");
            if (application != null) {
                JsonObject row = new JsonObject();
                boolean done = reviewed(application);
                row.addProperty("status", !done ? 1 : applicationPasses(application) ? 3 : 2);
                row.addProperty("fail_type", done ? missingProof(application) : "");
                data.add(row);
            }
        }
        return Answer.ok(data);
    }

    private JsonObject apply(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        if (call.param("tel", "").trim().isEmpty()) return Answer.refused("Leave a contact number");
        synchronized (user) {
            JsonObject old = mine(user).getAsJsonObject("application");
            if (old != null && (!reviewed(old) || applicationPasses(old))) return Answer.refused("You have applied already");
            JsonObject application = new JsonObject();
            for (String key : new String[]{"asset_pic", "trade_pic", "follow_num_pic", "social_pic", "tel", "comment"}) {
                application.addProperty(key, call.param(key, ""));
            }
            application.addProperty("submitted", now());
            mine(user).add("application", application);
        }
        return Answer.ok(new JsonArray());
    }

    private List<JsonObject> plansOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray plans = planList();
        synchronized (plans) {
            for (JsonElement e : plans) {
                JsonObject p = e.getAsJsonObject();
                if (isMaster(user, p)) {
                    reviewPlan(p);
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** A plan under review (0) goes live (1) once the review time passed. */
    private void reviewPlan(JsonObject plan) {
        if (plan.get("status").getAsInt() == 0 && reviewed(plan)) {
            plan.addProperty("status", 1);
            plan.addProperty("online_day", (double) (now() - store.since("copytrade")) / DAY);
        }
    }

    /** The master's rewards of each day: the reward ratio of the followers' positive daily profit. */
    private double[] rewardsDaily(JsonObject plan) {
        double[] out = new double[daily(plan).length];
        for (JsonObject f : followers(plan)) {
            double[] d = followerDaily(plan, f.get("start").getAsLong(), f.get("end").getAsLong(), num(f, "scale"));
            for (int i = 0; i < d.length; i++) out[i] += Math.max(0, d[i]) * num(plan, "reward_ratio");
        }
        return out;
    }

    private JsonObject masterOverview(Call call) {
        JsonObject user = state.user(call);
        double rewardToday = 0;
        double rewardTotal = 0;
        int followsNow = 0;
        int followsTotal = 0;
        double asset = 0;
        if (State.isAccount(user)) {
            for (JsonObject plan : plansOf(user)) {
                double[] r = rewardsDaily(plan);
                rewardToday += sum(r, 1);
                rewardTotal += sum(r, 0);
                followsNow += currentFollowers(plan);
                followsTotal += followers(plan).size();
                asset += followMargin(plan);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ts", now() * 1000);
        data.addProperty("reward_current", Coins.plain(rewardToday));
        data.addProperty("reward_total", Coins.plain(rewardTotal));
        data.addProperty("follows_current", String.valueOf(followsNow));
        data.addProperty("follows_total", String.valueOf(followsTotal));
        data.addProperty("follow_asset_current", Coins.plain(asset));
        return Answer.ok(one(data));
    }

    private JsonObject masterPlans(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonArray list = new JsonArray();
        List<JsonObject> plans = plansOf(user);
        for (int i = plans.size() - 1; i >= 0; i--) {
            JsonObject plan = plans.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", str(plan, "id"));
            row.addProperty("plan_name", str(plan, "plan_name"));
            row.addProperty("exchange", str(plan, "exchange"));
            row.addProperty("status", plan.get("status").getAsInt());
            row.addProperty("created", plan.has("submitted") ? plan.get("submitted").getAsLong() * 1000 : day(plan, "online_day") * 1000);
            row.addProperty("reward_current", Coins.plain(sum(rewardsDaily(plan), 1)));
            row.addProperty("current_follow", String.valueOf(currentFollowers(plan)));
            row.addProperty("follow_margin", Coins.plain(followMargin(plan)));
            list.add(row);
        }
        return Answer.ok(one(items(DataSet.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 20)))));
    }

    private JsonObject ownPlan(JsonObject user, String id) {
        JsonObject plan = plan(id);
        if (plan == null || !isMaster(user, plan)) return null;
        reviewPlan(plan);
        return plan;
    }

    private JsonObject masterPlanInfo(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject plan = ownPlan(user, call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        JsonObject k = key(user, str(plan, "api_service_id"));
        double[] rewards = rewardsDaily(plan);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(plan, "id"));
        row.addProperty("plan_name", str(plan, "plan_name"));
        row.addProperty("exchange", str(plan, "exchange"));
        row.addProperty("apikey", k == null ? "" : str(k, "key"));
        row.addProperty("status", plan.get("status").getAsInt());
        row.addProperty("updated", now() * 1000);
        row.addProperty("online_time", plan.get("status").getAsInt() == 0 ? 0 : day(plan, "online_day") * 1000);
        row.addProperty("offline_time", plan.has("offline_at") ? plan.get("offline_at").getAsLong() * 1000 : 0);
        row.addProperty("is_private", plan.get("is_private").getAsInt());
        row.addProperty("private_code", str(plan, "private_code"));
        row.addProperty("max_user_num", str(plan, "max_user_num"));
        row.addProperty("current_follow", String.valueOf(currentFollowers(plan)));
        row.addProperty("follow_margin", Coins.plain(followMargin(plan)));
        row.addProperty("follow_margin_total", str(plan, "follow_margin_total"));
        row.addProperty("min_follow_margin", str(plan, "min_follow_margin"));
        row.addProperty("max_follow_margin", str(plan, "max_follow_margin"));
        row.addProperty("reward_current", Coins.plain(sum(rewards, 1)));
        row.addProperty("reward_total", Coins.plain(sum(rewards, 0)));
        row.addProperty("profit_ratio", Coins.plain(profit(plan, 0) / num(plan, "principal") * 100));
        row.add("positions", positions(plan, 1, str(plan, "api_service_id")));
        return Answer.ok(one(row));
    }

    /** The plan's rewards per day between begin and end (ms), latest first, paged. */
    private JsonObject rewards(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject plan = ownPlan(user, call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        long begin = (long) parseDouble(call.param("begin", "0"));
        long end = call.param("end") == null ? Long.MAX_VALUE : (long) parseDouble(call.param("end"));
        double[] r = rewardsDaily(plan);
        long today = now() / DAY * DAY;
        JsonArray list = new JsonArray();
        double total = 0;
        for (int i = r.length - 1; i >= 0; i--) {
            long to = (today - (long) (r.length - 1 - i) * DAY) * 1000;
            if (to < begin || to > end || r[i] == 0) continue;
            total += r[i];
            JsonObject row = new JsonObject();
            row.addProperty("to_time", to);
            row.addProperty("fee_reward", Coins.plain(r[i]));
            row.addProperty("currency", "USDT");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("address", str(plan, "address"));
        data.addProperty("reward_ratio", str(plan, "reward_ratio"));
        data.addProperty("reward_ratio_no", str(plan, "reward_ratio"));
        data.addProperty("reward_total", Coins.plain(total));
        data.add("items", DataSet.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 20)));
        return Answer.ok(one(data));
    }

    /** The plan's followers: following (is_finish 0) or gone (1), paged. */
    private JsonObject masterFollowers(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject plan = ownPlan(user, call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        boolean finished = "1".equals(call.param("is_finish"));
        JsonArray list = new JsonArray();
        for (JsonObject f : followers(plan)) {
            if ((f.get("end").getAsLong() != 0) == finished) list.add(followerRow(plan, f));
        }
        return Answer.ok(one(items(DataSet.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 20)))));
    }

    /** Checks plan limits; the refusal, or null. */
    private static String checkLimits(String min, String max, String users, String total) {
        double lo = parseDouble(min);
        double hi = parseDouble(max);
        if (lo <= 0 || hi < lo) return "The largest margin must be above the smallest";
        if (parseDouble(users) < 1) return "Allow at least one follower";
        if (parseDouble(total) < hi) return "The total margin must be at least the largest margin";
        return null;
    }

    private JsonObject createPlan(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            if (!isMasterUser(user)) return Answer.refused("Only lead traders create plans");
            JsonObject k = key(user, call.param("api_service_id"));
            if (k == null) return Answer.notFound("API key");
            if (keyInUse(user, str(k, "id"))) return Answer.refused("This API key is in use");
            String name = call.param("plan_name", "").trim();
            if (name.isEmpty()) return Answer.refused("Name the plan");
            String refused = checkLimits(call.param("min_follow_margin"), call.param("max_follow_margin"),
                    call.param("max_user_num"), call.param("follow_margin_total"));
            if (refused != null) return Answer.refused(refused);
            if (call.param("address", "").trim().length() < 20) return Answer.refused("Invalid reward address");
            JsonObject plan = new JsonObject();
            plan.addProperty("id", String.valueOf(store.nextId()));
            plan.addProperty("master_uid", String.valueOf(user.get("user_id").getAsInt()));
            plan.addProperty("master_name", str(user, "nick_name"));
            plan.addProperty("exchange", str(k, "exchange"));
            plan.addProperty("api_service_id", str(k, "id"));
            plan.addProperty("payment_type", "1");
            plan.addProperty("is_private", 0);
            plan.addProperty("private_code", "");
            plan.addProperty("online_day", 0);
            plan.addProperty("status", 0);
            plan.addProperty("submitted", now());
            for (String key : new String[]{"plan_name", "plan_desc", "address", "min_follow_margin", "max_follow_margin", "max_user_num", "follow_margin_total"}) {
                plan.addProperty(key, call.param(key, ""));
            }
            plan.addProperty("principal", num(k, "balance"));
            plan.addProperty("reward_ratio", str(config(), "new_plan_reward_ratio"));
            plan.addProperty("avatar", str(user, "avatar"));
            plan.addProperty("total_follow_base", 0);
            plan.add("daily_profit", new JsonArray());
            plan.add("positions", new JsonArray());
            plan.add("history", new JsonArray());
            plan.add("followers", new JsonArray());
            JsonArray plans = planList();
            synchronized (plans) {
                plans.add(plan);
            }
            return Answer.ok(one(obj("plan_id", str(plan, "id"))));
        }
    }

    private JsonObject editPlan(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject plan = ownPlan(user, call.param("id"));
        if (plan == null) return Answer.notFound("Plan");
        String refused = checkLimits(call.param("min_follow_margin"), call.param("max_follow_margin"),
                call.param("max_user_num"), call.param("follow_margin_total"));
        if (refused != null) return Answer.refused(refused);
        if (parseDouble(call.param("max_user_num")) < currentFollowers(plan)) return Answer.refused("More followers than that copy this plan");
        boolean isPrivate = "1".equals(call.param("is_private"));
        String code = call.param("private_code", "").trim();
        if (isPrivate && code.length() < 4) return Answer.refused("An invitation code has at least 4 characters");
        synchronized (planList()) {
            for (String key : new String[]{"min_follow_margin", "max_follow_margin", "max_user_num", "follow_margin_total"}) {
                plan.addProperty(key, call.param(key));
            }
            plan.addProperty("is_private", isPrivate ? 1 : 0);
            plan.addProperty("private_code", isPrivate ? code : "");
        }
        return Answer.ok(new JsonArray());
    }

    private JsonObject offlinePlan(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject plan = ownPlan(user, call.param("plan_id"));
        if (plan == null) return Answer.notFound("Plan");
        if (plan.get("status").getAsInt() != 1) return Answer.refused("The plan is not online");
        synchronized (planList()) {
            plan.addProperty("status", 2);
            plan.addProperty("offline_at", now());
        }
        return Answer.ok(new JsonArray());
    }

    /** An uploaded picture (the "pic" part): its address on this server. */
    private JsonObject uploadImage(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String name = call.uploads().get("pic");
        if (name == null) return Answer.refused("No picture");
        JsonObject data = new JsonObject();
        data.addProperty("urls", state.apiRoot + "uploads/" + store.nextId() + "-" + name);
        return Answer.ok(data);
    }
}
