package com.welvivia.mytoken.model.contract;

/**
 * One open order of a running contract grid. order_side 1 is a buy, any other value a sell;
 * contract is the order size in contracts and contract_deal the part already filled.
 */
public class ExecutingDetail {

    private int order_side;
    private String price;
    private int contract;
    private int contract_deal;

    public int getOrder_side() {
        return order_side;
    }

    public String getPrice() {
        return price;
    }

    public int getContract() {
        return contract;
    }

    public int getContract_deal() {
        return contract_deal;
    }
}
