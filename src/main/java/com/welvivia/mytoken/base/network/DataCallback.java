package com.welvivia.mytoken.base.network;

/**
 * Answer of a request, delivered on the main thread.
 */
public interface DataCallback<T> {
    void onSuccess(T result);

    /**
     * @param code    an ErrorCode code, or the server's own code
     * @param message text to show the user
     */
    void onError(int code, String message);
}
