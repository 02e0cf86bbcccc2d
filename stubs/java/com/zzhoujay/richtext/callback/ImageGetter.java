/*
 * Stand-in for RichText's ImageGetter (com.zzhoujay.richtext), which no registry serves: the
 * interface of a source of image drawables, which the app implements (MyImageGetter).
 */
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

public interface ImageGetter {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);

    void registerImageLoadNotify(ImageLoadNotify imageLoadNotify);

    void recycle();
}
