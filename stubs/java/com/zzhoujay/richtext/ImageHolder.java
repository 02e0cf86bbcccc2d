/*
 * Stand-in for RichText's ImageHolder (com.zzhoujay.richtext), which no registry serves: one
 * image of the text, its source and the drawable that shows it in the TextView (empty until
 * the image is loaded).
 */
package com.zzhoujay.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ImageHolder {

    public enum ScaleType {
        /** As wide as the text, height in proportion. */
        fit_auto
    }

    private final String source;
    final ImageDrawable drawable = new ImageDrawable();

    ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /** Stands in the text for the image, and draws it once it is set. */
    static class ImageDrawable extends Drawable {
        private Drawable image;

        void setImage(Drawable image, int width, int height) {
            this.image = image;
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
