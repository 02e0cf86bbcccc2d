package com.welvivia.mytoken.base.ui.view.recyclerview.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row that owns sub rows, shown below it while it is expanded (see
 * BaseMultiItemQuickAdapter.expand).
 *
 * @param <T> type of the sub rows
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Empty, never null, when no sub row was added.
     */
    public List<T> getSubItems() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    public void addSubItem(T subItem) {
        getSubItems().add(subItem);
    }

    /**
     * Depth of the row: 0 for top rows.
     */
    public abstract int getLevel();
}
