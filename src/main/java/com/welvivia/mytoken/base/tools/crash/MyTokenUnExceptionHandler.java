package com.welvivia.mytoken.base.tools.crash;

import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.FileUtils;
import com.welvivia.mytoken.library.tool.IntentUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes every uncaught exception, with its time, to a crash log and then hands it to the handler
 * that was installed before, so the process still ends as usual. doShareFile hands the log on,
 * e.g. from the debug screen.
 */
public class MyTokenUnExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String CRASH_FILE = "crash_log.txt";
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private MyTokenUnExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(new MyTokenUnExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    public static void doShareFile() {
        IntentUtils.shareFile(getCrashFile());
    }

    private static File getCrashFile() {
        return new File(BaseApplication.getInstance().getExternalFilesDir("log"), CRASH_FILE);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        FileUtils.appendText(getCrashFile(), DateFormatUtils.getDateTimeWithSeconds(System.currentTimeMillis())
                + " thread " + thread.getName() + "\n" + trace + "\n");
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
