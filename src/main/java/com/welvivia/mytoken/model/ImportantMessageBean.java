/*
 * Title, description and link of an important message, all text.
 */
package com.welvivia.mytoken.model;

public class ImportantMessageBean {
    public String title;
    public String description;
    public String link;
}
