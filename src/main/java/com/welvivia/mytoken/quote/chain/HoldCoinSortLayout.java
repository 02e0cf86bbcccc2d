/*
 * Provides a sort header with two clickable labels, a change column and a holding-quantity column,
 * inflated from item_hold_coin_navi. Each click moves that column's state through 0, 1, 2 and back
 * to 0, resets the other column to 0, redraws both arrow icons and passes the new state to that
 * column's listener. So at most one column shows a non-default arrow at a time. setChangeText only
 * relabels the change column.
 */
package com.welvivia.mytoken.quote.chain;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 持仓分布  排序
 */
public class HoldCoinSortLayout extends LinearLayout {

    private AppCompatTextView mTvSortChange;
    private AppCompatTextView mTvHoldNum;

    /**
     * Sort state of the change column, using the same 0/1/2 scheme as isCheck.
     */
    private int isState = 0;
    private int isCheck = 0;//0默认,1升序,2降序

    public HoldCoinSortLayout(Context context) {
        super(context);
        init();
    }

    public HoldCoinSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoldCoinSortLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors run this, so the child views and click handlers exist however the
     * view is created.
     */
    private void init() {
        inflate(getContext(), R.layout.item_hold_coin_navi, this);
        mTvSortChange = findViewById(R.id.tv_sort_change);
        mTvHoldNum = findViewById(R.id.tv_hold_num);

        // Example cycle: states 0 → 1 → 2 → 0 on successive clicks; resetting isCheck keeps the
        // quantity column from staying sorted alongside.
        mTvSortChange.setOnClickListener(v -> {
            if (isState == 2) {
                isState = 0;
            } else {
                isState++;
            }
            isCheck = 0;
            setDrawIcon(isState, mTvSortChange);
            setDrawIcon(isCheck, mTvHoldNum);
            // State and icons are updated even when no listener is set; the callback receives the
            // new state value.
            if (onChangeClick != null)
                onChangeClick.onChange(isState);
        });
        // Mirror of the change-column handler: advances isCheck and resets isState to 0.
        mTvHoldNum.setOnClickListener(v -> {
            if (isCheck == 2) {
                isCheck = 0;
            } else {
                isCheck++;
            }
            isState = 0;
            setDrawIcon(isCheck, mTvHoldNum);
            setDrawIcon(isState, mTvSortChange);
            if (onSortClick != null)
                onSortClick.onSort(isCheck);
        });
    }

    /**
     * Maps 0 to arrow_default, 1 to sort_arrow_up and 2 to sort_arrow_down, placed at the end side
     * on API 17+ and on the right side before that. Any other value leaves the icon unchanged.
     */
    private void setDrawIcon(int type, AppCompatTextView textView) {
        switch (type) {
            case 0:
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow_default);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    textView.setCompoundDrawables(null, null, drawable, null);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            case 1:
                Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sort_arrow_up);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mDrawable, null);
                } else {
                    textView.setCompoundDrawables(null, null, mDrawable, null);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
                }
                break;
            case 2:
                Drawable mDrawableDown = ContextCompat.getDrawable(getContext(), R.drawable.sort_arrow_down);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mDrawableDown, null);
                } else {
                    textView.setCompoundDrawables(null, null, mDrawableDown, null);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableDown, null);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Null until setOnChangeClick is called; clicks are then handled without a callback.
     */
    OnChangeClick onChangeClick;

    public void setOnChangeClick(OnChangeClick onChangeClick) {
        this.onChangeClick = onChangeClick;
    }

    public interface OnChangeClick {
        void onChange(int type);
    }

    OnSortClick onSortClick;

    public void setOnSortClick(OnSortClick onSortClick) {
        this.onSortClick = onSortClick;
    }

    public interface OnSortClick {
        void onSort(int type);
    }

    /**
     * Null or empty names are ignored, leaving the current label. Otherwise the name is inserted
     * into the time_change string resource.
     */
    public void setChangeText(String name) {
        if (null != name && !TextUtils.isEmpty(name))
            mTvSortChange.setText(ResourceUtils.getResString(R.string.time_change, name));
    }
}
