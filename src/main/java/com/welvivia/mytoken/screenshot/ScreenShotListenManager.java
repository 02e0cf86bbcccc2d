/*
 * Registers one MediaObserver on the internal image table and one on the external one, each
 * handing its table's URI to handleMediaChange on the main thread. handleMediaChange reads that
 * table's newest row, filters it through isScreenShot and lastPath, and calls the listener.
 * startListenTime and lastPath are shared by both observers and are reset by each startListen.
 * stopListen unregisters and nulls both observers, which lets a later startListen register again.
 */
package com.welvivia.mytoken.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Watches the media store between startListen and stopListen and reports each new screenshot's
 * file path once. An image counts as a screenshot when its path holds one of KEYWORDS and it was
 * added after startListen.
 */
public class ScreenShotListenManager {
    /**
     * Matched by substring against the path lowercased with Locale.US, so the device language
     * cannot change how ASCII letters lowercase.
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"
    };
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    /**
     * Both observers are built on this handler, so onChange, the lastPath check and the listener
     * all run on the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Seconds, the unit of DATE_ADDED.
     */
    private long startListenTime;
    private String lastPath;

    public ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start while listening returns here, so observers are not registered twice and
        // the first start time is kept.
        if (externalObserver != null) {
            return;
        }
        // Milliseconds are divided down to seconds, e.g. 12,345 ms becomes 12.
        startListenTime = System.currentTimeMillis() / 1000;
        lastPath = null;
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    /**
     * Reads the newest image of contentUri and reports it when it qualifies.
     */
    private void handleMediaChange(Uri contentUri) {
        String path = null;
        long dateAdded = 0;
        // Sorting DATE_ADDED descending puts the newest image first. Try-with-resources closes the
        // cursor, and any failure leaves path null, which isScreenShot rejects.
        try (Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isScreenShot returns false on an empty or null path, so path.equals is only reached with
        // a real path. Later notifications that find the same newest row report nothing.
        if (isScreenShot(path, dateAdded) && !path.equals(lastPath)) {
            // Updated even without a listener, so that image is never reported afterwards.
            lastPath = path;
            if (listener != null) {
                listener.onShot(path);
            }
        }
    }

    private boolean isScreenShot(String path, long dateAdded) {
        // An image added in the same second as startListen still passes, since only a strictly
        // earlier time is rejected.
        if (TextUtils.isEmpty(path) || dateAdded < startListenTime) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(uiHandler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(contentUri);
        }
    }
}
