package com.welvivia.mytoken.album.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader the album draws its pictures with, supplied by the caller (e.g. a Glide one).
 */
public interface ImageEngine {
    void loadPhoto(Context context, String photoPath, ImageView imageView);

    /**
     * A GIF as a still picture, for the grid.
     */
    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);
}
