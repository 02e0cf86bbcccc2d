package com.welvivia.mytoken.base.socket;

/**
 * Told when a socket client connects or closes.
 */
public interface SocketStatusListener {
    void onOpen();

    void onClosed();
}
