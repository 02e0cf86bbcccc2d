package com.welvivia.mytoken.model.futures;

import com.welvivia.mytoken.base.tools.DataFormatTools;

/**
 * One large order. direction 1 is a buy, any other value a sell.
 */
public class FutureTranscationBean {
    public int direction;
    public String direction_name;
    public String volume;
    public String amount_usd;

    /**
     * Buys take the rising colour and sells the falling one, following the red-up setting.
     */
    public int getDirectionColor() {
        return DataFormatTools.getColorOrGray(direction == 1 ? "1" : "-1");
    }
}
