/*
 * Builds the fundraising bean by hand from an org.json object. getInstitutions reads each section
 * only when its key exists, so sections the answer omits stay null or at their defaults. In each
 * array, every row object is created and added to its list before any of its fields are read, so
 * row order matches the JSON array.
 */
package com.welvivia.mytoken.model.introduce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A coin's fundraising: the investing institutions, the ICO facts and the token section.
 * status 0 is not started, 1 ongoing, 2 over, anything else traded; ispage tells that more
 * institutions exist than listed.
 */
public class InstitutionsBean {
    /**
     * Null when the answer has no "list" key. An empty JSON array gives an empty list instead.
     */
    public ArrayList<InstitutionsListBean> list;
    public ArrayList<IcoBean> ico;
    public TokenBean token;
    /**
     * False when absent.
     */
    public boolean ispage;
    /**
     * Defaults to 0 when absent, which reads as not started.
     */
    public int status;

    /**
     * Absent keys leave fields at their defaults. A key of the wrong type throws JSONException
     * and fails the whole parse.
     */
    public static InstitutionsBean getInstitutions(JSONObject object) throws JSONException {
        InstitutionsBean institutionsBean = new InstitutionsBean();
        // A key holding JSON null still passes has(), and getJSONArray then throws, so the whole
        // parse fails.
        if (object.has("list")) {
            JSONArray array = object.getJSONArray("list");
            institutionsBean.list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                InstitutionsListBean institution = new InstitutionsListBean();
                // Added before its fields are filled, so an item with none of the known keys still
                // becomes a row with all fields null.
                institutionsBean.list.add(institution);
                if (item.has("logo")) {
                    institution.logo = item.getString("logo");
                }
                if (item.has("en_us")) {
                    institution.en_us = item.getString("en_us");
                }
                if (item.has("zh_cn")) {
                    institution.zh_cn = item.getString("zh_cn");
                }
                if (item.has("brief_intro")) {
                    institution.brief_intro = item.getString("brief_intro");
                }
            }
        }
        if (object.has("ico")) {
            JSONArray array = object.getJSONArray("ico");
            institutionsBean.ico = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                IcoBean icoBean = new IcoBean();
                institutionsBean.ico.add(icoBean);
                if (item.has("caption")) {
                    icoBean.caption = item.getString("caption");
                }
                if (item.has("content")) {
                    icoBean.content = item.getString("content");
                }
            }
        }
        if (object.has("token")) {
            JSONObject item = object.getJSONObject("token");
            // The token is created whenever the key exists, even if it has neither caption nor
            // content.
            institutionsBean.token = new TokenBean();
            if (item.has("caption")) {
                institutionsBean.token.caption = item.getString("caption");
            }
            if (item.has("content")) {
                institutionsBean.token.content = item.getString("content");
            }
        }
        if (object.has("ispage")) {
            institutionsBean.ispage = object.getBoolean("ispage");
        }
        if (object.has("status")) {
            institutionsBean.status = object.getInt("status");
        }
        return institutionsBean;
    }
}
