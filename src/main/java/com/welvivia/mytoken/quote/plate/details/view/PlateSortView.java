/*
 * A row of three tappable column headers whose sort keys are market_cap_usd, price_cny and
 * percent_change_utc0. The public type and direction fields hold the one active sort, and both are
 * null when nothing is sorted. A tap moves the tapped column to its next sort state and repaints
 * it with a highlight color and an arrow icon. It then resets the other two headers and reports
 * the new type and direction to the OnSortClick listener, if one is registered.
 */
package com.welvivia.mytoken.quote.plate.details.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;

import java.util.ArrayList;

public class PlateSortView extends RelativeLayout implements View.OnClickListener {
    private AppCompatTextView mTvLeft;
    private AppCompatTextView mTvMiddle;
    private AppCompatTextView mTvRight;

    /**
     * colorNormal marks inactive headers in day mode, colorNormalNight in night mode, and
     * colorSelected marks the active one. Night mode is checked on each click, so a mode change
     * shows at the next tap.
     */
    private int colorNormal;
    private int colorNormalNight;
    private int colorSelected;

    /**
     * setCompoundDrawables draws each drawable with the bounds it already has, so these must have
     * bounds set or they show at zero size.
     */
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;

    /**
     * Keeps the headers in left, middle, right order so each click branch can reset every header
     * except the tapped one.
     */
    private ArrayList<TextView> viewList = new ArrayList<>();

    /**
     * Written only by onClick here; setting it from outside does not repaint any header.
     */
    public String type;
    public String direction;

    public PlateSortView(Context context) {
        // Chains to the three-argument constructor so init runs once, whichever constructor is
        // used.
        this(context, null);
    }


    public PlateSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PlateSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Inflates view_plate_sort with this view as parent, so the header ids below are found
        // among its children.
        inflate(getContext(), R.layout.view_plate_sort, this);

        mTvLeft = findViewById(R.id.tv_left);
        mTvMiddle = findViewById(R.id.tv_middle);
        mTvRight = findViewById(R.id.tv_right);

        // The symbol is formatted into the left and middle labels only when a selected currency
        // with a non-empty symbol exists; otherwise the layout's texts stay.
        LegalCurrency legalCurrency = SettingHelper.getSelectCurrency();
        if (legalCurrency != null && !TextUtils.isEmpty(legalCurrency.symbol)) {
            mTvLeft.setText(ResourceUtils.getResString(R.string.market_cap_value, legalCurrency.symbol));
            mTvMiddle.setText(ResourceUtils.getResString(R.string.wholeprice, legalCurrency.symbol));
        }

        mTvLeft.setOnClickListener(this);
        mTvMiddle.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        colorNormal = ResourceUtils.getColor(R.color.text_sub_title_manually);
        colorNormalNight = ResourceUtils.getColor(R.color.asset_cost_tag);
        colorSelected = ResourceUtils.getColor(R.color.blue);


        // Every header starts with the neutral arrow; init sets no text color, so the starting
        // color comes from the layout.
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);

        viewList.add(mTvLeft);
        viewList.add(mTvMiddle);
        viewList.add(mTvRight);
        for (TextView view : viewList) {
            view.setCompoundDrawables(null, null, orderNormal, null);
        }

    }


    /**
     * May stay null: clicks then still update the headers but report nothing.
     */
    OnSortClick onSortClick;

    public void setOnSortClick(OnSortClick onSortClick) {
        this.onSortClick = onSortClick;
    }

    /**
     * Each column cycles through ascending, descending and unsorted; the other columns are reset.
     */
    @Override
    public void onClick(View v) {
        // Example: three taps on tv_left from a fresh view give (market_cap_usd, asc), then
        // (market_cap_usd, desc), then (null, null). A tap on tv_middle while left is at desc
        // jumps straight to (price_cny, asc) and clears the left arrow.
        switch (v.getId()) {
            case R.id.tv_left: {
                // A null or different type means this column was not active, so it starts at asc,
                // whatever the previous direction was.
                if (!"market_cap_usd".equals(type)) {
                    type = "market_cap_usd";
                    direction = "asc";
                    mTvLeft.setTextColor(colorSelected);
                    mTvLeft.setCompoundDrawables(null, null, orderAsc, null);
                } else if ("asc".equals(direction)) {
                    direction = "desc";
                    mTvLeft.setTextColor(colorSelected);
                    mTvLeft.setCompoundDrawables(null, null, orderDesc, null);
                } else {
                    type = null;
                    direction = null;
                    mTvLeft.setTextColor(SettingHelper.isNightMode() ? colorNormalNight : colorNormal);
                    mTvLeft.setCompoundDrawables(null, null, orderNormal, null);
                }
                // Resetting the other two keeps at most one header highlighted with a direction
                // arrow.
                for (TextView view : viewList) {
                    if (view == mTvLeft) {
                        continue;
                    }
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    view.setTextColor(SettingHelper.isNightMode() ? colorNormalNight : colorNormal);
                }
                // The listener runs only after the visuals are updated. Returning here acts the
                // same as break, because nothing follows the switch.
                if (onSortClick == null) return;
                onSortClick.onSort(type, direction);

                break;
            }
            case R.id.tv_middle: {
                // The same three-step cycle as the left column, keyed on price_cny.
                if (!"price_cny".equals(type)) {
                    type = "price_cny";
                    direction = "asc";
                    mTvMiddle.setTextColor(colorSelected);
                    mTvMiddle.setCompoundDrawables(null, null, orderAsc, null);
                } else if ("asc".equals(direction)) {
                    direction = "desc";
                    mTvMiddle.setTextColor(colorSelected);
                    mTvMiddle.setCompoundDrawables(null, null, orderDesc, null);
                } else {
                    type = null;
                    direction = null;
                    mTvMiddle.setTextColor(SettingHelper.isNightMode() ? colorNormalNight : colorNormal);
                    mTvMiddle.setCompoundDrawables(null, null, orderNormal, null);
                }
                for (TextView view : viewList) {
                    if (view == mTvMiddle) {
                        continue;
                    }
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    view.setTextColor(SettingHelper.isNightMode() ? colorNormalNight : colorNormal);
                }
                if (onSortClick == null) return;
                onSortClick.onSort(type, direction);

                break;
            }
            case R.id.tv_right: {
                // The same three-step cycle, keyed on percent_change_utc0.
                if (!"percent_change_utc0".equals(type)) {
                    type = "percent_change_utc0";
                    direction = "asc";
                    mTvRight.setTextColor(colorSelected);
                    mTvRight.setCompoundDrawables(null, null, orderAsc, null);
                } else if ("asc".equals(direction)) {
                    direction = "desc";
                    mTvRight.setTextColor(colorSelected);
                    mTvRight.setCompoundDrawables(null, null, orderDesc, null);
                } else {
                    type = null;
                    direction = null;
                    mTvRight.setTextColor(SettingHelper.isNightMode() ? colorNormalNight : colorNormal);
                    mTvRight.setCompoundDrawables(null, null, orderNormal, null);
                }
                for (TextView view : viewList) {
                    if (view == mTvRight) {
                        continue;
                    }
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    view.setTextColor(SettingHelper.isNightMode() ? colorNormalNight : colorNormal);
                }
                if (onSortClick == null) return;
                onSortClick.onSort(type, direction);

                break;
            }
        }

    }

    /**
     * Called after every tap with the new key and direction; both are null when the tapped column
     * was just switched off.
     */
    public interface OnSortClick {
        void onSort(String type, String direction);
    }

}
