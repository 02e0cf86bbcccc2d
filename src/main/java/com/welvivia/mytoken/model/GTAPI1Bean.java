/*
 * Plain holder of five public fields, three ints and two strings, with no behaviour.
 */
package com.welvivia.mytoken.model;

public class GTAPI1Bean {
    public int success;
    public String gt;
    public String challenge;
    public int new_captcha;
    public int gtserver;
}
