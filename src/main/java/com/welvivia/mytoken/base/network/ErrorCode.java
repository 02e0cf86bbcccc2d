package com.welvivia.mytoken.base.network;

/**
 * Local error codes of failed calls. They are negative so they never clash with the server's
 * codes in Result; DEFAULT (-1) is also the "no network" code screens test for.
 */
public enum ErrorCode {
    DEFAULT(-1),
    TIMEOUT(-2),
    CONNECT_SERVER_ERROR(-3),
    SERVER_ERROR(-4),
    AUTHORIZATION_ERROR(-5),
    UN_KNOEW(-6);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
