/*
 * Wraps the list of withdrawal fee entries read from the data key.
 */
package com.welvivia.mytoken.model.wallet;

import java.util.ArrayList;

public class WithdrawFee {
    public ArrayList<WithdrawFeeBean> data;
}
