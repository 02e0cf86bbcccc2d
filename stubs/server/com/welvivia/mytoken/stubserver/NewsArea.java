package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the news tab. media/topnavigation gives the tabs of
 * news_tabs.json by tab_type (tab_type 3 holds the futures overview's flash tab, which no news page
 * lists); a tab's feed (media/listbynav) holds the flashes of flashes.json
 * (flash tab, type 8) or the items of news.json with that nav_id (articles type 1, tweets type 5,
 * exchange announcements type 6), newest first, 20 after the cursor item (last_id). Authors come
 * from authors.json (an article's author_id is the author's source_id). Per user: subscribed
 * authors ("news_subscriptions"), saved articles ("news_favorites"), flash votes, shares that
 * earn candy; shared: the flashes, with the tips users publish and those an admin took down.
 * Also the exchange and coin news lists, ICO projects (ico.json) and the message-centre tabs.
 */
public final class NewsArea implements Area {
    static final int PAGE_SIZE = 20;
    private static final int FLASH_TYPE = 8;

    private final State state;
    private final Store store;

    public NewsArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("media/topnavigation", this::tabs)
                .add("media/listbynav", this::feed)
                .add("media/checknewbynav", this::checkFeed)
                .add("newsflash/list", this::flashList)
                .add("newsflash/checknew", this::checkFlashes)
                .add("newsflash/detail", this::flashDetail)
                .add("newsflash/point", this::vote)
                .add("newsflash/updatestatus", this::takeDown)
                .add("newsflash/getviewpointlist", this::viewpoints)
                .add("user/updatesharestatus", this::share)
                .add("common/getqntoken", this::uploadToken)
                .add("ugc/newsflashadd", this::publishBurst)
                .add("news/newsdetail", this::articleDetail)
                .add("news/similaread", this::similar)
                .add("news/addfavorite", this::favorite)
                .add("news/favoritelist", this::favorites)
                .add("news/subscribe", this::subscribe)
                .add("news/mysubarticlelist", this::subscribedArticles)
                .add("news/cansubscribeuser", call -> authorList(call, false))
                .add("news/mysubauthorlist", call -> authorList(call, true))
                .add("media/getauthorinfo", this::authorInfo)
                .add("news/authorarticlelist", this::authorArticles)
                .add("media/medialist", this::mediaList)
                .add("media/checknew", this::checkMedia)
                .add("exchange/medialist", this::mediaList)
                .add("currency/medialist", this::mediaList)
                .add("news/listbyentity", this::mediaList)
                .add("exchange/medialistv1", this::exchangePosts)
                .add("currency/icodetail", this::icoDetail)
                .add("notify/exchangepushlist", this::keyQuotes)
                .add("messagecenter/exclusivenotice", this::exclusiveNotices);
    }

    // ---- data ----

    /** The items of news.json (articles, tweets, announcements), newest first. */
    static List<JsonObject> items() {
        List<JsonObject> items = Coins.list(DataSet.readArray("news"));
        items.sort(NEWEST);
        return items;
    }

    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparingLong((JsonObject n) -> n.get("published_at").getAsLong())
            .thenComparingLong(n -> n.get("id").getAsLong()).reversed();

    static JsonObject item(String id) {
        return DataSet.find(DataSet.readArray("news"), "id", id);
    }

    /** The flashes: the data set's, then the tips users published; a taken-down flash is disabled. */
    private JsonArray flashes() {
        return store.shared("flashes", () -> DataSet.readArray("flashes"));
    }

    private List<JsonObject> liveFlashes() {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = flashes();
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject f = e.getAsJsonObject();
                if (!f.has("disabled_by")) out.add(f);
            }
        }
        out.sort(NEWEST);
        return out;
    }

    private JsonObject flash(String id) {
        JsonArray all = flashes();
        synchronized (all) {
            return DataSet.find(all, "id", id);
        }
    }

    static JsonArray authors() {
        return DataSet.readArray("authors");
    }

    static JsonObject author(String sourceId) {
        return DataSet.find(authors(), "source_id", sourceId);
    }

    private static JsonObject tab(String id) {
        for (Map.Entry<String, JsonElement> e : DataSet.readObject("news_tabs").entrySet()) {
            JsonObject tab = DataSet.find(e.getValue().getAsJsonArray(), "id", id);
            if (tab != null) return tab;
        }
        return null;
    }

    private static JsonArray subscriptions(JsonObject user) {
        return Store.list(user, "news_subscriptions");
    }

    private static boolean subscribed(JsonObject user, String sourceId) {
        if (user == null || sourceId == null) return false;
        synchronized (user) {
            return DataSet.has(subscriptions(user), sourceId);
        }
    }

    private static boolean saved(JsonObject user, String newsId) {
        if (user == null) return false;
        synchronized (user) {
            return DataSet.has(Store.list(user, "news_favorites"), newsId);
        }
    }

    /** How many users follow the author: the data set's count and this server's subscriptions. */
    private int followers(JsonObject author) {
        int count = (int) num(author, "sub_num");
        String id = str(author, "source_id");
        synchronized (state) {
            for (JsonElement account : state.accounts()) {
                JsonElement subs = account.getAsJsonObject().get("news_subscriptions");
                if (subs != null && DataSet.has(subs.getAsJsonArray(), id)) count++;
            }
        }
        return count;
    }

    // ---- JSON as the app's models read it ----

    private static JsonArray coinChips(JsonObject item, Call call) {
        JsonArray coins = new JsonArray();
        JsonArray ids = item.getAsJsonArray("currency_ids");
        if (ids == null) return coins;
        JsonObject currency = Coins.legalCurrency(call);
        for (JsonElement id : ids) {
            JsonObject coin = Coins.byId(id.getAsString());
            if (coin != null) coins.add(Coins.coinJson(coin, currency));
        }
        return coins;
    }

    private JsonObject authorInfo(JsonObject author, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", str(author, "source_id"));
        info.addProperty("nick_name", str(author, "source"));
        info.addProperty("avatar", str(author, "media_avatar"));
        info.addProperty("is_sub", subscribed(user, str(author, "source_id")) ? 1 : 0);
        return info;
    }

    /** An item of news.json as model.news.News. */
    JsonObject newsJson(JsonObject item, JsonObject user, Call call) {
        JsonObject out = new JsonObject();
        String id = str(item, "id");
        out.addProperty("id", id);
        out.addProperty("type", item.get("type").getAsInt());
        out.addProperty("title", str(item, "title"));
        out.addProperty("abstract", str(item, "abstract"));
        out.addProperty("content", str(item, "content"));
        out.addProperty("link", str(item, "link"));
        out.addProperty("published_at", item.get("published_at").getAsLong());
        out.addProperty("posted_at", item.get("published_at").getAsLong());
        out.addProperty("created_at", item.get("published_at").getAsLong());
        out.addProperty("source", str(item, "source"));
        out.addProperty("source_name", str(item, "source"));
        out.addProperty("nav_id", item.get("nav_id").getAsInt());
        out.addProperty("is_favorite", saved(user, id));
        out.add("currencys", coinChips(item, call));
        String sourceId = item.has("author_id") ? str(item, "author_id") : "0";
        JsonObject author = author(sourceId);
        out.addProperty("source_id", author == null ? 0 : Integer.parseInt(sourceId));
        if (author != null) {
            out.add("author_info", authorInfo(author, user));
            out.addProperty("media_author", str(author, "source"));
            out.addProperty("media_avatar", str(author, "media_avatar"));
            out.addProperty("user_sub_id", subscribed(user, sourceId) ? Long.parseLong(sourceId) : 0);
        }
        if (item.has("social_account")) {
            out.addProperty("social_account", str(item, "social_account"));
            out.addProperty("social_nickname", str(item, "social_nickname"));
            out.addProperty("social_avatar", str(item, "social_avatar"));
            out.addProperty("social_content_id", id);
        }
        out.add("share_info", shareInfo(str(item, "title").isEmpty() ? str(item, "content") : str(item, "title"),
                str(item, "abstract"), str(item, "link")));
        return out;
    }

    private static JsonObject shareInfo(String title, String content, String link) {
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("content", content);
        share.addProperty("logo", "");
        share.addProperty("link", link);
        return share;
    }

    /** The up/down votes of a flash (data set plus users' votes) and the user's own (1, -1 or 0). */
    private JsonObject points(JsonObject flash, JsonObject user) {
        JsonObject votes = votes(str(flash, "id"));
        int up = (int) num(flash, "up");
        int down = (int) num(flash, "down");
        int me = 0;
        synchronized (votes) {
            for (Map.Entry<String, JsonElement> e : votes.entrySet()) {
                int v = e.getValue().getAsInt();
                if (v == 1) up++;
                if (v == -1) down++;
                if (user != null && e.getKey().equals(String.valueOf(user.get("user_id").getAsInt()))) me = v;
            }
        }
        JsonObject points = new JsonObject();
        points.addProperty("up", up);
        points.addProperty("down", down);
        points.addProperty("me", me);
        return points;
    }

    private JsonObject votes(String flashId) {
        JsonObject all = store.shared("flash_votes", JsonObject::new);
        synchronized (all) {
            if (!all.has(flashId)) all.add(flashId, new JsonObject());
            return all.getAsJsonObject(flashId);
        }
    }

    /** A flash as model.news.News (the flash tab's rows and newsflash/detail). */
    JsonObject flashJson(JsonObject flash, JsonObject user, Call call) {
        JsonObject out = new JsonObject();
        String id = str(flash, "id");
        out.addProperty("id", id);
        out.addProperty("type", FLASH_TYPE);
        out.addProperty("title", str(flash, "title"));
        out.addProperty("content", str(flash, "content"));
        out.addProperty("link", str(flash, "link"));
        out.addProperty("source_name", str(flash, "source_name"));
        out.addProperty("source_link", str(flash, "link"));
        out.addProperty("highlight", flash.has("highlight") ? flash.get("highlight").getAsInt() : 0);
        out.addProperty("published_at", flash.get("published_at").getAsLong());
        out.addProperty("posted_at", flash.get("published_at").getAsLong());
        out.addProperty("created_at", flash.get("published_at").getAsLong());
        out.addProperty("viewpoint", str(flash, "viewpoint"));
        out.addProperty("is_anonymous", flash.has("is_anonymous") ? flash.get("is_anonymous").getAsInt() : 0);
        out.add("points", points(flash, user));
        out.add("currencys", coinChips(flash, call));
        if (flash.has("media")) out.add("media", flash.get("media"));
        out.add("mine_info", mineInfo(flash, user));
        out.add("share_info", shareInfo(str(flash, "title"), str(flash, "content"), str(flash, "link")));
        return out;
    }

    /** Share-to-earn: a flash that can be mined earns its reward once per user, up to the daily limit. */
    private JsonObject mineInfo(JsonObject flash, JsonObject user) {
        JsonObject mine = DataSet.readObject("activity").getAsJsonObject("share_mining");
        boolean canMine = flash.has("can_mine") && flash.get("can_mine").getAsBoolean();
        int left = user == null ? 0 : sharesLeft(user);
        boolean mined = user != null && minedAlready(user, str(flash, "id"));
        JsonObject info = new JsonObject();
        // can_mine: this user may still earn by sharing it; mining: the flash is one that earns
        info.addProperty("can_mine", canMine && !mined && left > 0);
        info.addProperty("mining", canMine);
        info.addProperty("can_mine_display", canMine ? "+" + str(mine, "reward") + " " + str(mine, "symbol") : "");
        info.addProperty("left", left);
        info.addProperty("left_display", left + "/" + str(mine, "daily_limit"));
        info.addProperty("mine_display", str(mine, "reward") + " " + str(mine, "symbol"));
        info.addProperty("entity_type", "2");
        info.addProperty("entity_id", str(flash, "id"));
        return info;
    }

    private static JsonObject shareLog(JsonObject user) {
        JsonObject log = Store.object(user, "share_mining");
        if (!ActivityArea.today().equals(str(log, "day"))) {
            log.addProperty("day", ActivityArea.today());
            log.add("today", new JsonArray());
        }
        return log;
    }

    private static int sharesLeft(JsonObject user) {
        synchronized (user) {
            int limit = DataSet.readObject("activity").getAsJsonObject("share_mining").get("daily_limit").getAsInt();
            return Math.max(0, limit - shareLog(user).getAsJsonArray("today").size());
        }
    }

    private static boolean minedAlready(JsonObject user, String id) {
        synchronized (user) {
            return DataSet.has(Store.list(user, "shares_mined"), id);
        }
    }

    private static JsonObject listData(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return data;
    }

    /** The items after the cursor (last_id; none given: from the top), at most {@code size}. */
    private static List<JsonObject> after(List<JsonObject> sorted, String lastId, int size) {
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < sorted.size(); i++) {
                if (lastId.equals(str(sorted.get(i), "id"))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return sorted.subList(Math.min(from, sorted.size()), Math.min(from + size, sorted.size()));
    }

    /** A page (1-based) of the list with the totals model.NewsData reads. */
    private static JsonObject newsData(JsonArray all, int page, int size) {
        JsonObject data = new JsonObject();
        data.addProperty("total_count", all.size());
        data.addProperty("total_page", (all.size() + size - 1) / size);
        data.add("list", DataSet.page(all, page, size));
        return data;
    }

    // ---- tabs and feeds ----

    private JsonObject tabs(Call call) {
        JsonObject all = DataSet.readObject("news_tabs");
        JsonElement list = all.get(call.param("tab_type", "1"));
        JsonObject user = state.user(call);
        JsonObject data = new JsonObject();
        data.addProperty("subscribe", user != null && subscriptions(user).size() > 0 ? 1 : 0);
        data.add("list", list == null ? new JsonArray() : list);
        return Answer.ok(data);
    }

    private JsonObject feed(Call call) {
        JsonObject tab = tab(call.param("nav_id"));
        if (tab == null) return Answer.notFound("Tab");
        JsonObject user = state.user(call);
        JsonArray list = new JsonArray();
        String lastId = call.param("last_id");
        if (tab.get("type").getAsInt() == FLASH_TYPE) {
            for (JsonObject flash : after(liveFlashes(), lastId, PAGE_SIZE)) list.add(flashJson(flash, user, call));
        } else {
            for (JsonObject item : after(navItems(tab), lastId, PAGE_SIZE)) list.add(newsJson(item, user, call));
        }
        return Answer.ok(listData(list));
    }

    private static List<JsonObject> navItems(JsonObject tab) {
        List<JsonObject> items = items();
        int nav = tab.get("id").getAsInt();
        items.removeIf(n -> n.get("nav_id").getAsInt() != nav);
        return items;
    }

    /** Whether the tab has items newer than the first one the app shows (first_id, or last_t). */
    private JsonObject checkFeed(Call call) {
        JsonObject tab = tab(call.param("nav_id"));
        if (tab == null) return Answer.notFound("Tab");
        List<JsonObject> items = tab.get("type").getAsInt() == FLASH_TYPE ? liveFlashes() : navItems(tab);
        long newest = items.isEmpty() ? 0 : items.get(0).get("published_at").getAsLong();
        long seen;
        JsonObject first = tab.get("type").getAsInt() == FLASH_TYPE ? flash(call.param("first_id")) : item(call.param("first_id"));
        if (first != null) {
            seen = first.get("published_at").getAsLong();
        } else {
            seen = parseLong(call.param("last_t"), Long.MAX_VALUE);
        }
        return Answer.ok(hasNew(newest > seen));
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject hasNew(boolean yes) {
        JsonObject data = new JsonObject();
        data.addProperty("has_new", yes ? 1 : 0);
        return data;
    }

    /** The flashes of an exchange's flash tab (NewsFlashList of model.newsflash.NewsFlash). */
    private JsonObject flashList(Call call) {
        JsonObject user = state.user(call);
        JsonArray list = new JsonArray();
        for (JsonObject flash : after(liveFlashes(), call.param("last_id"), PAGE_SIZE)) {
            list.add(flashJson(flash, user, call));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    private JsonObject checkFlashes(Call call) {
        List<JsonObject> flashes = liveFlashes();
        long newest = flashes.isEmpty() ? 0 : flashes.get(0).get("published_at").getAsLong();
        return Answer.ok(hasNew(newest > parseLong(call.param("published_at"), Long.MAX_VALUE)));
    }

    private JsonObject flashDetail(Call call) {
        JsonObject flash = flash(call.param("id"));
        if (flash == null || flash.has("disabled_by")) return Answer.notFound("Flash");
        return Answer.ok(flashJson(flash, state.user(call), call));
    }

    /** The user's vote on a flash: point 1 (bullish), -1 (bearish) or 0 (taken back). */
    private JsonObject vote(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonObject flash = flash(call.param("id"));
        if (flash == null) return Answer.notFound("Flash");
        int point = call.intParam("point", 0);
        if (point < -1 || point > 1) return Answer.refused("Invalid vote");
        JsonObject votes = votes(str(flash, "id"));
        synchronized (votes) {
            votes.addProperty(String.valueOf(user.get("user_id").getAsInt()), point);
        }
        return Answer.ok(points(flash, user));
    }

    /** An admin (users.json handle_newsflash 1) takes a flash down, giving one of the config's reasons. */
    private JsonObject takeDown(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        if (num(user, "handle_newsflash") != 1) return Answer.refused("Not allowed");
        JsonObject flash = flash(call.param("id"));
        if (flash == null) return Answer.notFound("Flash");
        JsonArray reasons = DataSet.readObject("config").getAsJsonArray("newsflash_soldout_remark");
        if (DataSet.find(reasons, "id", call.param("remark_id")) == null) return Answer.refused("Choose a reason");
        synchronized (flashes()) {
            flash.addProperty("disabled_by", user.get("user_id").getAsInt());
            flash.addProperty("remark_id", call.param("remark_id"));
        }
        return Answer.ok(null);
    }

    /** An author's viewpoint flashes (by op_user_id), newest first, after last_id. */
    private JsonObject viewpoints(Call call) {
        String opUser = call.param("op_user_id", "");
        JsonObject user = state.user(call);
        List<JsonObject> mine = liveFlashes();
        mine.removeIf(f -> !opUser.equals(str(f, "op_user_id")));
        JsonArray list = new JsonArray();
        for (JsonObject flash : after(mine, call.param("last_id"), PAGE_SIZE)) {
            JsonObject row = flashJson(flash, user, call);
            row.addProperty("op_user_id", opUser);
            row.addProperty("source_type", "newsflash");
            row.addProperty("published_at", flash.get("published_at").getAsLong());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Answer.ok(data);
    }

    /** A share of a flash (entity_type 2) or article that can be mined earns its reward once. */
    private JsonObject share(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String id = call.param("entity_id", "");
        JsonObject flash = flash(id);
        JsonObject mine = DataSet.readObject("activity").getAsJsonObject("share_mining");
        JsonObject info = new JsonObject();
        info.addProperty("name", str(mine, "name"));
        info.addProperty("symbol", str(mine, "symbol"));
        info.addProperty("amount", "0");
        boolean canMine = flash != null && flash.has("can_mine") && flash.get("can_mine").getAsBoolean();
        synchronized (user) {
            if (canMine && !minedAlready(user, id) && sharesLeft(user) > 0) {
                Store.list(user, "shares_mined").add(id);
                shareLog(user).getAsJsonArray("today").add(id);
                ActivityArea.addCandy(user, num(mine, "reward"));
                info.addProperty("amount", str(mine, "reward"));
            }
        }
        if (flash != null) info.add("mine_info", mineInfo(flash, user));
        JsonObject data = new JsonObject();
        data.add("result", info);
        return Answer.ok(data);
    }

    private JsonObject uploadToken(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject data = new JsonObject();
        data.addProperty("token", "upload-" + user.get("user_id").getAsInt() + "-" + store.nextId());
        data.addProperty("host", state.apiRoot + "uploads/");
        return Answer.ok(data);
    }

    /** A user's tip on the flash tab: 15 to 300 characters and up to 9 uploaded images; it shows at once. */
    private JsonObject publishBurst(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject tab = tab(call.param("nav_id"));
        if (tab == null || num(tab, "can_ugc") != 1) return Answer.refused("This tab takes no tips");
        String content = call.param("content", "").trim();
        if (content.length() < 15 || content.length() > 300) return Answer.refused("A tip has 15 to 300 characters");
        String keys = call.param("img_keys", "");
        JsonArray media = new JsonArray();
        for (String key : keys.split(",")) {
            if (key.trim().isEmpty()) continue;
            JsonObject image = new JsonObject();
            image.addProperty("type", "image");
            image.addProperty("img_key", key.trim());
            image.addProperty("src", state.apiRoot + "uploads/" + key.trim());
            image.addProperty("thumbnail", state.apiRoot + "uploads/" + key.trim());
            media.add(image);
        }
        if (media.size() > 9) return Answer.refused("At most 9 images");
        boolean anonymous = "1".equals(call.param("is_anonymous"));
        JsonObject flash = new JsonObject();
        flash.addProperty("id", store.nextId());
        flash.addProperty("title", "");
        flash.addProperty("content", content);
        flash.addProperty("published_at", System.currentTimeMillis() / 1000);
        flash.add("currency_ids", new JsonArray());
        flash.addProperty("up", 0);
        flash.addProperty("down", 0);
        flash.addProperty("source_name", anonymous ? "" : str(user, "nick_name"));
        flash.addProperty("link", "");
        flash.addProperty("is_anonymous", anonymous ? 1 : 0);
        flash.addProperty("user_id", user.get("user_id").getAsInt());
        flash.add("media", media);
        JsonArray all = flashes();
        synchronized (all) {
            all.add(flash);
        }
        JsonObject data = new JsonObject();
        data.addProperty("res", true);
        return Answer.ok(data);
    }

    // ---- articles, favourites, authors ----

    private JsonObject articleDetail(Call call) {
        JsonObject item = item(call.param("id"));
        if (item == null) return Answer.notFound("Article");
        return Answer.ok(newsJson(item, state.user(call), call));
    }

    /** Articles sharing a coin with this one, or else from its tab; at most 5. */
    private JsonObject similar(Call call) {
        JsonObject item = item(call.param("news_id"));
        if (item == null) return Answer.notFound("Article");
        JsonObject user = state.user(call);
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> tab = new ArrayList<>();
        for (JsonObject other : items()) {
            if (other == item || str(other, "id").equals(str(item, "id")) || other.get("type").getAsInt() != 1) continue;
            if (shareCoin(other, item)) same.add(other);
            else if (other.get("nav_id").getAsInt() == item.get("nav_id").getAsInt()) tab.add(other);
        }
        same.addAll(tab);
        JsonArray list = new JsonArray();
        for (JsonObject other : same.subList(0, Math.min(5, same.size()))) list.add(newsJson(other, user, call));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total_count", list.size());
        return Answer.ok(data);
    }

    private static boolean shareCoin(JsonObject a, JsonObject b) {
        for (JsonElement id : a.getAsJsonArray("currency_ids")) {
            if (DataSet.has(b.getAsJsonArray("currency_ids"), id.getAsString())) return true;
        }
        return false;
    }

    /** Saves the article, or unsaves it when it was saved (the app sends only the id). */
    private JsonObject favorite(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String id = call.param("news_id", "");
        if (item(id) == null) return Answer.notFound("Article");
        boolean now;
        synchronized (user) {
            JsonArray saved = Store.list(user, "news_favorites");
            now = !DataSet.has(saved, id);
            if (now) {
                saved.add(id);
            } else {
                removeValue(saved, id);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_favorite", now);
        return Answer.ok(data);
    }

    static void removeValue(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) array.remove(i);
        }
    }

    /** The user's saved articles, last saved first, paged. */
    private JsonObject favorites(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        List<String> ids = new ArrayList<>();
        synchronized (user) {
            for (JsonElement id : Store.list(user, "news_favorites")) ids.add(0, id.getAsString());
        }
        JsonArray all = new JsonArray();
        for (String id : ids) {
            JsonObject item = item(id);
            if (item != null) all.add(newsJson(item, user, call));
        }
        return Answer.ok(newsData(all, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
    }

    /**
     * Subscribes to an author (action sub) or unsubscribes (unsub). The app names the author by
     * source_id, or by source (its name or id) where it has no source_id.
     */
    private JsonObject subscribe(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        JsonObject author = author(call.param("source_id"));
        if (author == null) author = author(call.param("source"));
        if (author == null) author = DataSet.find(authors(), "source", call.param("source"));
        if (author == null) author = DataSet.find(authors(), "op_user_id", call.param("op_user_id"));
        if (author == null) return Answer.notFound("Author");
        String id = str(author, "source_id");
        boolean sub = !"unsub".equals(call.param("action"));
        synchronized (user) {
            JsonArray subs = subscriptions(user);
            if (sub && !DataSet.has(subs, id)) subs.add(id);
            if (!sub) removeValue(subs, id);
        }
        return Answer.ok(null);
    }

    /** The articles of the authors the user follows (none for a device user, who follows nobody). */
    private JsonObject subscribedArticles(Call call) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray all = new JsonArray();
        for (JsonObject item : items()) {
            if (item.get("type").getAsInt() == 1 && subscribed(user, str(item, "author_id"))) all.add(newsJson(item, user, call));
        }
        return Answer.ok(newsData(all, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
    }

    private JsonObject authorJson(JsonObject author, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", author.get("id").getAsInt());
        out.addProperty("source", str(author, "source"));
        out.addProperty("source_id", str(author, "source_id"));
        out.addProperty("op_user_id", str(author, "op_user_id"));
        out.addProperty("media_avatar", str(author, "media_avatar"));
        out.addProperty("article_num", articles(str(author, "source_id")).size());
        out.addProperty("sub_num", followers(author));
        out.addProperty("isSubscribed", subscribed(user, str(author, "source_id")));
        return out;
    }

    /** The authors the user follows ({@code mine}) or may follow (the others), paged. */
    private JsonObject authorList(Call call, boolean mine) {
        JsonObject user = state.user(call);
        if (user == null) return Answer.needLogin();
        JsonArray all = new JsonArray();
        for (JsonElement e : authors()) {
            JsonObject author = e.getAsJsonObject();
            if (subscribed(user, str(author, "source_id")) == mine) all.add(authorJson(author, user));
        }
        int size = call.intParam("size", 10);
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(all, call.intParam("page", 1), size));
        data.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        return Answer.ok(data);
    }

    private static List<JsonObject> articles(String sourceId) {
        List<JsonObject> out = items();
        out.removeIf(n -> n.get("type").getAsInt() != 1 || !sourceId.equals(str(n, "author_id")));
        return out;
    }

    private JsonObject authorInfo(Call call) {
        JsonObject author = author(call.param("source_id"));
        if (author == null) author = DataSet.find(authors(), "op_user_id", call.param("op_user_id"));
        if (author == null) return Answer.notFound("Author");
        JsonObject user = state.user(call);
        String opUser = str(author, "op_user_id");
        int flashes = 0;
        for (JsonObject flash : liveFlashes()) {
            if (opUser.equals(str(flash, "op_user_id"))) flashes++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("nick_name", str(author, "source"));
        data.addProperty("avatar", str(author, "media_avatar"));
        data.addProperty("intro", str(author, "intro"));
        data.addProperty("is_subscribe", subscribed(user, str(author, "source_id")) ? 1 : 0);
        data.addProperty("news_flash_num", String.valueOf(flashes));
        data.addProperty("article_num", String.valueOf(articles(str(author, "source_id")).size()));
        data.addProperty("sub_num", String.valueOf(followers(author)));
        data.add("tag_list", author.get("tag_list"));
        return Answer.ok(data);
    }

    private JsonObject authorArticles(Call call) {
        JsonObject author = author(call.param("source_id"));
        if (author == null) return Answer.notFound("Author");
        JsonObject user = state.user(call);
        JsonArray all = new JsonArray();
        for (JsonObject item : articles(str(author, "source_id"))) all.add(newsJson(item, user, call));
        JsonObject data = newsData(all, call.intParam("page", 1), call.intParam("size", PAGE_SIZE));
        data.add("author_info_list", authorJson(author, user));
        data.addProperty("my_subscribe_status", subscribed(user, str(author, "source_id")));
        return Answer.ok(data);
    }

    // ---- lists by type, exchange, coin or entity ----

    /**
     * media/medialist, exchange/medialist (market_id), currency/medialist (currency_id or com_id)
     * and news/listbyentity (entity, entity_id): items of the type asked (1 articles, 2 or 5
     * tweets, 3 ICO projects, 6 announcements; none: articles), matching the keyword, paged.
     */
    private JsonObject mediaList(Call call) {
        int type = call.intParam("type", 1);
        int page = call.intParam("page", 1);
        int size = call.intParam("size", PAGE_SIZE);
        String keyword = call.param("keyword", "").toLowerCase(Locale.ROOT);
        Predicate<JsonObject> about = about(call);
        JsonObject user = state.user(call);
        if (type == 3) {
            JsonArray all = new JsonArray();
            for (JsonElement e : DataSet.readArray("ico")) {
                JsonObject project = e.getAsJsonObject();
                if (!about.test(icoAsItem(project))) continue;
                if (!keyword.isEmpty() && !(str(project, "name") + " " + str(project, "currency_symbol")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
                JsonObject row = project.deepCopy();
                row.remove("sections");
                row.remove("rates");
                all.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", DataSet.page(all, page, size));
            return Answer.ok(data);
        }
        int itemType = type == 2 ? 5 : type;
        JsonArray all = new JsonArray();
        for (JsonObject item : items()) {
            if (item.get("type").getAsInt() != itemType || !about.test(item)) continue;
            if (!keyword.isEmpty() && !(str(item, "title") + " " + str(item, "content")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            all.add(itemType == 5 ? tweetJson(item) : newsJson(item, user, call));
        }
        JsonObject data = newsData(all, page, size);
        data.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return Answer.ok(data);
    }

    /** Which items a list is about: the exchange, the coin or the entity the call names. */
    private static Predicate<JsonObject> about(Call call) {
        String market = call.param("market_id", "");
        String coin = call.param("currency_id", "");
        String comId = call.param("com_id", "");
        if (coin.isEmpty() && !comId.isEmpty()) {
            JsonObject found = DataSet.find(Coins.all(), "symbol", comId.split("_")[0].toUpperCase(Locale.ROOT));
            if (found != null) coin = str(found, "currency_id");
        }
        String entity = call.param("entity", "").toLowerCase(Locale.ROOT);
        String entityId = call.param("entity_id", "");
        String wiki = "";
        if (!entityId.isEmpty() && (entity.contains("exchange") || entity.contains("market"))) market = entityId;
        else if (!entityId.isEmpty() && entity.contains("currency")) coin = entityId;
        else if (!entityId.isEmpty()) wiki = entityId;
        final String m = market;
        final String c = coin;
        final String w = wiki;
        return item -> (m.isEmpty() || (item.has("market_ids") && DataSet.has(item.getAsJsonArray("market_ids"), m)))
                && (c.isEmpty() || DataSet.has(item.getAsJsonArray("currency_ids"), c))
                && (w.isEmpty() || (item.has("wiki_ids") && DataSet.has(item.getAsJsonArray("wiki_ids"), w)));
    }

    private static JsonObject icoAsItem(JsonObject project) {
        JsonObject item = new JsonObject();
        JsonArray coins = new JsonArray();
        coins.add(str(project, "currency_id"));
        item.add("currency_ids", coins);
        JsonArray markets = new JsonArray();
        markets.add(str(project, "market_id"));
        item.add("market_ids", markets);
        return item;
    }

    /** A tweet of news.json as model.TwitterNews. */
    private static JsonObject tweetJson(JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("id", item.get("id").getAsInt());
        out.addProperty("social_id", str(item, "social_account"));
        out.addProperty("social_account", str(item, "social_account"));
        out.addProperty("social_nickname", str(item, "social_nickname"));
        out.addProperty("social_avatar", str(item, "social_avatar"));
        out.addProperty("social_content_id", str(item, "id"));
        out.addProperty("content", str(item, "content"));
        out.addProperty("link", str(item, "link"));
        out.addProperty("source", "twitter");
        out.addProperty("posted_at", item.get("published_at").getAsLong());
        out.addProperty("published_at", item.get("published_at").getAsLong());
        out.addProperty("created_at", item.get("published_at").getAsLong());
        JsonArray coins = item.getAsJsonArray("currency_ids");
        out.addProperty("currency_id", coins.size() > 0 ? coins.get(0).getAsInt() : 0);
        return out;
    }

    /** Whether the list of this type has an item newer than the one the app shows last seen. */
    private JsonObject checkMedia(Call call) {
        int itemType = call.intParam("type", 1) == 2 ? 5 : call.intParam("type", 1);
        long seen = parseLong(call.param("published_at"), Long.MAX_VALUE);
        for (JsonObject item : items()) {
            if (item.get("type").getAsInt() == itemType && item.get("published_at").getAsLong() > seen) {
                return Answer.ok(hasNew(true));
            }
        }
        return Answer.ok(hasNew(false));
    }

    /** The exchanges' announcements as post cards, newest first, paged. */
    private JsonObject exchangePosts(Call call) {
        JsonArray all = new JsonArray();
        for (JsonObject item : items()) {
            if (item.get("type").getAsInt() != call.intParam("type", 6)) continue;
            JsonArray markets = item.getAsJsonArray("market_ids");
            JsonObject exchange = markets.size() == 0 ? null
                    : DataSet.find(DataSet.readArray("exchanges"), "market_id", markets.get(0).getAsString());
            JsonObject card = new JsonObject();
            card.addProperty("exchange_name", exchange == null ? str(item, "source") : str(exchange, "alias"));
            card.addProperty("logo", exchange == null ? "" : str(exchange, "logo"));
            card.addProperty("title", str(item, "title"));
            card.addProperty("link", str(item, "link"));
            card.addProperty("posted_at", item.get("published_at").getAsLong());
            all.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(all, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }

    /** An ICO project by ico_id (or its coin's currency_id) as model.ProjectDetail. */
    private JsonObject icoDetail(Call call) {
        JsonArray all = DataSet.readArray("ico");
        JsonObject project = DataSet.find(all, "id", call.param("ico_id"));
        if (project == null) project = DataSet.find(all, "currency_id", call.param("currency_id"));
        if (project == null) return Answer.notFound("Project");
        JsonObject data = new JsonObject();
        data.addProperty("logo", str(project, "logo"));
        data.addProperty("name", str(project, "currency_name"));
        data.addProperty("alias", str(project, "currency_alias"));
        data.addProperty("symbol", str(project, "currency_symbol"));
        data.add("tags", project.get("tags"));
        data.addProperty("ico_status", project.get("ico_ended_at").getAsLong() * 1000 < System.currentTimeMillis() ? "ended" : "ongoing");
        JsonArray content = new JsonArray();
        for (JsonElement e : project.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("key", str(section, "title"));
            row.addProperty("type", "text");
            row.addProperty("content", str(section, "content"));
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject out = new JsonObject();
            out.addProperty("title", str(section, "title"));
            out.add("list", rows);
            content.add(out);
        }
        data.add("content", content);
        JsonArray rates = new JsonArray();
        for (JsonElement e : project.getAsJsonArray("rates")) {
            JsonObject rate = new JsonObject();
            rate.addProperty("key", str(e.getAsJsonObject(), "title"));
            rate.addProperty("content", str(e.getAsJsonObject(), "content"));
            rates.add(rate);
        }
        data.add("rates", rates);
        return Answer.ok(data);
    }

    private JsonObject keyQuotes(Call call) {
        if (state.user(call) == null) return Answer.needLogin();
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(DataSet.readObject("messages").getAsJsonArray("key_quotes"),
                call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }

    private JsonObject exclusiveNotices(Call call) {
        if (state.user(call) == null) return Answer.needLogin();
        return Answer.ok(DataSet.page(DataSet.readObject("messages").getAsJsonArray("exclusive"),
                call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
    }
}
