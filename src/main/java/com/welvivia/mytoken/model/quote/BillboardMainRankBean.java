package com.welvivia.mytoken.model.quote;

import java.util.ArrayList;

/**
 * The head of one ranking; tab_type picks the ranking and its layout.
 */
public class BillboardMainRankBean {
    public String title;
    public int tab_type;
    public ArrayList<BillboardMainRankListBean> list;
}
