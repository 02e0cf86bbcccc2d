package com.welvivia.mytoken.model;

/**
 * Answer to a verification code request after the captcha: geetest_validate tells whether the
 * captcha passed, result whether the code was sent, err_msg why not.
 */
public class Gt3Api2Bean {
    public boolean geetest_validate;
    public boolean result;
    public String err_msg;
}
