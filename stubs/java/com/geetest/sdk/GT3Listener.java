/*
 * Stand-in for the Geetest captcha SDK's GT3Listener (com.geetest.sdk), which no registry serves
 * in a fitting version: the steps of a captcha, which the app overrides.
 */
package com.geetest.sdk;

public abstract class GT3Listener {
    /** Custom flow: the app is to fetch the captcha parameters (API1) and call getGeetest. */
    public abstract void onButtonClick();

    public abstract void onDialogReady(String result);

    /** The solved captcha: {"geetest_challenge", "geetest_validate", "geetest_seccode"}. */
    public abstract void onDialogResult(String result);

    public abstract void onApi1Result(String result);

    public abstract void onApi2Result(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
