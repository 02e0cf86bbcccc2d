/*
 * Connects MyCopyTradeActivity to its layout by looking up eight views by resource id and storing
 * them in the activity's package-visible fields. bind fills them when the activity calls
 * ButterKnife.bind. unbind sets the same fields back to null. The activity's network callbacks
 * test layoutRefresh for null to tell whether the views are still bound.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class MyCopyTradeActivity$$ViewBinder<T extends MyCopyTradeActivity> implements ButterKnife.ViewBinder<T> {
    public MyCopyTradeActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is missing from
        // the layout. castView then checks that the found view has the expected type.
        target.iv_back = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_update_time = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_update_time, "field 'tv_update_time'"), R.id.tv_update_time, "field 'tv_update_time'");
        target.tv_gain_of_day = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_gain_of_day, "field 'tv_gain_of_day'"), R.id.tv_gain_of_day, "field 'tv_gain_of_day'");
        target.tv_total_gain = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_gain, "field 'tv_total_gain'"), R.id.tv_total_gain, "field 'tv_total_gain'");
        target.tl_title = (SlidingTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tl_title, "field 'tl_title'"), R.id.tl_title, "field 'tl_title'");
        target.vp_container = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_container, "field 'vp_container'"), R.id.vp_container, "field 'vp_container'");
        target.appBarLayout = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        // The layout id is layout_refresh, while the field it fills is layoutRefresh.
        target.layoutRefresh = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to its views. It also makes the null
        // check on layoutRefresh in the activity's callbacks stop them after teardown.
        target.iv_back = null;
        target.tv_update_time = null;
        target.tv_gain_of_day = null;
        target.tv_total_gain = null;
        target.tl_title = null;
        target.vp_container = null;
        target.appBarLayout = null;
        target.layoutRefresh = null;
    }
}
