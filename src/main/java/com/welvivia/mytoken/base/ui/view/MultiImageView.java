package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.library.tool.SimpleUtils;
import com.welvivia.mytoken.model.news.Media;

import java.util.ArrayList;

/**
 * Grid of up to MAX_COUNT thumbnails: one picture shows at two thirds of the width, four as two
 * by two, anything else three to a row. Tapping a picture opens the gallery at it.
 */
public class MultiImageView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int SPACE_DP = 4;
    private final int space;
    private int columns = 3;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        space = (int) (SPACE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setUpImages(ArrayList<Media> images) {
        processImagesWidth(images, null);
    }

    /**
     * Shows the pictures with cell widths chosen by their number (see the class comment).
     *
     * @param callBack told when each picture loaded or failed; may be null
     */
    public void processImagesWidth(ArrayList<Media> images, ImageUtils.CallBack callBack) {
        int count = Math.min(images.size(), MAX_COUNT);
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        // Image views are reused, so a rebound row keeps views that already show the same URL.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            final int position = i;
            imageView.setOnClickListener(v -> GalleryActivity.showMedia(getContext(), images, position));
            ImageUtils.getInstance().displayImage(imageView, images.get(i).getThumbnail(), null, callBack, ImageUtils.DEFAULT_SMALL);
        }
        requestLayout();
    }

    /**
     * The grid as it shows now, e.g. for sharing.
     */
    public Bitmap getCacheBitmap() {
        return SimpleUtils.getCacheBitmapFromView(this);
    }

    private int getCellSize(int width) {
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        if (columns == 1) {
            return contentWidth * 2 / 3;
        }
        // Cells are a third of the width also for four pictures, so all grids share one size.
        return (contentWidth - 2 * space) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = getCellSize(width);
        int count = getChildCount();
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + space);
            int top = getPaddingTop() + (i / columns) * (cell + space);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
