package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.List;

/**
 * An indicator computed over the whole K-line series, again each time the series is set.
 */
abstract class KlineIndicator {
    protected List<KlineData> klineData;

    KlineIndicator(List<KlineData> klineData) {
        setKlineData(klineData);
    }

    public void setKlineData(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    /**
     * Rebuilds the indicator lines from klineData, which may be null.
     */
    protected abstract void init();
}
