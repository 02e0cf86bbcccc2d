package com.welvivia.mytoken.model.media_platform;

/**
 * A creator's certification details as last submitted: the account (nick_name, intro, avatar),
 * a person's or organisation's name, contact and links, and the identity document.
 */
public class AuthorStateBean {
    public String nick_name;
    public String intro;
    public String avatar;
    public String name;
    public String logo;
    public String link;
    public String wechat_id;
    public String mobile;
    public String id_no;
    public String id_front_photo;
}
