/*
 * Data holder for a hot-search currency row, with fields named after snake_case keys. Both methods
 * read the same setting: rate setting 0 uses percent_change_utc8_0, and any other value uses
 * percent_change_utc0_0.
 */
package com.welvivia.mytoken.model;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class SearchHotSearchCurrency {

    public String market_id;
    public String currency_id;
    public String logo;
    public String symbol;
    public String com_id;
    public String price;
    public String percent_change_utc8;
    public String percent_change_utc0;
    public String percent_change_utc0_0;
    public String percent_change_utc8_0;
    public String volume_24h_cny;
    public String volume_24h;
    public String tag;
    public String invalid_time;

    /**
     * A leading minus marks a fall, and anything else, including zero, counts as a rise. With
     * red-up on, falls are green and rises red; otherwise the reverse. The chosen field must be
     * non-null or startsWith throws.
     */
    public int getTextColor() {
        boolean isRedUp = User.isRedUp();
        if (SettingInstance.getRateSetting() == 0) {
            if (isRedUp) {
                return percent_change_utc8_0.startsWith("-") ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            } else {
                return percent_change_utc8_0.startsWith("-") ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            }
        } else {
            if (isRedUp) {
                return percent_change_utc0_0.startsWith("-") ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            } else {
                return percent_change_utc0_0.startsWith("-") ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            }
        }
    }


    /**
     * Adds a plus sign unless the text starts with minus, then appends a percent sign, so "1.5"
     * becomes "+", the formatted value and "%". A NumberFormatException from formatting yields
     * "0.00%". The chosen field must be non-null.
     */
    public String getTextValue() {
        try {
            if (SettingInstance.getRateSetting() == 0) {
                return (percent_change_utc8_0.startsWith("-") ? MoneyUtils.formatPercent(percent_change_utc8_0) : "+" + MoneyUtils.formatPercent(percent_change_utc8_0)) + "%";
            }
            return (percent_change_utc0_0.startsWith("-") ? MoneyUtils.formatPercent(percent_change_utc0_0) : "+" + MoneyUtils.formatPercent(percent_change_utc0_0)) + "%";
        }catch (NumberFormatException e){
            return "0.00%";
        }

    }


}
