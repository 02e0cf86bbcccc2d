package com.welvivia.mytoken.account.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked photo before upload: the longer side is brought down to MAX_SIDE px or less
 * and the result saved as a JPEG in the cache folder. A small image is passed on unchanged.
 */
public class CompressImageUtil {
    private static final int MAX_SIDE = 1280;
    private static final long SMALL_FILE = 200 * 1024;
    private static final int QUALITY = 80;

    public interface CompressListener {
        void onCompressSuccess(File compressed);

        void onCompressFailed(Throwable e);
    }

    /**
     * Compresses on a worker thread behind a loading dialog; the listener is called on the main
     * thread after the dialog is closed.
     */
    public static void compressWithLoading(final Activity activity, final File src, final CompressListener listener) {
        final ProgressDialog dialog = new ProgressDialog.Builder(activity).create();
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    result = compress(activity, src);
                } catch (Throwable e) {
                    error = e;
                }
                final File compressed = result;
                final Throwable failure = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (failure != null) {
                            listener.onCompressFailed(failure);
                        } else {
                            listener.onCompressSuccess(compressed);
                        }
                    }
                });
            }
        }).start();
    }

    private static File compress(Activity activity, File src) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + src);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= MAX_SIDE && src.length() <= SMALL_FILE) {
            return src;
        }
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File out = new File(activity.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
