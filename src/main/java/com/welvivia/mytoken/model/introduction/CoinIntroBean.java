/*
 * Holds the overview tab's data for Gson: row sections of key/value items, link groups, research
 * lists and group info.
 */
package com.welvivia.mytoken.model.introduction;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.SmartGroupInfo;

import java.util.ArrayList;

/**
 * The overview part of a coin's introduction.
 */
public class CoinIntroBean {
    public ArrayList<CoinInfoBean> info;
    public ArrayList<CoinInfoBean> market_data;
    public ArrayList<CoinInfoBean> release_info;
    public ArrayList<CoinInfoBean> supply_info;
    public ArrayList<Links> links;
    /**
     * Maps the JSON key to the camel-case field name; without this annotation the field would stay
     * null.
     */
    @SerializedName("research_report")
    public ResearchReport.ReportList researchReport;
    public ResearchReport.Evaluate evaluate;
    public ArrayList<SmartGroupInfo> smart_group_info;

    /**
     * One group of related links.
     */
    public static class Links {
        public ArrayList<LinkContent> linkcontent;
    }
}
