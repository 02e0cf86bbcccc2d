package com.welvivia.mytoken.model.assets;

/**
 * Estimated initial holding and forced-liquidation price of a coin-margined contract grid.
 */
public class CalCurrencyGridForcePriceBean {
    public String hold_init;
    public String price_force;
}
