/*
 * Gson model for one group of futures contracts, titled by the "future_symbol" key and holding the
 * contracts read from "list".
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FuturesGroup {

    @SerializedName(value = "future_symbol")
    public String title;

    @SerializedName(value = "list")
    public ArrayList<Futures> futuresList;
}
