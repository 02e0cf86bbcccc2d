package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.widget.ImageView;

import com.welvivia.mytoken.base.tools.ImageUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads one banner page; the path is the image URL BannerHolder collected.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.getInstance().displayImage(imageView, String.valueOf(path), ImageUtils.DEFAULT_BIG);
    }
}
