package com.welvivia.mytoken.model.futures;

/**
 * Overall long/short account ratio on two exchanges, as display text.
 */
public class LongVsShortNumBean {

    private String binance_info;
    private String okx_info;

    public String getBinance_info() {
        return binance_info;
    }

    public String getOkx_info() {
        return okx_info;
    }
}
