package com.welvivia.mytoken.model.introduce;

/**
 * One investing institution: its logo, English and Chinese names and an HTML introduction.
 */
public class InstitutionsListBean {
    public String logo;
    public String en_us;
    public String zh_cn;
    public String brief_intro;
}
