/*
 * Pairs a title with the parsed view_point object.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

public class ViewPoint {
    public String title;
    @SerializedName("view_point")
    public ViewPointBean viewPointBean;
}
