package com.welvivia.mytoken.model;

/**
 * One contact channel of an exchange (site, community, social account).
 */
public class ContactInformationBean {
    public String name;
    public String logo;
    public String url;
}
