package com.welvivia.mytoken.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share file helpers.
 */
public class Util {
    private static final String SHARE_DIR = "share";

    /**
     * Writes the bitmap as a PNG under the cache folder and returns a content uri for it that other
     * apps may read, or null when the file could not be written.
     */
    public static String createShareFile(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), SHARE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "mytoken_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file).toString();
    }
}
