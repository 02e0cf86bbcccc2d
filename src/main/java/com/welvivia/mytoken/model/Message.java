/*
 * Represents one message parsed by Gson, with getDate formatting its post time relative to the
 * device clock.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Message {
    private static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");


    public String id;
    public String title;
    public String description;
    public String link;
    public String type;
    @SerializedName("is_viewed")
    public int isViewed;
    @SerializedName("posted_at")
    public long postedAt;

    /**
     * Only the value 1 counts as viewed.
     */
    public boolean isViewed() {
        return isViewed == 1;
    }

    /**
     * postedAt is in seconds, so it is multiplied by 1000 to get milliseconds. A post from another
     * year shows as "yyyy-MM-dd", one from another day of this year as "MM-dd", and one from today
     * as "HH:mm", all in the default time zone.
     */
    public String getDate() {
        Calendar currentTime = Calendar.getInstance();
        Calendar postTime = Calendar.getInstance();
        postTime.setTimeInMillis(postedAt * 1000L);
        if (postTime.get(Calendar.YEAR) != currentTime.get(Calendar.YEAR)) {
            return YEAR_FORMAT.format(new Date(postedAt * 1000L));
        }
        if (postTime.get(Calendar.DAY_OF_YEAR) != currentTime.get(Calendar.DAY_OF_YEAR)) {
            return DAY_FORMAT.format(new Date(postedAt * 1000L));
        }
        return TIME_FORMAT.format(new Date(postedAt * 1000L));
    }
}
