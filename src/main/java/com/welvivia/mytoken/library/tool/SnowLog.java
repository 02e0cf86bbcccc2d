package com.welvivia.mytoken.library.tool;

import android.util.Log;

import com.welvivia.mytoken.library.BaseApplication;

import java.io.File;

/**
 * Log of the web bridge. writeLog keeps the lines in a file that doShareFile hands on, e.g. from
 * the debug screen.
 */
public class SnowLog {
    private static final String LOG_FILE = "snow_log.txt";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Logs the line and appends it, with the time, to the log file.
     */
    public static void writeLog(String tag, String message) {
        d(tag, message);
        FileUtils.appendText(getLogFile(), DateFormatUtils.getDateTimeWithSeconds(System.currentTimeMillis()) + " " + tag + ": " + message + "\n");
    }

    public static void doShareFile() {
        IntentUtils.shareFile(getLogFile());
    }

    private static File getLogFile() {
        return new File(BaseApplication.getInstance().getExternalFilesDir("log"), LOG_FILE);
    }
}
