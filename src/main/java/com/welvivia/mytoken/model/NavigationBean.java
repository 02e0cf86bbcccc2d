package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A group of the function navigation with its entries.
 */
public class NavigationBean {
    public String title;
    public ArrayList<NavigationListBean> list;
}
