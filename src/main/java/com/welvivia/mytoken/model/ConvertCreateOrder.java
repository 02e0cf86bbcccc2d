/*
 * Result of creating a convert order, holding both order ids.
 */
package com.welvivia.mytoken.model;

public class ConvertCreateOrder {

    public String orderId;          //订单号
    public String bilianOrderId;    //必联订单号

}
