package com.welvivia.mytoken.base.ui.view.recyclerview.entity;

/**
 * Row of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
