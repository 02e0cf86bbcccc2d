package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The sign-in entrance; entrance_type "2" shows the first banner as a poster. The two flags say
 * whether opening it needs a login or a verified phone.
 */
public class SignInBean {
    public String entrance_type;
    public ArrayList<HashAdBean> banner_info;
    public String is_need_login;
    public String is_need_mobile_auth;
}
