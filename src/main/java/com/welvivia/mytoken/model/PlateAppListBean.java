package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A category of DApps with its apps.
 */
public class PlateAppListBean {
    public String title;
    public ArrayList<PlateAppBean> list;
}
