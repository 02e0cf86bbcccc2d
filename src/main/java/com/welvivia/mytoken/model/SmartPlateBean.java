package com.welvivia.mytoken.model;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * A plate found by the project search.
 */
public class SmartPlateBean extends PercentChangeBean {
    public String smart_group_id;
    public String name;

    public int getTextColor() {
        return getPercentColor();
    }

    /**
     * The light rise or fall colour for the tile behind the text.
     */
    public int getColor() {
        String percent = getPercentChange();
        boolean rise = percent == null || !percent.startsWith("-");
        return ResourceUtils.getColor(rise == User.isRedUp() ? R.color.light_red : R.color.light_green);
    }
}
