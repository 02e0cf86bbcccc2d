package com.welvivia.mytoken.model;

/**
 * A way to count the price change (sent as change_type): title is shown, value sent. Saved as
 * JSON in preferences by SettingHelper.
 */
public class UtcModel {
    public String title;
    public String value;

    /**
     * True for the rolling 24 hour change.
     */
    public boolean is24h() {
        return "24h".equals(value);
    }
}
