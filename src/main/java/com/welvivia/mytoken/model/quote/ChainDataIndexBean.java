/*
 * Gson target for chain-data index results: exchange trend points, two lists of per-exchange flow
 * rows and one summary. @SerializedName maps JSON keys onto differently named fields, so renaming
 * an unannotated field changes the key it reads. DataSummary also picks a background and a text
 * color from the sign of its inflow.
 */
package com.welvivia.mytoken.model.quote;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class ChainDataIndexBean {

    @SerializedName("exchangetrend")
    public ArrayList<ExchangeTrends> exchangetrends;
    @SerializedName("inoutsummary")
    public ArrayList<TransferData> transferdata;
    @SerializedName("exchangesummary")
    public ArrayList<TransferData> exchangeflow;
    /**
     * This field has no annotation, so the JSON key must be datasummary exactly.
     */
    public DataSummary datasummary;


    /**
     * Amounts arrive here as strings and the date as a long, unlike TransferData, which holds its
     * amounts as doubles and its date as a string.
     */
    public class ExchangeTrends {
        @SerializedName("inflow_amount")
        public String inflow;
        @SerializedName("outflow_amount")
        public String outflow;
        @SerializedName("netinflow_amount")
        public String nettransfer;
        @SerializedName("date")
        public long data;

    }

    public class TransferData {
        @SerializedName("marketname")
        public String exchange;
        @SerializedName("date")
        public String data;
        @SerializedName("inflow_volume")
        public double btcnum;
        @SerializedName("outflow_volume")
        public double outbtcnum;
        @SerializedName("netinflow_volume")
        public double nettransferbtcnum;
        @SerializedName("inflow_amount")
        public double inflow;
        @SerializedName("outflow_amount")
        public double outflow;
        @SerializedName("netinflow_amount")
        public double nettransfer;
    }

    /**
     * Fields without annotations, such as frequency, hold and holdrank, take their JSON keys from
     * their own names.
     */
    public class DataSummary {
        public long frequency;
        public double inflow;
        public double hold;
        public double volume;
        @SerializedName("volumerate")
        public String btcnumrate;
        public String holdrank;
        public String rate;
        public String holdlink;
        public String holdsymbol;
        @SerializedName("signal_mark")
        public int mark;
        /**
         * With red-up on, a negative inflow selects the red drawable and zero or a positive inflow
         * selects the green one; with red-up off the mapping is swapped. For example, an inflow of
         * -3.0 with red-up on gives item_speculate_helper_red.
         */
        public Drawable getBackground() {
            if (User.isRedUp()) {
                if (inflow < 0) {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red);
                } else {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green);
                }
            } else {
                if (inflow < 0) {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green);
                } else {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red);
                }
            }
        }

        /**
         * Uses the same branching as getBackground but returns text_red2 or text_green2, so the
         * text color and the background agree for any given inflow.
         */
        public int getColor() {
            if (User.isRedUp()) {
                if (inflow < 0) {
                    return ResourceUtils.getColor(R.color.text_red2);
                } else {
                    return ResourceUtils.getColor(R.color.text_green2);
                }
            } else {
                if (inflow < 0) {
                    return ResourceUtils.getColor(R.color.text_green2);
                } else {
                    return ResourceUtils.getColor(R.color.text_red2);
                }
            }
        }

    }
}
