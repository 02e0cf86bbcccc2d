package cn.beltavex.okexouth_lib.listener;

import com.google.gson.JsonObject;

/**
 * Result of revoking a token, delivered on the main thread.
 */
public interface RevokeTokenListener {
    /**
     * The server's answer as it came.
     */
    void revokeSuccess(JsonObject data);

    /**
     * msg may be null.
     */
    void revokeFaild(String msg);
}
