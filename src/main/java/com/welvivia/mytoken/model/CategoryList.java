/*
 * Gson wrapper mapping the JSON "list" array to Category objects.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryList {
    @SerializedName("list")
    public ArrayList<Category> categorList;
}
