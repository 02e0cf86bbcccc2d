package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * One application of a sector. type_name is a comma-separated list of tags.
 */
public class PlateAppDetailBean {
    public String name;
    public String logo;
    public String website;
    public String description;
    public String type_name;
    public ArrayList<RelationCurrencyList> relation_currency_list;
    public ArrayList<BlockChainContractAddress> blockchain_contract_address;
}
