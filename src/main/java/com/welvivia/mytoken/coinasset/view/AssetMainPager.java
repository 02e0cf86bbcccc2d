/*
 * Wraps a ViewPager together with a row of indicator images, one per page, and keeps the
 * highlighted image in step with the selected page. setPagerAdapter installs an adapter and
 * rebuilds the indicators from its page count. The view is its own page-change listener: it moves
 * the highlight and reports an analytics event when page 1 or page 2 is selected. Indicators are
 * rebuilt only in setPagerAdapter, so notifydataChanged refreshes the pages but leaves the
 * indicator row as it was.
 */
package com.welvivia.mytoken.coinasset.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class AssetMainPager extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout layoutTip;
    private ArrayList<ImageView> tipList;

    public AssetMainPager(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public AssetMainPager(Context context) {
        super(context);
        initViews();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void initViews() {
        // Created before anything else, so setTipSelected can iterate it even before an adapter
        // exists.
        tipList = new ArrayList<>();
        inflate(getContext(), R.layout.view_asset_pager, this);
        viewPager = findViewById(R.id.viewPager);
        // Lets page content draw beyond the pager's own bounds.
        viewPager.setClipChildren(false);
        layoutTip = findViewById(R.id.layoutTip);
        // The listener unregisters itself once the pager has been laid out with a positive width;
        // until then it runs on every layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override

            public void onGlobalLayout() {

                int pagerWidth = viewPager.getWidth();
                if (pagerWidth > 0) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
        viewPager.addOnPageChangeListener(this);
    }

    public boolean hasAdapter() {
        return viewPager.getAdapter() != null;
    }

    public void notifydataChanged() {
        // Does nothing before an adapter has been set.
        if (viewPager.getAdapter() == null) return;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        // A null adapter is ignored, so the current adapter and indicators stay as they are.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
            processTipsLayout();
        }
    }

    private void processTipsLayout() {
        int count = viewPager.getAdapter().getCount();
        // Clears the old indicators so repeated calls do not stack rows.
        layoutTip.removeAllViews();
        tipList.clear();
        int margin = ResourceUtils.getDimen(R.dimen.asset_tip_margin);
        // One template is reused for every indicator, and each view gets its own copy, so changing
        // the margin for the next view does not affect earlier ones. Only the first view has no
        // left margin, so three pages give two gaps.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(margin, 0, 0, 0);
            }
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.drawable.bg_asset_tip_normal);
            layoutTip.addView(iv, new LayoutParams(layoutParams));
            tipList.add(iv);
        }
        // The first indicator starts highlighted.
        setTipSelected(0);
    }

    private void setTipSelected(int position) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        for (int i = 0; i < tipList.size(); i++) {
            if (tipList == null || tipList.size() <= 0) {
                return;
            }
            ImageView iv = tipList.get(i);
            // Exactly one indicator is highlighted. A position outside the range leaves them all
            // normal.
            if (i == position) {
                iv.setImageResource(R.drawable.bg_asset_tip_selected);
            } else {
                iv.setImageResource(R.drawable.bg_asset_tip_normal);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTipSelected(position);
        // Page 0 sends no event; pages 1 and 2 each send their own.
        if (position == 1) {
            Umeng.assetPercentShow();
        }
        if (position == 2) {
            Umeng.assetChartShow();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
