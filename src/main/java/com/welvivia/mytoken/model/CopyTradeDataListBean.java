package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Followers of a lead-trade plan, deserialized straight from a top-level JSON array.
 */
public class CopyTradeDataListBean extends ArrayList<CopyTradeDataListBean.CopyTradeDataBean> {
    /**
     * Same follower record as in the lead trader's own follower list.
     */
    public static class CopyTradeDataBean extends MyCopyTraderListBean.MyCopyTraderBean {
    }
}
