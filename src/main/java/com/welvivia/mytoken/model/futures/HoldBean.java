package com.welvivia.mytoken.model.futures;

import com.welvivia.mytoken.base.tools.DataFormatTools;

/**
 * One large holder's position. direction is "LONG", "SHORT" or anything else for a holder
 * waiting on the side.
 */
public class HoldBean {
    public String holder_name;
    public String direction;
    public String account;
    public String profit;

    /**
     * Long takes the rising colour and short the falling one, following the red-up setting; any
     * other direction is grey.
     */
    public int getDirectionColor() {
        if ("LONG".equals(direction)) {
            return DataFormatTools.getColorOrGray("1");
        }
        if ("SHORT".equals(direction)) {
            return DataFormatTools.getColorOrGray("-1");
        }
        return DataFormatTools.getColorOrGray("0");
    }
}
