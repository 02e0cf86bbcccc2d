package com.welvivia.mytoken.base.socket;

import com.welvivia.mytoken.proto.Request;

/**
 * Answer of a request sent through ListSocketClient.
 */
public interface StringEventCallBack {
    void onSuc(Request.PBResponse response);

    void onError(boolean isTimeout, Request.PBResponse response);

    /**
     * True for a subscription: the callback then stays registered for every later push.
     */
    boolean isBindPush();
}
