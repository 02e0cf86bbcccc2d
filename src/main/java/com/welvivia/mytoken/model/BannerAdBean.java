/*
 * Banner ads of a screen, each a HashAdBean under banner.
 */
package com.welvivia.mytoken.model;

import java.util.ArrayList;

public class BannerAdBean {
    public ArrayList<HashAdBean> banner;
}
