/*
 * Groups a title and amount limit with per-symbol transaction lists read from the JSON list key.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Transaction {

    public String title;
    public String amount_limit;
    @SerializedName("list")
    public ArrayList<TransactionWithSymbol> beans;
}
