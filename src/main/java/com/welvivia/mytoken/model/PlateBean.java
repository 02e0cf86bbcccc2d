package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The plate page: ret the top plates, index the ranking.
 */
public class PlateBean {
    public ArrayList<PlateTopBean> ret;
    public ArrayList<PlateBottomBean> index;
}
