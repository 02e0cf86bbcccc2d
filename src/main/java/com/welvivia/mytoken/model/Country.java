package com.welvivia.mytoken.model;

/**
 * The country picked for a phone number, handed back as JSON; code is the dialling code, e.g. 86.
 */
public class Country {
    public int code;
}
