/*
 * Supplies the album module's ImageEngine with Glide-backed loaders for photos, animated GIFs and
 * GIFs shown as still images. getInstance creates one instance lazily and shares it. Each method
 * starts a Glide load tied to the given context and puts the result into the given view.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvivia.mytoken.album.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * The null check is repeated inside the lock, so two threads arriving together create a single
     * instance.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String url, ImageView imageView) {
        // The cross-fade blends the new image over the view's current drawable when loading
        // finishes.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifUrl, ImageView imageView) {
        // asBitmap decodes the GIF as a still image, showing one frame without animation.
        Glide.with(context)
                .asBitmap()
                .load(gifUrl)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifUrl, ImageView imageView) {
        // asGif keeps the animation and applies the same cross-fade as loadPhoto.
        Glide.with(context)
                .asGif()
                .load(gifUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
