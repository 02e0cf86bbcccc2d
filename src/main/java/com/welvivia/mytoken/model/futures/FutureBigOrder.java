/*
 * Gson model holding two Transaction objects, read from the "transaction" and "untransaction"
 * keys.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

public class FutureBigOrder {

    @SerializedName(value = "transaction")
    public Transaction transaction;
    @SerializedName(value = "untransaction")
    public Transaction untransaction;
}
