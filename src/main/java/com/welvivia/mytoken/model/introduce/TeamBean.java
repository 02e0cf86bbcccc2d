/*
 * Parses a project's team from an org.json object. getTeam creates the list only when "list"
 * exists and fills each member key by key, so absent keys leave those fields null.
 */
package com.welvivia.mytoken.model.introduce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A project's team.
 */
public class TeamBean {
    public ArrayList<TeamListBean> list;

    /**
     * Absent keys leave fields null; list is null without "list". A key of the wrong type throws
     * JSONException and fails the whole parse.
     */
    public static TeamBean getTeam(JSONObject object) throws JSONException {
        TeamBean teamBean = new TeamBean();
        // Without this key the list stays null. An empty array gives an empty list.
        if (object.has("list")) {
            JSONArray array = object.getJSONArray("list");
            teamBean.list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TeamListBean member = new TeamListBean();
                // Appended before filling, so each array element yields exactly one member, in
                // array order, even an element with no known keys.
                teamBean.list.add(member);
                if (item.has("name")) {
                    member.name = item.getString("name");
                }
                if (item.has("alias")) {
                    member.alias = item.getString("alias");
                }
                if (item.has("img_url")) {
                    member.img_url = item.getString("img_url");
                }
                if (item.has("description")) {
                    member.description = item.getString("description");
                }
                if (item.has("linkedin")) {
                    member.linkedin = item.getString("linkedin");
                }
                if (item.has("twitter")) {
                    member.twitter = item.getString("twitter");
                }
            }
        }
        return teamBean;
    }
}
