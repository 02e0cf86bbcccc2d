package com.welvivia.mytoken.model;

/**
 * Splash ad. started_at and ended_at are compared with PhoneUtils.getTime(); the whole object is
 * also kept as JSON in preferences and parsed back with Gson.
 */
public class AdSplashModel {
    public String id;
    public String image_url;
    public String link;
    public String updated_at;
    public long started_at;
    public long ended_at;
    /**
     * How often the ad may be shown.
     */
    public int times;
    /**
     * Countdown length in seconds.
     */
    public int last_seconds;
}
