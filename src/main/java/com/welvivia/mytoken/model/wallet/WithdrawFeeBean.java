/*
 * Carries one withdrawal fee entry's default fee as a double.
 */
package com.welvivia.mytoken.model.wallet;

public class WithdrawFeeBean {
    public double defaultFee;   //默认手续费
}
