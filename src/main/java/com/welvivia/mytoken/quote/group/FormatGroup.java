/*
 * One category section: its name, its self flag, its sort weight and the coin groups it holds,
 * ordered by descending weight.
 */
package com.welvivia.mytoken.quote.group;

import android.text.TextUtils;

import com.welvivia.mytoken.model.CoinGroup;

import java.util.ArrayList;

public class FormatGroup implements Comparable<FormatGroup> {
    public ArrayList<CoinGroup> coinGroupList;
    public String name;
    private boolean isSelfFormat;
    public int weight;

    public FormatGroup(String name, boolean isSelfFormat) {
        this.name = name;
        this.isSelfFormat = isSelfFormat;
    }

    public boolean isSelfFormat() {
        return isSelfFormat;
    }

    public void addItemGroup(CoinGroup group) {
        // Groups from another category are ignored. The list is created only on the first match,
        // so it stays null until then.
        if (!TextUtils.equals(group.categoryName, this.name)) {
            return;
        }
        if (coinGroupList == null) {
            coinGroupList = new ArrayList<>();
        }
        coinGroupList.add(group);
    }

    @Override
    public int compareTo(FormatGroup o) {
        // Example: this.weight 2 and o.weight 5 give 5 - 2 = 3, which is above 0, so the weight-5
        // section sorts first.
        return o.weight - this.weight;
    }
}
