package com.welvivia.mytoken.model;

/**
 * A DApp of a plate; alias is rich text, type_name a comma separated list of tags.
 */
public class PlateAppBean {
    public String id;
    public String name;
    public String alias;
    public String logo;
    public String type_name;
}
