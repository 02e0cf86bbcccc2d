package com.welvivia.mytoken.model;

import android.widget.ImageView;

/**
 * A home page choice: its id, the page and sub page names, and the check mark image of its row.
 */
public class SelectHomeBean {
    public int id;
    public String name;
    public String childrenName;
    public ImageView img;

    public SelectHomeBean(int id, String name, String childrenName, ImageView img) {
        this.id = id;
        this.name = name;
        this.childrenName = childrenName;
        this.img = img;
    }
}
