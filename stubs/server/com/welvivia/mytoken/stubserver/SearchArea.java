package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: search. esearch/appSearch looks the queryString up
 * (case-blind, in names, symbols and titles) in the data set, in the groups the category asks
 * for: coins ("currency"), pairs of the exchanges ("pair"), contracts ("future"), exchanges
 * ("exchange_market"), news, flashes, announcements, the calendar, wiki entries ("proper_noun",
 * "celebrity", "capital"), sectors (plates.json) and app functions (search.json); "all" (or none)
 * gives every group, three items each, with the count per category. A query naming a coin's
 * symbol counts as a search of that coin, which the hot lists (common/wholenetworkhot,
 * data/hotsearch) rank by, with the data set's search_count.
 */
public final class SearchArea implements Area {
    private static final int COLLAPSE = 3;
    private static final String[] ALL_KEYS = {"currency", "pair", "exchange_market", "future", "news", "newsFlash",
            "proper_noun", "celebrity", "capital", "app_function"};

    private final State state;
    private final Store store;

    public SearchArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("esearch/appSearch", this::search)
                .add("currency/projectsearch", this::projects)
                .add("currency/filterlist", this::coinSearch)
                .add("common/wholenetworkhot", this::hot)
                .add("common/charactfunction", this::functions)
                .add("data/hotsearch", this::hotWords);
    }

    private static boolean matches(String query, String... texts) {
        if (query.isEmpty()) return false;
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        return false;
    }

    /** Searches of each coin on this server since the last reset, by currency id. */
    private JsonObject searches() {
        return store.shared("coin_searches", JsonObject::new);
    }

    private double searchCount(JsonObject coin) {
        JsonObject searches = searches();
        synchronized (searches) {
            return num(coin, "search_count") + num(searches, str(coin, "currency_id"));
        }
    }

    /** The coins by how often they are searched, most first. */
    private List<JsonObject> hotCoins() {
        List<JsonObject> coins = Coins.list(Coins.all());
        coins.sort(Comparator.comparingDouble(this::searchCount).reversed());
        return coins;
    }

    // ---- the groups ----

    private static List<JsonObject> coins(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Coins.all()) {
            JsonObject coin = e.getAsJsonObject();
            if (matches(q, str(coin, "symbol"), str(coin, "name"), str(coin, "alias"))) out.add(coin);
        }
        out.sort(Comparator.comparingInt(c -> c.get("rank").getAsInt()));
        return out;
    }

    private static JsonObject project(JsonObject coin) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(coin, "currency_id"));
        out.addProperty("name", str(coin, "name"));
        out.addProperty("symbol", str(coin, "symbol"));
        out.addProperty("alias", str(coin, "alias"));
        out.addProperty("logo", str(coin, "logo"));
        out.addProperty("brief_intro", str(coin, "name") + " (" + str(coin, "symbol") + ")");
        JsonArray sectors = new JsonArray();
        for (JsonElement tag : coin.getAsJsonArray("tags")) {
            JsonObject plate = Plates.byTag(tag.getAsString());
            if (plate != null) sectors.add(plate.get("name"));
        }
        out.add("tags", sectors);
        return out;
    }

    private static List<JsonObject> exchanges(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DataSet.readArray("exchanges")) {
            JsonObject exchange = e.getAsJsonObject();
            if (matches(q, str(exchange, "name"), str(exchange, "alias"))) out.add(exchange);
        }
        return out;
    }

    private static JsonObject market(JsonObject exchange) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(exchange, "market_id"));
        out.addProperty("name", str(exchange, "name"));
        out.addProperty("alias", str(exchange, "alias"));
        out.addProperty("logo", str(exchange, "logo"));
        out.addProperty("description", str(exchange, "country_name"));
        JsonObject volume = new JsonObject();
        volume.addProperty("market_id", str(exchange, "market_id"));
        volume.addProperty("anchor", "USD");
        volume.addProperty("volume_24h", str(exchange, "volume_24h_usd"));
        out.add("volume", volume);
        out.add("tags", new JsonArray());
        return out;
    }

    private static List<JsonObject> news(String q, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : NewsArea.items()) {
            if (item.get("type").getAsInt() == type && matches(q, str(item, "title"), str(item, "content"))) out.add(item);
        }
        return out;
    }

    private static List<JsonObject> flashes(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DataSet.readArray("flashes")) {
            JsonObject flash = e.getAsJsonObject();
            if (matches(q, str(flash, "title"), str(flash, "content"))) out.add(flash);
        }
        out.sort(Comparator.comparingLong((JsonObject f) -> f.get("published_at").getAsLong()).reversed());
        return out;
    }

    private static List<JsonObject> wiki(String q, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DataSet.readArray("wiki")) {
            JsonObject entry = e.getAsJsonObject();
            if (category.equals(str(entry, "category")) && matches(q, str(entry, "name"), str(entry, "description"))) out.add(entry);
        }
        return out;
    }

    private static List<JsonObject> functionsMatching(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DataSet.readObject("search").getAsJsonArray("functions")) {
            JsonObject f = e.getAsJsonObject();
            List<String> texts = new ArrayList<>();
            texts.add(str(f, "name"));
            texts.add(str(f, "description"));
            for (JsonElement k : f.getAsJsonArray("keywords")) texts.add(k.getAsString());
            if (matches(q, texts.toArray(new String[0]))) out.add(f);
        }
        return out;
    }

    private static List<JsonObject> sectors(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject plate : Plates.all()) {
            if (matches(q, str(plate, "name"), str(plate, "tag"))) out.add(plate);
        }
        return out;
    }

    private static List<JsonObject> calendar(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DataSet.readObject("search").getAsJsonArray("calendar")) {
            JsonObject event = e.getAsJsonObject();
            boolean coin = false;
            for (JsonElement id : event.getAsJsonArray("currency_ids")) {
                JsonObject c = Coins.byId(id.getAsString());
                coin |= c != null && matches(q, str(c, "symbol"), str(c, "name"));
            }
            if (coin || matches(q, str(event, "title"), str(event, "content"))) out.add(event);
        }
        return out;
    }

    /** A row of model.searchresult.DetailsBean. */
    private static JsonObject details(String id, String name, String title, String content, long time, String link) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", name);
        out.addProperty("title", title);
        out.addProperty("content", content);
        out.addProperty("posted_at", time);
        out.addProperty("publishedAt", time);
        out.addProperty("created_at", time);
        out.addProperty("link", link);
        return out;
    }

    // ---- esearch/appSearch ----

    /** One result group: key, its page of the list, and the page count. */
    private static JsonObject group(String key, String title, JsonArray all, int page, int size, boolean collapse) {
        JsonObject group = new JsonObject();
        group.addProperty("key", key);
        group.addProperty("title", title);
        group.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        if (collapse) group.addProperty("collapse_count", COLLAPSE);
        group.add("list", collapse ? DataSet.page(all, 1, COLLAPSE) : DataSet.page(all, page, size));
        group.addProperty("total_count", all.size());
        return group;
    }

    private JsonArray groupList(String key, String q, Call call) {
        JsonArray list = new JsonArray();
        JsonObject currency = Coins.legalCurrency(call);
        switch (key) {
            case "currency":
                for (JsonObject coin : coins(q)) list.add(project(coin));
                break;
            case "pair":
                for (JsonObject coin : coins(q)) {
                    for (Markets.Pair pair : Markets.pairsOf(str(coin, "currency_id"))) list.add(Markets.pairJson(pair, currency));
                }
                break;
            case "future":
                for (JsonObject contract : Contracts.all()) {
                    JsonObject coin = Contracts.coin(contract);
                    if (coin == null || !matches(q, str(coin, "symbol"), str(coin, "name"), Contracts.name(contract, call))) continue;
                    list.add(futureJson(contract, currency, call));
                }
                break;
            case "exchange_market":
                for (JsonObject exchange : exchanges(q)) list.add(market(exchange));
                break;
            case "news":
                for (JsonObject item : news(q, 1)) {
                    JsonObject row = details(str(item, "id"), str(item, "title"), str(item, "title"), str(item, "abstract"),
                            item.get("published_at").getAsLong(), str(item, "link"));
                    row.addProperty("source", str(item, "source"));
                    row.addProperty("author", str(item, "source"));
                    list.add(row);
                }
                break;
            case "announcement":
                for (JsonObject item : news(q, 6)) {
                    JsonObject row = details(str(item, "id"), str(item, "title"), str(item, "title"), str(item, "content"),
                            item.get("published_at").getAsLong(), str(item, "link"));
                    row.addProperty("source", str(item, "source"));
                    list.add(row);
                }
                break;
            case "newsFlash":
            case "newsflash":
                for (JsonObject flash : flashes(q)) {
                    JsonObject row = details(str(flash, "id"), str(flash, "title"), str(flash, "title"), str(flash, "content"),
                            flash.get("published_at").getAsLong(), str(flash, "link"));
                    row.addProperty("published_at", flash.get("published_at").getAsLong());
                    row.addProperty("source_name", str(flash, "source_name"));
                    row.addProperty("sourceName", str(flash, "source_name"));
                    list.add(row);
                }
                break;
            case "calendar":
                for (JsonObject event : calendar(q)) {
                    JsonObject row = details(str(event, "id"), str(event, "title"), str(event, "title"), str(event, "content"),
                            event.get("calendarTime").getAsLong(), "");
                    row.addProperty("calendarTime", event.get("calendarTime").getAsLong());
                    list.add(row);
                }
                break;
            case "proper_noun":
            case "celebrity":
            case "capital":
                for (JsonObject entry : wiki(q, key)) {
                    JsonObject row = details(str(entry, "id"), str(entry, "name"), str(entry, "name"), str(entry, "description"), 0, "");
                    row.addProperty("logo", str(entry, "logo"));
                    row.addProperty("image", str(entry, "logo"));
                    row.addProperty("img_url", str(entry, "logo"));
                    row.addProperty("description", str(entry, "description"));
                    list.add(row);
                }
                break;
            case "app_function":
                for (JsonObject f : functionsMatching(q)) {
                    JsonObject row = details(str(f, "id"), str(f, "name"), str(f, "name"), str(f, "description"), 0, str(f, "deeplink"));
                    row.addProperty("deeplink", str(f, "deeplink"));
                    row.addProperty("app_link", str(f, "deeplink"));
                    row.addProperty("img_url", str(f, "img_url"));
                    row.addProperty("logo", str(f, "img_url"));
                    row.addProperty("description", str(f, "description"));
                    list.add(row);
                }
                break;
            case "sector":
                for (JsonObject group : sectors(q)) {
                    JsonObject row = details(str(group, "smart_group_id"), str(group, "name"), str(group, "name"), "", 0, "");
                    row.addProperty("smart_group_type", str(group, "type"));
                    row.addProperty("percent_change_utc0", Coins.plain(Plates.change(group)));
                    // the leading coins as the JSON text DetailsBean parses, the market cap as a plain number
                    row.addProperty("leading_up_info", Plates.leaderJson(group, true).toString());
                    row.addProperty("leading_down_info", Plates.leaderJson(group, false).toString());
                    row.addProperty("market_cap_usd", Coins.plain(Plates.marketCap(group)));
                    list.add(row);
                }
                break;
            default:
                break;
        }
        return list;
    }

    /** A contract as model.SearchFuture. */
    private static JsonObject futureJson(JsonObject contract, JsonObject currency, Call call) {
        double usd = Contracts.price(contract);
        double change = Contracts.change(contract);
        JsonObject exchange = Markets.exchange(str(contract, "market_id"));
        JsonObject out = new JsonObject();
        out.addProperty("id", contract.get("id").getAsLong());
        out.addProperty("exchangeId", str(contract, "market_id"));
        out.addProperty("marketName", exchange == null ? "" : str(exchange, "alias"));
        out.addProperty("symbol", Contracts.symbol(contract));
        out.addProperty("contractName", Contracts.name(contract, call));
        out.addProperty("contractType", Contracts.typeName(contract, call));
        out.addProperty("anchor", str(contract, "anchor"));
        out.addProperty("price", Coins.money(usd / Markets.anchorUsd(str(contract, "anchor"))));
        out.addProperty("priceUsd", Coins.money(usd));
        out.addProperty("priceCny", Coins.money(usd / Markets.anchorUsd("CNY")));
        out.addProperty("legalCurrencyPrice", Coins.money(usd * num(currency, "rate")));
        out.addProperty("priceDisplay", str(currency, "symbol") + Coins.money(usd * num(currency, "rate")));
        out.addProperty("volume_24h", Coins.plain(Contracts.volumeUsd(contract)));
        out.addProperty("volumeTweityfourh", Contracts.volumeUsd(contract));
        out.addProperty("percentChangeUtc0", Coins.round2(change));
        out.addProperty("percentChangeUtc8", Coins.round2(Contracts.changeUtc8(contract)));
        out.addProperty("percentChangeUtc0s", Coins.plain(change));
        return out;
    }

    /** The groups each search category shows; "all" shows them all. */
    private static String[] keysOf(String category) {
        switch (category) {
            case "ticker":
                return new String[]{"pair"};
            case "project":
            case "project_price":
                return new String[]{"currency"};
            case "exchange":
                return new String[]{"exchange_market"};
            case "future":
                return new String[]{"future"};
            case "newsFlash":
                return new String[]{"newsFlash"};
            case "sector":
                return new String[]{"sector"};
            case "app_function":
                return new String[]{"app_function"};
            case "info":
                return new String[]{"news", "newsflash", "announcement", "calendar"};
            case "famous":
                return new String[]{"proper_noun", "celebrity", "capital"};
            default:
                return ALL_KEYS;
        }
    }

    private JsonObject search(Call call) {
        String q = call.param("queryString", "").trim().toLowerCase(Locale.ROOT);
        String category = call.param("category", "");
        int page = call.intParam("page", 1);
        int size = call.intParam("size", 20);
        countSearch(q);
        String[] keys = keysOf(category);
        boolean all = keys == ALL_KEYS;
        JsonArray groups = new JsonArray();
        for (String key : keys) {
            JsonArray list = groupList(key, q, call);
            if ("project_price".equals(category) || "project".equals(category)) {
                // the project tab takes the ids, then asks currency/projectsearch for the rows
                JsonArray ids = new JsonArray();
                for (JsonElement e : list) ids.add(e.getAsJsonObject().get("id"));
                list = ids;
            }
            groups.add(group(key, title(key), list, page, size, all));
        }
        JsonArray counts = new JsonArray();
        JsonObject config = DataSet.readObject("config").getAsJsonObject("search_config");
        for (JsonElement e : config.getAsJsonArray("category_list")) {
            String keyword = str(e.getAsJsonObject(), "keyword");
            int total = 0;
            for (String key : keysOf(keyword)) total += groupList(key, q, call).size();
            JsonObject count = new JsonObject();
            count.addProperty("keyword", keyword);
            count.addProperty("total_count", String.valueOf(total));
            counts.add(count);
        }
        JsonObject data = new JsonObject();
        data.addProperty("display_category", category.isEmpty() ? "all" : category);
        data.add("category_count", counts);
        data.add("result_list", groups);
        return Answer.ok(data);
    }

    private static String title(String key) {
        switch (key) {
            case "currency":
                return "Coins";
            case "pair":
                return "Pairs";
            case "exchange_market":
                return "Exchanges";
            case "news":
                return "News";
            case "newsFlash":
            case "newsflash":
                return "Flash";
            case "announcement":
                return "Announcements";
            case "calendar":
                return "Calendar";
            case "proper_noun":
                return "Terms";
            case "celebrity":
                return "People";
            case "capital":
                return "Capital";
            case "app_function":
                return "Functions";
            case "sector":
                return "Sectors";
            case "future":
                return "Futures";
            default:
                return key;
        }
    }

    /** A query that is a coin's symbol or name counts as a search of that coin. */
    private void countSearch(String q) {
        for (JsonElement e : Coins.all()) {
            JsonObject coin = e.getAsJsonObject();
            if (q.equalsIgnoreCase(str(coin, "symbol")) || q.equalsIgnoreCase(str(coin, "name"))) {
                JsonObject searches = searches();
                synchronized (searches) {
                    String id = str(coin, "currency_id");
                    searches.addProperty(id, num(searches, id) + 1);
                }
            }
        }
    }

    /** The group the call names (user_currency_group_id), or the user's favourites; null without a user. */
    private static JsonObject group(JsonObject user, Call call) {
        if (user == null) return null;
        JsonObject group = Watchlist.group(user, call.param("user_currency_group_id"));
        return group != null ? group : Watchlist.groups(user).get(0).getAsJsonObject();
    }

    /** The old search: coins matching the keyword, marked when the group holds them, paged. */
    private JsonObject coinSearch(Call call) {
        String q = call.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        countSearch(q);
        JsonObject user = state.user(call);
        JsonArray rows = new JsonArray();
        JsonObject group = group(user, call);
        for (JsonObject coin : coins(q)) {
            JsonObject row = Coins.coinJson(coin, Coins.legalCurrency(call));
            row.addProperty("is_favorite", group != null && DataSet.has(Watchlist.items(group), str(coin, "currency_id")));
            rows.add(row);
        }
        return Answer.ok(pageOf(rows, call));
    }

    private static JsonObject pageOf(JsonArray rows, Call call) {
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(rows, call.intParam("page", 1), call.intParam("size", 20)));
        return data;
    }

    /** The rows of the coins the project tab found (currency_ids), with the sectors they belong to. */
    private JsonObject projects(Call call) {
        JsonObject user = state.user(call);
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray comlist = new JsonArray();
        JsonArray smartlist = new JsonArray();
        List<String> tags = new ArrayList<>();
        for (String id : call.param("currency_ids", "").split(",")) {
            JsonObject coin = Coins.byId(id.trim());
            if (coin == null) continue;
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject out = new JsonObject();
            out.addProperty("com_id", str(row, "com_id"));
            out.addProperty("currency_id", str(coin, "currency_id"));
            out.addProperty("name", str(coin, "name"));
            out.addProperty("symbol", str(coin, "symbol"));
            out.addProperty("logo", str(coin, "logo"));
            // plain numbers: the app puts each currency's sign before them
            out.addProperty("market_cap", Coins.plain(num(coin, "market_cap_usd") * num(currency, "rate")));
            out.addProperty("price", str(row, "price_display"));
            out.addProperty("price_sub", Coins.money(num(coin, "price_usd") * num(Coins.legalCurrency(call.param("legal_currency_sub")), "rate")));
            out.addProperty("is_optioanl", Watchlist.holds(user, str(coin, "currency_id")) ? 1 : 0);
            out.addProperty("percent_change_utc0", Coins.plain(num(coin, "percent_change_24h")));
            out.addProperty("percent_change_utc8", Coins.plain(num(coin, "percent_change_utc8")));
            comlist.add(out);
            for (JsonElement tag : coin.getAsJsonArray("tags")) {
                if (!tags.contains(tag.getAsString())) tags.add(tag.getAsString());
            }
        }
        for (JsonObject plate : Plates.all()) {
            if (!tags.contains(str(plate, "tag"))) continue;
            JsonObject out = new JsonObject();
            out.addProperty("smart_group_id", str(plate, "smart_group_id"));
            out.addProperty("name", str(plate, "name"));
            out.addProperty("percent_change_utc0", Coins.plain(Plates.change(plate)));
            out.addProperty("percent_change_utc8", Coins.plain(Plates.changeOf(plate, "percent_change_utc8")));
            smartlist.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("comlist", comlist);
        data.add("smartlist", smartlist);
        return Answer.ok(data);
    }

    /** The hot lists of the search home: most searched coins, sectors by move, exchanges by volume, latest news. */
    private JsonObject hot(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray coins = new JsonArray();
        for (JsonObject coin : hotCoins().subList(0, Math.min(8, Coins.all().size()))) {
            JsonObject row = Coins.coinJson(coin, currency);
            JsonObject out = new JsonObject();
            out.addProperty("market_id", Coins.GLOBAL_MARKET_ID);
            out.addProperty("currency_id", str(coin, "currency_id"));
            out.addProperty("logo", str(coin, "logo"));
            out.addProperty("symbol", str(coin, "symbol"));
            out.addProperty("com_id", str(row, "com_id"));
            out.addProperty("price", str(row, "price_display"));
            out.addProperty("percent_change_utc0", Coins.plain(num(coin, "percent_change_24h")));
            out.addProperty("percent_change_utc8", Coins.plain(num(coin, "percent_change_utc8")));
            out.addProperty("volume_24h", str(row, "volume_24h_legal_currency"));
            out.addProperty("volume_24h_cny", Coins.plain(num(coin, "volume_24h_usd") * num(Coins.legalCurrency("CNY"), "rate")));
            coins.add(out);
        }
        List<JsonObject> sectors = Plates.all();
        sectors.sort(Comparator.comparingDouble(p -> -Math.abs(Plates.change(p))));
        JsonArray plates = new JsonArray();
        for (JsonObject group : sectors) {
            JsonObject out = new JsonObject();
            out.addProperty("id", str(group, "smart_group_id"));
            out.addProperty("title", str(group, "name"));
            plates.add(out);
        }
        List<JsonObject> exchanges = Coins.list(DataSet.readArray("exchanges"));
        exchanges.sort(Comparator.comparingDouble((JsonObject x) -> num(x, "volume_24h_usd")).reversed());
        JsonArray markets = new JsonArray();
        for (JsonObject exchange : exchanges) {
            JsonObject out = new JsonObject();
            out.addProperty("market_id", str(exchange, "market_id"));
            out.addProperty("name", str(exchange, "name"));
            out.addProperty("alias", str(exchange, "alias"));
            out.addProperty("logo", str(exchange, "logo"));
            markets.add(out);
        }
        JsonArray news = new JsonArray();
        for (JsonObject item : NewsArea.items()) {
            if (item.get("type").getAsInt() != 1 || news.size() >= 5) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", str(item, "id"));
            out.addProperty("title", str(item, "title"));
            news.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("hot_search_currency", coins);
        data.add("hot_concept_plate", plates);
        data.add("hot_search_market", markets);
        data.add("media_news", news);
        return Answer.ok(data);
    }

    private JsonObject functions(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : DataSet.readObject("search").getAsJsonArray("functions")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("logo", str(f, "img_url"));
            out.addProperty("name", str(f, "name"));
            out.addProperty("url", str(f, "deeplink"));
            out.addProperty("explain", str(f, "description"));
            list.add(out);
        }
        return Answer.ok(list);
    }

    /** The hot search words: the most searched coins' symbols. */
    private JsonObject hotWords(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject coin : hotCoins().subList(0, Math.min(6, Coins.all().size()))) {
            JsonObject out = new JsonObject();
            out.addProperty("currency_id", str(coin, "currency_id"));
            out.addProperty("type", "currency");
            out.addProperty("is_adv", 0);
            out.addProperty("market_id", Coins.GLOBAL_MARKET_ID);
            out.addProperty("badge", "");
            out.addProperty("keyword", str(coin, "symbol"));
            out.addProperty("url", "");
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }
}
