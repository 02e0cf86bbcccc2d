/*
 * Pairs a title and link with the parsed money_flow object.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

public class MoneyFlow {
    public String title;
    public String link;
    @SerializedName("money_flow")
    public MoneyFlowBean moneyFlowBean;
}
