/*
 * Holds one contract's OTC premium figures as strings and derives a badge drawable and text colors
 * from their sign. Each sign check only tests whether the string starts with '-', so '0' and
 * '+0.5' both count as rising. The red-up preference from User decides whether rising maps to red
 * or green.
 */
package com.welvivia.mytoken.model.futures;

import android.graphics.drawable.Drawable;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class FutureOTCBean {
    public String id;
    public String rank;
    public String currency_id;
    public String exchange_id;
    public String future_symbol;
    public String contract_type_name;
    public String contract_type_msg;
    public String future_anchor;
    public String contract_type;
    public String contract_id;
    public String price_cny;
    public String price;
    public String price_usd;
    public String otc_percent_change;
    public String otc_change_price_display;
    public String hr_otc_change_price_display;
    public String updated_at;
    public String delivery_time;


    public Drawable getUpDrawable() {
        boolean isRedUp = User.isRedUp();

        // otc_percent_change must be non-null, because startsWith is called on it directly. Only a
        // leading '-' selects the falling drawable.
        if (otc_percent_change.startsWith("-"))
            return isRedUp ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
        else
            return isRedUp ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green);
    }

    public int getColor() {
        // Returns white regardless of the data, unlike the sign-based getters.
        return ResourceUtils.getColor(R.color.white);
    }

    public int getTextColor() {
        boolean isRedUp = User.isRedUp();
        // The text colors follow otc_change_price_display rather than otc_percent_change, so text
        // and badge can differ when the two strings carry different signs. This field must be
        // non-null.
        if (otc_change_price_display.startsWith("-"))
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        else
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
    }

    /**
     * Uses the same sign test as getTextColor but picks the text_red2 and text_green2 shades.
     */
    public int getTextColor2() {
        boolean isRedUp = User.isRedUp();
        if (otc_change_price_display.startsWith("-"))
            return isRedUp ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2);
        else
            return isRedUp ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2);
    }
}
