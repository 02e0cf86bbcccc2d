package com.welvivia.mytoken.model.futures;

/**
 * The two contracts of a price-difference pair and their current difference.
 */
public class FutureDiffDetailBean {
    public String pair_from;
    public String contract_type_from;
    public String pair_to;
    public String contract_type_to;
    public String hr_otc_change_price_display;
    public String otc_change_price_display;
}
