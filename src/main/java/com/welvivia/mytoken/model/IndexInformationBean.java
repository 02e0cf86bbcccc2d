package com.welvivia.mytoken.model;

/**
 * A note under an index chart; desc is rich text.
 */
public class IndexInformationBean {
    public String title;
    public String desc;
    public String logo;
}
