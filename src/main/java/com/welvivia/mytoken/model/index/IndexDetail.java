/*
 * Detail record for one index, extending Index with follow state, further change periods, project
 * sections and chart settings, all mapped by Gson. Its helpers build the name lines and a span of
 * the change values whose first entry is colored by the same red-up rule that Index.getColor uses.
 */
package com.welvivia.mytoken.model.index;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DetailChart;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class IndexDetail extends Index {

    public String is_follow;
    public String anchor;

    public String index_price_overrate;

    //收盘价(中文)
    public String price_display_cny;
    //收盘价（美股）
    public String usstocks_price_display;
    //1个星期
    @SerializedName("percent_change_7d")
    public String seven_day;
    //1个月
    @SerializedName("percent_change_30d")
    public String one_month;

    public String percent_change_24h;

    @SerializedName(value = "percent_change")
    public ArrayList<String> changeList;

    //详情显示的title和内容
    @SerializedName("project_info")
    public ArrayList<ProjectSection> sectionList;

    @SerializedName("trend_config")
    public DetailChart coinDetailChart;

    /**
     * True only when is_follow is exactly "0"; null or any other value gives false.
     */
    public boolean getIsFollow() {
        return "0".equals(is_follow);
    }

    /**
     * Name first: name "A" and alias "B" give "A, B"; with no alias only the name is returned.
     */
    public String getDescription() {
        return name + (TextUtils.isEmpty(alias) ? "" : ", " + alias);
    }

    /**
     * Alias first, e.g. "B, A", and an empty string rather than the name when there is no alias.
     */
    public String getDescriptionTitle() {
        return TextUtils.isEmpty(alias) ? "" : alias + ", " + name;
    }

    /**
     * Each entry is signed like getPercent and followed by two spaces: ["1.2%", "-3%"] builds
     * "+1.2%  -3%  ", and the span covers 0 to 5, the length of "+1.2%". A null or empty list
     * yields an empty builder; entries themselves must not be null.
     */
    public SpannableStringBuilder getChangePercent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String change = "";
        String first = "";
        if (changeList != null && changeList.size() > 0) {
            for (int i = 0, size = changeList.size(); i < size; i++) {
                change = changeList.get(i);
                if (!change.startsWith("-") && !change.startsWith("+")) {
                    change = "+" + change;
                }
                builder.append(change);
                builder.append("  ");
                if (i == 0) {
                    first = change;
                }
            }
            // only the first value is colored
            builder.setSpan(new ForegroundColorSpan(getItemColor(first)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Same choice as Index.getColor, applied to any string the caller passes.
     */
    public int getItemColor(String s) {
        boolean isRedUp = User.isRedUp();
        if (s.startsWith("-")) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }
}
