package com.welvivia.mytoken.model;

/**
 * One holder address. Numbers arrive as strings.
 */
public class AddressInfo {
    public String holder_rank;
    public String address;
    public String note;
    public String quantity;
    public String quantity_diff;
    public String percentage;

    public String getPercentage() {
        // Appends a percent sign, so "12.5" becomes "12.5%".
        return percentage + "%";
    }
}
