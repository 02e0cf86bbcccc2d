/*
 * Binds the five views that AssetWalletActivity uses to its package-level fields, and clears them
 * on unbind. Each view is found by resource id and cast to the field's type. The checkbox field
 * cbHideValue comes from R.id.tv_hide_value.
 */
package com.welvivia.mytoken.assets.wallet;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class AssetWalletActivity$$ViewBinder<T extends AssetWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_hide_value, "field 'cbHideValue'");
        target.cbHideValue = finder.castView(view, R.id.tv_hide_value, "field 'cbHideValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_value, "field 'tvTotalValue'");
        target.tvTotalValue = finder.castView(view, R.id.tv_total_value, "field 'tvTotalValue'");
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
        target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
        view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    }

    @Override
    public void unbind(T target) {
        target.cbHideValue = null;
        target.tvTotalValue = null;
        target.layoutRefresh = null;
        target.tabTitle = null;
        target.vpContent = null;
    }
}
