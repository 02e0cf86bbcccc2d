/*
 * Adds Gson-mapped "content" sections to ProjectNews; parceling is inherited and covers only the
 * parent's fields.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProjectNewsDetail extends ProjectNews {
    @SerializedName("content")
    public ArrayList<ProjectSection> projectSectionList;
}
