/*
 * Holds a user record as public fields with no behaviour. Several numeric-looking values, such as
 * is_deleted and risk_score, are strings, while id and enabled are ints, so callers must parse or
 * compare them to match.
 */
package com.welvivia.mytoken.model;

public class OneKeyLoginUser {
    public int id;
    public int user_id;
    public String ip;
    public String user_agent;
    public String platform;
    public String language;
    public String mobile;
    public String is_deleted;
    public String email;
    public String password;
    public String risk_tags;
    public int email_confirmed;
    public int gender;
    public String created_at;
    public String updated_at;
    public String register_ip;
    public int enabled;
    public int alarm_enabled;
    public String type;
    public String premobile;
    public String udid;
    public String saftoken;
    public String is_abnormal;
    public String risk_score;
    public String token;
    public String score;
    public String balance;
}
