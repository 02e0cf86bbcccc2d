package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The plate page's server tabs; is_follow is 1 when the user follows plates.
 */
public class PlateTabBean {
    public ArrayList<PlateTabListBean> tab_list;
    public int is_follow;
}
