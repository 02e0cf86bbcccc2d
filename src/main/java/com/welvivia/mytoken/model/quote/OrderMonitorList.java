/*
 * Groups a response into a summary block (TopData), a list of per-market transfers
 * (ExchangeTransfer) and a description string. Each ExchangeTransfer carries its own
 * TransferDetailBean rows in data. Both nested classes are inner rather than static, so each of
 * their instances holds a reference to an enclosing OrderMonitorList.
 */
package com.welvivia.mytoken.model.quote;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class OrderMonitorList {
    public TopData topdata;
    public ArrayList<ExchangeTransfer> list;
    public String description;

    public class TopData {
        public String frequencymoneyrate;
        public String frequencyrate;
        public long frequency;
        public double frequencymoney;
        public double inflow;
        public String sigle_mark;

        /**
         * Zero inflow takes the same branch as positive inflow. Under isRedUp a negative inflow
         * gets the red drawable, and otherwise the green one.
         */
        public Drawable getBackground() {
            if (User.isRedUp()) {
                if (inflow < 0) {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red);
                } else {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green);
                }
            } else {
                // When isRedUp is false the mapping flips: negative inflow gets green, and zero or
                // positive inflow gets red.
                if (inflow < 0) {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_green);
                } else {
                    return ResourceUtils.getDrawable(R.drawable.item_speculate_helper_red);
                }
            }
        }
    }

    public class ExchangeTransfer {
        public double inflow;
        public String market_id;
        /**
         * The JSON key markname fills marketname.
         */
        @SerializedName("markname")
        public String marketname;
        public String tag;
        public int totle;
        public ArrayList<TransferDetailBean> data;
    }
}
