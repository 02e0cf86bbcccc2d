/*
 * Supplies images to the rich-text library by loading each holder's source through ImageUtils and
 * wrapping the Bitmap in a BitmapDrawable. The load-notify registration and recycle hooks do
 * nothing, so the getter keeps no state between calls.
 */
package com.welvivia.mytoken.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.welvivia.mytoken.base.tools.ImageUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.ImageGetter;
import com.zzhoujay.richtext.callback.ImageLoadNotify;

public class MyImageGetter implements ImageGetter {
    @Override
    public Drawable getDrawable(ImageHolder imageHolder, RichTextConfig richTextConfig, TextView textView) {
        Bitmap image = ImageUtils.getInstance().loadImage(imageHolder.getSource());
        return new BitmapDrawable(image);
    }

    @Override
    public void registerImageLoadNotify(ImageLoadNotify imageLoadNotify) {

    }

    @Override
    public void recycle() {

    }
}
