package com.welvivia.mytoken.model;

/**
 * An investor of a project, named in English and Chinese; brief_intro is rich text.
 */
public class MoreInstitutionsBean {
    public String logo;
    public String en_us;
    public String zh_cn;
    public String brief_intro;
}
