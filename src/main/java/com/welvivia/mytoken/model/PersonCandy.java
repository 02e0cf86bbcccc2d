package com.welvivia.mytoken.model;

/**
 * The user's candy, own and from invitations.
 */
public class PersonCandy {
    public String candy_amount;
    public String invite_amount;
}
