package com.welvivia.mytoken.model.futures;

/**
 * Long/short holdings of one contract. The percents are on a 0-100 scale; the USD amounts are
 * numeric text.
 */
public class HoldLongShortSymbolBean {
    public String contract_name;
    public String contract_type;
    public float long_percent;
    public float short_percent;
    public String long_usd;
    public String short_usd;
}
