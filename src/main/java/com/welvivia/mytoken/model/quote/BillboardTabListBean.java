/*
 * Holds each ranking tab as a BillboardTabBean in one list.
 */
package com.welvivia.mytoken.model.quote;

import java.util.ArrayList;

/**
 * The ranking tabs.
 */
public class BillboardTabListBean {
    public ArrayList<BillboardTabBean> list;
}
