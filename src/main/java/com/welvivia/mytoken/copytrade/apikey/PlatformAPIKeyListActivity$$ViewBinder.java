/*
 * Wires the activity's view fields to views in its layout and later clears them. bind looks up
 * each required view by resource id through the finder, casts it to the field's type and assigns
 * it. unbind sets the same six fields back to null. The activity's network callbacks test
 * layoutRefresh against null after unbinding, so the two methods must cover the same fields.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlatformAPIKeyListActivity$$ViewBinder<T extends PlatformAPIKeyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_bind_api_notice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_api_notice, "field 'tv_bind_api_notice'"), R.id.tv_bind_api_notice, "field 'tv_bind_api_notice'");
        target.tv_bind_new_api = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_new_api, "field 'tv_bind_new_api'"), R.id.tv_bind_new_api, "field 'tv_bind_new_api'");
        target.tv_confirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'"), R.id.tv_confirm, "field 'tv_confirm'");
        // The RecyclerView field is bound to the view with id lv_list, which does not match its
        // name. The description string names the field in ButterKnife's error message when the
        // view is missing.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields is what lets late callbacks in the activity see, through
        // layoutRefresh, that the screen is gone.
        target.iv_back = null;
        target.tv_bind_api_notice = null;
        target.tv_bind_new_api = null;
        target.tv_confirm = null;
        target.rvList = null;
        target.layoutRefresh = null;
    }
}
