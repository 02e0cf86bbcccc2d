/*
 * Three logo strings read from the JSON keys empty, entire and half.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;

public class HotSearchLogo {
    @SerializedName("empty")
    public String empty;
    @SerializedName("entire")
    public String entire;
    @SerializedName("half")
    public String half;
}
