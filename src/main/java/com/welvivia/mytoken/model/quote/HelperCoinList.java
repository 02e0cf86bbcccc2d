/*
 * Names one user currency group by id and name and holds the coins in it, parsed from the JSON key
 * list.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.Coin;

import java.util.ArrayList;

public class HelperCoinList {

    @SerializedName("user_currency_group_id")
    public String user_currency_group_id;
    @SerializedName("user_currency_group_name")
    public String user_currency_group_name;
    @SerializedName("list")
    public ArrayList<Coin> coinList;
}
