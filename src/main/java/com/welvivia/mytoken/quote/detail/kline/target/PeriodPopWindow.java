/*
 * Shows a popup grid of chart periods, five to a row, and colours the current one. A click
 * dismisses the popup and reports the period through OnTargetSelect only when it differs from the
 * current one. The constructor sizes the items first, then builds the grid, which also records the
 * total popup size. Only after that does init apply the size, which is why the three calls run in
 * that order. The background follows the dark setting and the screen orientation. In the k-line
 * coin-details case an extra row links to the granularity settings screen.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.quote.detail.sort.TimeGranularityActivity;

import java.util.ArrayList;

public class PeriodPopWindow extends PopupWindow {

    /**
     * Receives the chosen period; when it is null a click only dismisses the popup.
     */
    private OnTargetSelect onTargetSelect;

    private Context context;
    private static final int LINE_COUNT = 5;
    /**
     * Written by generatePeriodView and read by init; both stay 0 when the period list is empty.
     */
    private int totalHeight;
    private int totalWidth;
    private int currentPopType;
    private int currentTargetIndex;
    private int itemHeight;
    private int itemWidth;
    private ArrayList<LinePeriod> periodList;
    private LinePeriod currentPeriod;
    private LayoutInflater layoutInflater;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams lineParams;
    private int colorSelected;
    /**
     * Chooses which setting isDark consults: the k-line dark theme when true, otherwise the app
     * night mode.
     */
    private boolean needCheckColor;
    /**
     * Selects how comparePeriod matches periods, and with isCoinDetails decides whether the sort
     * entry is added.
     */
    private boolean isKline;

    private Drawable bgPop;
    private boolean isCoinDetails;

    public interface OnTargetSelect {
        void onPeriodSelect(LinePeriod period);
    }

    /**
     * Leaves isCoinDetails false, so this form never adds the sort entry.
     */
    public PeriodPopWindow(Context context, ArrayList<LinePeriod> periodList, LinePeriod currentPeriod, OnTargetSelect onTargetSelect, boolean needCheckColor, boolean isKline
    ) {
        this.context = context;
        this.periodList = periodList;
        this.currentPeriod = currentPeriod;
        this.onTargetSelect = onTargetSelect;
        this.needCheckColor = needCheckColor;
        this.isKline = isKline;
        // Must run before generatePeriodView, which uses the inflater and layout params set here.
        initParams();
        View view = generatePeriodView();
        bgPop = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ResourceUtils.getDrawable(R.drawable.bg_k_period_land) : ResourceUtils.getDrawable(R.drawable.bg_k_period_port);
        // The dark theme uses a plain colour, and the orientation-specific drawable applies only
        // in light mode.
        if (isDark()) {
            view.setBackgroundColor(ResourceUtils.getColor(R.color.kline_bg_dark));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bgPop);
        } else {
            view.setBackgroundDrawable(bgPop);
        }
        // Runs last because generatePeriodView has only now set totalWidth and totalHeight.
        init(view);
    }

    /**
     * Identical to the first constructor except that it stores isCoinDetails, which allows the
     * sort entry.
     */
    public PeriodPopWindow(boolean isCoinDetails, Context context, ArrayList<LinePeriod> periodList, LinePeriod currentPeriod, OnTargetSelect onTargetSelect, boolean needCheckColor, boolean isKline
    ) {
        this.context = context;
        this.periodList = periodList;
        this.currentPeriod = currentPeriod;
        this.onTargetSelect = onTargetSelect;
        this.needCheckColor = needCheckColor;
        this.isKline = isKline;
        this.isCoinDetails = isCoinDetails;
        initParams();
        View view = generatePeriodView();
        bgPop = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ResourceUtils.getDrawable(R.drawable.bg_k_period_land) : ResourceUtils.getDrawable(R.drawable.bg_k_period_port);
        if (isDark()) {
            view.setBackgroundColor(ResourceUtils.getColor(R.color.kline_bg_dark));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bgPop);
        } else {
            view.setBackgroundDrawable(bgPop);
        }
        init(view);
    }

    private void initParams() {
        // Divides the shorter screen side by five so that a full row fits in either orientation: a
        // 1080 by 1920 screen gives 216 px per item.
        itemWidth =Math.min(PhoneUtils.getPhoneWidth(context), PhoneUtils.getPhoneHeight(context)) / LINE_COUNT;
        itemHeight = ResourceUtils.getDimen(R.dimen.target_pop_height);
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        layoutInflater = LayoutInflater.from(context);
        colorSelected = ResourceUtils.getColor(R.color.blue);
    }

    private void init(View view) {
        // A non-null background together with outside touchability lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(view);
        this.setWidth(totalWidth);
        this.setHeight(totalHeight);

    }

    private View generatePeriodView() {
        LinearLayout parentLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_kline_pop, null);
        if (periodList == null || periodList.size() == 0)
            return parentLayout;
        int count = periodList.size();
        LinearLayout lineLayout = null;
        int lineCount = 0;
        for (int i = 0; i < count; i++) {
            // Starts a new row every five items: seven periods open rows at i = 0 and i = 5, so
            // lineCount ends at 2.
            if (i % LINE_COUNT == 0) {
                lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(lineParams);
                parentLayout.addView(lineLayout);
                lineCount++;
            }
            LinePeriod period = periodList.get(i);
            TextView textView = createItemView();

            // Dismisses before notifying, and skips the callback when the current period is chosen
            // again.
            textView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    dismiss();
                    if (onTargetSelect != null) {
                        if (!comparePeriod(period, currentPeriod)) {
                            onTargetSelect.onPeriodSelect(period);
                        }
                    }
                }
            });
            textView.setText(period.getName());
            if (currentPeriod != null && comparePeriod(period, currentPeriod)) {
                textView.setTextColor(colorSelected);
            }
            lineLayout.addView(textView);
        }
        // The sort entry takes one more item height: seven periods with it give 3 rows of height.
        if (isKline && isCoinDetails) {
            parentLayout.addView(createToSortView());
            totalHeight = itemHeight * ++lineCount;
        }else{
            totalHeight = itemHeight * lineCount;
        }
        // Width is always five item widths once any row exists, even when the last row is short.
        if (lineCount > 0) totalWidth = itemWidth * LINE_COUNT;
        else totalWidth = itemWidth * count;

        return parentLayout;
    }

    /**
     * Null on either side never matches. K-line periods match on getPeriod, and other periods
     * match on their limit field.
     */
    private boolean comparePeriod(LinePeriod period1, LinePeriod period2) {
        if (period1 == null || period2 == null) {
            return false;
        } else if (isKline && TextUtils.equals(period1.getPeriod(), period2.getPeriod())) {
            return true;
        } else if (!isKline && TextUtils.equals(period1.limit, period2.limit)) {
            return true;
        }
        return false;
    }

    private boolean isDark() {
        if (needCheckColor) {
            return SettingHelper.isKlineDark();

        } else {
            return SettingHelper.isNightMode();
        }
    }

    private TextView createItemView() {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.view_kline_pop_item, null);
        textView.setLayoutParams(itemParams);
        if (SettingHelper.isKlineDark()) {

        }
        textView.setTextColor(ResourceUtils.getColor(isDark() ? R.color.kline_sub_title_dark : R.color.kline_sub_title));
        return textView;
    }

    /**
     * Right-aligned link row that opens TimeGranularityActivity and then dismisses the popup.
     */
    private TextView createToSortView() {
        AppCompatTextView textView = (AppCompatTextView) layoutInflater.inflate(R.layout.item_kline_to_sort, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.radius_4), 0);
        params.gravity = Gravity.END;
        textView.setLayoutParams(params);
        textView.setPadding(0, ResourceUtils.getDimen(R.dimen.news_coin_margin_top), 0, ResourceUtils.getDimen(R.dimen.news_coin_margin_top));
        textView.setTextColor(ResourceUtils.getColor(isDark() ? R.color.kline_sub_title_dark : R.color.kline_sub_title));
        textView.setOnClickListener(v -> {
            TimeGranularityActivity.start(textView.getContext());
            dismiss();
        });
        return textView;
    }
}
