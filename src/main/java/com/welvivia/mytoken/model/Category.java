/*
 * Gson-mapped category entry; isSpot and isFuture put the literal first, so a null or missing
 * market_type gives false instead of throwing.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    public int id;
    public String title;//category名字
    public String tag; //type的categoryName
    public String keyword;//tag为自选坏境的category名字
    public String market;//type为Web的跳转链接

    @SerializedName("market_type")
    public String marketType;//BroSearch、SpotSearch的时候有值

    public int type;

    public boolean isSpot(){
        return "spot".equals(marketType);
    }

    public boolean isFuture(){
        return "future".equals(marketType);
    }
}
