package com.welvivia.mytoken.base.socket;

import com.welvivia.mytoken.proto.Tcp;

/**
 * Answer of a request sent through SocketClient.
 */
public interface EventCallBack {
    void onSuc(Tcp.WSResponse response);

    void onError(boolean isTimeout, Tcp.WSResponse response);

    /**
     * True for a subscription: the callback then stays registered for every later push.
     */
    boolean isBindPush();
}
