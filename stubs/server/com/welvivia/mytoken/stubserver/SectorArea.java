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
 * Part of the stand-in for the app's backend: sector data. Plates (plates.json, see {@link Plates}):
 * the ranking, tabs by type, hot and followed plates, following, a plate's introduction, key
 * points, timeline, articles and apps. DeFi, NFT and Layer 2 (defi.json): protocols (dapps) with
 * their locked value, DEX and lending lists, locked coins, rates, trend series; NFT projects.
 * Lists filter by the chain ("subject") and category asked for and sort by the field asked for.
 * The plates a user follows are kept in the user's JSON ("plates").
 */
public final class SectorArea implements Area {
    private final State state;

    public SectorArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        // a plate's coin list (QuoteArea) also carries the plate page's sections
        Routes.Route plateCoins = routes.find("currency/conceptcurrencylistv1");
        routes.add("currency/conceptcurrencylistv1", call -> {
            JsonObject answer = plateCoins.answer(call);
            JsonObject plate = Plates.byId(call.param("smart_group_id"));
            if (plate != null && answer.get("data") != null && answer.get("data").isJsonObject()) {
                addPlateSections(answer.getAsJsonObject("data"), plate, call);
            }
            return answer;
        });
        routes.add("common/conceptplateindex", this::plateRanking)
                .add("currency/conceptgettablist", this::plateTabs)
                .add("currency/conceptfollowconfig", this::followConfig)
                .add("currency/conceptfollowlist", call -> plateLists(call, followed(call)))
                .add("currency/concepthotlist", call -> plateLists(call, Plates.byChange().subList(0, 4)))
                .add("currency/conceptlistbytype", this::platesOfType)
                .add("currency/conceptfollow", this::follow)
                .add("currency/conceptunfollow", this::unfollow)
                .add("currency/conceptdesc", this::plateDescription)
                .add("currency/conceptmainpoint", this::plateKeyPoints)
                .add("currency/conceptlinemap", this::plateTimeline)
                .add("currency/conceptcourse", this::plateCourses)
                .add("currency/getdepthlist", this::plateArticles)
                .add("dappproject/project", this::plateApps)
                .add("dappproject/projectinfo", this::dappDetail)
                .add("dappproject/hotproject", this::hotDapps)
                .add("dappproject/defiproject", this::defiProtocols)
                .add("dappproject/defitypeproject", call -> list(defi().get("defi_types")))
                .add("chaindata/layerdapplist", this::layer2List)
                .add("chaindata/dapptype", call -> Answer.ok(defi().get("dapp_types")))
                .add("defi/topdata", this::defiTopData)
                .add("defi/locktrend", this::lockTrend)
                .add("defi/trend", this::defiTrend)
                .add("defi/dexlist", this::dexList)
                .add("defi/loanlist", this::loanList)
                .add("defi/locklist", this::lockList)
                .add("defi/locktype", this::lockTypes)
                .add("defi/ratelist", this::rateList)
                .add("nft/topdata", this::nftTopData)
                .add("nft/trend", this::nftTrend)
                .add("nft/list", this::nftList)
                .add("nft/type", call -> Answer.ok(defi().get("nft_types")));
    }

    static JsonObject defi() {
        return DataSet.readObject("defi");
    }

    private static JsonObject list(JsonElement items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return Answer.ok(data);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static String percent(double value) {
        return String.format(Locale.US, "%.2f%%", value);
    }

    /* ---------- plates ---------- */

    /** Top movers, and every plate sorted by change or market cap ("sort": percent_change / market_cap). */
    private JsonObject plateRanking(Call call) {
        JsonArray top = new JsonArray();
        for (JsonObject plate : Plates.byChange().subList(0, 3)) {
            JsonObject item = new JsonObject();
            item.add("smart_group_id", plate.get("smart_group_id"));
            item.add("name", plate.get("name"));
            item.addProperty("percent_change_display", percent(Plates.change(plate)));
            item.add("leading_up_info", Plates.leaderJson(plate, true));
            top.add(item);
        }
        List<JsonObject> plates = Plates.all();
        Comparator<JsonObject> order = "market_cap".equals(call.param("sort"))
                ? Comparator.comparingDouble(Plates::marketCap) : Comparator.comparingDouble(Plates::change);
        plates.sort("asc".equals(call.param("sort_type")) ? order : order.reversed());
        JsonArray index = new JsonArray();
        for (int i = 0; i < plates.size(); i++) {
            JsonObject plate = plates.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("rank", i + 1);
            item.add("smart_group_id", plate.get("smart_group_id"));
            item.add("name", plate.get("name"));
            item.addProperty("market_cap_usd", Coins.plain(Plates.marketCap(plate)));
            item.addProperty("percent_change_display", percent(Plates.change(plate)));
            item.add("leading_up_info", Plates.leaderJson(plate, true));
            item.add("leading_down_info", Plates.leaderJson(plate, false));
            index.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("ret", top);
        data.add("index", index);
        return Answer.ok(data);
    }

    private JsonArray followedIds(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return new JsonArray();
        if (!user.has("plates")) user.add("plates", new JsonArray());
        return user.getAsJsonArray("plates");
    }

    private List<JsonObject> followed(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : followedIds(call)) {
            JsonObject plate = Plates.byId(id.getAsString());
            if (plate != null) out.add(plate);
        }
        return out;
    }

    private JsonObject plateTabs(Call call) {
        JsonObject data = new JsonObject();
        data.add("tab_list", DataSet.readObject("plates").get("types"));
        data.addProperty("is_follow", followedIds(call).size() > 0 ? 1 : 0);
        return Answer.ok(data);
    }

    /**
     * type 1: the plates offered for one-click following; type 2: follows the plates of group_id
     * ("60,63") and answers status 1.
     */
    private JsonObject followConfig(Call call) {
        JsonObject data = new JsonObject();
        if ("2".equals(call.param("type"))) {
            if (state.user(call) == null) return Answer.needLogin();
            JsonArray ids = followedIds(call);
            for (String id : call.param("group_id", "").split(",")) {
                if (Plates.byId(id.trim()) != null && !DataSet.has(ids, id.trim())) ids.add(id.trim());
            }
            data.addProperty("status", ids.size() > 0 ? 1 : 0);
        } else {
            data.addProperty("status", 0);
        }
        JsonArray list = new JsonArray();
        for (JsonObject plate : Plates.byChange()) {
            JsonObject item = new JsonObject();
            item.addProperty("group_id", str(plate, "smart_group_id"));
            item.add("name", plate.get("name"));
            list.add(item);
        }
        data.add("list", list);
        return Answer.ok(data);
    }

    /** Plates as model.plate.FollowListBean, each with its coins. */
    private JsonObject plateLists(Call call, List<JsonObject> plates) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray out = new JsonArray();
        for (JsonObject plate : plates) {
            JsonObject item = new JsonObject();
            item.addProperty("group_id", str(plate, "smart_group_id"));
            item.add("group_name", plate.get("name"));
            item.addProperty("follow_time", Series.now());
            item.add("recommend_intro", plate.get("desc"));
            item.addProperty("recommend_date", "");
            item.addProperty("percent_change_display", percent(Plates.change(plate)));
            item.add("currency_list", Plates.coinRows(plate, currency));
            out.add(item);
        }
        return Answer.ok(out);
    }

    private JsonObject platesOfType(Call call) {
        String type = call.param("plate_type", "1");
        List<JsonObject> plates = new ArrayList<>();
        for (JsonObject plate : Plates.byChange()) {
            if (type.equals(str(plate, "type"))) plates.add(plate);
        }
        return plateLists(call, plates);
    }

    private JsonObject follow(Call call) {
        if (state.user(call) == null) return Answer.needLogin();
        String id = call.param("group_id");
        if (Plates.byId(id) == null) return Answer.notFound("Plate");
        JsonArray ids = followedIds(call);
        if (!DataSet.has(ids, id)) ids.add(id);
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Answer.ok(data);
    }

    private JsonObject unfollow(Call call) {
        if (state.user(call) == null) return Answer.needLogin();
        String id = call.param("group_id");
        JsonArray ids = followedIds(call);
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(id)) ids.remove(i--);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 0);
        return Answer.ok(data);
    }

    /**
     * The plate page's sections (model.plate.PlateTotalBean): which tabs show, whether the user
     * follows it, and its statistics. Added to the plate's coin list answer (QuoteArea).
     */
    void addPlateSections(JsonObject data, JsonObject plate, Call call) {
        boolean hasApps = !dapps(str(plate, "smart_group_id")).isEmpty();
        data.add("app", section(hasApps));
        data.add("desc", section(true));
        JsonObject points = section(plate.getAsJsonArray("points").size() > 0);
        points.addProperty("point", "1");
        data.add("main_point", points);
        data.add("linemap", section(plate.getAsJsonArray("milestones").size() > 0));
        data.add("depth", section(plate.getAsJsonArray("courses").size() > 0));
        data.add("course", section(plate.getAsJsonArray("courses").size() > 0));
        JsonObject follow = new JsonObject();
        int followed = DataSet.has(followedIds(call), str(plate, "smart_group_id")) ? 1 : 0;
        follow.addProperty("is_follow", followed);
        follow.addProperty("status", followed);
        data.add("follow_info", follow);
        int up = 0;
        int down = 0;
        for (JsonObject coin : Plates.coins(plate)) {
            if (num(coin, "percent_change_24h") >= 0) up++;
            else down++;
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("avg_range", percent(Plates.change(plate)));
        statistics.addProperty("up_num", up);
        statistics.addProperty("down_num", down);
        statistics.add("leading_up_info", Plates.leaderJson(plate, true));
        statistics.add("leading_down_info", Plates.leaderJson(plate, false));
        data.add("statistics_info", statistics);
    }

    private static JsonObject section(boolean show) {
        JsonObject section = new JsonObject();
        section.addProperty("item_show", show ? 1 : 0);
        return section;
    }

    private JsonObject plateDescription(Call call) {
        JsonObject plate = Plates.byId(call.param("smart_group_id"));
        if (plate == null) return Answer.notFound("Plate");
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray content = new JsonArray();
        JsonObject intro = new JsonObject();
        intro.addProperty("type", "intro");
        intro.add("content", plate.get("desc"));
        content.add(intro);
        JsonObject specialty = new JsonObject();
        specialty.addProperty("type", "plate_specialty");
        JsonArray specialties = new JsonArray();
        for (JsonElement point : plate.getAsJsonArray("points")) specialties.add(str(point.getAsJsonObject(), "title"));
        specialty.add("content_list", specialties);
        content.add(specialty);
        JsonObject leading = new JsonObject();
        leading.addProperty("type", "leading_currency");
        JsonArray leaders = new JsonArray();
        for (JsonElement row : Plates.coinRows(plate, currency)) {
            if (leaders.size() == 3) break;
            JsonObject item = row.getAsJsonObject().deepCopy();
            item.add("title", item.get("name"));
            item.addProperty("link", "");
            leaders.add(item);
        }
        leading.add("list", leaders);
        content.add(leading);
        JsonObject data = new JsonObject();
        data.add("content", content);
        return Answer.ok(data);
    }

    private JsonObject plateKeyPoints(Call call) {
        JsonObject plate = Plates.byId(call.param("smart_group_id"));
        if (plate == null) return Answer.notFound("Plate");
        JsonObject category = new JsonObject();
        category.add("name", plate.get("name"));
        category.add("content", plate.get("points"));
        JsonArray content = new JsonArray();
        content.add(category);
        JsonObject data = new JsonObject();
        data.add("content", content);
        return Answer.ok(data);
    }

    private JsonObject plateTimeline(Call call) {
        JsonObject plate = Plates.byId(call.param("smart_group_id"));
        if (plate == null) return Answer.notFound("Plate");
        JsonObject data = new JsonObject();
        data.add("content", plate.get("milestones"));
        return Answer.ok(data);
    }

    private JsonObject plateCourses(Call call) {
        JsonObject plate = Plates.byId(call.param("smart_group_id"));
        if (plate == null) return Answer.notFound("Plate");
        return list(plate.get("courses"));
    }

    /** The plate's articles, paged by 20. */
    private JsonObject plateArticles(Call call) {
        JsonObject plate = Plates.byId(call.param("smart_group_id"));
        if (plate == null) return Answer.notFound("Plate");
        JsonArray articles = new JsonArray();
        for (JsonElement element : plate.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            JsonObject article = new JsonObject();
            article.add("id", course.get("id"));
            article.add("title", course.get("title"));
            article.addProperty("author", str(plate, "name") + " desk");
            article.add("posted_at", course.get("posted_at"));
            article.addProperty("link", "https://news.example/" + str(course, "id"));
            articles.add(article);
        }
        JsonObject page = new JsonObject();
        page.add("list", DataSet.page(articles, call.intParam("page", 1), call.intParam("size", 20)));
        JsonObject data = new JsonObject();
        data.add("list", page);
        return Answer.ok(data);
    }

    private static List<JsonObject> dapps(String plateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dapp : Coins.list(defi().getAsJsonArray("dapps"))) {
            if (plateId == null || DataSet.has(dapp.getAsJsonArray("plates"), plateId)) out.add(dapp);
        }
        return out;
    }

    /** The plate's apps, in one section per app type. */
    private JsonObject plateApps(Call call) {
        JsonArray sections = new JsonArray();
        for (JsonObject dapp : dapps(call.param("smart_group_id"))) {
            JsonObject section = null;
            for (JsonElement s : sections) {
                if (str(dapp, "type_name").equals(str(s.getAsJsonObject(), "title"))) section = s.getAsJsonObject();
            }
            if (section == null) {
                section = new JsonObject();
                section.add("title", dapp.get("type_name"));
                section.add("list", new JsonArray());
                sections.add(section);
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "alias", "logo", "type_name"}) item.add(key, dapp.get(key));
            section.getAsJsonArray("list").add(item);
        }
        return list(sections);
    }

    /** One dapp by dapp_id (or, failing that, by name). */
    private JsonObject dappDetail(Call call) {
        JsonObject dapp = DataSet.find(defi().getAsJsonArray("dapps"), "id", call.param("dapp_id"));
        if (dapp == null) dapp = DataSet.find(defi().getAsJsonArray("dapps"), "name", call.param("name"));
        if (dapp == null) return Answer.notFound("Dapp");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "alias", "logo", "type_name", "website"}) out.add(key, dapp.get(key));
        out.addProperty("description", str(dapp, "name") + " is a " + str(dapp, "type_name") + " protocol on "
                + str(dapp, "chain") + " holding $" + Markets.large(num(dapp, "tvl")) + ".");
        JsonArray related = new JsonArray();
        JsonObject coin = Coins.byId(str(dapp, "currency_id"));
        if (coin != null) related.add(Coins.coinJson(coin, Coins.legalCurrency(call)));
        out.add("relation_currency_list", related);
        JsonArray contracts = new JsonArray();
        JsonObject contract = new JsonObject();
        contract.add("blockchain", dapp.get("chain"));
        contract.addProperty("contract_address", "0x" + Integer.toHexString(str(dapp, "id").hashCode()) + "c0ffee");
        contracts.add(contract);
        out.add("blockchain_contract_address", contracts);
        return Answer.ok(out);
    }

    private JsonObject hotDapps(Call call) {
        List<JsonObject> dapps = dapps(null);
        dapps.sort(Comparator.comparingDouble((JsonObject d) -> num(d, "hot_index")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject dapp : dapps) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "logo", "website", "type_name", "reason"}) item.add(key, dapp.get(key));
            item.addProperty("hot_time", Series.now() - 3600 * (100 - dapp.get("hot_index").getAsInt()));
            item.add("hot_index", dapp.get("hot_index"));
            list.add(item);
        }
        return list(list);
    }

    /** DeFi protocols of one type (defi_type, empty for all), sorted by tvl / tvl_rate / percent_7d. */
    private JsonObject defiProtocols(Call call) {
        // defi_type is the tab (0 all, 1 new, 2 airdrop); type is the filter's type id, 0 for all
        String type = "0".equals(call.param("type")) ? "" : call.param("type", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dapp : dapps(null)) {
            if (dapp.get("layer2").isJsonObject() || (!type.isEmpty() && !type.equals(str(dapp, "type")))) continue;
            JsonObject item = new JsonObject();
            JsonObject coin = Coins.byId(str(dapp, "currency_id"));
            for (String key : new String[]{"id", "name", "logo", "type_name"}) item.add(key, dapp.get(key));
            item.addProperty("symbol", coin == null ? "" : str(coin, "symbol"));
            item.addProperty("tvl", Coins.plain(num(dapp, "tvl")));
            item.addProperty("tvl_rate", Coins.plain(num(dapp, "tvl_change")));
            item.addProperty("percent_7d", Coins.plain(num(dapp, "change_7d")));
            rows.add(item);
        }
        String sort = call.param("sort", "tvl");
        String key = "tvl_rate".equals(sort) || "percent_7d".equals(sort) ? sort : "tvl";
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, key));
        rows.sort("asc".equalsIgnoreCase(call.param("sort_type")) ? order : order.reversed());
        return list(array(rows));
    }

    private JsonObject layer2List(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dapp : dapps(null)) {
            if (!dapp.has("layer2") || dapp.get("layer2").isJsonNull()) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "logo"}) item.add(key, dapp.get(key));
            item.addProperty("technical_scheme", str(dapp.getAsJsonObject("layer2"), "scheme"));
            item.addProperty("technical_scheme_logo", "");
            item.addProperty("tvl", Coins.plain(num(dapp, "tvl")));
            item.addProperty("rate", Coins.plain(num(dapp, "tvl_change")));
            item.addProperty("tvl_rate_info", percent(num(dapp, "tvl_change")));
            rows.add(item);
        }
        String key = "rate".equals(call.param("sort")) ? "rate" : "tvl";
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, key));
        rows.sort("asc".equalsIgnoreCase(call.param("sort_type")) ? order : order.reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", String.valueOf(i + 1));
        return list(array(rows));
    }

    /* ---------- DeFi page ---------- */

    /** Whether a dapp or coin chain matches the subject ("all" or empty matches every chain). */
    private static boolean onChain(String chain, String subject) {
        return subject == null || subject.isEmpty() || "all".equals(subject) || subject.equals(chain);
    }

    private JsonObject defiTopData(Call call) {
        String subject = call.param("subject", "all");
        JsonArray chains = new JsonArray();
        for (JsonElement element : defi().getAsJsonArray("chains")) {
            JsonObject chain = element.getAsJsonObject().deepCopy();
            chain.addProperty("is_enabled", "1");
            JsonArray tabs = new JsonArray();
            tabs.add(tab("currency", "Coins"));
            tabs.add(tab("project", "Locked"));
            tabs.add(tab("dex", "DEX"));
            tabs.add(tab("loan", "Lending"));
            tabs.add(tab("rate", "Rates"));
            chain.add("tab", tabs);
            chains.add(chain);
        }
        double tvl = 0;
        double dexVolume = 0;
        double loans = 0;
        for (JsonObject dapp : dapps(null)) {
            if (!onChain(str(dapp, "chain"), subject)) continue;
            tvl += num(dapp, "tvl");
            dexVolume += num(dapp, "volume");
            loans += num(dapp, "loans");
        }
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray figures = new JsonArray();
        figures.add(figure("Total locked", tvl, 1.8, currency));
        figures.add(figure("DEX volume 24h", dexVolume, 4.2, currency));
        figures.add(figure("Loans", loans, -0.6, currency));
        JsonObject data = new JsonObject();
        data.addProperty("desc", "Locked value of DeFi protocols" + ("all".equals(subject) ? "" : " on " + subject));
        data.add("chain", chains);
        data.add("list", figures);
        return Answer.ok(data);
    }

    private static JsonObject tab(String key, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("key", key);
        tab.addProperty("name", name);
        return tab;
    }

    /** A headline card (model.DifiDataBean): the figure in the chosen currency, its changes as plain numbers. */
    private static JsonObject figure(String title, double usd, double change, JsonObject currency) {
        JsonObject figure = new JsonObject();
        figure.addProperty("title", title);
        figure.addProperty("volume_24h_usd_total", str(currency, "symbol") + Markets.large(usd * num(currency, "rate")));
        figure.addProperty("percent_change_display", Coins.plain(change));
        figure.addProperty("percent_change_utc8_display", Coins.plain(change * 0.8));
        figure.addProperty("market_id", "");
        figure.addProperty("com_id", "");
        return figure;
    }

    /** The chain's locked value per day, {@code limit} days. */
    private JsonObject lockTrend(Call call) {
        String subject = call.param("subject", "all");
        double tvl = 0;
        for (JsonObject dapp : dapps(null)) {
            if (onChain(str(dapp, "chain"), subject)) tvl += num(dapp, "tvl");
        }
        JsonObject data = new JsonObject();
        data.add("kline", daily("lock" + subject, tvl, call.intParam("limit", 30), "volumefrom"));
        return Answer.ok(data);
    }

    /** A daily series {time, <field>} ending at {@code last}, oldest first. */
    private static JsonArray daily(String key, double last, int days, String field) {
        double[] values = Series.values(key, "1d", last, Math.max(1, Math.min(days, 400)));
        long today = Series.align(Series.now(), 86400);
        JsonArray out = new JsonArray();
        for (int i = 0; i < values.length; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("time", String.valueOf(today - (values.length - 1 - i) * 86400L));
            point.addProperty(field, String.valueOf(Math.round(values[i])));
            out.add(point);
        }
        return out;
    }

    private JsonObject defiTrend(Call call) {
        String subject = call.param("subject", "all");
        int limit = call.intParam("limit", 30);
        double tvl = 0;
        double dex = 0;
        double loans = 0;
        double deposits = 0;
        for (JsonObject dapp : dapps(null)) {
            if (!onChain(str(dapp, "chain"), subject)) continue;
            tvl += num(dapp, "tvl");
            dex += num(dapp, "volume");
            loans += num(dapp, "loans");
            deposits += num(dapp, "deposits");
        }
        JsonArray dexSeries = daily("dex" + subject, dex, limit, "volumefrom");
        JsonArray lockSeries = daily("lock" + subject, tvl, limit, "volumefrom");
        for (int i = 0; i < dexSeries.size(); i++) {
            dexSeries.get(i).getAsJsonObject().add("lockedfrom", lockSeries.get(i).getAsJsonObject().get("volumefrom"));
        }
        JsonArray loanSeries = daily("loan" + subject, loans, limit, "loanfrom");
        JsonArray depositSeries = daily("deposit" + subject, deposits, limit, "depositfrom");
        for (int i = 0; i < loanSeries.size(); i++) {
            loanSeries.get(i).getAsJsonObject().add("depositfrom", depositSeries.get(i).getAsJsonObject().get("depositfrom"));
            loanSeries.get(i).getAsJsonObject().add("lockedfrom", lockSeries.get(i).getAsJsonObject().get("volumefrom"));
        }
        JsonObject data = new JsonObject();
        data.add("kline_dex", dexSeries);
        data.add("kline_loan", loanSeries);
        data.add("kline_lock", lockSeries);
        return Answer.ok(data);
    }

    private static List<JsonObject> sortedPage(List<JsonObject> rows, Call call, String defaultSort) {
        String sort = call.param("sort", defaultSort);
        String key = rows.isEmpty() || rows.get(0).has(sort) ? sort : defaultSort;
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> num(row, key));
        rows.sort("asc".equals(call.param("direction")) ? order : order.reversed());
        JsonArray page = DataSet.page(array(rows), call.intParam("page", 1), call.intParam("size", 20));
        return Coins.list(page);
    }

    private JsonObject dexList(Call call) {
        String subject = call.param("subject", "all");
        JsonObject currency = Coins.legalCurrency(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dapp : dapps(null)) {
            if (!"dex".equals(str(dapp, "type")) || !onChain(str(dapp, "chain"), subject)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "website", "logo"}) row.add(key, dapp.get(key));
            row.addProperty("market_id", "105");
            row.addProperty("legal_currency_sign", str(currency, "symbol"));
            row.addProperty("locked_24h_usd", num(dapp, "tvl"));
            row.addProperty("volume_24h_usd", num(dapp, "volume"));
            row.addProperty("locked_24h_usd_display", str(currency, "symbol") + Markets.large(num(dapp, "tvl") * num(currency, "rate")));
            row.addProperty("volume_24h_usd_display", str(currency, "symbol") + Markets.large(num(dapp, "volume") * num(currency, "rate")));
            row.addProperty("deal_num", String.valueOf(dapp.get("trades").getAsLong()));
            row.addProperty("user_num", String.valueOf(dapp.get("users").getAsLong()));
            row.addProperty("main_chain_display", str(dapp, "chain"));
            row.addProperty("percent_change_24h", Coins.plain(num(dapp, "tvl_change")));
            row.addProperty("full", 4);
            rows.add(row);
        }
        List<JsonObject> page = sortedPage(rows, call, "locked_24h_usd");
        for (int i = 0; i < page.size(); i++) page.get(i).addProperty("rank", String.valueOf(i + 1));
        return list(array(page));
    }

    private JsonObject loanList(Call call) {
        String subject = call.param("subject", "all");
        JsonObject currency = Coins.legalCurrency(call);
        String sign = str(currency, "symbol");
        double rate = num(currency, "rate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dapp : dapps(null)) {
            if (!"lending".equals(str(dapp, "type")) || !onChain(str(dapp, "chain"), subject)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "currency_id", "name", "logo", "website"}) row.add(key, dapp.get(key));
            row.addProperty("loan_24h_usd", num(dapp, "loans"));
            row.addProperty("locked_24h_usd", num(dapp, "tvl"));
            row.addProperty("loan_24h_usd_display", sign + Markets.large(num(dapp, "loans") * rate));
            row.addProperty("deposit_24h_usd_display", sign + Markets.large(num(dapp, "deposits") * rate));
            // LoanAdapter puts the chosen currency's sign before it
            row.addProperty("locked_24h_usd_display", Markets.large(num(dapp, "tvl") * rate));
            row.addProperty("global_rate", percent(num(dapp, "rate_loan")));
            row.addProperty("deposit_change_24h", Coins.plain(num(dapp, "tvl_change") * 0.7));
            row.addProperty("loan_change_24h", Coins.plain(num(dapp, "tvl_change") * 1.3));
            row.addProperty("locked_change_24h", percent(num(dapp, "tvl_change")));
            row.addProperty("user_num", String.valueOf(dapp.get("users").getAsLong()));
            row.addProperty("main_chain_display", str(dapp, "chain"));
            rows.add(row);
        }
        List<JsonObject> page = sortedPage(rows, call, "locked_24h_usd");
        for (int i = 0; i < page.size(); i++) page.get(i).addProperty("rank", String.valueOf(i + 1));
        return list(array(page));
    }

    /** Coins locked in staking, DeFi or bridges (a category of lock_types, else all: the total tab), on the chain asked for. */
    private JsonObject lockList(Call call) {
        String category = call.param("category", "");
        String subject = call.param("subject", "all");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lock : Coins.list(defi().getAsJsonArray("lock"))) {
            JsonObject coin = Coins.byId(str(lock, "currency_id"));
            if ((DataSet.has(defi().getAsJsonArray("lock_types"), category) && !category.equals(str(lock, "category")))
                    || !onChain(str(coin, "chain"), subject)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("currency_id", str(coin, "currency_id"));
            row.addProperty("name", str(lock, "name"));
            row.addProperty("symbol", str(coin, "symbol"));
            row.addProperty("logo", str(coin, "logo"));
            row.addProperty("main_chain_display", str(coin, "chain"));
            row.addProperty("lockup_category_name", str(lock, "category"));
            row.addProperty("locked_proportion", Coins.plain(num(lock, "proportion") * 100));
            row.addProperty("proportion", num(lock, "proportion"));
            row.addProperty("volume_24h_usd", Coins.plain(num(coin, "market_cap_usd") * num(lock, "proportion")));
            row.addProperty("percent_change_24h", Coins.plain(num(coin, "percent_change_24h")));
            rows.add(row);
        }
        List<JsonObject> page = sortedPage(rows, call, "volume_24h_usd");
        // LockDataAdapter shows the volume as it comes: sorted by the number, sent in the chosen currency
        JsonObject currency = Coins.legalCurrency(call);
        for (JsonObject row : page) {
            row.addProperty("volume_24h_usd", str(currency, "symbol") + Markets.large(num(row, "volume_24h_usd") * num(currency, "rate")));
        }
        JsonObject lockList = new JsonObject();
        lockList.add("lock_list", array(page));
        JsonObject data = new JsonObject();
        data.add("list", lockList);
        return Answer.ok(data);
    }

    private JsonObject lockTypes(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement type : defi().getAsJsonArray("lock_types")) {
            JsonObject item = new JsonObject();
            item.add("title", type);
            out.add(item);
        }
        return Answer.ok(out);
    }

    /** Deposit and loan rates of the lending protocols, one list per lent coin. */
    private JsonObject rateList(Call call) {
        String subject = call.param("subject", "all");
        JsonArray out = new JsonArray();
        for (JsonObject coin : Coins.list(Coins.all())) {
            if (!onChain(str(coin, "chain"), subject) || num(coin, "rank") > 12) continue;
            JsonArray rates = new JsonArray();
            for (JsonObject dapp : dapps(null)) {
                if (!"lending".equals(str(dapp, "type"))) continue;
                double spread = Series.fraction(str(dapp, "id") + str(coin, "symbol"));
                JsonObject rate = new JsonObject();
                rate.addProperty("currency_id", str(coin, "currency_id"));
                rate.addProperty("name", str(dapp, "name"));
                rate.addProperty("logo", str(dapp, "logo"));
                rate.addProperty("symbol", str(coin, "symbol"));
                rate.addProperty("deposit_profit_year", Coins.plain(num(dapp, "rate_deposit") * (0.5 + spread)));
                rate.addProperty("loan_profit_year", Coins.plain(num(dapp, "rate_loan") * (0.5 + spread)));
                rate.addProperty("deposit_profit_year_30d", Coins.plain(num(dapp, "rate_deposit") * (0.6 + spread)));
                rate.addProperty("loan_profit_year_30d", Coins.plain(num(dapp, "rate_loan") * (0.6 + spread)));
                rates.add(rate);
            }
            JsonObject group = new JsonObject();
            group.add("list", rates);
            group.addProperty("logo", str(coin, "logo"));
            group.addProperty("symbol", str(coin, "symbol"));
            out.add(group);
        }
        return Answer.ok(out);
    }

    /* ---------- NFT page ---------- */

    private JsonObject nftTopData(Call call) {
        double volumeAll = 0;
        double volume7d = 0;
        double sales7d = 0;
        for (JsonObject nft : Coins.list(defi().getAsJsonArray("nft"))) {
            volumeAll += num(nft, "volume_all");
            volume7d += num(nft, "volume_7d");
            sales7d += num(nft, "sales_7d");
        }
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray figures = new JsonArray();
        figures.add(figure("Volume, all time", volumeAll, 0, currency));
        figures.add(figure("Volume, 7 days", volume7d, -3.1, currency));
        figures.add(figure("Average price, 7 days", volume7d / Math.max(1, sales7d), 1.4, currency));
        JsonObject data = new JsonObject();
        data.addProperty("desc", "NFT sales across the tracked collections");
        data.add("chain", new JsonArray());
        data.add("list", figures);
        return Answer.ok(data);
    }

    private JsonObject nftTrend(Call call) {
        int limit = call.intParam("limit", 30);
        double volume = defi().get("nft_volume_24h").getAsDouble();
        JsonArray volumes = daily("nftvolume", volume, limit, "volumefrom");
        JsonArray sales = daily("nftsales", volume / 3200, limit, "volumefrom");
        JsonArray average = new JsonArray();
        for (int i = 0; i < volumes.size(); i++) {
            JsonObject point = new JsonObject();
            point.add("time", volumes.get(i).getAsJsonObject().get("time"));
            double v = num(volumes.get(i).getAsJsonObject(), "volumefrom");
            double s = Math.max(1, num(sales.get(i).getAsJsonObject(), "volumefrom"));
            point.addProperty("volumefrom", String.valueOf(Math.round(v / s)));
            average.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("volume", volumes);
        data.add("volumefrom", sales);
        data.add("average_price", average);
        return Answer.ok(data);
    }

    /** NFT projects of one category (empty for all), sorted by volume or sales, paged. */
    private JsonObject nftList(Call call) {
        String category = call.param("category", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject nft : Coins.list(defi().getAsJsonArray("nft"))) {
            if (!category.isEmpty() && !"all".equalsIgnoreCase(category) && !category.equals(str(nft, "type"))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"currency_id", "name", "logo", "type"}) row.add(key, nft.get(key));
            row.addProperty("volumealltime", Coins.plain(num(nft, "volume_all")));
            row.addProperty("alltimesales", String.valueOf(nft.get("sales_all").getAsLong()));
            row.addProperty("sevendayvolume", Coins.plain(num(nft, "volume_7d")));
            row.addProperty("sevendaysales", String.valueOf(nft.get("sales_7d").getAsLong()));
            row.addProperty("rate", Coins.plain(num(nft, "volume_7d") / num(nft, "volume_all") * 100));
            rows.add(row);
        }
        return list(array(sortedPage(rows, call, "volumealltime")));
    }
}
