package com.welvivia.mytoken.model.introduction;

import java.util.ArrayList;

/**
 * A titled group of a coin's recent events. point "1" marks news the user has not seen.
 */
public class DynamicBean {
    public String title;
    public String point;
    public ArrayList<DynamicListBean> list;
}
