package com.welvivia.mytoken.model.plate;

/**
 * Today's figures of a sector: the average change (avg_range, signed text), how many coins rose
 * and fell, and the coins that lead the gains and the losses.
 */
public class StatisticsInfo {
    public String avg_range;
    public float up_num;
    public float down_num;
    public LeadingInfo leading_up_info;
    public LeadingInfo leading_down_info;

    /**
     * A leading coin and its change as signed text.
     */
    public static class LeadingInfo {
        public String symbol;
        public String range;
    }
}
