/*
 * Shows a popup grid of anchor choices, at most five per row, and reports the one the user taps.
 * The constructor upper-cases the items, reads the saved anchor from settings and sizes the cells
 * from the screen. It then builds the rows and sizes the window from the item count. A tap
 * dismisses the popup, but the callback fires only when the tapped anchor differs from the saved
 * one, which is shown in the selected colour.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class PricePopWindow extends PopupWindow {
    private static final int COLUMN_COUNT = 5;
    private String preAnchor;
    private int itemWidth;
    private int itemHeight;
    private int colorSelected;

    private Context context;
    private LayoutInflater layoutInflater;
    private LinearLayout.LayoutParams itemParams;

    public String[] items;
    private OnAnchorClick onAnchorClick;

    public interface OnAnchorClick {
        void onAnchorClick(String anchor);
    }

    /**
     * Order matters. The items must be upper-cased before the settings lookup. initParams must run
     * before generatePeriodView and init, which use the inflater, the cell params and itemWidth.
     */
    public PricePopWindow(Context context, OnAnchorClick onAnchorClick, ArrayList<String> items, boolean isIndex) {
        this.items = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            this.items[i] = items.get(i).toUpperCase();
        }
        this.context = context;
        if (isIndex) {
            this.preAnchor = SettingHelper.getIndexPriceChartAnchor(this.items);
        } else {
            this.preAnchor = SettingHelper.getPriceChartAnchor(this.items);
        }
        this.onAnchorClick = onAnchorClick;

        initParams();
        View contentView = generatePeriodView();
        init(contentView);
        contentView.setBackgroundColor(ResourceUtils.getColor(R.color.bg_black));
    }

    private View generatePeriodView() {
        LinearLayout layoutPeriod = (LinearLayout) layoutInflater
                .inflate(R.layout.layout_kline_pop, null);
        // With no items only the empty root is returned, and init then sizes the window to 0 by 0.
        if (items == null || items.length == 0) {
            return layoutPeriod;
        }
        int i = 0;
        LinearLayout subLayout = null;
        for (String periodItem : items) {
            // A new horizontal row starts at items 0, 5, 10 and so on. The first item always
            // creates a row, so subLayout is set before it is used.
            if (i % COLUMN_COUNT == 0) {
                subLayout = new LinearLayout(context);
                subLayout.setOrientation(LinearLayout.HORIZONTAL);
                layoutPeriod.addView(subLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            String anchor = periodItem;

            TextView tvPeriod = createItemView();
            tvPeriod.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    dismiss();
                    // preAnchor is compared at tap time, so choosing the anchor already saved only
                    // closes the popup.
                    if (onAnchorClick != null && !TextUtils.equals(preAnchor, anchor)) {
                        onAnchorClick.onAnchorClick(anchor);
                    }
                }
            });
            tvPeriod.setText(anchor);
            if (TextUtils.equals(this.preAnchor, anchor)) {
                tvPeriod.setTextColor(colorSelected);
            }

            subLayout.addView(tvPeriod);
            i++;
        }
        return layoutPeriod;
    }

    private TextView createItemView() {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.view_kline_pop_item, null);
        textView.setLayoutParams(itemParams);
        return textView;
    }

    public int getItemWidth() {
        // 如果为0表示还没初始化
        if (itemWidth == 0) {
            // Fallback for a width of 0; the constructor normally fills it through initParams.
            itemWidth = Math.min(PhoneUtils.getPhoneWidth(context), PhoneUtils.getPhoneHeight(context)) / 5;
        }
        return itemWidth;
    }

    private void initParams() {
        // Uses the shorter screen side divided by five, so five cells fit across in either
        // orientation.
        itemWidth = Math.min(PhoneUtils.getPhoneWidth(context), PhoneUtils.getPhoneHeight(context)) / 5;
        itemHeight = ResourceUtils.getDimen(R.dimen.target_pop_height);
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutInflater = LayoutInflater.from(context);
        colorSelected = ResourceUtils.getColor(R.color.blue);
    }

    private void init(View contentView) {
        // A non-null background, together with the touchable, outside-touchable and focusable
        // flags, lets a touch outside the popup or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);
        // For example, 7 items give a width of 5 cells and ceil(7/5) = 2 rows, so the height is 2
        // times itemHeight.
        setWidth(itemWidth * Math.min(items.length, COLUMN_COUNT));
        int linePointNum = new BigDecimal(items.length * 1F / COLUMN_COUNT).setScale(0, RoundingMode.UP).intValue();
        setHeight(itemHeight * linePointNum);
    }
}
