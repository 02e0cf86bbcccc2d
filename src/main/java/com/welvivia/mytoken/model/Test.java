/*
 * Gson model of a response envelope with a code, message, timestamp and a data block. The data
 * block holds a description and a list of market rows. Every field names its JSON key through
 * SerializedName.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class Test{

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;
    @SerializedName("timestamp")
    public int timestamp;

    public static class Data {

        @SerializedName("desc")
        public String desc;
        /**
         * The nested class named List shadows java.util.List here, so the collection type is
         * written fully qualified.
         */
        @SerializedName("list")
        public java.util.List<List> list;

        public static class List {

            @SerializedName("market_id")
            public String marketId;
            @SerializedName("com_id")
            public String comId;
            @SerializedName("market_alias")
            public String marketAlias;
            @SerializedName("alias")
            public String alias;
            @SerializedName("market_cap_usd")
            public String marketCapUsd;
            @SerializedName("volume_24h_usd")
            public String volume24hUsd;
            @SerializedName("volume_24h_cny")
            public String volume24hCny;
            /**
             * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a
             * string or a number. Callers must check its runtime type.
             */
            @SerializedName("price")
            public Object price;
            @SerializedName("market_name")
            public String marketName;
            @SerializedName("volume_24h_from")
            public int volume24hFrom;
            @SerializedName("price_display")
            public String priceDisplay;
            @SerializedName("name")
            public String name;
            @SerializedName("logo")
            public String logo;
            @SerializedName("symbol")
            public String symbol;
            @SerializedName("rank")
            public int rank;
            @SerializedName("percent_change_display")
            public int percentChangeDisplay;
        }
    }
}
