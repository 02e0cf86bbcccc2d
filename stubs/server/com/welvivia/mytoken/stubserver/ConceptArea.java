package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the concept index of the older plate list
 * (HotConceptListActivity): the plates of plates.json in one group per plate type ("types"), each
 * plate with its coin count, its market-cap-weighted change and the coin that rose most.
 */
public final class ConceptArea implements Area {
    @Override
    public void addTo(Routes routes) {
        routes.add("common/conceptindex", call -> conceptIndex());
    }

    private static JsonObject conceptIndex() {
        JsonArray groups = new JsonArray();
        for (JsonObject type : Coins.list(DataSet.readObject("plates").getAsJsonArray("types"))) {
            JsonArray plates = new JsonArray();
            for (JsonObject plate : Plates.byChange()) {
                if (!str(plate, "type").equals(str(type, "type"))) continue;
                double change = Plates.change(plate);
                JsonObject item = new JsonObject();
                item.add("smart_group_id", plate.get("smart_group_id"));
                item.add("smart_group_type", plate.get("type"));
                item.add("name", plate.get("name"));
                item.add("desc", plate.get("desc"));
                item.addProperty("currency_cnt", Plates.coins(plate).size());
                item.addProperty("percent_change", Coins.round2(change));
                item.addProperty("percent_change_display", String.format(Locale.US, "%.2f%%", change));
                item.add("leading_up_info", Plates.leaderJson(plate, true));
                plates.add(item);
            }
            JsonObject group = new JsonObject();
            group.add("title", type.get("name"));
            group.add("list", plates);
            groups.add(group);
        }
        return Answer.ok(groups);
    }
}
