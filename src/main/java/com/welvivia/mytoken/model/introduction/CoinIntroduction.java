/*
 * Gson target for a coin's whole introduction. Its unqualified TeamBean refers to this package's
 * TeamBean.
 */
package com.welvivia.mytoken.model.introduction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A coin's whole introduction, one part per tab.
 */
public class CoinIntroduction {
    public CoinIntroBean intro;
    public ArrayList<DynamicBean> dynamic;
    public TeamBean team;
    public InvestBean invest;
    /**
     * Maps the JSON key to the camel-case field name.
     */
    @SerializedName("main_point")
    public MainPoint mainPoint;
    @SerializedName("research_report")
    public ResearchReport researchReport;
}
