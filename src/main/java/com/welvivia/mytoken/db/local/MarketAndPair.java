/*
 * Wraps either a Market or a Pair as one row of search results and supplies its display name.
 */
package com.welvivia.mytoken.db.local;

import android.text.TextUtils;

import com.welvivia.mytoken.db.model.Pair;
import com.welvivia.mytoken.model.Market;

public class MarketAndPair {
    public Pair pair;
    public Market market;
    public boolean isFirtPair;

    public MarketAndPair(Pair pair) {
        this.pair = pair;
    }

    public MarketAndPair(Market market) {
        this.market = market;
    }

    /**
     * A market wins over a pair; with an alias, alias "A" and name "B" give "A, B". With neither
     * set, the name is an empty string.
     */
    public String getShowName() {
        if (market != null) {
            if (TextUtils.isEmpty(this.market.marketAlias)) {
                return market.marketName;
            } else {
                return this.market.marketAlias + ", " + this.market.marketName;
            }
        } else if (pair != null) {
            return pair.pair;
        } else {
            return "";
        }
    }

    public boolean showSearch() {
        return pair != null;
    }
}
