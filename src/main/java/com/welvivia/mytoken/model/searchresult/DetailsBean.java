/*
 * Loosely typed record for one search-result detail row, with fields for many kinds of content
 * filled from JSON. A type string supplied at construction tells the kinds apart. Two helpers pull
 * the symbol out of the leading-up and leading-down JSON strings.
 */
package com.welvivia.mytoken.model.searchresult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsBean {
    public String id;
    public String name;
    public String alias;
    public String image;
    public String logo;
    public boolean isShowTitle = false;
    public String exchange_name;
    public String exchange_id;
    public String is_deleted;
    public String exchange_enabled;
    public String exchange_search_field;
    public String percent_change_utc0;
    public String updated_at;
    public String currency_up;
    public String lang_type;
    public String currency_down;
    public String smart_group_type;
    public long posted_at;
    public long calendarTime;
    public String leading_up_info;
    public String leading_down_info;
    /**
     * "abstract" is a Java keyword, so the JSON key is mapped onto mAbstract.
     */
    @SerializedName("abstract")
    public String mAbstract;
    public String source;
    public String title;
    public String updatedAt;
    public String description;
    public String imgUrl;

    public String link;
    public long created_at;

    public String sourceName;
    public String deeplink;
    public String photo_url;
    public String author;
    public String content;
    public boolean fastVisibility;
    public String createdAt;
    public long publishedAt;
    public String enabled;
    public String isDeleted;
    public String avatar;

    public String app_link;

    public String market_cap_usd;

    /**
     * Private, so it is reached only through getType and setType; the constructor requires a value
     * up front.
     */
    private String type;

    public DetailsBean(String type) {
        this.type = type;
    }


    /**
     * Parses leading_up_info as JSON and returns its "symbol"; a null, malformed or symbol-less
     * value is caught and yields "".
     */
    public String getLeadingUpSymbol() {
        String symbol = "";
        try {
            JSONObject jsonObject = new JSONObject(leading_up_info);
            symbol = jsonObject.getString("symbol");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return symbol;
    }

    /**
     * Same as getLeadingUpSymbol, but reads leading_down_info.
     */
    public String getLeadingDownSymbol() {
        String symbol = "";
        try {
            JSONObject jsonObject = new JSONObject(leading_down_info);
            symbol = jsonObject.getString("symbol");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return symbol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
