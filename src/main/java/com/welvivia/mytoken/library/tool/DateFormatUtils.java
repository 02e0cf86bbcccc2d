package com.welvivia.mytoken.library.tool;

import android.text.TextUtils;

import com.welvivia.mytoken.library.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts for the screens. Time arguments are Unix time in seconds or in milliseconds: a value
 * below MILLIS_THRESHOLD is taken as seconds (callers pass both, e.g. server times in seconds and
 * System.currentTimeMillis()). Output is in the device time zone.
 */
public class DateFormatUtils {
    /**
     * 1e11 seconds lie far in the future, 1e11 ms lie in 1973, so the magnitude tells the unit.
     */
    private static final long MILLIS_THRESHOLD = 100000000000L;
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss"
    };

    private static long toMillis(long time) {
        return Math.abs(time) < MILLIS_THRESHOLD ? time * 1000 : time;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(toMillis(time)));
    }

    private static Locale getAppLocale() {
        return BaseApplication.getInstance().getResources().getConfiguration().locale;
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. for news and flash times.
     */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getDate(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getMonthDayTime(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"; ShopAdapter parses this text back with the same pattern.
     */
    public static String getDateTimeWithSeconds(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getSlashDateTime(long time) {
        return format("yyyy/MM/dd HH:mm", time);
    }

    public static String getMonthDay(long time) {
        return format("MM-dd", time);
    }

    public static String getSlashDate(long time) {
        return format("yyyy/MM/dd", time);
    }

    /**
     * Hour of the day, for daily series.
     */
    public static String getMonthDayHour(long time) {
        return format("MM-dd HH:00", time);
    }

    /**
     * Time of day only; shown under a date line.
     */
    public static String getTimeOfDay(long time) {
        return format("HH:mm:ss", time);
    }

    /**
     * Year and month, for monthly series.
     */
    public static String getYearMonth(long time) {
        return format("yyyy-MM", time);
    }

    public static String getYearMonthDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getGitUpdateDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getGitUpdateSlashDate(long time) {
        return format("yyyy/MM/dd", time);
    }

    /**
     * Now, as written on shared pictures and texts.
     */
    public static String getShareDate() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    /**
     * Now, as the time of a local item.
     */
    public static String createTime() {
        return format("MM-dd HH:mm", System.currentTimeMillis());
    }

    /**
     * Today's day of the month without a leading zero, e.g. "1" on the first.
     */
    public static String nowDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Full weekday name in the app language, e.g. "Monday".
     */
    public static String getWeekDay(long time) {
        return new SimpleDateFormat("EEEE", getAppLocale()).format(new Date(toMillis(time)));
    }

    public static boolean isSameDay(long time1, long time2) {
        return getYearMonthDay(time1).equals(getYearMonthDay(time2));
    }

    /**
     * "yyyy-MM-dd" (optionally with " HH:mm:ss") in the device zone to Unix seconds; 0 when the
     * text does not parse.
     */
    public static long dateToStamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A UTC time such as "2021-03-01T08:00:00Z" as local "yyyy-MM-dd HH:mm:ss". Text in no known
     * form is returned as it is.
     */
    public static String getUTCTime(String utcTime) {
        if (TextUtils.isEmpty(utcTime)) {
            return utcTime;
        }
        for (String pattern : UTC_PATTERNS) {
            SimpleDateFormat utcFormat = new SimpleDateFormat(pattern, Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcFormat.setLenient(false);
            try {
                Date date = utcFormat.parse(utcTime.trim());
                return getDateTimeWithSeconds(date.getTime());
            } catch (ParseException ignore) {
            }
        }
        return utcTime;
    }

    /**
     * A duration in ms as days, hours and minutes, e.g. 90061000 gives "1d 1h 1m"; leading zero
     * units are left out, and under a minute gives "0m".
     */
    public static String millisToStr(long millis) {
        long minutes = millis / 60000;
        long days = minutes / (60 * 24);
        long hours = minutes / 60 % 24;
        minutes = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("d ");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("h ");
        }
        sb.append(minutes).append("m");
        return sb.toString();
    }
}
