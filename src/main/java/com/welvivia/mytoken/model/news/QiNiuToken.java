package com.welvivia.mytoken.model.news;

/**
 * Upload token for the image store, and the host that serves the uploaded files.
 */
public class QiNiuToken {
    public String token;
    public String host;
}
