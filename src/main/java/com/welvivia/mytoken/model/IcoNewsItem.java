/*
 * Holds one news entry whose type string selects markdown, link or HTML handling; a null or
 * unknown type makes all three checks false.
 */
package com.welvivia.mytoken.model;

public class IcoNewsItem {
    public String key;
    public String caption;
    public String type;
    public String content;
    public String link;

    public boolean isMarkDown() {
        return "markdown".equals(type);
    }

    public boolean isLink() {
        return "link".equals(type);
    }

    public boolean isHtml() {
        return "html".equals(type);
    }
}
