package com.welvivia.mytoken.quote.detail.kline.target;

/**
 * A tap on the indicator title area of the K-line chart.
 */
public interface OnTargetClick {
    void onTargetClick();
}
