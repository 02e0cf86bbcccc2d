/*
 * Represents one market entry with a 0/1 is_optioanl flag behind isChecked and setChecked, plus
 * helpers that build a price-and-change label, pick an up or down color and form a lookup key. The
 * change field used depends on SettingHelper.getRateSetting(): 0 selects percent_change_utc8, and
 * any other value selects percent_change_utc0.
 */
package com.welvivia.mytoken.model;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class OptionalListBean {
    public String market_id;
    public String id;
    public String com_id;
    public String market_name;
    public String currency_id;
    public String price_usd;
    public double percent_change_utc0;
    public double percent_change_utc8;
    public String symbol;
    public String price_display;
    public int is_optioanl;

    /**
     * Only 1 counts as checked; setChecked writes back exactly 1 or 0.
     */
    public boolean isChecked() {
        return is_optioanl == 1;
    }

    public void setChecked(boolean isChecked) {
        if (isChecked) {
            is_optioanl = 1;
        } else {
            is_optioanl = 0;
        }
    }

    /**
     * Joins the formatted price, two spaces, the raw double and a percent sign, so a change of
     * -2.5 gives the price followed by "  -2.5%"; the double is not rounded here.
     */
    public String getDesc() {
        return DataFormatUtils.formatPrice(price_display)
                + "  "
                + (SettingHelper.getRateSetting() == 0 ? percent_change_utc8 : percent_change_utc0)
                + "%";
    }

    /**
     * A change of zero or more counts as up: with isRedUp true, up is red and down is green, and
     * otherwise the colors swap. For example, setting 0 with percent_change_utc8 at -1.2 and
     * isRedUp true gives green.
     */
    public int getColor() {
        if (SettingHelper.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        } else {
            if (percent_change_utc0 >= 0) {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        }
    }

    /**
     * Makes the same choice as getColor but uses the text_red2 and text_green2 colors.
     */
    public int getColor2() {
        if (SettingHelper.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2);
            } else {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2);
            }
        } else {
            if (percent_change_utc0 >= 0) {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2);
            } else {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2);
            }
        }
    }

    /**
     * Joins market_id and com_id with an underscore, so a null part becomes the text null in the
     * key.
     */
    public String getKey(){
        return market_id+"_"+com_id;
    }
}
