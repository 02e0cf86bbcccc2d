/*
 * Plain holder for one order record with all fields as text; with no annotations, any JSON binding
 * must use these exact names.
 */
package com.welvivia.mytoken.model;

public class TransactionRecord {

    public String orderId;
    public String accountId;
    public String takerAmount;
    public String amount;
    public String fieldAmount;
    public String price;
    public String fieldCashAmount;
    public String fieldFees;
    public String state;
    public String type;
    public String symbol;
    public String bilianOrderId;
    public String createdAt;
    public String updatedAt;
    public String uid;

}
