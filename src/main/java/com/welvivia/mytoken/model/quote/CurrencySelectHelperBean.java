/*
 * Describes one selected currency row parsed by Gson, with helpers that derive a favorite flag, a
 * text color and a background drawable from it. Each percent helper reads percent_change_utc8 when
 * SettingInstance.getRateSetting() returns 0 and percent_change_utc0 otherwise. Each one swaps red
 * and green according to User.isRedUp(). The three helpers share one rule and differ only in what
 * they return.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class CurrencySelectHelperBean {

    @SerializedName("market_id")
    public String market_id;
    @SerializedName("currency_id")
    public String currency_id;
    @SerializedName("com_id")
    public String com_id;
    /**
     * Price fields stay the strings the server sent; the helpers here read only the two percent
     * fields and the favorite flag.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("price_display")
    public String price_display;
    @SerializedName("score")
    public String score;
    @SerializedName("name")
    public String name;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("price_usd")
    public String price_usd;
    /**
     * These are doubles, so a missing key leaves 0.0, which the helpers treat as a rise.
     */
    @SerializedName("percent_change_utc0")
    public double percent_change_utc0;
    @SerializedName("percent_change_utc8")
    public double percent_change_utc8;
    @SerializedName("is_favorite_currency")
    public int is_favorite_currency; //是否收藏:1收藏
    @SerializedName("type_tag_list")
    public ArrayList<TypeTag> typeTags;

    /**
     * Only the value 1 counts as a favorite; 0, a missing key (which defaults to 0) or any other
     * number gives false.
     */
    public boolean isFavorite() {
        return is_favorite_currency == 1;
    }

    /**
     * Zero counts as a rise. For example, with setting 0, percent_change_utc8 = -1.2 and red-up
     * on, the method returns green, and with red-up off it returns red. The >= 0 and < 0 tests
     * cover every value except NaN, which would leave the initial 0.
     */
    public int getPercentColor() {
        boolean redUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc8 < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        } else {
            if (percent_change_utc0 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc0 < 0) {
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
     * Makes the same choice as getPercentColor, but picks from the text_red2 and text_green2
     * colors.
     */
    public int getPercentColor2() {
        boolean redUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_red2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_green2);
                }
            }
            if (percent_change_utc8 < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_green2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_red2);
                }
            }
        } else {
            if (percent_change_utc0 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_red2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_green2);
                }
            }
            if (percent_change_utc0 < 0) {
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
     * Returns a drawable resource id, not a loaded drawable, so the caller must resolve it; the
     * result is 0 only in the NaN case. A rise maps to item_bottom_helper_red with red-up on and
     * to item_bottom_helper_green with it off.
     */
    public int getBackFroundResource() {
        boolean redUp = User.isRedUp();
        int resource = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                if (redUp) {
                    resource = R.drawable.item_bottom_helper_red;
                } else {
                    resource = R.drawable.item_bottom_helper_green;
                }
            }
            if (percent_change_utc8 < 0) {
                if (redUp) {
                    resource = R.drawable.item_bottom_helper_green;

                } else {
                    resource = R.drawable.item_bottom_helper_red;
                }
            }
        } else {
            if (percent_change_utc0 >= 0) {
                if (redUp) {
                    resource = R.drawable.item_bottom_helper_red;
                } else {
                    resource = R.drawable.item_bottom_helper_green;
                }
            }
            if (percent_change_utc0 < 0) {
                if (redUp) {
                    resource = R.drawable.item_bottom_helper_green;

                } else {
                    resource = R.drawable.item_bottom_helper_red;
                }
            }
        }
        return resource;
    }
}
