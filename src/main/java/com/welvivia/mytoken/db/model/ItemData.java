/*
 * A flat record for one search entry. Gson fills it from JSON, with the search_field key mapped to
 * searchField. ItemDataFormat then sets its category and calls generateLogicId. getShowName builds
 * the display text according to the category.
 */
package com.welvivia.mytoken.db.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ItemData {
    public String logicId;
    public int id;
    public String name;
    @SerializedName("search_field")
    public String searchField;
    public String logo;
    public String category;
    public String alias;
    public String symbol;
    public String contract_type;
    public String exchange_id;
    public String future_symbol;
    public String future_anchor;
    public String contract_type_name;
    public String market_name;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Comparing against the literal keeps a null category from throwing; it falls to the last
     * branch. Example: alias "A", name "Bitcoin", symbol "BTC" gives "A, Bitcoin (BTC)" for
     * currency, "A, Bitcoin" for exchange.
     */
    public String getShowName() {
        if ("currency".equals(category)) {
            return (TextUtils.isEmpty(alias) ? "" : alias + ", ") + name + (TextUtils.isEmpty(symbol) ? "" : " (" + symbol + ")");
        } else if ("exchange".equals(category)) {
            return (TextUtils.isEmpty(alias) ? "" : alias + ", ") + name;
        } else {
            // Other categories also treat an alias of "[]" as empty, so alias "[]" with name "X"
            // shows just "X".
            return (TextUtils.isEmpty(alias) || alias.equals("[]") ? "" : alias + ", ") + name;
        }
    }
    /**
     * 生成ID
     */
    public void generateLogicId() {
        // Depends on category being set first; category "currency" with id 42 gives "currency_42".
        this.logicId = category + "_" + id;
    }

    @Override
    public String toString() {
        return "ItemData{" +
                "logicId='" + logicId + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", searchField='" + searchField + '\'' +
                ", logo='" + logo + '\'' +
                ", category='" + category + '\'' +
                ", alias='" + alias + '\'' +
                ", symbol='" + symbol + '\'' +
                ", contract_type='" + contract_type + '\'' +
                ", exchange_id='" + exchange_id + '\'' +
                ", future_symbol='" + future_symbol + '\'' +
                ", future_anchor='" + future_anchor + '\'' +
                ", contract_type_name='" + contract_type_name + '\'' +
                ", market_name='" + market_name + '\'' +
                '}';
    }
}
