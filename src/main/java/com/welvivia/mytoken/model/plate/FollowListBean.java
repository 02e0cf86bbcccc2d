package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * A sector with its leading coins, as followed (follow_time) or as recommended (recommend_date,
 * recommend_intro).
 */
public class FollowListBean {
    public String group_id;
    public String group_name;
    public String follow_time;
    public String recommend_date;
    public String recommend_intro;
    public ArrayList<PlateCurrencyList> currency_list;
}
