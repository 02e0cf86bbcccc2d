/*
 * Wraps a list of RechargeRecordBean entries under the field data.
 */
package com.welvivia.mytoken.model.wallet;

import java.util.ArrayList;

public class RechargeRecord {
    public ArrayList<RechargeRecordBean> data;
}
