/*
 * Holds one sentiment index entry and derives a signed change text, a color and a rounded
 * background from the sign of percent_change_index.
 */
package com.welvivia.mytoken.model.futures;

import android.graphics.drawable.Drawable;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class SentimentBean {

    public String title;
    public String name;
    public int index;
    public String percent_change_index;
    public String value_change_index;

    /**
     * The sign comes from percent_change_index, not from value_change_index itself; a negative
     * percent returns the value unchanged and anything else gets a plus.
     */
    public String getValueChangeIndex() {
        if (percent_change_index.startsWith("-")) {
            return value_change_index;
        } else {
            return "+" + value_change_index;
        }
    }

    /**
     * percent_change_index must be non-null; a leading minus takes the falling color, which is
     * green when rises are red.
     */
    public int getColor() {
        if (User.isRedUp()) {
            if (percent_change_index.startsWith("-")) {
                return ResourceUtils.getColor(R.color.green);

            } else {
                return ResourceUtils.getColor(R.color.red);
            }
        } else {
            if (percent_change_index.startsWith("-")) {
                return ResourceUtils.getColor(R.color.red);
            } else {
                return ResourceUtils.getColor(R.color.green);
            }
        }
    }

    /**
     * Same sign rule, returning the matching red or green corner background drawable.
     */
    public Drawable getUpDrawable() {
        boolean isRedUp = User.isRedUp();

        if (percent_change_index.startsWith("-")) {
            return isRedUp ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
        } else {
            return isRedUp ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green);
        }
    }
}
