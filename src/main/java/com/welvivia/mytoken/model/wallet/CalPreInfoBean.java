/*
 * Plain holder of four numeric public fields, with no behaviour.
 */
package com.welvivia.mytoken.model.wallet;

public class CalPreInfoBean {

    public double min_margin;
    public double price_force_predict;
    public int target_contract;
    public double trade_each;

}
