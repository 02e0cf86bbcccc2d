/*
 * A blockchain named only by its symbol, as a wallet lists it.
 */
package com.welvivia.mytoken.model;

public class BlockChainBean {
    public String symbol;
}
