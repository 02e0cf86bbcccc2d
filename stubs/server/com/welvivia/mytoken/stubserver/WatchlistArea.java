package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the user's coin groups and what they hold (see
 * {@link Watchlist}): list, add, rename, remove and order groups; star an item into a group, take it
 * out, assign it to a set of groups, add a batch, order a group's items; the rows of a group; the
 * default picks offered to an empty group; recommendations; searching pairs by keyword and listing
 * an exchange's pairs, each marked with whether the group holds it.
 */
public final class WatchlistArea implements Area {
    private static final int PAGE_SIZE = 20;
    private final State state;

    public WatchlistArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("favorite/currencygrouplist", this::groupList)
                .add("favorite/currencygroupadd", this::groupAdd)
                .add("favorite/currencygrouprename", this::groupRename)
                .add("favorite/currencygroupremove", this::groupRemove)
                .add("favorite/currencygroupsortset", this::groupOrder)
                .add("currency/addtogroup", this::addToGroup)
                .add("favorite/currencyremovefromgroup", this::removeFromGroup)
                .add("currency/assigntogroup", this::assignToGroups)
                .add("currency/addbatchtogroup", this::addBatch)
                .add("favorite/currencysortsetingroup", this::itemOrder)
                .add("favorite/pairlist", this::groupRows)
                .add("currency/favoritelist", this::favoriteRows)
                .add("common/favoritelist", this::helperWatchList)
                .add("currency/currencyoptional", this::defaultPicks)
                .add("currency/currencyrecommend", this::recommend)
                .add("search/pairlist", this::searchPairs)
                .add("market/pairlist", this::marketPairs);
    }

    /** The user's groups; with an item named, each says whether it holds it (is_selected). */
    private JsonObject groupList(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String key = Watchlist.key(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : Watchlist.groups(user)) {
            JsonObject group = element.getAsJsonObject();
            JsonObject row = Watchlist.groupJson(group);
            row.addProperty("is_selected", key != null && DataSet.has(Watchlist.items(group), key) ? 1 : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private JsonObject groupAdd(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String name = call.param("name", "").trim();
        if (name.isEmpty()) return Answer.refused("Group name is empty");
        for (JsonElement group : Watchlist.groups(user)) {
            if (name.equals(str(group.getAsJsonObject(), "name"))) return Answer.refused("Group name already exists");
        }
        return Answer.ok(Watchlist.groupJson(Watchlist.addGroup(user, name)));
    }

    private JsonObject groupRename(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        String name = call.param("name", "").trim();
        if (group == null) return Answer.notFound("Group");
        if (name.isEmpty()) return Answer.refused("Group name is empty");
        group.addProperty("name", name);
        return Answer.ok(null);
    }

    private JsonObject groupRemove(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        if (group == null) return Answer.notFound("Group");
        if (group.get("is_default").getAsInt() == 1) return Answer.refused("The default group can't be removed");
        Watchlist.groups(user).remove(group);
        return Answer.ok(null);
    }

    /** Puts the groups in the order of the ids given; groups not named keep their place at the end. */
    private JsonObject groupOrder(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray groups = Watchlist.groups(user);
        JsonArray ordered = new JsonArray();
        for (String id : call.param("user_currency_group_ids", "").split(",")) {
            JsonObject group = Watchlist.group(user, id.trim());
            if (group != null && !ordered.contains(group)) ordered.add(group);
        }
        for (JsonElement group : groups) {
            if (!ordered.contains(group)) ordered.add(group);
        }
        while (groups.size() > 0) groups.remove(0);
        groups.addAll(ordered);
        return Answer.ok(null);
    }

    private JsonObject addToGroup(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        String key = Watchlist.key(call);
        if (group == null) return Answer.notFound("Group");
        if (key == null) return Answer.notFound("Pair");
        Watchlist.add(group, key);
        return Answer.ok(null);
    }

    private JsonObject removeFromGroup(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        String key = Watchlist.key(call);
        if (group == null) return Answer.notFound("Group");
        if (key == null) return Answer.notFound("Pair");
        Watchlist.remove(group, key);
        return Answer.ok(null);
    }

    /** The item ends up in exactly the groups named (none when the list is empty). */
    private JsonObject assignToGroups(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String key = Watchlist.key(call);
        if (key == null) return Answer.notFound("Pair");
        List<String> chosen = new ArrayList<>();
        for (String id : call.param("user_currency_group_ids", "").split(",")) {
            if (!id.trim().isEmpty()) chosen.add(id.trim());
        }
        for (JsonElement element : Watchlist.groups(user)) {
            JsonObject group = element.getAsJsonObject();
            if (chosen.contains(str(group, "id"))) {
                Watchlist.add(group, key);
            } else {
                Watchlist.remove(group, key);
            }
        }
        return Answer.ok(null);
    }

    private JsonObject addBatch(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        if (group == null) return Answer.notFound("Group");
        int added = 0;
        for (String text : call.param("pair_list", "").split(",")) {
            String key = parseKey(text.trim());
            if (key != null && Watchlist.add(group, key)) added++;
        }
        if (added == 0) return Answer.refused("Nothing to add");
        return Answer.ok(null);
    }

    /**
     * An item key as the app sends it back: the server's own key ("1", "101:btc_usdt", "f5001"), or
     * market id and com_id joined by "_" ("1303_btc_1303"), or market id, name, symbol and anchor
     * ("101_Bitcoin_BTC_USDT").
     */
    static String parseKey(String text) {
        if (text.isEmpty()) return null;
        if (text.startsWith("f")) return Contracts.byId(text) == null ? null : text;
        if (text.matches("\\d+")) return Coins.byId(text) == null ? null : text;
        if (text.contains(":")) {
            return Watchlist.key(text.substring(0, text.indexOf(':')), text.substring(text.indexOf(':') + 1));
        }
        String[] parts = text.split("_");
        if (parts.length == 4) {
            String marketId = parts[0];
            if (Coins.GLOBAL_MARKET_ID.equals(marketId)) {
                JsonObject coin = DataSet.find(Coins.all(), "symbol", parts[2].toUpperCase(Locale.ROOT));
                return coin == null ? null : str(coin, "currency_id");
            }
            return Watchlist.key(marketId, parts[2] + "_" + parts[3]);
        }
        int split = text.indexOf('_');
        return split < 0 ? null : Watchlist.key(text.substring(0, split), text.substring(split + 1));
    }

    /** Orders the group's items as the ids (item keys) given; items not named follow. */
    private JsonObject itemOrder(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        if (group == null) return Answer.notFound("Group");
        JsonArray items = Watchlist.items(group);
        JsonArray ordered = new JsonArray();
        for (String id : call.param("user_currency_ids", "").split(",")) {
            if (DataSet.has(items, id.trim()) && !DataSet.has(ordered, id.trim())) ordered.add(id.trim());
        }
        for (JsonElement item : items) {
            if (!DataSet.has(ordered, item.getAsString())) ordered.add(item);
        }
        while (items.size() > 0) items.remove(0);
        items.addAll(ordered);
        return Answer.ok(null);
    }

    private JsonObject groupRows(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        if (group == null) return Answer.notFound("Group");
        JsonObject data = new JsonObject();
        data.add("list", Watchlist.rows(group, Coins.legalCurrency(call), call));
        return Answer.ok(data);
    }

    /** Everything the user holds in any group (only_default_group=1: the favourites group alone). */
    private JsonObject favoriteRows(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement element : Watchlist.groups(user)) {
            JsonObject group = element.getAsJsonObject();
            if ("1".equals(call.param("only_default_group")) && group.get("is_default").getAsInt() != 1) continue;
            for (JsonElement row : Watchlist.rows(group, Coins.legalCurrency(call), call)) {
                String key = str(row.getAsJsonObject(), "key");
                if (!seen.contains(key)) {
                    seen.add(key);
                    list.add(row);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** The helper tab's watch list: the favourites group. */
    private JsonObject helperWatchList(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject group = Watchlist.groups(user).get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("user_currency_group_id", str(group, "id"));
        data.addProperty("user_currency_group_name", str(group, "name"));
        data.add("list", Watchlist.rows(group, Coins.legalCurrency(call), call));
        return Answer.ok(data);
    }

    /**
     * Picks offered to an empty group, in two sections (top coins by market cap, then hot pairs on
     * the biggest exchange), each marked with whether the group already holds it.
     */
    private JsonObject defaultPicks(Call call) {
        JsonObject user = state.user(call);
        JsonObject group = user == null ? null : Watchlist.group(user, call.param("user_currency_group_id"));
        JsonArray held = group == null ? new JsonArray() : Watchlist.items(group);
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> coins = Coins.list(Coins.all());
        Coins.sort(coins, "market_cap_usd", true);
        JsonArray top = new JsonArray();
        for (JsonObject coin : coins.subList(0, Math.min(9, coins.size()))) {
            JsonObject row = Coins.coinJson(coin, currency);
            top.add(pick(row, DataSet.has(held, str(coin, "currency_id"))));
        }
        JsonArray hot = new JsonArray();
        JsonObject biggest = Markets.exchanges().get(0).getAsJsonObject();
        for (Markets.Pair pair : Markets.pairs(biggest)) {
            if (hot.size() == 6) break;
            if (!"USDT".equals(pair.anchor)) continue;
            JsonObject row = Markets.pairJson(pair, currency);
            hot.add(pick(row, DataSet.has(held, str(row, "key"))));
        }
        JsonArray list = new JsonArray();
        list.add(section("Top coins", top));
        list.add(section(str(biggest, "alias"), hot));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private static JsonObject section(String title, JsonArray picks) {
        JsonObject section = new JsonObject();
        section.addProperty("key", title);
        section.add("list", picks);
        section.addProperty("shrink", false);
        return section;
    }

    /** A row as model.OptionalListBean. */
    private static JsonObject pick(JsonObject row, boolean held) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"market_id", "id", "com_id", "market_name", "currency_id", "price_usd",
                "percent_change_utc0", "percent_change_utc8", "symbol", "price_display"}) {
            out.add(key, row.get(key));
        }
        out.addProperty("is_optioanl", held ? 0 : 1);
        return out;
    }

    /**
     * Coins the group doesn't hold yet, by market cap, {@code size} at a time after {@code max_id}
     * (the rank of the last one shown).
     */
    private JsonObject recommend(Call call) {
        JsonObject user = state.user(call);
        JsonObject group = user == null ? null : Watchlist.group(user, call.param("user_currency_group_id"));
        JsonArray held = group == null ? new JsonArray() : Watchlist.items(group);
        int after = call.intParam("max_id", 0);
        int size = call.intParam("size", 6);
        List<JsonObject> coins = Coins.list(Coins.all());
        Coins.sort(coins, "rank", false);
        JsonArray list = new JsonArray();
        int last = after;
        JsonObject currency = Coins.legalCurrency(call);
        for (JsonObject coin : coins) {
            int rank = coin.get("rank").getAsInt();
            if (rank <= after || DataSet.has(held, str(coin, "currency_id"))) continue;
            if (list.size() == size) break;
            JsonObject row = Coins.coinJson(coin, currency);
            row.addProperty("market_name", "Global");
            list.add(row);
            last = rank;
        }
        JsonObject data = new JsonObject();
        data.addProperty("max_id", last);
        data.add("list", list);
        return Answer.ok(data);
    }

    /** Coins and pairs whose symbol, name or alias starts with the keyword, paged. */
    private JsonObject searchPairs(Call call) {
        String keyword = call.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray all = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonElement element : Coins.all()) {
                JsonObject coin = element.getAsJsonObject();
                if (!matches(coin, keyword)) continue;
                all.add(Coins.coinJson(coin, currency));
                for (Markets.Pair pair : Markets.pairsOf(str(coin, "currency_id"))) {
                    all.add(Markets.pairJson(pair, currency));
                }
            }
        }
        markHeld(call, all);
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(all, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }

    static boolean matches(JsonObject coin, String keyword) {
        return str(coin, "symbol").toLowerCase(Locale.ROOT).startsWith(keyword)
                || str(coin, "name").toLowerCase(Locale.ROOT).startsWith(keyword)
                || str(coin, "alias").toLowerCase(Locale.ROOT).startsWith(keyword);
    }

    /** Every pair of one exchange, marked with whether the group holds it. */
    private JsonObject marketPairs(Call call) {
        JsonObject exchange = Markets.exchange(call.param("market_id"));
        if (exchange == null) return Answer.notFound("Exchange");
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        for (Markets.Pair pair : Markets.pairs(exchange)) {
            list.add(Markets.pairJson(pair, currency));
        }
        markHeld(call, list);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** is_favorite: whether the group of the call (or, without one, any group of the user) holds the row. */
    private void markHeld(Call call, JsonArray rows) {
        JsonObject user = state.user(call);
        JsonObject group = user == null ? null : Watchlist.group(user, call.param("user_currency_group_id"));
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            String key = str(row, "key");
            boolean held = group != null ? DataSet.has(Watchlist.items(group), key) : Watchlist.holds(user, key);
            row.addProperty("is_favorite", held);
        }
    }
}
