/*
 * Connects the eight view fields of PriceSettingActivity to views in its layout by resource id.
 * ButterKnife.bind in the activity's onCreate runs bind before any field is used. Each required
 * lookup fails if the id is missing from the inflated layout, and castView converts the view to
 * the field's declared type. unbind sets every field back to null, and the activity's delayed and
 * network callbacks test layoutRefresh for null before touching it.
 */
package com.welvivia.mytoken.account.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PriceSettingActivity$$ViewBinder<T extends PriceSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
        target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.switch_open, "field 'switchOpen'");
        target.switchOpen = finder.castView(view, R.id.switch_open, "field 'switchOpen'");
        view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect'");
        target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
        view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
        target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
        // The RecyclerView and SwipeRefreshLayout go through the same cast as the text views, so a
        // view of another type under these ids makes castView fail.
        view = finder.findRequiredView(source, R.id.rv_price, "field 'rvPrice'");
        target.rvPrice = finder.castView(view, R.id.rv_price, "field 'rvPrice'");
        view = finder.findRequiredView(source, R.id.tv_main_price_indrotuce, "field 'tvMainPriceIndrotuce'");
        target.tvMainPriceIndrotuce = finder.castView(view, R.id.tv_main_price_indrotuce, "field 'tvMainPriceIndrotuce'");
        view = finder.findRequiredView(source, R.id.tv_sconend_price_indrotuce, "field 'tvSconendPriceIndrotuce'");
        target.tvSconendPriceIndrotuce = finder.castView(view, R.id.tv_sconend_price_indrotuce, "field 'tvSconendPriceIndrotuce'");
    }

    /**
     * Clears the fields in the order they were bound. A field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.tvCurrent = null;
        target.layoutRefresh = null;
        target.switchOpen = null;
        target.layoutSelect = null;
        target.tvGroupName = null;
        target.rvPrice = null;
        target.tvMainPriceIndrotuce = null;
        target.tvSconendPriceIndrotuce = null;
    }
}
