/*
 * Picasso transformation that rescales any bitmap, up or down, to the screen width minus 100 px
 * while keeping its aspect ratio, and returns the source untouched when that size can't be formed.
 */
package com.welvivia.mytoken.base.tools.html.imageload;

import android.graphics.Bitmap;

import com.welvivia.mytoken.AppApplication;
import com.squareup.picasso.Transformation;

public class ImageTransform implements Transformation {

    private String Key = "ImageTransform";

    @Override
    public Bitmap transform(Bitmap source) {
        int maxWidth = AppApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // A zero width would make the ratio below infinite or NaN.
        if (source.getWidth() == 0) {
            return source;
        }

        //按照屏幕宽度的比例来缩放
        double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
        // Example: a 1080 px screen and a 400x200 source give ratio 0.5. 100 is taken off the
        // width, so the bitmap is then 980x490.
        int targetWidth = maxWidth - 100;
        int targetHeight = (int) (targetWidth * aspectRatio);
        // A very wide image can truncate the height to 0, and a screen of 100 px or less leaves no
        // width; createScaledBitmap rejects non-positive sizes.
        if (targetHeight != 0 && targetWidth > 0) {
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            if (result != source) {
                source.recycle();
            }
            return result;
        } else {
            return source;
        }
    }

    @Override
    public String key() {
        return Key;
    }
}
