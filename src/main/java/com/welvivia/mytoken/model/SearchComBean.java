package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * A coin found by the project search. Prices are in the chosen main and sub currency; "--" stands
 * for a missing value. is_optioanl is 1 when the coin is in the watchlist.
 */
public class SearchComBean extends PercentChangeBean {
    public String com_id;
    public String currency_id;
    public String name;
    public String symbol;
    public String logo;
    public String market_cap;
    public String price;
    public String price_sub;
    public int is_optioanl;

    /**
     * Gray without a change; otherwise the rise or fall background, swapped by the red-up
     * setting.
     */
    public Drawable getBackground() {
        String percent = getPercentChange();
        if (TextUtils.isEmpty(percent)) {
            return ResourceUtils.getDrawable(R.drawable.corner_background_gray);
        }
        boolean rise = !percent.startsWith("-");
        return ResourceUtils.getDrawable(rise == User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
    }
}
