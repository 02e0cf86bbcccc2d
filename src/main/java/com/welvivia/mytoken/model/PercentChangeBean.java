package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;

/**
 * A row that carries its change in percent for both day starts. Rate setting 0 picks the UTC+8
 * change, any other the UTC+0 one; a leading "-" marks a fall.
 */
public class PercentChangeBean {
    public String percent_change_utc0;
    public String percent_change_utc8;

    protected String getPercentChange() {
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

    /**
     * The rise or fall colour, swapped by the red-up setting.
     */
    public int getPercentColor() {
        return DataFormatTools.getColor(getPercentChange());
    }
}
