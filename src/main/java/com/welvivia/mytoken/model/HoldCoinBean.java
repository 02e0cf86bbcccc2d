/*
 * One holding row with string values, plus getters that add a percent sign or turn numeric strings
 * into rounded Long values for sorting.
 */
package com.welvivia.mytoken.model;

public class HoldCoinBean {
    public String quantity;
    public String percentage;
    public String market_name;
    public String address;
    public String rank;
    public String url_prefix;
    public String currency_id;
    public String rangeability;

    public String getPercentage() {
        return percentage + "%";
    }

    /**
     * Parses then rounds half up: "3.6" gives 4 and "-2.5" gives -2. A null or non-numeric value
     * throws.
     */
    public Long getRangeabilitySort() {
        double sortDouble = Double.parseDouble(rangeability);
        return Math.round(sortDouble);
    }

    public Long getQuantitySort() {
        double sortDouble = Double.parseDouble(quantity);
        return Math.round(sortDouble);
    }
}
