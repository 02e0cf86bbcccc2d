/*
 * A tab entry for the tab layout library that supplies only a fixed title.
 */
package com.welvivia.mytoken.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab.
 */
public class TabEntry implements CustomTabEntity {
    private final String title;

    public TabEntry(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * No icon.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        // As in the selected state, 0 leaves the tab without an image.
        return 0;
    }
}
