/*
 * Holds one currency's balance as three strings, which WalletAssetAdapter displays.
 */
package com.welvivia.mytoken.model.wallet;

public class UserBalanceBean {

    public String currency;
    public String trade;
    public String frozen;

}
