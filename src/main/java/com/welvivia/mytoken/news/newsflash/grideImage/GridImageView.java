/*
 * Lays out up to nine image cells, plus an optional add cell, as equal squares with a fixed gap
 * between them. setImageData and setAdapter both rebuild every child through refresh, which also
 * picks the column count. onMeasure then sizes the cells from the width, and onLayout places them
 * row by row. Showing images and handling taps are left to the adapter, but on delete the grid
 * edits showData itself. Nothing is shown until an adapter is set.
 */
package com.welvivia.mytoken.news.newsflash.grideImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvivia.mytoken.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in square cells, three to a row. In edit mode each image has a delete mark in
 * its corner and an add cell follows the images while fewer than nine are shown. The grid keeps its
 * own copy of the data; the adapter draws the images and hears the clicks.
 */
public class GridImageView<T> extends ViewGroup {
    /**
     * Always three columns.
     */
    public static final int STYLE_GRID = 0;
    /**
     * Columns follow the count: one image fills a row, two or four go two to a row.
     */
    public static final int STYLE_FILL = 1;
    private static final int MAX_SIZE = 9;

    /**
     * The grid's own list, which it hands to the adapter on clicks. It is cleared and refilled,
     * never replaced.
     */
    private final List<T> showData = new ArrayList<>();
    private GridImageViewAdapter<T> adapter;
    private boolean showAdd;
    /**
     * 4 dp in pixels, the space between cells. The delete mark is five gaps wide.
     */
    private int gap;
    /**
     * Set by refresh and read by onMeasure and onLayout.
     */
    private int columns = 3;
    private int cellSize;

    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(GridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * Shows a copy of data (the first nine items). With showAdd the images can be removed and
     * added to.
     */
    public void setImageData(List<T> data, boolean showAdd) {
        this.showAdd = showAdd;
        showData.clear();
        if (data != null) {
            // Items beyond the ninth are dropped. For example, twelve items show the first nine
            // and no add cell.
            showData.addAll(data.subList(0, Math.min(MAX_SIZE, data.size())));
        }
        refresh();
    }

    private void refresh() {
        removeAllViews();
        // Without an adapter no child is built. Data set earlier stays in showData and appears
        // once setAdapter calls refresh.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < showData.size(); i++) {
            addView(createImageCell(i));
        }
        if (showAdd && showData.size() < MAX_SIZE) {
            ImageView addView = new ImageView(getContext());
            addView.setScaleType(ImageView.ScaleType.CENTER);
            addView.setImageResource(R.drawable.ic_add);
            addView.setBackgroundResource(R.color.search_bg);
            addView.setOnClickListener(v -> adapter.onAddClick(getContext(), showData));
            addView(addView);
        }
        // The add cell counts too. In STYLE_FILL, one image plus the add cell makes two children
        // and so two columns; three images plus the add cell make four children and also two
        // columns.
        int count = getChildCount();
        if (adapter.getShowStyle() == STYLE_FILL && count == 1) {
            columns = 1;
        } else if (adapter.getShowStyle() == STYLE_FILL && (count == 2 || count == 4)) {
            columns = 2;
        } else {
            columns = 3;
        }
        requestLayout();
    }

    private View createImageCell(int index) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.onDisplayImage(getContext(), imageView, showData.get(index));
        // index is fixed when the cell is built. After any change, refresh rebuilds every cell, so
        // the indices match showData again.
        imageView.setOnClickListener(v -> adapter.onItemImageClick(getContext(), index, showData));
        if (showAdd) {
            ImageView deleteView = new ImageView(getContext());
            deleteView.setImageResource(R.drawable.icon_close);
            int size = gap * 5;
            cell.addView(deleteView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            deleteView.setOnClickListener(v -> {
                // The item is removed and the grid rebuilt, then the adapter is told, with the
                // list already one shorter.
                showData.remove(index);
                refresh();
                adapter.onRemoveClick(getContext(), showData);
            });
        }
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // For example, width 320, no padding, gap 8 and three columns give (320 - 16) / 3 = 101
        // per cell; the 1 px remainder is left unused on the right.
        cellSize = Math.max(0, (contentWidth - gap * (columns - 1)) / columns);
        // Ceiling division: five children in three columns make two rows, and the height is 2 *
        // 101 + 8 = 210.
        int rows = (count + columns - 1) / columns;
        // Every child is forced to the same square size, whatever its content.
        int childSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            // Children go in row-major order: with the numbers above, child 4 is in column 1, row
            // 1, at left 109 and top 109.
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
