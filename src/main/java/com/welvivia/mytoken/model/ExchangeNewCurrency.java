package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;

/**
 * A coin newly listed on an exchange. The change is given for both day starts; rate setting 0
 * picks UTC+8.
 */
public class ExchangeNewCurrency {
    public String id;
    public String symbol;
    public String logo;
    public String price_usd;
    public String percent_change_utc0;
    public String percent_change_utc8;

    private String getPercentChange() {
        return SettingInstance.getRateSetting() == 0 ? percent_change_utc8 : percent_change_utc0;
    }

    /**
     * E.g. "3.2" gives "+3.20%" and "-1" gives "-1.00%"; an empty change gives "".
     */
    public String getPercent() {
        String percent = getPercentChange();
        if (TextUtils.isEmpty(percent)) {
            return "";
        }
        return (percent.startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(percent) + "%";
    }

    public int getPercentColor() {
        return DataFormatTools.getColor(getPercentChange());
    }
}
