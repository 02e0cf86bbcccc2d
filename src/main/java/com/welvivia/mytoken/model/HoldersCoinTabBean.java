package com.welvivia.mytoken.model;

/**
 * One chain a token lives on, with its contract; blockchain_id picks the chain for the holder
 * requests.
 */
public class HoldersCoinTabBean {
    public String blockchain_id;
    public String blockchain;
    public String contract_address;
    public String intro;
}
