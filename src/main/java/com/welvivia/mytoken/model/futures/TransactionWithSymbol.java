/*
 * Pairs a symbol with its FutureTranscationBean entries, read from the JSON list key.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionWithSymbol {
    public String symbol;
    @SerializedName("list")
    public ArrayList<FutureTranscationBean> futureTranscationBeans;
}
