package com.welvivia.mytoken.db.model;

/**
 * One row of the futureitem table: what a user chose for a future symbol, numbers stored as text.
 * The trade record filter keeps amountTag, amount, priceTag, price and buySell; the depth chart
 * keeps its merge size in combine.
 */
public class FutureItemData {
    public String symbol;
    public String amountTag;
    public String amount;
    public String priceTag;
    public String price;
    public String buySell;
    public String combine;
}
