/*
 * Binds fourteen views of an inflated layout to MinePowerFragment's package-private fields, and
 * clears those same fields again. bind looks up each view by resource id and casts it to the
 * field's type. unbind sets every one of those fields back to null. MinePowerFragment calls these
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView. Between those
 * two calls its fields hold live views.
 */
package com.welvivia.mytoken.cloud;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets the same binder fill any subclass of MinePowerFragment, since the fields
 * are reached through target.
 */
public class MinePowerFragment$$ViewBinder<T extends MinePowerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines reuses the local view. findRequiredView fetches the view by id from
        // source, and castView converts it to the field's declared type. The quoted field text is
        // used only to describe the field if the lookup or cast fails. If a view with one of these
        // ids is missing from the layout, the bind fails instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.tv_total_hash, "field 'tvTotalHash'");
        target.tvTotalHash = finder.castView(view, R.id.tv_total_hash, "field 'tvTotalHash'");
        view = finder.findRequiredView(source, R.id.tv_add_hash, "field 'tvAddHash'");
        target.tvAddHash = finder.castView(view, R.id.tv_add_hash, "field 'tvAddHash'");
        view = finder.findRequiredView(source, R.id.rv_top, "field 'rvTop'");
        target.rvTop = finder.castView(view, R.id.rv_top, "field 'rvTop'");
        view = finder.findRequiredView(source, R.id.tv_hash_confirm, "field 'tvHashConfirm'");
        target.tvHashConfirm = finder.castView(view, R.id.tv_hash_confirm, "field 'tvHashConfirm'");
        view = finder.findRequiredView(source, R.id.tv_to_Coin, "field 'tvToCoin'");
        target.tvToCoin = finder.castView(view, R.id.tv_to_Coin, "field 'tvToCoin'");
        view = finder.findRequiredView(source, R.id.tv_whole_hash, "field 'tvWholeHash'");
        target.tvWholeHash = finder.castView(view, R.id.tv_whole_hash, "field 'tvWholeHash'");
        view = finder.findRequiredView(source, R.id.tv_prencet, "field 'tvPrencet'");
        target.tvPrencet = finder.castView(view, R.id.tv_prencet, "field 'tvPrencet'");
        view = finder.findRequiredView(source, R.id.rv_bottom, "field 'rvBottom'");
        target.rvBottom = finder.castView(view, R.id.rv_bottom, "field 'rvBottom'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
        view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'");
        target.coordinator = finder.castView(view, R.id.coordinator, "field 'coordinator'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so after the fragment's view is destroyed it no
        // longer references those views. The fragment's callbacks test layoutRefresh for null to
        // detect this state.
        target.tvTotalHash = null;
        target.tvAddHash = null;
        target.rvTop = null;
        target.tvHashConfirm = null;
        target.tvToCoin = null;
        target.tvWholeHash = null;
        target.tvPrencet = null;
        target.rvBottom = null;
        target.appBarLayout = null;
        target.flContent = null;
        target.coordinator = null;
        target.layoutRefresh = null;
        target.tvName = null;
        target.tvTitle = null;
    }
}
