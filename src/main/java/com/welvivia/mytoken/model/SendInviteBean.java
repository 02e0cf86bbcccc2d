/*
 * Data holder for an invite campaign, with fields named after their JSON keys and a list of token
 * rewards.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendInviteBean {
    public int id;
    public String title;
    public String description;
    public String role;
    public String image_url;
    public int start_at;
    public int end_at;
    public int times_per_day;
    public String link;
    public int weight;
    public int is_deleted;

    /**
     * The JSON key is token_reward while the field keeps its own spelling, so this annotation is
     * what binds them.
     */
    @SerializedName("token_reward")
    public ArrayList<ReWord> token_reword;

    @Override
    public String toString() {
        // Lists every scalar field; the reward list is left out.
        return "SendInviteBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", role='" + role + '\'' +
                ", image_url='" + image_url + '\'' +
                ", start_at=" + start_at +
                ", end_at=" + end_at +
                ", times_per_day=" + times_per_day +
                ", link=" + link +
                ", weight=" + weight +
                ", is_deleted=" + is_deleted +
                '}';
    }

    /**
     * One reward entry, with a symbol and its amount, both kept as text.
     */
    public static class ReWord {
        public String symbol;
        public String amount;
    }

}
