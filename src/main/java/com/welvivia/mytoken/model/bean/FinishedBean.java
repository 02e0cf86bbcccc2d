/*
 * Models a finished record decoded from JSON: a profit and deal time at the top, plus a list of
 * ListBean entries, each one order with its side, price, fee, contract count and value. Getters
 * and setters only store and return values, with no checks or conversion. isExpand is a public
 * flag with no accessor that starts false.
 */
package com.welvivia.mytoken.model.bean;

import java.util.List;

public class FinishedBean {

    /**
     * Public and not transient, so Gson also reads or writes it under the key isExpand. When that
     * key is absent it keeps the false set here, because the implicit no-arg constructor runs this
     * initializer.
     */
    public boolean isExpand = false;
    private String profit;
    private String deal_at;
    private List<ListBean> list;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getDeal_at() {
        return deal_at;
    }

    public void setDeal_at(String deal_at) {
        this.deal_at = deal_at;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this bean; it is
     * null if the JSON had no list key.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int client_oid;
        private long order_id;
        private String deal_at;
        private int order_side;
        private String deal_price;
        private String fee;
        private int contract;
        private double value;

        public int getClient_oid() {
            return client_oid;
        }

        public void setClient_oid(int client_oid) {
            this.client_oid = client_oid;
        }

        public long getOrder_id() {
            return order_id;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }

        public String getDeal_at() {
            return deal_at;
        }

        public void setDeal_at(String deal_at) {
            this.deal_at = deal_at;
        }

        public int getOrder_side() {
            return order_side;
        }

        public void setOrder_side(int order_side) {
            this.order_side = order_side;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public int getContract() {
            return contract;
        }

        public void setContract(int contract) {
            this.contract = contract;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
