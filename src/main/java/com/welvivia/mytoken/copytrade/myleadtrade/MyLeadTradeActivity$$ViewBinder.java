/*
 * Wires the lead-trade screen's views into the activity's package-private fields and clears them
 * again. bind looks up each required view by resource id in the source, casts it to the field's
 * type and assigns it; unbind nulls the same thirteen fields. The activity calls ButterKnife.bind
 * in onCreate and ButterKnife.unbind in destroy, and its network callbacks treat a null
 * layoutRefresh as the sign that the views are gone.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyLeadTradeActivity$$ViewBinder<T extends com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_new_project, "field 'tv_new_project'");
        target.tv_new_project = finder.castView(view, R.id.tv_new_project, "field 'tv_new_project'");
        view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tv_update_time'");
        target.tv_update_time = finder.castView(view, R.id.tv_update_time, "field 'tv_update_time'");
        view = finder.findRequiredView(source, R.id.tv_current_commission, "field 'tv_current_commission'");
        target.tv_current_commission = finder.castView(view, R.id.tv_current_commission, "field 'tv_current_commission'");
        view = finder.findRequiredView(source, R.id.tv_total_commission, "field 'tv_total_commission'");
        target.tv_total_commission = finder.castView(view, R.id.tv_total_commission, "field 'tv_total_commission'");
        view = finder.findRequiredView(source, R.id.tv_current_followers, "field 'tv_current_followers'");
        target.tv_current_followers = finder.castView(view, R.id.tv_current_followers, "field 'tv_current_followers'");
        view = finder.findRequiredView(source, R.id.tv_followers, "field 'tv_followers'");
        target.tv_followers = finder.castView(view, R.id.tv_followers, "field 'tv_followers'");
        view = finder.findRequiredView(source, R.id.tv_current_assets, "field 'tv_current_assets'");
        target.tv_current_assets = finder.castView(view, R.id.tv_current_assets, "field 'tv_current_assets'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.lv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.appBarLayout = null;
        target.layoutRefresh = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_new_project = null;
        target.tv_update_time = null;
        target.tv_current_commission = null;
        target.tv_total_commission = null;
        target.tv_current_followers = null;
        target.tv_followers = null;
        target.tv_current_assets = null;
        target.rvList = null;
    }
}
