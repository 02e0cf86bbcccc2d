package com.welvivia.mytoken.model.quote;

import com.welvivia.mytoken.model.banner.AdBanner;

import java.util.ArrayList;

/**
 * The rankings page: its banners and the head of each ranking.
 */
public class BillboardMainBean {
    public ArrayList<AdBanner> ad_list;
    public ArrayList<BillboardMainRankBean> rank_list;
}
