package com.welvivia.mytoken.model.cloud;

import java.util.ArrayList;

/**
 * Details of one hash-power product: its info and its specification rows.
 */
public class ShopDetailsBean {
    public ShopInfoBean info;
    public ArrayList<SpecificationBean> specification;
}
