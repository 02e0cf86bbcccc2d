package com.welvivia.mytoken.library.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.welvivia.mytoken.library.BaseApplication;

import java.io.File;

/**
 * Hands links, mails and shares to other apps.
 */
public class IntentUtils {

    /**
     * Opens the link in the browser (or the app that handles it), from the application context.
     */
    public static void open(String url) {
        open(url, BaseApplication.getInstance());
    }

    public static void open(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void mailTo(String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * The app's page in the Play store.
     */
    public static void toGooglePlay() {
        open("market://details?id=" + BaseApplication.getInstance().getPackageName());
    }

    /**
     * Brings the running activity back in front of other activities of the task.
     */
    public static void bring2Front(Activity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, intent);
    }

    /**
     * Shares a file; its type follows the file extension, e.g. image/png.
     */
    public static void share(Context context, Uri uri) {
        share(context, null, uri);
    }

    public static void share(Context context, String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    /**
     * Shares a file of the app through its FileProvider ("<package>.provider"), from the
     * application context.
     */
    public static void shareFile(File file) {
        Context context = BaseApplication.getInstance();
        share(context, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
    }

    private static void startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
