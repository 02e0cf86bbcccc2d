/*
 * Looks up eleven views in the given source by resource id and assigns each to the matching field
 * of a FuturesDetailActivity1, then sets those same eleven fields back to null on unbind. The
 * field names do not always follow the ids: tabFutures comes from R.id.tab_market and vpFutures
 * from R.id.vp_quote.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class FuturesDetailActivity1$$ViewBinder<T extends FuturesDetailActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent, and castView fails when the view has the
        // wrong class. In both cases the description string names the field in the error, so a
        // layout missing any of these views stops binding at that field.
        target.tabFutures = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_market, "field 'tabFutures'"), R.id.tab_market, "field 'tabFutures'");
        target.tabMarke = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_marke, "field 'tabMarke'"), R.id.tab_marke, "field 'tabMarke'");
        target.vpFutures = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_quote, "field 'vpFutures'"), R.id.vp_quote, "field 'vpFutures'");
        target.coordinatorLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'"), R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
        target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.tvMarketName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_name, "field 'tvMarketName'"), R.id.tv_market_name, "field 'tvMarketName'");
        target.tvFutureName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_future_name, "field 'tvFutureName'"), R.id.tv_future_name, "field 'tvFutureName'");
        target.tvPinPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPinPrice, "field 'tvPinPrice'"), R.id.tvPinPrice, "field 'tvPinPrice'");
        target.tvPercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'"), R.id.tv_percent, "field 'tvPercent'");
        target.layoutPin = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutPin, "field 'layoutPin'"), R.id.layoutPin, "field 'layoutPin'");
    }

    /**
     * Clears every reference set in bind, so the activity keeps no views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.tabFutures = null;
        target.tabMarke = null;
        target.vpFutures = null;
        target.coordinatorLayout = null;
        target.flContent = null;
        target.appBarLayout = null;
        target.tvMarketName = null;
        target.tvFutureName = null;
        target.tvPinPrice = null;
        target.tvPercent = null;
        target.layoutPin = null;
    }
}
