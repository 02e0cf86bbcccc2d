package com.welvivia.mytoken.tools;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.welvivia.mytoken.AppApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File log of network trouble (failed connections, timeouts), kept in the app's files folder so
 * that it can be handed to support through the share sheet.
 */
public class DswLog {
    private static final String FILE_NAME = "dsw_log.txt";
    /**
     * Past this size the file starts over, so the log holds the latest trouble only.
     */
    private static final long MAX_SIZE = 512 * 1024;

    private static File getLogFile() {
        return new File(AppApplication.getInstance().getFilesDir(), FILE_NAME);
    }

    /**
     * Appends one time-stamped line.
     */
    public static synchronized void write(String msg) {
        File file = getLogFile();
        boolean append = file.length() < MAX_SIZE;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the share sheet with the log file attached. Without a log file nothing opens.
     */
    public static void doShareFile() {
        AppApplication context = AppApplication.getInstance();
        File file = getLogFile();
        if (!file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, FILE_NAME);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
