/*
 * Stand-in for Banner 1.x's ImageLoader (com.youth.banner), which no registry serves: the app's
 * loader (BannerImageLoader) puts the picture of one banner page into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
