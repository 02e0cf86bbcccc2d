package com.welvivia.mytoken.model.media_platform;

/**
 * Answer to registering as a creator; review_status is set once the application is under review.
 */
public class MediaRegisterBean {
    public String review_status;
}
