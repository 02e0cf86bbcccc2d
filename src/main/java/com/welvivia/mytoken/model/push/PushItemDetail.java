package com.welvivia.mytoken.model.push;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

/**
 * One push source with its grouped items. The source itself has an open switch (inherited), and
 * a rule may cap how many of its items can be open at once.
 */
public class PushItemDetail extends PushStatus {
    @SerializedName("Name")
    public String name;

    @SerializedName("rule")
    public PushRule pushRule;

    @SerializedName("list")
    public ArrayList<PushItemGroup> groupList;

    /**
     * Gson builds the detail through this constructor, so every loaded detail is a source.
     */
    public PushItemDetail() {
        forceToSource();
    }

    /**
     * Only a source whose rule has a positive limit offers the search row and the rule counter.
     */
    public boolean showSearch() {
        return pushRule != null && pushRule.getLimit() > 0;
    }

    /**
     * True when as many items are open as the user's quota allows, so no further item may be
     * switched on. A VIP quota of -1 means no limit.
     */
    public boolean isRuleLimit() {
        if (!showSearch() || pushRule.isVipLimitless()) {
            return false;
        }
        return getOpenCount() >= pushRule.getFreeQuote();
    }

    /**
     * Open items over the quota, e.g. "3/5"; just the open count when there is no limit.
     */
    public String getRuleText() {
        if (pushRule == null || pushRule.isVipLimitless()) {
            return String.valueOf(getOpenCount());
        }
        return getOpenCount() + "/" + pushRule.getFreeQuote();
    }

    /**
     * Red once the quota is used up, grey before.
     */
    public int getRuleTextColor() {
        return ResourceUtils.getColor(isRuleLimit() ? R.color.red : R.color.text_gray2);
    }

    /**
     * Shown when a closed item is tapped at the limit: users without VIP are told that VIP lifts
     * it, VIP users see the counter.
     */
    public String getRuleLimitText() {
        if (!isVipUser()) {
            return ResourceUtils.getResString(R.string.push_setting_vip_only_alert);
        }
        return getRuleText();
    }

    /**
     * A tap on the rule counter opens the VIP page for users without VIP; VIP users already have
     * their larger quota.
     */
    public void dealRuleClick(Activity activity) {
        if (!isVipUser()) {
            SchemaUtils.processSchemaMsg(activity, ConfigData.getVipLink(), "");
        }
    }

    private boolean isVipUser() {
        User user = User.getLoginUser();
        return user != null && user.isVip();
    }

    private int getOpenCount() {
        int count = 0;
        if (groupList == null) {
            return count;
        }
        for (PushItemGroup group : groupList) {
            if (group == null || group.itemList == null) {
                continue;
            }
            for (PushItem item : group.itemList) {
                if (item.isOpen) {
                    count++;
                }
            }
        }
        return count;
    }
}
