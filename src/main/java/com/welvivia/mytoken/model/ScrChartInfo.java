package com.welvivia.mytoken.model;

import com.welvivia.mytoken.base.tools.DataFormatTools;

/**
 * Holding concentration of the top addresses of one rank band.
 */
public class ScrChartInfo {
    public String rank;
    public String total_quantity;
    public String proportion;
    public String change_val;
    public String change_pro;

    /**
     * The rise or fall colour of a change; gray when it is empty or zero.
     */
    public int getTextColor(String change) {
        return DataFormatTools.getColorOrGray(change);
    }
}
