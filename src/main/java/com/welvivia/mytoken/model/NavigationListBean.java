/*
 * Holds one navigation entry: public server fields plus three local flags kept private behind
 * getters and setters.
 */
package com.welvivia.mytoken.model;

public class NavigationListBean {

    public String id;
    public String title;
    public String sub_title;
    public String logo;
    public String link;
    public String desc;
    public String is_can_add;
    public String is_selected;
    private boolean isRemove;//是否移除项目
    /**
     * Starts false like the other two flags; only setNeedRequest changes it.
     */
    private boolean isNeedRequest;
    private boolean isNotNeedToast;//为true时不需要显示提示toast

    public String promotions_desc;

    public boolean isNotNeedToast() {
        return isNotNeedToast;
    }

    public void setNotNeedToast(boolean notNeedToast) {
        isNotNeedToast = notNeedToast;
    }

    public boolean isNeedRequest() {
        return isNeedRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        isNeedRequest = needRequest;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public boolean isRemove() {
        return isRemove;
    }

    /**
     * Stores the given string unchanged into is_selected; no conversion to or from a boolean
     * happens here.
     */
    public void setSelected(String selected) {
        is_selected = selected;
    }
}
