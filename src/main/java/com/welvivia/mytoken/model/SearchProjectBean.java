package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Project search results: coins (comlist) and plates (smartlist). Both start empty, as the
 * result adapter refills these same lists.
 */
public class SearchProjectBean {
    public ArrayList<SearchComBean> comlist = new ArrayList<>();
    public ArrayList<SmartPlateBean> smartlist = new ArrayList<>();
}
