package com.welvivia.mytoken.model.wallet;

/**
 * Holds the secret and uri strings as deserialized; no logic here.
 */
public class GoogleBindBean {

    public String secret;
    public String uri;

}
