package cn.beltavex.okexouth_lib.listener;

import com.google.gson.JsonObject;

/**
 * Result of asking for tokens, delivered on the main thread.
 */
public interface TokenListener {
    /**
     * The server's answer as it came.
     */
    void tokenSuccess(JsonObject data);

    /**
     * msg may be null.
     */
    void tokenFaild(String msg);
}
