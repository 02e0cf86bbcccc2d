/*
 * Holds a maker fee, a taker fee and an account type; each fee getter returns null for both null
 * and empty strings, so callers test for null only.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

public class FeeRateBean {
    private String maker_fee;
    private String taker_fee;
    private String account_type;

    public String getTakerFee() {
        if (!TextUtils.isEmpty(taker_fee)) {
            return taker_fee;
        } else {
            return null;
        }
    }

    public String getMakerFee() {
        if (!TextUtils.isEmpty(maker_fee)) {
            return maker_fee;
        } else {
            return null;
        }
    }
}
