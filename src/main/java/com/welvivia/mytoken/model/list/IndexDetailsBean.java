package com.welvivia.mytoken.model.list;

import com.welvivia.mytoken.model.IndexInformationBean;

import java.util.ArrayList;

/**
 * The detail page of one index: its current reading, its chart settings and the information
 * blocks below the chart. is_follow is 1 when the user follows the index.
 */
public class IndexDetailsBean {
    public String name;
    public int is_follow;
    public ExtInfo ext_info;
    public TrendConfig trend_config;
    public ArrayList<IndexInformationBean> general_information_format;

    public boolean getIsFollow() {
        return is_follow == 1;
    }

    /**
     * The chart categories of the index; each lists its period buttons.
     */
    public static class TrendConfig {
        public ArrayList<IndexTrendConfig> category_list;
    }
}
