package com.welvivia.mytoken.model.plate;

/**
 * An application's contract address on one blockchain.
 */
public class BlockChainContractAddress {
    public String blockchain;
    public String contract_address;
}
