/*
 * Wires the fragment's view fields to the views in its inflated layout and clears them again. bind
 * looks up each required id inside the source, casts the view to the field's declared type and
 * assigns it. unbind sets the same fields back to null. The fragment calls bind right after
 * inflating its layout and unbind when it is destroyed, so the fields hold views only between
 * those two calls.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The binder is typed on the fragment and sits in the same package, so its assignments can reach
 * the fragment's package-private view fields directly.
 */
public class CopyTradeFragment$$ViewBinder<T extends CopyTradeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a quoted field description for ButterKnife's failure message. A missing
     * id, or a view whose type does not match the field, fails here during binding rather than
     * later when the field is used.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_sort = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'"), R.id.tv_sort, "field 'tv_sort'");
        target.iv_search = finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'"), R.id.iv_search, "field 'iv_search'");
        target.iv_filter = finder.castView((View) finder.findRequiredView(source, R.id.iv_filter, "field 'iv_filter'"), R.id.iv_filter, "field 'iv_filter'");
        target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        // The rvList field is bound to the lv_list id, so the field name and the id differ here;
        // renaming either side means updating this pair together.
        target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");
        target.layoutRefresh = finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.iv_message = finder.castView((View) finder.findRequiredView(source, R.id.iv_message, "field 'iv_message'"), R.id.iv_message, "field 'iv_message'");
        target.iv_service = finder.castView((View) finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'"), R.id.iv_service, "field 'iv_service'");
        target.cl_apply_lead_trader = finder.castView((View) finder.findRequiredView(source, R.id.cl_apply_lead_trader, "field 'cl_apply_lead_trader'"), R.id.cl_apply_lead_trader, "field 'cl_apply_lead_trader'");
        target.cl_top_card = finder.castView((View) finder.findRequiredView(source, R.id.cl_top_card, "field 'cl_top_card'"), R.id.cl_top_card, "field 'cl_top_card'");
        target.tv_gain_of_day_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_gain_of_day_title, "field 'tv_gain_of_day_title'"), R.id.tv_gain_of_day_title, "field 'tv_gain_of_day_title'");
        target.tv_gain_of_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_gain_of_day, "field 'tv_gain_of_day'"), R.id.tv_gain_of_day, "field 'tv_gain_of_day'");
        target.tv_total_gain_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_gain_title, "field 'tv_total_gain_title'"), R.id.tv_total_gain_title, "field 'tv_total_gain_title'");
        target.tv_total_gain = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_gain, "field 'tv_total_gain'"), R.id.tv_total_gain, "field 'tv_total_gain'");
        target.tv_entry = finder.castView((View) finder.findRequiredView(source, R.id.tv_entry, "field 'tv_entry'"), R.id.tv_entry, "field 'tv_entry'");
    }

    /**
     * Clears all fifteen fields bound above, so the fragment keeps no references to a view tree
     * that is being destroyed.
     */
    @Override
    public void unbind(T target) {
        target.tv_sort = null;
        target.iv_search = null;
        target.iv_filter = null;
        target.appBarLayout = null;
        target.rvList = null;
        target.layoutRefresh = null;
        target.iv_message = null;
        target.iv_service = null;
        target.cl_apply_lead_trader = null;
        target.cl_top_card = null;
        target.tv_gain_of_day_title = null;
        target.tv_gain_of_day = null;
        target.tv_total_gain_title = null;
        target.tv_total_gain = null;
        target.tv_entry = null;
    }
}
