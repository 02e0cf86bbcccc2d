package com.welvivia.mytoken.model;

/**
 * is_can_signin is "1" when the user can still sign in today.
 */
public class UserSignStatusBean {
    public String is_can_signin;
}
