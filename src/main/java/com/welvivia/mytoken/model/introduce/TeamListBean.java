package com.welvivia.mytoken.model.introduce;

/**
 * One member of a project's team. linkedin and twitter are links, empty when absent.
 */
public class TeamListBean {
    public String name;
    public String alias;
    public String img_url;
    public String description;
    public String linkedin;
    public String twitter;
}
