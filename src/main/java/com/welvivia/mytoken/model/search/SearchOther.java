/*
 * JSON holder for capital, celebrity and proper-noun search hits; SearchResult fills in key after
 * parsing.
 */
package com.welvivia.mytoken.model.search;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchOther {
    public String id;
    public String name;
    public String logo;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("imgUrl")
    public String imgUrl1;
    public String description;
    @SerializedName("i18nName")
    public String i18nName;
    public String key;

    /**
     * Parses i18nName as a JSON object and returns its "zh_cn" entry; a parse failure, a missing
     * entry or a NullPointerException gives "".
     */
    public String getName() {

        try {
            return new JSONObject(i18nName).getString("zh_cn");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";

    }
}
