/*
 * Builds the notice rows in code each time setUpData runs. Each ErrorNotifi becomes a horizontal
 * row with an optional icon, a title that takes the remaining width, and optional background and
 * text colours. Rows are rebuilt from scratch rather than reused. A row gets a click listener only
 * when its notice has a link, and that link is passed to SchemaUtils.
 */
package com.welvivia.mytoken.quote.detail.notifi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.ErrorNotifi;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;

import java.util.ArrayList;

/**
 * Notices shown above a coin's or an index's detail (delisting, abnormal price and the like):
 * one row per notice with its icon and title in the notice's own colours. A row with a link
 * opens it. Without notices the view is gone.
 */
public class QuoteNotifyView extends LinearLayout {

    public QuoteNotifyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public QuoteNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QuoteNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with one per notice, in list order.
     */
    public void setUpData(ArrayList<ErrorNotifi> notifiList) {
        // Old rows are cleared before the empty check, so a later call with no notices also
        // removes the rows left from an earlier list.
        removeAllViews();
        if (notifiList == null || notifiList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (ErrorNotifi notifi : notifiList) {
            addView(createRow(notifi));
        }
    }

    private View createRow(final ErrorNotifi notifi) {
        int padding = dp(8);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), padding, dp(16), padding);
        // The background is set only when bgColor is non-empty; otherwise the row keeps the
        // default background.
        if (!TextUtils.isEmpty(notifi.bgColor)) {
            row.setBackgroundColor(notifi.getBgColor());
        }

        if (!TextUtils.isEmpty(notifi.icon)) {
            ImageView icon = new ImageView(getContext());
            // The icon is a fixed 16 dp square, followed by the same 8 dp gap before the title as
            // the row's vertical padding.
            LayoutParams iconParams = new LayoutParams(dp(16), dp(16));
            iconParams.rightMargin = padding;
            ImageUtils.getInstance().displayImage(icon, notifi.icon, ImageUtils.DEFAULT_SMALL);
            row.addView(icon, iconParams);
        }

        TextView title = new TextView(getContext());
        title.setText(notifi.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The title keeps its default text colour when fontColor is empty.
        if (!TextUtils.isEmpty(notifi.fontColor)) {
            title.setTextColor(notifi.getFontColor());
        }
        // A width of zero with weight 1 lets the title fill whatever width is left after the
        // padding and the icon.
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (!TextUtils.isEmpty(notifi.link)) {
            row.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The notice's title is passed along with its link to SchemaUtils.
                    SchemaUtils.processSchemaMsg(getContext(), notifi.link, notifi.title);
                }
            });
        }
        return row;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result, e.g. 16 dp at
     * density 1.5 gives 24 px and 8 dp at 1.33 gives 10.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
