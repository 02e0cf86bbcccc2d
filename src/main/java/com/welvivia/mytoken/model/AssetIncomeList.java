/*
 * Wrapper for the income trend; the points sit under list.
 */
package com.welvivia.mytoken.model;

import java.util.ArrayList;

public class AssetIncomeList {
    public ArrayList<AssetIncomeBean> list;
}
