package com.welvivia.mytoken.model;

/**
 * A link, icon or ranking row of a project section. Filled by hand from the section JSON.
 */
public class ProjectLink {
    public String key;
    public String title;
    public String img;
    public String link;
    public String type;
    public String rank;
    public String desc;
    public String tab_type;
}
