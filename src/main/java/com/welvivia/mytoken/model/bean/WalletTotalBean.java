package com.welvivia.mytoken.model.bean;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.welvivia.mytoken.base.tools.MoneyUtils;

/**
 * Total value of the user's assets in CNY and in BTC.
 */
public class WalletTotalBean {
    public double total_cny;
    public double total_btc;

    /**
     * Builds "¥<cny> ≈<btc> BTC" with the part after the CNY amount drawn at 70% size.
     */
    public SpannableString getTotalAssert() {
        String cny = MoneyUtils.getDecimalFormat(total_cny).format(total_cny);
        String content = "¥" + cny + " ≈" + MoneyUtils.getDecimalFormat(total_btc).format(total_btc) + " BTC";
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), cny.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
