package com.welvivia.mytoken.coinasset;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Lists the ways the asset list can be sorted, each tied to a string resource used as its display
 * name. getValue maps a displayed name back to its constant.
 */
public enum AssetSortType {
    TOTAL_PRICE(R.string.total_price),
    ABC(R.string.abc),
    RAISE_PERCENT_TODAY(R.string.raise_percent_today),
    DOWN_PERCENT_TODAY(R.string.down_percent_today),
    RAISE_TODAY(R.string.raise_today),
    COST(R.string.cost),
    TOTAL_ERN(R.string.total_ern),
    TOTAL_ERN_PERCENT(R.string.total_ern_percent);

    private int resId;

    AssetSortType(int id) {
        resId = id;
    }

    public int getNameResId() {
        return resId;
    }

    /**
     * Compares the given text with each constant's resolved string, in declaration order, and
     * returns the first match. A name that matches none, including null, gives TOTAL_PRICE.
     */
    public static AssetSortType getValue(String name) {
        AssetSortType type = TOTAL_PRICE;
        AssetSortType[] values = AssetSortType.values();
        for (int i = 0; i < values.length; i++) {
            if (ResourceUtils.getResString(values[i].getNameResId()).equals(name)) {
                type = values[i];
                break;
            }
        }
        return type;
    }
}
