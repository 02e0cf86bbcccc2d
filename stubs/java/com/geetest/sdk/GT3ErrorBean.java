/*
 * Stand-in for the Geetest captcha SDK's GT3ErrorBean (com.geetest.sdk), which no registry serves
 * in a fitting version: what went wrong in a captcha. The stand-in captcha never fails, so none
 * is made.
 */
package com.geetest.sdk;

public class GT3ErrorBean {
}
