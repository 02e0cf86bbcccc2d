package com.welvivia.mytoken.model;

/**
 * A coin's contract on one chain.
 */
public class SmartContractBean {
    public String blockchain;
    public String contract_address;
}
