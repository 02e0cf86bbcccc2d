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
 * Part of the stand-in for the app's backend: quote tabs and coin lists. config/topnavigation gives
 * the groups of groups.json (after the user's own groups) but the tabs of a group's own page
 * ("tab_of": the Market Cap page's Latest, BRC-20, MEME... tabs); currency/list and the concept
 * lists give a group's coins: its rule (sort, tag, rank limit) or the request's sort/direction,
 * paged by page/size (a user's own group: see {@link Watchlist}; a plate: see {@link Plates});
 * exchange/exchangelist the exchanges; ticker/legalcurrencylist the pricing currencies;
 * esearch/recommendation the local search data of one category (sectors are the plates).
 */
public final class QuoteArea implements Area {
    private static final int PAGE_SIZE = 20;
    private final State state;

    public QuoteArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("config/topnavigation", this::topNavigation)
                .add("currency/list", call -> coinList(call, false))
                .add("currency/conceptcurrencylist", call -> coinList(call, true))
                .add("currency/conceptcurrencylistv1", call -> coinList(call, true))
                .add("exchange/exchangelist", this::exchangeList)
                .add("ticker/legalcurrencylist", this::legalCurrencies)
                .add("esearch/recommendation", this::recommendation);
    }

    /** The user's own group id: one favourites group per user. */
    static String selfGroupId(JsonObject user) {
        return "u" + user.get("user_id").getAsInt();
    }

    private JsonObject topNavigation(Call call) {
        JsonArray list = new JsonArray();
        JsonObject user = state.user(call);
        if (user != null) {
            for (JsonElement group : Watchlist.groups(user)) {
                list.add(Watchlist.groupJson(group.getAsJsonObject()));
            }
        }
        for (JsonElement element : DataSet.readArray("groups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            if (group.has("tab_of")) continue;
            group.remove("rule");
            list.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private JsonObject coinList(Call call, boolean concept) {
        JsonObject user = state.user(call);
        String id = call.param("id");
        List<JsonObject> coins;
        JsonObject rule = new JsonObject();
        if ("1".equals(call.param("group_type"))) {
            JsonObject group = user == null ? null : Watchlist.group(user, id);
            if (group == null) {
                return Answer.notFound("Group");
            }
            return selfGroupList(call, group);
        } else {
            JsonObject group = DataSet.find(DataSet.readArray("groups"), "id", id);
            if (group == null) {
                group = DataSet.find(DataSet.readArray("groups"), "smart_group_id", call.param("smart_group_id"));
            }
            if (group == null) {
                group = Plates.groupOf(call.param("smart_group_id"));
            }
            if (group == null || !group.has("rule")) {
                return Answer.notFound("Group");
            }
            rule = group.getAsJsonObject("rule");
            coins = Coins.list(Coins.all());
            // group_type 5 asks for the group's unranked rest, after its ranked coins
            boolean unranked = "5".equals(call.param("group_type"));
            coins.removeIf(coin -> unranked == num(coin, "rank") > 0);
            String tag = str(rule, "tag");
            if (tag != null) {
                coins.removeIf(coin -> !DataSet.has(coin.getAsJsonArray("tags"), tag));
            }
            String chain = call.param("subject");
            if (chain != null && !chain.isEmpty() && !"all".equals(chain)) {
                coins.removeIf(coin -> !chain.equals(str(coin, "chain")));
            }
            Coins.sort(coins, str(rule, "sort"), "desc".equals(str(rule, "direction")));
            if (rule.has("limit")) {
                coins = new ArrayList<>(coins.subList(0, Math.min(coins.size(), rule.get("limit").getAsInt())));
            }
        }
        String sort = call.param("sort");
        String direction = call.param("direction");
        if (sort != null && direction != null && !direction.isEmpty()) {
            Coins.sort(coins, sort, "desc".equals(direction));
        }
        int rankLimit = call.intParam("rank_limit", 0);
        if (rankLimit > 0) {
            coins.removeIf(coin -> num(coin, "rank") > rankLimit);
        }
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject second = Coins.legalCurrency(call.param("legal_currency_sub"));
        JsonArray rows = new JsonArray();
        for (JsonObject coin : coins) {
            JsonObject row = Coins.coinJson(coin, currency);
            // the price in the second currency, which group lists show under the price (Coin.getExtraEqual)
            row.addProperty("hr_price_display", Coins.priced(num(coin, "price_usd"), second));
            rows.add(row);
        }
        if (call.param("page") != null) {
            rows = DataSet.page(rows, call.intParam("page", 1), call.intParam("size", PAGE_SIZE));
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        data.addProperty("last_id", rows.size() == 0 ? "" : rows.get(rows.size() - 1).getAsJsonObject().get("id").getAsString());
        data.add("market_banner", new JsonArray());
        if (concept) {
            JsonObject nested = new JsonObject();
            nested.add("list", rows);
            data.add("currency_list", nested);
        }
        return Answer.ok(data);
    }

    /** A user's group: its items in the user's order, or sorted by a field of the rows. */
    private JsonObject selfGroupList(Call call, JsonObject group) {
        List<JsonObject> rows = Coins.list(Watchlist.rows(group, Coins.legalCurrency(call), call));
        String sort = call.param("sort");
        if (sort != null && !sort.isEmpty() && call.param("direction") != null) {
            Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, rowField(sort)));
            rows.sort("desc".equals(call.param("direction")) ? order.reversed() : order);
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("last_id", "");
        data.add("market_banner", new JsonArray());
        return Answer.ok(data);
    }

    /** The field of a coin row that a sort name the app sends stands for. */
    static String rowField(String sort) {
        switch (sort) {
            case "percent_change_utc0":
            case "percent_change":
                return "percent_change_utc0";
            case "price":
            case "price_display":
                return "price_usd";
            case "volume_24h":
                return "volume_24h_usd";
            default:
                return sort;
        }
    }

    private JsonObject exchangeList(Call call) {
        JsonObject user = state.user(call);
        List<JsonObject> exchanges = Coins.list(DataSet.readArray("exchanges"));
        if ("2".equals(call.param("sort"))) {
            exchanges.sort(Comparator.comparingDouble((JsonObject e) -> num(e, "volume_24h_usd")).reversed());
        } else {
            exchanges.sort(Comparator.comparing((JsonObject e) -> str(e, "alias")));
        }
        JsonArray favorites = user == null ? new JsonArray() : user.getAsJsonArray("favorite_exchanges");
        boolean markFavorites = "1".equals(call.param("need_favorite"));
        JsonArray list = new JsonArray();
        for (JsonObject exchange : exchanges) {
            JsonObject row = exchange.deepCopy();
            row.addProperty("is_favorite", markFavorites && DataSet.has(favorites, str(exchange, "market_id")));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        if ("1".equals(call.param("need_hot"))) {
            List<JsonObject> hot = new ArrayList<>(exchanges);
            hot.sort(Comparator.comparingDouble((JsonObject e) -> num(e, "volume_24h_usd")).reversed());
            JsonArray hotList = new JsonArray();
            for (int i = 0; i < Math.min(3, hot.size()); i++) hotList.add(hot.get(i));
            data.add("hot_list", hotList);
        }
        return Answer.ok(data);
    }

    private JsonObject legalCurrencies(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : DataSet.readArray("legal_currencies")) {
            JsonObject currency = element.getAsJsonObject().deepCopy();
            currency.remove("rate");
            list.add(currency);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /**
     * The app keeps these lists in its local search database (SearchHelper): "project" gives the
     * coins (key "currency"), "ticker" the pair names (key "pair"), "exchange" the exchanges,
     * "sector" the plate groups; a category without data gives an empty list.
     */
    private JsonObject recommendation(Call call) {
        String category = call.param("category", "");
        JsonArray items = new JsonArray();
        String key = category;
        switch (category) {
            case "project":
            case "currency":
                key = "currency";
                for (JsonElement element : Coins.all()) {
                    JsonObject coin = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("id", coin.get("currency_id").getAsInt());
                    item.addProperty("name", str(coin, "name"));
                    item.addProperty("symbol", str(coin, "symbol"));
                    item.addProperty("alias", str(coin, "alias"));
                    item.addProperty("logo", str(coin, "logo"));
                    item.addProperty("search_field", str(coin, "symbol") + " " + str(coin, "name") + " " + str(coin, "alias"));
                    items.add(item);
                }
                break;
            case "ticker":
            case "pair":
                key = "pair";
                for (JsonElement element : Coins.all()) {
                    // Pair names are built as each coin's symbol over USDT, one per coin, unlike a
                    // live market backend, which lists the pairs that exchanges actually trade.
                    items.add(str(element.getAsJsonObject(), "symbol") + "/USDT");
                }
                break;
            case "exchange":
                for (JsonElement element : DataSet.readArray("exchanges")) {
                    JsonObject exchange = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("id", exchange.get("market_id").getAsInt());
                    item.addProperty("name", str(exchange, "name"));
                    item.addProperty("alias", str(exchange, "alias"));
                    item.addProperty("logo", str(exchange, "logo"));
                    item.addProperty("search_field", str(exchange, "name") + " " + str(exchange, "alias"));
                    items.add(item);
                }
                break;
            case "sector":
                for (JsonObject plate : Plates.all()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", plate.get("smart_group_id").getAsInt());
                    item.addProperty("name", str(plate, "name"));
                    item.addProperty("search_field", str(plate, "name"));
                    items.add(item);
                }
                break;
            default:
                break;
        }
        JsonObject format = new JsonObject();
        format.addProperty("key", key);
        format.add("list", items);
        JsonArray data = new JsonArray();
        data.add(format);
        return Answer.ok(data);
    }
}
