/*
 * Holds one investment-related record whose fields Gson fills by name, except mechanism, which
 * reads the "inflationary_deflationary_mechanism" key; both lists may be null when absent.
 */
package com.welvivia.mytoken.model.introduction;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.introduce.InstitutionsBean;

import java.util.ArrayList;

public class InvestBean {
    public NewCoinAllocation new_coin_allocation;//代币及初始发行量表格
    @SerializedName("inflationary_deflationary_mechanism")
    public InflationaryDeflationaryMechanism mechanism;//通胀&通缩机制
    public InstitutionsBean institutions;//机构投资者
    public ArrayList<StatisticsBean> statistics;//项目资金预估跟踪
    public ArrayList<NewCoinAllocation> crowd_list;//众筹参与方


}
