package com.welvivia.mytoken.model;

/**
 * A hash power order just placed; amounts stay text.
 */
public class DoOrderBean {
    public String order_id;
    public String product_name;
    public String price;
    public String buy_num;
    public String amount;
}
