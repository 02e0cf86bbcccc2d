/*
 * Holds JSON that compares a start snapshot and an end snapshot, with their change in value and in
 * percent; every value is kept as text.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class TrendChartInfo {
    public StartDate start_date;
    public EndDate end_date;
    public ChangeValue change_value;
    public ChangeProportion change_proportion;

    /**
     * StartDate and EndDate map quantity to amount and percentage to proportion, while address_num
     * keeps its key name.
     */
    public class StartDate {
        //代币数量
        @SerializedName("quantity")
        public String amount;
        //地址数量
        public String address_num;
        //占比
        @SerializedName("percentage")
        public String proportion;

        public String date;
    }

    public class EndDate {
        @SerializedName("quantity")
        public String amount;
        //地址数量
        public String address_num;
        //占比
        @SerializedName("percentage")
        public String proportion;

        public String date;
    }

    /**
     * Field names differ from their keys: amount_val reads quantity_val, and quantity_val reads
     * address_num_val, so quantity_val holds the address count change.
     */
    public class ChangeValue {
        //代币数量 差值
        @SerializedName("quantity_val")
        public String amount_val;
        //地址数量 差值
        @SerializedName("address_num_val")
        public String quantity_val;
        //占比 差值
        @SerializedName("proportion_val")
        public String proportion_val;
        public String date;
    }

    /**
     * Unlike the other parts, this carries no proportion value; quantity_pro reads
     * address_num_pro.
     */
    public class ChangeProportion {
        //代币数量 百分比
        @SerializedName("quantity_pro")
        public String amount_pro;
        //地址数量 百分比
        @SerializedName("address_num_pro")
        public String quantity_pro;


        public String date;
    }
}
