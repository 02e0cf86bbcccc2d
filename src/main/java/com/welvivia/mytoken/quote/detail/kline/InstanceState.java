package com.welvivia.mytoken.quote.detail.kline;

import android.os.Bundle;

/**
 * Chart state kept across recreation: onSaveSate writes into the outgoing bundle and onPreState
 * reads it back.
 */
public interface InstanceState {
    void onPreState(Bundle bundle);

    void onSaveSate(Bundle bundle);
}
