package com.welvivia.mytoken.model.introduction;

import java.util.ArrayList;

/**
 * One topic of key points.
 */
public class MainPointList {
    public String name;
    public ArrayList<MainPointBean> content;
}
