/*
 * Holds one index entry for a list and turns its raw fields into display text, drawables and
 * colours. getIndexValue chooses a format from the numeric id and the text of index_value. The
 * five colour getters share a single three-way choice driven by index_change_style and the global
 * User.isRedUp() setting. Each returns a resource looked up through ResourceUtils, so these
 * getters need the app resources to be ready.
 */
package com.welvivia.mytoken.model.list;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class IndexListBean {
    public String percent_change_display;
    public int id;
    public String name;
    public String logo;
    public String index_value;
    public String index_change;
    public String index_change_colour;
    public String price_display;
    public String price;
    public String alias;
    public String group_id;
    public String group_name;

    public boolean isLine;

    public int index_change_style;

    /**
     * 53、54、60、61、63 的值乘以 100 后按百分比显示，
     * 52 按百分比显示，已带单位或 57 的值原样返回，其余格式化后返回
     */
    public String getIndexValue() {
        // A null or empty value returns "" before any parsing, so these ids never reach the number
        // parser with no text.
        if (TextUtils.isEmpty(index_value)) {
            return "";
        }
        try {
            // The id checks come before the unit check, so for these ids the text is parsed as a
            // number: "0.1234" becomes 12.34 before formatting and gains a "%".
            if (53 == id
                    || 54 == id
                    || 60 == id
                    || 61 == id
                    || 63 == id) {
                return MoneyUtils.formatUpTo2Decimals(Double.parseDouble(index_value) * 100)+"%";
            } else if (52 == id) {
                // Here the raw string goes to the formatter without scaling, so "1.5" is shown as
                // 1.5 plus "%".
                return MoneyUtils.formatUpTo4Decimals(index_value) + "%";
            } else if (index_value.contains("$")
                    || index_value.contains("¥")
                    || index_value.contains("万")
                    || index_value.contains("亿")
                    || index_value.contains("%")
                    || 57 == id) {
                return index_value;
            } else {
                return MoneyUtils.formatUpTo2Decimals(index_value);
            }
        } catch (Exception e) {
            // Any parsing or formatting failure falls back to the raw text. For example, id 60
            // with "5%" makes parseDouble throw, so "5%" is returned unchanged.
            return index_value;
        }

    }

    public Drawable getColor() {
        // Style 0 always gives the neutral look. Otherwise style 1 gives green when User.isRedUp()
        // is false and red when it is true. Any other style, such as 2 or -1, gives the reverse.
        // The other getters below use the same choice.
        if (index_change_style == 0) {
            return ResourceUtils.getDrawable(R.drawable.bg_grey_color_block);
        } else if (index_change_style == 1 ? !User.isRedUp() : User.isRedUp()) {
            return ResourceUtils.getDrawable(R.drawable.bg_green_color_block);
        } else {
            return ResourceUtils.getDrawable(R.drawable.bg_red_color_block);
        }
    }

    public Drawable getRootColor() {
        if (index_change_style == 0) {
            return ResourceUtils.getDrawable(R.drawable.bg_coin_helper_top);
        } else if (index_change_style == 1 ? !User.isRedUp() : User.isRedUp()) {
            return ResourceUtils.getDrawable(R.drawable.bg_index_item_green);
        } else {
            return ResourceUtils.getDrawable(R.drawable.bg_index_item_red);
        }
    }

    /**
     * Differs from getRootColor only in the neutral drawable used for style 0; the green and red
     * cases share the same drawables.
     */
    public Drawable getNightRootColor() {
        if (index_change_style == 0) {
            return ResourceUtils.getDrawable(R.drawable.bg_coin_helper_top_night);
        } else if (index_change_style == 1 ? !User.isRedUp() : User.isRedUp()) {
            return ResourceUtils.getDrawable(R.drawable.bg_index_item_green);
        } else {
            return ResourceUtils.getDrawable(R.drawable.bg_index_item_red);
        }
    }

    /**
     * Returns a resolved colour int rather than a resource id, using the same style and
     * User.isRedUp() choice as the drawable getters.
     */
    public int getTextColor() {
        if (index_change_style == 0) {
            return ResourceUtils.getColor(R.color.text_sub_color);
        } else if (index_change_style == 1 ? !User.isRedUp() : User.isRedUp()) {
            return ResourceUtils.getColor(R.color.green);
        } else {
            return ResourceUtils.getColor(R.color.red);
        }
    }

    public int getTextColor2() {
        if (index_change_style == 0) {
            return ResourceUtils.getColor(R.color.text_gray3);
        } else if (index_change_style == 1 ? !User.isRedUp() : User.isRedUp()) {
            return ResourceUtils.getColor(R.color.text_green2);
        } else {
            return ResourceUtils.getColor(R.color.text_red2);
        }
    }
}
