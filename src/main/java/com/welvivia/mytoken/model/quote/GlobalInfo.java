/*
 * Holds an overall market figure: display strings plus two percent changes. From these it derives
 * a signed percent text and two color variants. All three methods read percent_change_utc8_display
 * when SettingInstance.getRateSetting() returns 0 and percent_change_display otherwise; the colors
 * also depend on User.isRedUp().
 */
package com.welvivia.mytoken.model.quote;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class GlobalInfo {

    /**
     * The display strings are shown as received; nothing in this class formats them.
     */
    public String price_display;
    /**
     * Both percents are doubles, so a key missing from the JSON leaves 0.0, which is shown as a
     * rise.
     */
    public double percent_change_display;
    public double percent_change_utc8_display;
    public String symbol;
    public String title;
    public String com_id;
    public String global_price_second_price_display;
    public String market_id;
    public String market_cap_display;
    public String link;

    /**
     * Zero or above is a rise, shown red with red-up on and green with it off; below zero the two
     * are swapped. Only NaN fails both tests and leaves the result at 0.
     */
    public int getTextColor() {
        boolean redUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8_display >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc8_display < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        } else {
            if (percent_change_display >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_display < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        }
        return color;
    }


    /**
     * Applies the same rule as getTextColor, but picks text_red2 and text_green2.
     */
    public int getTextColor2() {
        boolean redUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8_display >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_red2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_green2);
                }
            }
            if (percent_change_utc8_display < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_green2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_red2);
                }
            }
        } else {
            if (percent_change_display >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_red2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_green2);
                }
            }
            if (percent_change_display < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_green2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_red2);
                }
            }
        }
        return color;
    }

    /**
     * The double is concatenated as it is, through Double.toString, with no rounding: 2.5 gives
     * "+2.5%", 3 gives "+3.0%" and -0.75 gives "-0.75%". Zero gets the plus, so it reads "+0.0%".
     * Very large or very small magnitudes come out in E notation.
     */
    public String getPercent() {
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8_display >= 0) {
                return "+" + percent_change_utc8_display + "%";
            } else {
                return percent_change_utc8_display + "%";
            }


        } else {
            if (percent_change_display >= 0) {
                return "+" + percent_change_display + "%";
            } else {
                return percent_change_display + "%";
            }

        }
    }
}
