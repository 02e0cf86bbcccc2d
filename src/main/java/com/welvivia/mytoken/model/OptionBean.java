package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A group of suggested coins for an empty watchlist. shrink is view state: whether the group is
 * open.
 */
public class OptionBean {
    public String key;
    public ArrayList<OptionalListBean> list;
    private boolean shrink;

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }
}
