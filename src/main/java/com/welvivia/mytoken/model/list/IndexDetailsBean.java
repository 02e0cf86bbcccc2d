package com.welvivia.mytoken.model.list;

import com.welvivia.mytoken.model.IndexInformationBean;

import java.util.ArrayList;

/**
 * The detail page of one index: its current reading, its chart settings and the information
 * blocks below the chart.
 */
public class IndexDetailsBean {
    public String name;
    public String is_follow;
    public ExtInfo ext_info;
    public TrendConfig trend_config;
    public ArrayList<IndexInformationBean> general_information_format;

    /**
     * True when is_follow is "0", i.e. the index is not followed yet and the button offers to
     * follow it; the same rule as IndexDetail.
     */
    public boolean getIsFollow() {
        return "0".equals(is_follow);
    }

    /**
     * The chart categories of the index; each lists its period buttons.
     */
    public static class TrendConfig {
        public ArrayList<IndexTrendConfig> category_list;
    }
}
