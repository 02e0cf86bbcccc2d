/*
 * One chart point whose close and time arrive as strings and are parsed on every getter call.
 */
package com.welvivia.mytoken.model.index;

import com.google.gson.annotations.SerializedName;

public class KlineBean {
    @SerializedName("close")
    public String close;
    @SerializedName("time")
    public String time;

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text.
     */
    public long getTime() {
        return Long.parseLong(time);
    }

    public float getClose(){
        return Float.parseFloat(close);
    }
}
