package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * A coin with locked-up supply. Values stay text; percent_change_24h is a percent.
 */
public class LockBean {
    public String currency_id;
    public String name;
    public String symbol;
    public String logo;
    public String main_chain_display;
    public String lockup_category_name;
    public String locked_proportion;
    public String volume_24h_usd;
    public String percent_change_24h;

    /**
     * "+" for a rise or no change, e.g. "1.5" gives "+1.50%"; an empty change gives two spaces.
     */
    public String getRange() {
        if (TextUtils.isEmpty(percent_change_24h)) {
            return "  ";
        }
        double change = Double.parseDouble(percent_change_24h);
        return (change >= 0 ? "+" : "") + MoneyUtils.formatUpTo8Decimals(percent_change_24h) + "%";
    }

    /**
     * Gray for an empty change; otherwise the rise or fall colour, swapped by the red-up setting.
     */
    public Drawable getBackGround() {
        if (TextUtils.isEmpty(percent_change_24h)) {
            return ResourceUtils.getDrawable(R.drawable.corner_background_gray);
        }
        boolean rise = Double.parseDouble(percent_change_24h) >= 0;
        return ResourceUtils.getDrawable(rise == User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
    }
}
