/*
 * Holds one address string together with its memo value.
 */
package com.welvivia.mytoken.model.wallet;

public class ChargeAddressBean {
    public String addressStr;
    public String memo;
}
