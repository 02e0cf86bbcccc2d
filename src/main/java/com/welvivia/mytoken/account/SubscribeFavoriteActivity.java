/*
 * Hosts two pages, author subscriptions at index 0 and saved articles at index 1, in a ViewPager
 * with a two-tab custom action bar. A tap on a tab and a swipe of the pager both end in the same
 * selected state: the chosen tab and its text are selected, and the other is cleared. After the
 * first layout pass, the narrower tab gets the wider tab's width as its minimum.
 */
package com.welvivia.mytoken.account;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 作者订阅和文章收藏页面
 */
public class SubscribeFavoriteActivity extends BaseToolbarActivity {

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate.
     */
    ViewPager viewPager;
    /**
     * The custom action bar content that holds the back button and both tabs.
     */
    View view;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_subscribe_favorite);
        ButterKnife.bind(this);
        // Inflated with no parent, so the LayoutParams given to setCustomView below set its size.
        view = LayoutInflater.from(SubscribeFavoriteActivity.this).inflate(R.layout.layout_subscribe_favorite, null);
        // These flags hide the default title, the up arrow and the home icon, so the custom view
        // fills the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The custom view spans the full width at the app's action-bar height dimension.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, params);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RelativeLayout rlSubscribe = (RelativeLayout) view.findViewById(R.id.rl_subscribe);
        RelativeLayout rlFavorite = (RelativeLayout) view.findViewById(R.id.rl_favorite);
        TextView tvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        TextView tvFavorite = (TextView) view.findViewById(R.id.tv_favorite);
        // Measured widths are only known after layout, so equalizing has to wait for this
        // callback.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed and widths equalized only on Jelly Bean and later, where
                // removeOnGlobalLayoutListener exists. On older versions the callback runs but
                // does nothing. Example: subscribe measures 120px and favorite 90px, so favorite
                // gets a 120px minimum width.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 两个标签取相同宽度
                    if (rlSubscribe.getMeasuredWidth() != rlFavorite.getMeasuredWidth()) {
                        if (rlSubscribe.getMeasuredWidth() > rlFavorite.getMeasuredWidth()) {
                            rlFavorite.setMinimumWidth(rlSubscribe.getMeasuredWidth());
                        } else {
                            rlSubscribe.setMinimumWidth(rlFavorite.getMeasuredWidth());
                        }
                    }
                }
            }
        });

        // The starting state matches the pager's first page, the subscriptions page.
        rlSubscribe.setSelected(true);
        rlFavorite.setSelected(false);
        tvSubscribe.setSelected(true);
        tvFavorite.setSelected(false);
        // Tapping favorite selects it at once and moves the pager to index 1. The page listener
        // then sets the same state again.
        rlFavorite.setOnClickListener(v -> {
            rlSubscribe.setSelected(false);
            rlFavorite.setSelected(true);
            tvSubscribe.setSelected(false);
            tvFavorite.setSelected(true);
            viewPager.setCurrentItem(1);
        });
        rlSubscribe.setOnClickListener(v -> {
            rlSubscribe.setSelected(true);
            rlFavorite.setSelected(false);
            tvSubscribe.setSelected(true);
            tvFavorite.setSelected(false);
            viewPager.setCurrentItem(0);
        });
        viewPager.setAdapter(new SubscribeFavoriteAdapter(getSupportFragmentManager()));
        // Keeps the tabs in step with swipes. Position 0 selects subscriptions, and any other
        // position selects favorites.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rlSubscribe.setSelected(true);
                    rlFavorite.setSelected(false);
                    tvSubscribe.setSelected(true);
                    tvFavorite.setSelected(false);
                } else {
                    rlSubscribe.setSelected(false);
                    rlFavorite.setSelected(true);
                    tvSubscribe.setSelected(false);
                    tvFavorite.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
