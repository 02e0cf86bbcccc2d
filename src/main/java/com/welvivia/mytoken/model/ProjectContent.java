/*
 * One row of a project detail page; its predicate methods read the raw type, content_type and key
 * strings so ProjectSection and the views can tell which form the row takes.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProjectContent {
    public String key;
    public String type;
    public String gray_position;
    public String caption;
    public String content_type;
    public String content;//html,text
    public ArrayList<ProjectLink> linkcontent;
    public ArrayList<ProjectLink> linkList;
    @SerializedName("composition")
    public ArrayList<ProjectPercent> percentList;
    public String index_abbreviation;
    public String index_name;
    public String index_url;
    public String index_introduce;


    public boolean isText() {
        return "text".equals(content_type);
    }

    public boolean isHtml() {
        return "html".equals(content_type);
    }

    public boolean isRightLeft() {
        return "two_column".equals(type);
    }

    public boolean isFullText() {
        return "full_text".equals(type);
    }

    public boolean isLinkIcon() {
        // Rows matching this or isItemRow have their "content" parsed by ProjectSection as a list
        // of ProjectLink objects rather than a string.
        return "item_col".equals(content_type);
    }

    public boolean isItemRow() {
        return "item_row".equals(content_type);
    }

    public boolean isPercent() {
        // Unlike the content_type checks, this ignores case, so "pie_chart" also matches.
        return "Pie_chart".equalsIgnoreCase(type);
    }

    public boolean isRank() {
        // Tests key, not type, so ProjectSection must store key before it calls this.
        return "rank_item".equalsIgnoreCase(key);
    }
}
