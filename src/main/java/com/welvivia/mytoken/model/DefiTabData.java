package com.welvivia.mytoken.model;

/**
 * A tab of the DeFi page; key picks the page, e.g. "defi".
 */
public class DefiTabData {
    public String key;
    public String name;
}
