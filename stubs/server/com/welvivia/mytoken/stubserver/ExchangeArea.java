package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: exchanges (exchanges.json, see {@link Markets}):
 * rankings of spot and derivatives exchanges (sorted, filtered by type or country, paged), the
 * high-risk list, an exchange's info, introduction, tabs and pairs, and the user's favourite
 * exchanges (users.json "favorite_exchanges": add, remove, reorder; the watch list shows their
 * biggest pairs).
 */
public final class ExchangeArea implements Area {
    private static final int PAGE_SIZE = 20;
    private final State state;

    public ExchangeArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("exchange/centerlist", call -> ranking(call, false))
                .add("futurescontract/centerlist", call -> ranking(call, true))
                .add("exchange/highriskcenterlist", this::highRisk)
                .add("exchange/exchangeinfo", this::info)
                .add("exchange/exchangedetailbyname", this::introduction)
                .add("exchange/categorylistnew", this::categories)
                .add("exchange/categorylist", this::categories)
                .add("ticker/pairlist", this::pairList)
                .add("exchange/favoritelist", this::favorites)
                .add("exchange/syncfavoritelist", this::syncFavorites)
                .add("exchange/addfavorite", call -> star(call, true))
                .add("exchange/removefavorite", call -> star(call, false))
                .add("exchange/watchlist", this::watchList);
    }

    private JsonArray favoriteIds(JsonObject user) {
        if (!user.has("favorite_exchanges")) user.add("favorite_exchanges", new JsonArray());
        return user.getAsJsonArray("favorite_exchanges");
    }

    /** An exchange as a ranking row (model.Exchange). */
    private static JsonObject rankingRow(JsonObject exchange, JsonObject currency, boolean futures) {
        JsonObject row = Markets.exchangeJson(exchange, currency);
        double rate = num(currency, "rate");
        String sign = str(currency, "symbol");
        double openInterest = 0;
        double futuresVolume = 0;
        for (JsonObject contract : Contracts.ofExchange(str(exchange, "market_id"))) {
            openInterest += num(contract, "open_interest_usd");
            futuresVolume += Contracts.volumeUsd(contract);
        }
        row.addProperty("future_contract_volume_24h_display", sign + Markets.large(futuresVolume * rate));
        row.addProperty("future_contract_volume_24h_usd", futuresVolume);
        row.addProperty("legal_currency_balance_volume_display", futures ? sign + Markets.large(openInterest * rate)
                : row.get("balance_volume_display").getAsString());
        row.addProperty("volume_24h_legal_currency", sign + Markets.large(num(exchange, "volume_24h_usd") * rate));
        row.addProperty("rank_change_val", (int) Math.round((Series.fraction("rank" + str(exchange, "name")) - 0.5) * 4));
        JsonArray tags = new JsonArray();
        tags.add(str(exchange, "type"));
        if (!str(exchange, "country_name").isEmpty()) tags.add(str(exchange, "country_name"));
        row.add("tags", tags);
        return row;
    }

    private static double sortValue(JsonObject exchange, String sort) {
        switch (sort == null ? "" : sort) {
            case "volume_24h_usd":
                return num(exchange, "volume_24h_usd");
            case "future_contract_volume_24h_usd":
                double volume = 0;
                for (JsonObject contract : Contracts.ofExchange(str(exchange, "market_id"))) volume += Contracts.volumeUsd(contract);
                return volume;
            case "balance_volume":
                return num(exchange, "volume_24h_usd") * 2.4;
            case "pv":
                return num(exchange, "score");
            default:
                return -num(exchange, "rank");
        }
    }

    private static JsonArray filterGroups() {
        JsonArray groups = new JsonArray();
        JsonObject type = new JsonObject();
        type.addProperty("title", "Type");
        JsonArray types = new JsonArray();
        for (String[] item : new String[][]{{"All", "rank", "1"}, {"Spot", "type", "spot"}, {"Derivatives", "type", "derivatives"},
                {"DEX", "type", "dex"}}) {
            JsonObject filter = new JsonObject();
            filter.addProperty("name", item[0]);
            filter.addProperty("type", item[1]);
            filter.addProperty("value", item[2]);
            types.add(filter);
        }
        type.add("list", types);
        groups.add(type);
        JsonObject country = new JsonObject();
        country.addProperty("title", "Country");
        JsonArray countries = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            String name = str(exchange, "country_name");
            if (name.isEmpty() || seen.contains(name)) continue;
            seen.add(name);
            JsonObject filter = new JsonObject();
            filter.addProperty("name", name);
            filter.addProperty("type", "country");
            filter.addProperty("value", name);
            countries.add(filter);
        }
        country.add("list", countries);
        groups.add(country);
        return groups;
    }

    /**
     * Spot (or, for futures, derivatives) exchanges: filter_type "type" / "country" keeps those
     * whose field is filter_filed, "not_rank" the high-risk ones, "rank" the others; sorted by
     * "sort" ("volume_24h_usd", "balance_volume", "pv", "rank") in sort_type order; paged.
     */
    private JsonObject ranking(Call call, boolean futures) {
        String filterType = call.param("filter_type", "rank");
        String filterValue = call.param("filter_filed", "1");
        List<JsonObject> exchanges = new ArrayList<>();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            if (futures && Contracts.ofExchange(str(exchange, "market_id")).isEmpty()) continue;
            if (!futures && "derivatives".equals(str(exchange, "type")) && !"type".equals(filterType)) continue;
            boolean risky = num(exchange, "high_risk") == 1;
            switch (filterType) {
                case "type":
                    if (!filterValue.equals(str(exchange, "type"))) continue;
                    break;
                case "country":
                    if (!filterValue.equals(str(exchange, "country_name"))) continue;
                    break;
                case "not_rank":
                    if (!risky) continue;
                    break;
                default:
                    if (risky) continue;
                    break;
            }
            exchanges.add(exchange);
        }
        String sort = call.param("sort", "rank");
        Comparator<JsonObject> order = Comparator.comparingDouble(e -> sortValue(e, sort));
        exchanges.sort("asc".equalsIgnoreCase(call.param("sort_type")) ? order : order.reversed());
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray rows = new JsonArray();
        for (JsonObject exchange : exchanges) rows.add(rankingRow(exchange, currency, futures));
        JsonObject user = state.user(call);
        JsonObject data = new JsonObject();
        JsonObject logo = new JsonObject();
        logo.addProperty("full", "");
        logo.addProperty("empty", "");
        data.add("logo", logo);
        data.add("exchange_list", DataSet.page(rows, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        data.addProperty("faq_link", "mytoken://faq/exchange");
        data.add("exchange_banner", new JsonArray());
        data.add("filter_params", filterGroups());
        data.addProperty("exchange_watch_cnt", user == null ? 0 : favoriteIds(user).size());
        return Answer.ok(data);
    }

    private JsonObject highRisk(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray rows = new JsonArray();
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            if (num(exchange, "high_risk") == 1) rows.add(rankingRow(exchange, currency, false));
        }
        JsonObject data = new JsonObject();
        data.add("exchange_list", DataSet.page(rows, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        data.add("filter_params", new JsonArray());
        return Answer.ok(data);
    }

    private JsonObject info(Call call) {
        JsonObject exchange = Markets.exchange(call.param("market_id"));
        if (exchange == null) return Answer.notFound("Exchange");
        JsonObject row = Markets.exchangeJson(exchange, Coins.legalCurrency(call));
        JsonObject user = state.user(call);
        row.addProperty("is_favorite", user != null && DataSet.has(favoriteIds(user), str(exchange, "market_id")));
        return Answer.ok(row);
    }

    /** The introduction page (model.ExchangeIntroduceBean and model.MarketInfo in one). */
    private JsonObject introduction(Call call) {
        JsonObject exchange = Markets.exchange(call.param("market_id"));
        if (exchange == null) return Answer.notFound("Exchange");
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject data = Markets.exchangeJson(exchange, currency);
        data.addProperty("global_rank", str(exchange, "rank"));
        data.addProperty("visits", Markets.large(num(exchange, "volume_24h_usd") / 4000));
        data.addProperty("created_at", yearStart(str(exchange, "founded")));
        data.addProperty("pattern_website", str(exchange, "website"));
        data.addProperty("exchange_through", str(exchange, "country_name"));
        JsonArray tags = new JsonArray();
        tags.add(str(exchange, "type"));
        tags.add("Fee " + str(exchange, "fee"));
        data.add("tags", tags);
        JsonArray contacts = new JsonArray();
        JsonObject site = new JsonObject();
        site.addProperty("name", "Website");
        site.addProperty("logo", "");
        site.addProperty("url", str(exchange, "website"));
        contacts.add(site);
        data.add("contact_information", contacts);
        JsonArray announcements = new JsonArray();
        for (JsonElement element : MarketArea.data().getAsJsonArray("announcements")) {
            JsonObject notice = element.getAsJsonObject();
            if (!str(exchange, "alias").equals(str(notice, "exchange_name"))) continue;
            JsonObject item = new JsonObject();
            item.add("title", notice.get("title"));
            item.add("link", notice.get("link"));
            announcements.add(item);
        }
        data.add("announcements", announcements);
        JsonArray listed = new JsonArray();
        List<Markets.Pair> pairs = Markets.pairs(exchange);
        pairs.sort(Comparator.comparingLong((Markets.Pair p) -> p.coin.get("listed_at").getAsLong()).reversed());
        List<String> seen = new ArrayList<>();
        for (Markets.Pair pair : pairs) {
            if (seen.contains(str(pair.coin, "currency_id")) || seen.size() == 3) continue;
            seen.add(str(pair.coin, "currency_id"));
            JsonObject item = new JsonObject();
            item.add("id", pair.coin.get("currency_id"));
            item.add("symbol", pair.coin.get("symbol"));
            item.add("logo", pair.coin.get("logo"));
            item.addProperty("price_usd", String.valueOf(pair.priceUsd()));
            item.addProperty("percent_change_utc0", String.valueOf(num(pair.coin, "percent_change_24h")));
            item.addProperty("percent_change_utc8", String.valueOf(num(pair.coin, "percent_change_utc8")));
            listed.add(item);
        }
        data.add("newCurrency", listed);
        List<JsonObject> contracts = Contracts.ofExchange(str(exchange, "market_id"));
        if (!contracts.isEmpty()) {
            // FundingRateAdapter: the BTCUSD and BTCUSDT rows, each rate a plain percent number
            JsonObject funding = new JsonObject();
            for (JsonObject contract : contracts) {
                if (!"1".equals(str(contract, "currency_id"))) continue;
                String rate = String.format(Locale.US, "%.4f", num(contract, "funding_rate") * 100);
                String prefix = "USDT".equals(str(contract, "anchor")) ? "usdt" : "usd";
                funding.addProperty(prefix + "LastFundingRate", rate);
                funding.addProperty(prefix + "NextFundingRate", rate);
            }
            data.add("funding_rate", funding);
            data.addProperty("long_vs_short", String.format(Locale.US, "%.2f", num(contracts.get(0), "long_ratio")
                    / (1 - num(contracts.get(0), "long_ratio"))));
        }
        JsonArray info = new JsonArray();
        info.add(newsItem("country", "Country", str(exchange, "country_name")));
        info.add(newsItem("founded", "Founded", str(exchange, "founded")));
        info.add(newsItem("fee", "Trading fee", str(exchange, "fee")));
        data.add("info_items", info);
        JsonArray web = new JsonArray();
        JsonObject website = newsItem("website", "Website", str(exchange, "website"));
        website.addProperty("link", str(exchange, "website"));
        web.add(website);
        data.add("web_items", web);
        return Answer.ok(data);
    }

    private static long yearStart(String year) {
        return java.time.LocalDate.of(Integer.parseInt(year), 1, 1).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
    }

    private static JsonObject newsItem(String key, String caption, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("caption", caption);
        item.addProperty("type", "text");
        item.addProperty("content", content);
        return item;
    }

    /** The exchange page's tabs after introduction and pairs: futures (if it lists any), news, tweets, flashes. */
    private JsonObject categories(Call call) {
        JsonObject exchange = Markets.exchange(call.param("market_id"));
        if (exchange == null) return Answer.notFound("Exchange");
        JsonArray list = new JsonArray();
        if ("market".equals(call.param("category"))) {
            list.add(category(1, "Pairs", "pairs", 1));
        } else {
            if (!Contracts.ofExchange(str(exchange, "market_id")).isEmpty()) list.add(category(10, "Futures", "futures", 0));
            list.add(category(11, "News", "news", 1));
            list.add(category(14, "Announcements", "notice", 6));
            list.add(category(12, "Tweets", "twitter", 2));
            list.add(category(13, "Flash", "newsflash", 8));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private static JsonObject category(int id, String title, String keyword, int type) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("tag", keyword);
        item.addProperty("keyword", keyword);
        item.addProperty("type", type);
        return item;
    }

    /**
     * Pairs: of one exchange (market_id), or across exchanges with a tag of the coins ("tag") and a
     * rank limit; sorted by "sort"/"direction", paged.
     */
    private JsonObject pairList(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> rows = new ArrayList<>();
        String marketId = call.param("market_id");
        String tag = call.param("tag");
        int rankLimit = call.intParam("rank_limit", 0);
        for (JsonObject exchange : Coins.list(Markets.exchanges())) {
            if (marketId != null && !marketId.isEmpty() && !marketId.equals(str(exchange, "market_id"))) continue;
            for (Markets.Pair pair : Markets.pairs(exchange)) {
                if (tag != null && !tag.isEmpty() && !DataSet.has(pair.coin.getAsJsonArray("tags"), tag)) continue;
                if (rankLimit > 0 && num(pair.coin, "rank") > rankLimit) continue;
                rows.add(Markets.pairJson(pair, currency));
            }
        }
        if (marketId != null && Markets.exchange(marketId) == null) return Answer.notFound("Exchange");
        CoinDetailArea.sortRows(rows, call.param("sort", "volume_24h"), call.param("direction", "desc"));
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(CoinDetailArea.array(rows), call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }

    /* ---------- favourites ---------- */

    private JsonObject favorites(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        for (JsonElement id : favoriteIds(user)) {
            JsonObject exchange = Markets.exchange(id.getAsString());
            if (exchange == null) continue;
            JsonObject row = Markets.exchangeJson(exchange, currency);
            row.addProperty("is_favorite", true);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** The favourites become the exchanges of favorite_list ([{"market_id": "3"}, ...]), in its order. */
    private JsonObject syncFavorites(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray sent;
        try {
            sent = JsonParser.parseString(call.param("favorite_list", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Answer.refused("favorite_list is not readable");
        }
        JsonArray ids = favoriteIds(user);
        while (ids.size() > 0) ids.remove(0);
        for (JsonElement element : sent) {
            String id = str(element.getAsJsonObject(), "market_id");
            if (id != null && Markets.exchange(id) != null && !DataSet.has(ids, id)) ids.add(id);
        }
        return Answer.ok(null);
    }

    private JsonObject star(Call call, boolean add) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        String id = call.param("market_id");
        if (Markets.exchange(id) == null) return Answer.notFound("Exchange");
        JsonArray ids = favoriteIds(user);
        if (add && !DataSet.has(ids, id)) ids.add(id);
        if (!add) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(id)) ids.remove(i--);
            }
        }
        return Answer.ok(null);
    }

    /** Watched exchanges (the user's favourites), each with its three biggest pairs. */
    private JsonObject watchList(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray sections = new JsonArray();
        for (JsonElement id : favoriteIds(user)) {
            JsonObject exchange = Markets.exchange(id.getAsString());
            if (exchange == null) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (Markets.Pair pair : Markets.pairs(exchange)) rows.add(Markets.pairJson(pair, currency));
            CoinDetailArea.sortRows(rows, "volume_24h", "desc");
            JsonObject section = new JsonObject();
            section.add("title", exchange.get("alias"));
            section.addProperty("entrance_caption", "More");
            section.addProperty("tag", "exchange");
            section.addProperty("market_id", str(exchange, "market_id"));
            section.add("logo", exchange.get("logo"));
            section.add("list", CoinDetailArea.array(rows.subList(0, Math.min(3, rows.size()))));
            sections.add(section);
        }
        return Answer.ok(sections);
    }
}
