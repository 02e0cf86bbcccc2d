/*
 * Market index entry mapped by Gson from JSON, some fields renamed with SerializedName. Display
 * helpers sign the percent change and pick colors and drawables from the sign and from
 * User.isRedUp, so "up" is red or green depending on that setting. updateIndex merges a newer
 * quote for the same marketIndexId and records the direction of the move in last_change, which
 * getLastChangeDrawable then reads.
 */
package com.welvivia.mytoken.model.index;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.github.mikephil.charting.data.LineData;
import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class Index {
    /**
     * Direction codes stored in last_change; getLastChangeDrawable only looks at their sign.
     */
    public static final int PRICE_UP = 1;
    public static final int PRICE_FLAOT = 0;
    public static final int PRICE_DOWN = -1;
    public String logo;
    @SerializedName("title")
    public String title;
    @SerializedName("market_index_id")
    public String marketIndexId;

    public String id;

    public String name;

    public String alias;

    /**
     * Raw numeric price, used only to work out the direction of a move in updateIndex; the text
     * shown comes from priceDisplay.
     */
    public double price;
    @SerializedName("percent_change_display")
    public String percent;
    @SerializedName("trend")
    public Trend trend;
    public ArrayList<LineData> lineData;

    @SerializedName("price_display")
    public String priceDisplay;

    /**
     * Starts at 0, which equals PRICE_FLAOT, until updateIndex sets it to one of the three
     * direction codes.
     */
    public int last_change;


    public String getName() {
        return name;
    }

    /**
     * Adds "+" only when no sign is present, e.g. "2.5%" becomes "+2.5%" while "-1.2%" is returned
     * as is; percent must not be null.
     */
    public String getPercent() {
        if (percent.startsWith("-") || percent.startsWith("+")) {
            return percent;
        }
        return "+" + percent;
    }

    /**
     * With red-up on, a percent starting with "-" gives green and anything else gives red; with it
     * off the two are swapped. "0.00%" has no "-", so it takes the rising color.
     */
    public int getColor() {
        boolean isRedUp = User.isRedUp();
        if (percent.startsWith("-")) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }


    public String getPrice() {
        return priceDisplay;
    }

    /**
     * Ignores quotes for another index (TextUtils.equals counts two nulls as equal). A quote whose
     * priceDisplay is empty, "¥0", "$0" or "0" changes nothing, so a blank or zero quote never
     * overwrites the last good price and percent.
     */
    public void updateIndex(Index index) {
        if (!TextUtils.equals(marketIndexId, index.marketIndexId)) {
            return;
        }
        if (!TextUtils.isEmpty(index.priceDisplay) && !"¥0".equals(index.priceDisplay) && !"$0".equals(index.priceDisplay)
                && !"0".equals(index.priceDisplay)) {
            this.priceDisplay = index.priceDisplay;
            this.percent = index.percent;
            // The delta must be taken before price is overwritten: old 100, new 98.5 gives -1.5,
            // so last_change becomes PRICE_DOWN.
            double deltaPrice = index.price - this.price;
            this.price = index.price;
            if (deltaPrice == 0) {
                last_change = PRICE_FLAOT;
            }
            if (deltaPrice > 0) {
                last_change = PRICE_UP;
            }
            if (deltaPrice < 0) {
                last_change = PRICE_DOWN;
            }
        }
    }

    /**
     * Follows the same sign and red-up rule as getColor; because showKline returns false, the
     * "_left" variants are never chosen.
     */
    public Drawable getUpDrawable() {
        boolean isRedUp = User.isRedUp();
        if (percent.startsWith("-")) {
            return isRedUp ? (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_green_left) : ResourceUtils
                    .getDrawable(R.drawable.corner_background_green)) : (showKline() ? ResourceUtils
                    .getDrawable(R.drawable.corner_background_red_left) : ResourceUtils.getDrawable(R.drawable.corner_background_red));
        } else {
            return isRedUp ? (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_red_left) : ResourceUtils.getDrawable(R.drawable.corner_background_red))
                    : (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_green_left) : ResourceUtils.getDrawable(R.drawable.corner_background_green));
        }
    }

    private boolean showKline() {
        return false;
    }


    /**
     * Returns null when last_change is 0, so a flat or never-updated index shows no arrow.
     */
    public Drawable getLastChangeDrawable() {
        boolean isRedUp = User.isRedUp();
        Drawable drawable = null;
        if (last_change > 0) {
            drawable = isRedUp ? ResourceUtils.getDrawable(R.drawable.going_up_red) : ResourceUtils
                    .getDrawable(R.drawable.going_up_green);
        }
        if (last_change < 0) {
            drawable = isRedUp ? ResourceUtils.getDrawable(R.drawable.going_down_green) : ResourceUtils
                    .getDrawable(R.drawable.going_down_red);
        }
        return drawable;
    }
}
