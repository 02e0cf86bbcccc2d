/*
 * Push item quota rules from JSON, resolved against the logged-in user's VIP status.
 */
package com.welvivia.mytoken.model.push;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.User;

public class PushRule {
    @SerializedName("item_free_quota")
    public int itemFreeQuote;

    @SerializedName("is_exclusive")
    public int isVipRequired;

    public int itemFreeVipQuote;


    public boolean isVipRequired() {
        return isVipRequired == 1;
    }

    /**
     * A VIP gets itemFreeVipQuote unless it is 0 or below; then, as for -1 (unlimited),
     * itemFreeQuote is returned.
     */
    public int getFreeQuote() {
        User user = User.getLoginUser();
        if (null != user && user.isVip()) {
            return itemFreeVipQuote <= 0 ? itemFreeQuote : itemFreeVipQuote;
        } else {
            return itemFreeQuote;
        }
    }

    public boolean isVipLimitless() {
        return itemFreeVipQuote == -1;
    }

    /**
     * The larger of the two quotas, so a VIP value of -1 loses to any non-negative free quota.
     */
    public int getLimit() {
        return Math.max(itemFreeQuote, itemFreeVipQuote);
    }
}
