/*
 * Holds a wallet's asset totals, withdrawal limits and per-currency balances, and builds one
 * display string that pairs the yuan total with its BTC equivalent.
 */
package com.welvivia.mytoken.model.wallet;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.welvivia.mytoken.base.tools.MoneyUtils;

import java.util.ArrayList;

public class WalletAssetBean {
    public String type;
    public String totalAssert;  //账户总值（btc）
    public String total_cny;    //账户总值（cny）
    public String total_usd;    //账户总值（usd）
    public String availableWithdrawLimit;   //可用提币限额
    public String totalWithdrawLimit;       //提币总额度
    public ArrayList<UserBalanceBean> hisUserBalanceCurrencyList;

    public SpannableString getTotalAssert() {
        // Both totals are parsed as doubles, so a null or non-numeric total_cny or totalAssert
        // throws here; each is formatted with the formatter MoneyUtils returns for that same
        // value.
        String content = "¥" + MoneyUtils.getDecimalFormat(Double.parseDouble(total_cny)).format(Double.parseDouble(total_cny)) +
                " ≈" + MoneyUtils.getDecimalFormat(Double.parseDouble(totalAssert)).format(Double.parseDouble(totalAssert)) + " BTC";
        SpannableString spannableString = new SpannableString(content);
        // Text from the " ≈" that follows the formatted yuan amount to the end is drawn at 70%
        // size.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), content.indexOf(" ≈"), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
