package com.welvivia.mytoken.model;

/**
 * Answer to a payment SMS request; both codes are sent back with the payment.
 */
public class CloudMsgCode {
    public String check_code;
    public String hash_code;
}
