package com.quavetia.sai.jonsnow;

import android.os.Build;
import android.text.TextUtils;

/**
 * Native side of a page's bridge calls to a service other than "snow": exec receives each call,
 * and replies go back by calling a JS function of the page with runJS. Page events (back, show,
 * hide) reach the function the page registered for them through sendEvent.
 */
public abstract class Ygritte {

    /**
     * Answers which JS function a page registered for an event.
     */
    public interface EventHandler {
        String getEventFunction(String actionType);
    }

    private SnowWebView snowView;
    private EventHandler eventHandler;

    /**
     * One bridge call: the action, the JS function to answer to and the parameters as JSON text.
     */
    public abstract void exec(String action, String callbackJSFunName, String paramsObj);

    public void setSnowView(SnowWebView snowView) {
        this.snowView = snowView;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Calls the page function callback with data as its argument; data is a JS value, usually a
     * JSON object. Nothing happens without a view or a function name.
     */
    protected void runJS(String callback, String data) {
        final SnowWebView view = snowView;
        if (view == null || TextUtils.isEmpty(callback)) {
            return;
        }
        final String script = "try{" + callback + "(" + (TextUtils.isEmpty(data) ? "" : data) + ");}catch(e){}";
        view.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(script, null);
                } else {
                    view.loadUrl("javascript:" + script);
                }
            }
        });
    }

    /**
     * Tells the page about an event, e.g. "back". Returns false when the page registered no
     * function for it, so the caller can handle the event natively.
     */
    public boolean sendEvent(String eventType) {
        String function = eventHandler == null ? null : eventHandler.getEventFunction(eventType);
        if (TextUtils.isEmpty(function) || snowView == null) {
            return false;
        }
        runJS(function, "{\"type\":\"" + eventType + "\"}");
        return true;
    }
}
