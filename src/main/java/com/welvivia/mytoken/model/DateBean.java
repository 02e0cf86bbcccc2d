/*
 * Holds a countdown split into days, hours, minutes and optional seconds as strings, and its
 * getters turn each part into display text.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

public class DateBean {
    public String days;
    public String hours;
    public String min;
    public String second;

    public DateBean(String days, String hours, String min) {
        this.days = days;
        this.hours = hours;
        this.min = min;
    }

    public DateBean(String days, String hours, String min, String second) {
        this.days = days;
        this.hours = hours;
        this.min = min;
        this.second = second;
    }

    public DateBean() {
    }

    /**
     * Each getter follows the same rule: an empty or null part shows as a single space, a part
     * parsed as a negative int shows as "0", and any other value is returned unchanged. So "-2"
     * gives "0" and "07" gives "07". A part that is not an integer string makes Integer.valueOf
     * throw.
     */
    public String getDays() {
        if (!TextUtils.isEmpty(days)) {
            if (Integer.valueOf(days) < 0) {
                return "0";
            } else {
                return days;
            }
        } else {
            return " ";
        }
    }

    public String getHours() {
        if (!TextUtils.isEmpty(hours)) {
            if (Integer.valueOf(hours) < 0) {
                return "0";
            } else {
                return hours;
            }
        } else {
            return " ";
        }
    }

    public String getMin() {
        if (!TextUtils.isEmpty(min)) {
            if (Integer.valueOf(min) < 0) {
                return "0";
            } else {
                return min;
            }
        } else {
            return " ";
        }
    }

    public String getSecond() {
        if (!TextUtils.isEmpty(second)) {
            if (Integer.valueOf(second) < 0) {
                return "0";
            } else {
                return second;
            }
        } else {
            return " ";
        }
    }
}
