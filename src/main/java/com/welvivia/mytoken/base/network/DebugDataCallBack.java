package com.welvivia.mytoken.base.network;

import java.io.IOException;

/**
 * A DataCallback that implements this also gets the raw exception of a failed call.
 */
public interface DebugDataCallBack {
    void onError(int code, IOException e);
}
