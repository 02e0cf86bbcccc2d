package com.welvivia.mytoken.model.introduce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A project's road map.
 */
public class LineMapBean {
    public ArrayList<LineMapListBean> list;

    /**
     * Absent keys leave fields null; list is null without "list". A key of the wrong type throws
     * JSONException and fails the whole parse.
     */
    public static LineMapBean getLineMap(JSONObject object) throws JSONException {
        LineMapBean lineMapBean = new LineMapBean();
        if (object.has("list")) {
            JSONArray array = object.getJSONArray("list");
            lineMapBean.list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                LineMapListBean listBean = new LineMapListBean();
                lineMapBean.list.add(listBean);
                if (item.has("time")) {
                    listBean.time = item.getString("time");
                }
                if (item.has("trend")) {
                    listBean.trend = item.getString("trend");
                }
            }
        }
        return lineMapBean;
    }
}
