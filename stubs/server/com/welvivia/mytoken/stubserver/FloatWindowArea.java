package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.num;

/**
 * Part of the stand-in for the app's backend: the coin list the floating price window's settings
 * offer (currency/currencylist, CoinListRequest): the coins of the global market or the pairs of
 * an exchange (market_id), sorted by the call's sort and direction, paged.
 */
public final class FloatWindowArea implements Area {
    public FloatWindowArea(State state) {
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("currency/currencylist", this::coins);
    }

    private JsonObject coins(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        String market = call.param("market_id", Coins.GLOBAL_MARKET_ID);
        boolean descending = !"asc".equals(call.param("direction"));
        JsonArray rows = new JsonArray();
        JsonObject exchange = Markets.exchange(market);
        if (exchange == null || Coins.GLOBAL_MARKET_ID.equals(market)) {
            List<JsonObject> coins = Coins.list(Coins.all());
            Coins.sort(coins, call.param("sort"), descending && call.param("sort") != null);
            for (JsonObject coin : coins) rows.add(Coins.coinJson(coin, currency));
        } else {
            List<Markets.Pair> pairs = Markets.pairs(exchange);
            pairs.sort((a, b) -> Double.compare(b.volumeUsd(), a.volumeUsd()));
            for (Markets.Pair pair : pairs) rows.add(Markets.pairJson(pair, currency));
        }
        JsonObject data = new JsonObject();
        data.add("list", DataSet.page(rows, call.intParam("page", 1), call.intParam("size", 20)));
        data.addProperty("last_id", "");
        return Answer.ok(data);
    }
}
