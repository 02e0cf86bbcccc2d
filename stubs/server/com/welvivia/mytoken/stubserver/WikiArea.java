package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the wiki (wiki.json). An entry is picked by id (and
 * category); its header lists the tabs it has (module_category), its sections and related
 * entities are the project detail sections the app lays out, its news are the items of news.json
 * that name it (wiki_ids), and a capital's portfolio is filtered by project category and paged.
 */
public final class WikiArea implements Area {
    private static final int PAGE_SIZE = 20;

    public WikiArea(State state) {
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("wiki/wikiinfo", this::info)
                .add("wiki/projectinfo", call -> sections(call, "sections"))
                .add("wiki/relatedentities", call -> sections(call, "related"))
                .add("wiki/relatednewslist", this::news)
                .add("wiki/capitalprojectcategory", this::portfolioCategories)
                .add("wiki/capitalprojectlistbycategory", this::portfolio);
    }

    /** The entry with this id, of this category when one is given. */
    static JsonObject entry(String id, String category) {
        JsonObject entry = DataSet.find(DataSet.readArray("wiki"), "id", id);
        if (entry == null || (category != null && !category.isEmpty() && !category.equalsIgnoreCase(str(entry, "category")))) {
            return null;
        }
        return entry;
    }

    private JsonObject info(Call call) {
        JsonObject entry = entry(call.param("id"), call.param("category"));
        if (entry == null) return Answer.notFound("Wiki entry");
        JsonObject data = new JsonObject();
        data.addProperty("id", str(entry, "id"));
        data.addProperty("name", str(entry, "name"));
        data.addProperty("logo", str(entry, "logo"));
        data.add("tags", entry.get("tags"));
        data.add("module_category", entry.get("modules"));
        return Answer.ok(data);
    }

    private JsonObject sections(Call call, String which) {
        JsonObject entry = entry(call.param("id"), call.param("category"));
        if (entry == null) return Answer.notFound("Wiki entry");
        JsonObject data = new JsonObject();
        data.add("content", entry.get(which));
        return Answer.ok(data);
    }

    private JsonObject news(Call call) {
        JsonObject entry = entry(call.param("id"), call.param("category"));
        if (entry == null) return Answer.notFound("Wiki entry");
        String id = str(entry, "id");
        JsonArray all = new JsonArray();
        for (JsonObject item : NewsArea.items()) {
            if (item.has("wiki_ids") && DataSet.has(item.getAsJsonArray("wiki_ids"), id)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(item, "id"));
                row.addProperty("title", str(item, "title"));
                row.addProperty("abstract", str(item, "abstract"));
                row.addProperty("link", str(item, "link"));
                row.addProperty("source", str(item, "source"));
                row.addProperty("published_at", item.get("published_at").getAsLong());
                row.addProperty("posted_at", item.get("published_at").getAsLong());
                row.addProperty("type", item.get("type").getAsInt());
                all.add(row);
            }
        }
        int size = call.intParam("size", PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.addProperty("total_count", all.size());
        data.addProperty("total_page", (all.size() + size - 1) / size);
        data.add("list", DataSet.page(all, call.intParam("page", 1), size));
        return Answer.ok(data);
    }

    private static JsonArray projects(Call call) {
        JsonObject entry = entry(call.param("capital_id"), "capital");
        return entry == null || !entry.has("portfolio") ? null : entry.getAsJsonArray("portfolio");
    }

    /** The capital's project categories with their counts, in the order they first appear. */
    private JsonObject portfolioCategories(Call call) {
        JsonArray projects = projects(call);
        if (projects == null) return Answer.notFound("Capital");
        List<String> names = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (JsonElement e : projects) {
            String category = str(e.getAsJsonObject(), "category");
            int i = names.indexOf(category);
            if (i < 0) {
                names.add(category);
                counts.add(1);
            } else {
                counts.set(i, counts.get(i) + 1);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.size(); i++) list.add(filter(names.get(i), counts.get(i)));
        return Answer.ok(list);
    }

    private static JsonObject filter(String keyword, int count) {
        JsonObject filter = new JsonObject();
        filter.addProperty("keyword", keyword);
        filter.addProperty("count", count);
        return filter;
    }

    private JsonObject portfolio(Call call) {
        JsonArray projects = projects(call);
        if (projects == null) return Answer.notFound("Capital");
        String category = call.param("category", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : projects) {
            JsonObject project = e.getAsJsonObject();
            if (category.isEmpty() || category.equals(str(project, "category"))) list.add(project);
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(list, call.intParam("page", 1), call.intParam("size", PAGE_SIZE)));
        return Answer.ok(data);
    }
}
