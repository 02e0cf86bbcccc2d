package com.welvivia.mytoken.news.newsflash.grideImage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Tells a {@link GridImageView} how to show one image and what to do on its clicks. showData is the
 * grid's own list, already changed when onRemoveClick is called.
 */
public abstract class GridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * The add cell after the images was clicked.
     */
    protected void onAddClick(Context context, List<T> showData) {
    }

    /**
     * An image's delete mark was clicked; the image is already out of showData.
     */
    protected void onRemoveClick(Context context, List<T> showData) {
    }

    protected void onItemImageClick(Context context, int index, List<T> showData) {
    }

    /**
     * {@link GridImageView#STYLE_GRID} or {@link GridImageView#STYLE_FILL}.
     */
    protected int getShowStyle() {
        return GridImageView.STYLE_GRID;
    }
}
