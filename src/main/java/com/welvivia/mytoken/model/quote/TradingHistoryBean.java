/*
 * Wraps one trade record parsed from JSON and maps its side to colors and background drawables.
 * Each of the four getters tests only whether action_type equals "sell", so "buy", any other value
 * and null all take the non-sell branch. User.isRedUp() swaps the mapping. With it on, sell is
 * green and everything else red; with it off, sell is red and everything else green.
 */
package com.welvivia.mytoken.model.quote;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class TradingHistoryBean {

    public String symbol;
    @SerializedName("action_type")
    public String action_type;//buy sell
    public String price;
    @SerializedName("anchor")
    public String anchor;
    @SerializedName("trading_at")
    public long trading_at;
    @SerializedName("link")
    public String link;
    @SerializedName("band_type")
    public int band_type;

    /**
     * Uses the base red and green colors. getColor2 follows the same rule with the text_red2 and
     * text_green2 resources.
     */
    public int getColor() {
        boolean isRedUp=User.isRedUp();
        if (isRedUp) {
            // Calling equals on the literal keeps a null action_type from throwing. Example:
            // isRedUp true and action_type "buy" give red.
            if ("sell".equals(action_type)) {
                return ResourceUtils.getColor(R.color.green);
            } else {
                return ResourceUtils.getColor(R.color.red);
            }
        } else {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getColor(R.color.red);
            } else {
                return ResourceUtils.getColor(R.color.green);
            }
        }
    }

    /**
     * Kept in step with getColor, so any change to the sell test belongs in all four getters.
     */
    public int getColor2() {
        boolean isRedUp=User.isRedUp();
        if (isRedUp) {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getColor(R.color.text_green2);
            } else {
                return ResourceUtils.getColor(R.color.text_red2);
            }
        } else {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getColor(R.color.text_red2);
            } else {
                return ResourceUtils.getColor(R.color.text_green2);
            }
        }
    }

    /**
     * Same side rule as getColor, returning the item_speculate_helper drawables. getBackground2
     * picks the matching ones whose names end in 2.
     */
    public Drawable getBackground() {
        boolean isRedUp=User.isRedUp();
        if (isRedUp) {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green);
            } else {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red);
            }
        } else {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red);
            } else {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green);
            }
        }
    }

    public Drawable getBackground2() {
        boolean isRedUp=User.isRedUp();
        if (isRedUp) {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green2);
            } else {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red2);
            }
        } else {
            if ("sell".equals(action_type)) {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red2);
            } else {
                return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green2);
            }
        }
    }
}
