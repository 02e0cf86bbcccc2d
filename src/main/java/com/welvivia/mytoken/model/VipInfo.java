/*
 * VIP membership data nested in User; User.isVip reads only levelId and treats values above 0 as
 * VIP.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class VipInfo {
    @SerializedName("level_id")
    public int levelId;
    @SerializedName("start_at")
    public long startAt;
    @SerializedName("end_at")
    public long endAt;

}
