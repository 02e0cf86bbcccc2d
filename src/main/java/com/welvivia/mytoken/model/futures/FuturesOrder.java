/*
 * Models one futures order from the server, formatting its timestamp and choosing a color from its
 * direction.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FuturesOrder {
    /**
     * Two-line pattern with the time of day above the month and day.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm\nMM-dd");
    public String price;
    public String amount;
    public int direction;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("ts")
    public long time;
    @SerializedName("direction_text")
    public String directionText;
    @SerializedName("type_text")
    public String typeText;

    public String getTime() {
        // time is passed straight to Date, so it is treated as milliseconds.
        return dateFormat.format(new Date(time));
    }

    /**
     * Direction 0 gets the falling color, green when rises are red, and every other direction gets
     * the rising color.
     */
    public int getColor() {
        boolean isRedUp = User.isRedUp();
        if (direction == 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }
}
