package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: market indices (indices.json): lists (all, or those
 * the user follows, in groups), fresh values, details with their chart set-up, K-line and trend
 * series by period (made by {@link Series}), the on-chain transfer and search-trend series of the
 * on-chain indices, and following. The indices a user follows are kept in the user's JSON
 * ("indices", first from defaults.json).
 */
public final class IndexArea implements Area {
    private final State state;

    public IndexArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("marketindex/list", this::indexList)
                .add("marketindex/refreshprice", this::refresh)
                .add("marketindex/listv1", this::groupedList)
                .add("marketindex/detail", this::detail)
                .add("marketindex/detailv1", this::detailV1)
                .add("marketindex/kline", this::kline)
                .add("marketindex/trend", this::trend)
                .add("marketindex/olinetransfertrendlist", this::transferTrend)
                .add("marketindex/searchtrendlist", this::searchTrend)
                .add("currency/indexfollow", call -> follow(call, true))
                .add("currency/indexunfollow", call -> follow(call, false));
    }

    static List<JsonObject> all() {
        return Coins.list(DataSet.readArray("indices"));
    }

    static JsonObject byId(String id) {
        return id == null ? null : DataSet.find(DataSet.readArray("indices"), "id", id);
    }

    private JsonArray followed(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return new JsonArray();
        if (!user.has("indices")) user.add("indices", DataSet.readObject("defaults").get("indices").deepCopy());
        return user.getAsJsonArray("indices");
    }

    private static String text(double value) {
        return Math.abs(value) >= 10 ? String.format(Locale.US, "%,.2f", value) : String.format(Locale.US, "%.4f", value);
    }

    /** An index as model.index.Index, with its last day of hourly values. */
    private static JsonObject indexJson(JsonObject index) {
        JsonObject out = new JsonObject();
        String id = str(index, "id");
        double change = num(index, "percent_change_24h");
        out.addProperty("id", id);
        out.addProperty("market_index_id", id);
        out.add("name", index.get("name"));
        out.add("title", index.get("name"));
        out.add("alias", index.get("alias"));
        out.add("logo", index.get("logo"));
        out.addProperty("price", num(index, "value"));
        out.addProperty("price_display", text(num(index, "value")));
        out.addProperty("percent_change_display", String.format(Locale.US, "%+.2f%%", change));
        out.addProperty("last_change", change >= 0 ? 1 : -1);
        JsonArray line = new JsonArray();
        JsonArray candles = Series.candles("i" + id, "1h", num(index, "value"), 0, 0, 24);
        for (int i = candles.size() - 1; i >= 0; i--) {
            JsonObject candle = candles.get(i).getAsJsonObject();
            JsonObject point = new JsonObject();
            point.addProperty("time", String.valueOf(candle.get("time").getAsLong()));
            point.addProperty("close", String.valueOf(candle.get("close").getAsDouble()));
            line.add(point);
        }
        JsonObject trend = new JsonObject();
        trend.add("kline", line);
        out.add("trend", trend);
        return out;
    }

    private JsonObject indexList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject index : all()) list.add(indexJson(index));
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20)));
        return Answer.ok(data);
    }

    private JsonObject refresh(Call call) {
        JsonArray list = new JsonArray();
        for (String id : call.param("market_index_ids", "").split(",")) {
            JsonObject index = byId(id.trim());
            if (index != null) list.add(indexJson(index));
        }
        return Answer.ok(list);
    }

    /** An index as model.list.IndexListBean. */
    private static JsonObject listBean(JsonObject index) {
        JsonObject out = new JsonObject();
        double change = num(index, "percent_change_24h");
        out.add("id", index.get("id"));
        out.add("name", index.get("name"));
        out.add("alias", index.get("alias"));
        out.add("logo", index.get("logo"));
        out.addProperty("index_value", String.valueOf(num(index, "value")));
        out.addProperty("price", String.valueOf(num(index, "value")));
        out.addProperty("price_display", text(num(index, "value")));
        out.addProperty("percent_change_display", String.format(Locale.US, "%+.2f%%", change));
        out.addProperty("index_change", String.format(Locale.US, "%+.2f%%", change));
        out.addProperty("index_change_colour", change >= 0 ? "#00B070" : "#E94359");
        out.addProperty("index_change_style", change >= 0 ? 1 : 2);
        out.add("group_id", index.get("group_id"));
        out.add("group_name", index.get("group_name"));
        return out;
    }

    /** is_follow 1: the followed indices; 0: all of them; both as lists per group. */
    private JsonObject groupedList(Call call) {
        boolean onlyFollowed = "1".equals(call.param("is_follow"));
        JsonArray followed = followed(call);
        JsonArray groups = new JsonArray();
        List<String> groupIds = new ArrayList<>();
        for (JsonObject index : all()) {
            if (onlyFollowed && !DataSet.has(followed, str(index, "id"))) continue;
            String groupId = str(index, "group_id");
            if (!groupIds.contains(groupId)) {
                groupIds.add(groupId);
                groups.add(new JsonArray());
            }
            groups.get(groupIds.indexOf(groupId)).getAsJsonArray().add(listBean(index));
        }
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return Answer.ok(data);
    }

    /** The chart set-up of an index: K-line and price line, periods as for coins. */
    private static JsonObject trendConfig(JsonObject index) {
        JsonArray types = new JsonArray();
        for (int type : new int[]{1, 4}) {
            JsonObject chart = new JsonObject();
            chart.addProperty("type", type);
            chart.addProperty("title", str(index, "name") + "," + str(index, "alias") + "/USD");
            chart.addProperty("marekt_index_id", str(index, "id"));
            chart.addProperty("market_id", str(index, "id"));
            chart.addProperty("com_id", "");
            chart.addProperty("is_request", false);
            JsonArray anchors = new JsonArray();
            anchors.add("USD");
            chart.add("anchor", anchors);
            chart.add("kline_period", DataSet.readArray("kline_periods"));
            chart.add("trend_option", CoinDetailArea.trendOptions());
            types.add(chart);
        }
        JsonObject config = new JsonObject();
        config.addProperty("jump_title", "Chart");
        config.add("category_list", types);
        return config;
    }

    /** The classic detail: header figures, composition and chart set-up. */
    private JsonObject detail(Call call) {
        JsonObject index = byId(call.param("market_index_id"));
        if (index == null) return Answer.notFound("Index");
        JsonObject currency = Coins.legalCurrency(call);
        double value = num(index, "value");
        JsonObject data = new JsonObject();
        data.add("name", index.get("name"));
        data.add("alias", index.get("alias"));
        data.addProperty("price_display", text(value));
        data.addProperty("anchor", "USD");
        data.addProperty("percent_change_24h", String.format(Locale.US, "%+.2f%%", num(index, "percent_change_24h")));
        data.addProperty("percent_change_7d", String.format(Locale.US, "%+.2f%%", change(index, 7)));
        data.addProperty("percent_change_30d", String.format(Locale.US, "%+.2f%%", change(index, 30)));
        data.addProperty("price_display_cny", str(currency, "symbol") + text(value * num(currency, "rate")));
        data.addProperty("usstocks_price_display", "");
        data.addProperty("index_price_overrate", "");
        data.addProperty("is_follow", DataSet.has(followed(call), str(index, "id")) ? "1" : "0");
        JsonArray changes = new JsonArray();
        changes.add(String.format(Locale.US, "%+.2f%%", num(index, "percent_change_24h")));
        changes.add(String.format(Locale.US, "%+.2f%%", change(index, 7)));
        changes.add(String.format(Locale.US, "%+.2f%%", change(index, 30)));
        data.add("percent_change", changes);
        data.add("project_info", projectInfo(index));
        data.add("trend_config", trendConfig(index));
        return Answer.ok(data);
    }

    /** Change over {@code days} days of the index's daily series (percent). */
    private static double change(JsonObject index, int days) {
        double[] values = Series.values("i" + str(index, "id"), "1d", num(index, "value"), days + 1);
        return (values[values.length - 1] / values[0] - 1) * 100;
    }

    /** The index's description and composition (model.ProjectSection). */
    private static JsonArray projectInfo(JsonObject index) {
        JsonArray contents = new JsonArray();
        JsonObject intro = new JsonObject();
        intro.addProperty("key", "index_introduce");
        intro.addProperty("type", "text");
        intro.addProperty("caption", "About");
        intro.add("content", index.get("description"));
        intro.add("index_name", index.get("name"));
        intro.add("index_abbreviation", index.get("alias"));
        intro.add("index_introduce", index.get("description"));
        contents.add(intro);
        JsonArray composition = new JsonArray();
        double cap = 0;
        for (JsonElement id : index.getAsJsonArray("currency_ids")) cap += num(Coins.byId(id.getAsString()), "market_cap_usd");
        for (JsonElement id : index.getAsJsonArray("currency_ids")) {
            JsonObject coin = Coins.byId(id.getAsString());
            JsonObject part = new JsonObject();
            part.add("symbol", coin.get("symbol"));
            part.addProperty("percent", Coins.round2(num(coin, "market_cap_usd") / cap * 100));
            composition.add(part);
        }
        if (composition.size() > 0) {
            JsonObject parts = new JsonObject();
            parts.addProperty("key", "composition");
            parts.addProperty("type", "composition");
            parts.addProperty("caption", "Composition");
            parts.add("composition", composition);
            contents.add(parts);
        }
        JsonObject section = new JsonObject();
        section.add("title", index.get("name"));
        section.add("list", contents);
        JsonArray out = new JsonArray();
        out.add(section);
        return out;
    }

    /** The new and norm detail: header, its figures, chart set-up with periods, follow state. */
    private JsonObject detailV1(Call call) {
        JsonObject index = byId(call.param("market_index_id"));
        if (index == null) return Answer.notFound("Index");
        JsonObject data = listBean(index);
        data.addProperty("is_follow", DataSet.has(followed(call), str(index, "id")) ? "1" : "0");
        data.add("description", index.get("description"));
        // model.list.ExtInfo: the value, its change and the 7-day change as a number with its state
        JsonObject ext = new JsonObject();
        double change7d = change(index, 7);
        ext.addProperty("index_value", String.valueOf(num(index, "value")));
        ext.addProperty("index_change", String.format(Locale.US, "%+.2f%%", num(index, "percent_change_24h")));
        // sentiment (norm) indices name the time of their value here, epoch seconds
        ext.addProperty("index_explain", "norm".equals(str(index, "kind"))
                ? String.valueOf(System.currentTimeMillis() / 1000) : str(index, "description"));
        ext.addProperty("index_change_num", String.format(Locale.US, "%+.2f%%", change7d));
        ext.addProperty("index_change_num_status", change7d >= 0 ? "1" : "2");
        data.add("ext_info", ext);
        JsonArray general = new JsonArray();
        general.add(figure("About", str(index, "description")));
        data.add("general_information_format", general);
        data.add("trend_config", trendConfig(index));
        return Answer.ok(data);
    }

    private static JsonObject figure(String title, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("key", title);
        item.addProperty("value", value);
        item.addProperty("content", value);
        return item;
    }

    private JsonObject kline(Call call) {
        JsonObject index = byId(call.param("market_index_id"));
        if (index == null) return Answer.notFound("Index");
        return Answer.ok(CoinDetailArea.klineData("i" + str(index, "id"), detailRow(index), call));
    }

    /** The index as the "detail" of a K-line answer (model.Coin: its change a plain number). */
    private static JsonObject detailRow(JsonObject index) {
        JsonObject row = indexJson(index);
        row.addProperty("anchor", "USD");
        row.addProperty("percent_change_display", num(index, "percent_change_24h"));
        return row;
    }

    /**
     * The index over "limit" candles of "period": as a K-line list ("kline", model.KlineData) for the
     * price line, and, for the on-chain charts, with BTC's price at the same times ("btc_trends").
     */
    private JsonObject trend(Call call) {
        JsonObject index = byId(call.param("market_index_id"));
        if (index == null) return Answer.notFound("Index");
        JsonObject data = CoinDetailArea.klineData("i" + str(index, "id"), detailRow(index), call);
        JsonArray kline = data.getAsJsonArray("kline");
        JsonArray btc = Series.candles("1", call.param("period", "1d"), num(Coins.byId("1"), "price_usd"), 0, 0, kline.size());
        JsonArray btcTrends = new JsonArray();
        for (int i = 0; i < btc.size(); i++) {
            JsonObject point = new JsonObject();
            point.add("time", btc.get(i).getAsJsonObject().get("time"));
            point.add("price", btc.get(i).getAsJsonObject().get("close"));
            point.add("close", btc.get(i).getAsJsonObject().get("close"));
            btcTrends.add(point);
        }
        data.add("btc_trends", btcTrends);
        return Answer.ok(data);
    }

    /** BTC moved into and out of exchanges, as shares of supply, with BTC's price; "limit" points of "period". */
    private JsonObject transferTrend(Call call) {
        JsonObject index = byId(call.param("market_index_id"));
        if (index == null) return Answer.notFound("Index");
        String period = call.param("period", "1d");
        int limit = Math.max(1, Math.min(call.intParam("limit", 30), 500));
        long step = Series.seconds(period);
        long end = Series.align(Series.now(), step);
        JsonArray flow = new JsonArray();
        JsonArray out = new JsonArray();
        JsonArray price = new JsonArray();
        JsonArray btc = Series.candles("1", period, num(Coins.byId("1"), "price_usd"), 0, 0, limit);
        for (int i = limit - 1; i >= 0; i--) {
            long t = end - i * step;
            flow.add(point(t, Coins.round2(0.2 + 0.3 * Series.fraction("in" + t))));
            out.add(point(t, Coins.round2(0.2 + 0.3 * Series.fraction("out" + t))));
            price.add(point(t, btc.get(i).getAsJsonObject().get("close").getAsDouble()));
        }
        JsonObject data = new JsonObject();
        data.add("caption_flow", flow);
        data.add("caption_out", out);
        data.add("btc_price", price);
        return Answer.ok(data);
    }

    private static JsonObject point(long ts, double rate) {
        JsonObject point = new JsonObject();
        point.addProperty("ts", ts);
        point.addProperty("rate", rate);
        return point;
    }

    /** Search interest of the index's coins over the period ("7d", "30d", ...), one line per coin. */
    private JsonObject searchTrend(Call call) {
        JsonObject index = byId("57");
        long days = Math.max(1, Series.seconds(call.param("period", "30d")) / 86400);
        long end = Series.align(Series.now(), 86400);
        JsonArray out = new JsonArray();
        for (JsonElement id : index.getAsJsonArray("currency_ids")) {
            JsonObject coin = Coins.byId(id.getAsString());
            JsonArray line = new JsonArray();
            for (long i = days - 1; i >= 0; i--) {
                long t = end - i * 86400;
                line.add(point(t, Math.round(num(coin, "search_count") / 10.0 * (0.6 + 0.8 * Series.fraction(str(coin, "symbol") + t)))));
            }
            JsonObject item = new JsonObject();
            item.add("name", coin.get("symbol"));
            item.add("symbol", coin.get("symbol"));
            item.add("trend_list", line);
            out.add(item);
        }
        return Answer.ok(out);
    }

    private JsonObject follow(Call call, boolean follow) {
        if (state.user(call) == null) return Answer.needLogin();
        String id = call.param("index_id");
        if (byId(id) == null) return Answer.notFound("Index");
        JsonArray followed = followed(call);
        if (follow && !DataSet.has(followed, id)) followed.add(id);
        if (!follow) {
            for (int i = 0; i < followed.size(); i++) {
                if (followed.get(i).getAsString().equals(id)) followed.remove(i--);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_follow", follow ? "1" : "0");
        return Answer.ok(data);
    }
}
