/*
 * One hot-search entry. It can tell whether it is an ad and builds display text with its badge in
 * gold after the keyword.
 */
package com.welvivia.mytoken.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class HotSearchData {
    public String currency_id;
    public String type;
    @SerializedName("is_adv")
    public int isAdv;
    public String market_id;
    public String badge;
    public String keyword;
    public String url;

    public boolean isAd() {
        return isAdv == 1;
    }

    /**
     * Keyword "BTC" with badge "HOT" gives "BTC HOT", with the color on positions 4 to 7.
     * EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the badge uncolored. With no badge
     * the keyword is shown plain.
     */
    public SpannableString getFormat() {
        SpannableString ss;
        if (!TextUtils.isEmpty(badge)) {
            ss = new SpannableString(keyword + " " + badge);
            int badgeStart = keyword.length() + 1;
            int badgeEnd = badgeStart + badge.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.gold));
            ss.setSpan(colorSpan, badgeStart, badgeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString(keyword);
        }
        return ss;
    }
}
