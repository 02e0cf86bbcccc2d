/*
 * Stand-in for the Geetest captcha SDK's GT3ConfigBean (com.geetest.sdk), which no registry
 * serves in a fitting version: the settings of one captcha, its listener and the API1 answer
 * (success, challenge, gt) that the app fetched from its server. The stand-in shows no captcha
 * dialog, so the settings of the dialog's look and timing change nothing.
 */
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    private GT3Listener listener;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    }

    public void setLang(String lang) {
    }

    public void setTimeout(int timeout) {
    }

    public void setWebviewTimeout(int webviewTimeout) {
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    GT3Listener getListener() {
        return listener;
    }

    JSONObject getApi1Json() {
        return api1Json;
    }
}
