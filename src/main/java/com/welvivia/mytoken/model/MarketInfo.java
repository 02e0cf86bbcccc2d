package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MarketInfo extends Market {
    @SerializedName("spare_website")
    public ArrayList<SpareWebSiteBean> spareWebsite;
    @SerializedName("description")
    public String descriptionCn;
    public ArrayList<String> tags;
    @SerializedName("exchange_through")
    public String exchangeThrough;
    @SerializedName("info_items")
    public ArrayList<IcoNewsItem> infoList;
    @SerializedName("web_items")
    public ArrayList<IcoNewsItem> webList;

    public String getDescriptionCn() {
        if (TextUtils.isEmpty(descriptionCn)) {
            return "";
        }

        // Removes <p> blocks that contain a link, then the label and &nbsp;. Without DOTALL, the
        // greedy match stays within one line. The field is overwritten, so later calls run on text
        // that is already cleaned.
        descriptionCn = Pattern.compile("<p[\\s>]+(?:(?!</p>).)*</a>(?:(?!</p>).)*</p>", Pattern.CASE_INSENSITIVE).matcher(descriptionCn).replaceAll("");

        descriptionCn = descriptionCn.replaceAll("备用域名：", "");
        descriptionCn = descriptionCn.replaceAll("&nbsp;", "");
        return descriptionCn;
    }

    public class SpareWebSiteBean {
        public String name;
    }
}
