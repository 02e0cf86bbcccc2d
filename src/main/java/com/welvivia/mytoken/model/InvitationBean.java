/*
 * Gson model for invitation details that maps snake_case JSON keys onto camelCase fields. The
 * friend counts are kept as strings, so callers must parse them before doing any arithmetic.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class InvitationBean {
    public String title;
    public String description;
    public String link;
    @SerializedName("invitation_friend_cnt")
    public String invitationFriendCnt;
    @SerializedName("invitation_friend_total_cnt")
    public String invitationFriendTotalCnt;
    @SerializedName("invitation_friend_link")
    public String invitationFriendLink;
    @SerializedName("invitation_friend_role")
    public String invitationFriendRole;
}
