/*
 * A title bar built in code instead of XML: a FrameLayout holding one TextView. Every constructor
 * runs init, so the title view exists before any setTitle call. Both setTitle overloads only
 * change that view's text.
 */
package com.welvivia.mytoken.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Custom action bar view: one title, centred and cut with an ellipsis when too long. Screens set it
 * with setCustomView after hiding the stock title.
 */
public class ToolbarView extends FrameLayout {
    private TextView tvTitle;

    public ToolbarView(Context context) {
        super(context);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        tvTitle = new TextView(context);
        tvTitle.setSingleLine(true);
        // With a single line and end ellipsis, a long title is cut with "…" and does not wrap.
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(ResourceUtils.getColor(R.color.text_title));
        // Wrap-content with centre gravity keeps the title centred in the bar whatever its length.
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes a string resource id, which the TextView resolves itself.
     */
    public void setTitle(@StringRes int resId) {
        tvTitle.setText(resId);
    }
}
