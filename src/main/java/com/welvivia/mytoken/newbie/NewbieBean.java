package com.welvivia.mytoken.newbie;

/**
 * An entry of the help centre: either a section (name and icon) or an article (id and name). Id -1
 * marks the account cancellation entry, which is not an article.
 */
public class NewbieBean {
    public int id;
    public String name;
    public int icon;

    public NewbieBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public NewbieBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
