/*
 * Push switch state for one item, parsed from JSON, with a hint type that decides whether a toast
 * or a scheme hint is shown. setOpen also flips a flag that records whether the state has changed.
 */
package com.welvivia.mytoken.model.push;

import com.google.gson.annotations.SerializedName;

public class PushStatus {
    @SerializedName("Id")
    public String id;

    @SerializedName("is_open")
    public boolean isOpen;

    @SerializedName("hint_type")
    public int hintType;

    @SerializedName("hint_content")
    public String hintContent;

    private static final int HINT_TYPE_TOAST = 1;
    private static final int HINT_TYPE_SCHEME = 2;

    private boolean isStatusChanged;

    protected boolean isSource;

    public PushStatus() {
    }

    /**
     * isStatusChanged flips on every call, so two calls set it back to false. For example, opening
     * and then closing again reports no change.
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        this.isStatusChanged = !isStatusChanged;
    }

    public void forceToSource() {
        this.isSource = true;
    }

    public boolean isSource() {
        return isSource;
    }

    public boolean isStatusChanged() {
        return isStatusChanged;
    }

    /**
     * Only hint types 1 and 2 need tips; any other value shows none.
     */
    public boolean needShowTips() {
        return isByScheme() || isByToast();
    }

    public boolean isByToast() {
        return hintType == HINT_TYPE_TOAST;
    }

    public boolean isByScheme() {
        return HINT_TYPE_SCHEME == hintType;
    }
}
