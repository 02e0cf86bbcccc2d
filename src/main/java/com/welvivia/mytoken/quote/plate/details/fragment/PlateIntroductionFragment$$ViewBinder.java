/*
 * Binds each view field of PlateIntroductionFragment to its view in fragment_plate_introduction,
 * and clears those fields again when the fragment is unbound. ButterKnife.bind calls bind after
 * the layout is inflated, and ButterKnife.unbind calls unbind from onDestroyView. The fragment's
 * view fields are written directly, so they must stay non-private and in this package.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.search.tip.FlowLayout;

/**
 * Each ID lookup goes through the Finder, so the same binder works whatever object holds the
 * views. The type bound T lets it serve PlateIntroductionFragment or any subclass of it.
 */
public class PlateIntroductionFragment$$ViewBinder<T extends PlateIntroductionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the ID is missing from source, and castView throws if the
        // view has the wrong type. Both put the quoted description in the message, so a layout
        // change that drops or retypes a view fails here with the field name, rather than later
        // with a null.
        target.tvContent = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.flFirst = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_first, "field 'flFirst'"), R.id.fl_first, "field 'flFirst'");
        target.flSecond = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_second, "field 'flSecond'"), R.id.fl_second, "field 'flSecond'");
        target.rvTop = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_top, "field 'rvTop'"), R.id.rv_top, "field 'rvTop'");
        target.rvBottom = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom, "field 'rvBottom'"), R.id.rv_bottom, "field 'rvBottom'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        // Divider fields are declared as plain View, so no castView step is needed; the
        // required-view check still applies.
        target.lineContent = (View) finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
        target.llFirst = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'"), R.id.ll_first, "field 'llFirst'");
        target.lineFirst = (View) finder.findRequiredView(source, R.id.line_first, "field 'lineFirst'");
        target.llSecond = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_second, "field 'llSecond'"), R.id.ll_second, "field 'llSecond'");
        target.lineSecond = (View) finder.findRequiredView(source, R.id.line_second, "field 'lineSecond'");
        target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.lineTop = (View) finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.lineBottom = (View) finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.llLink = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_link, "field 'llLink'"), R.id.ll_link, "field 'llLink'");
        target.llLinkContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_link_content, "field 'llLinkContent'"), R.id.ll_link_content, "field 'llLinkContent'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    /**
     * Sets the same 18 fields that bind assigns back to null. The fragment can then outlive its
     * view without holding it, and its callbacks can detect an unbound view by checking for null.
     */
    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.flFirst = null;
        target.flSecond = null;
        target.rvTop = null;
        target.rvBottom = null;
        target.llContent = null;
        target.lineContent = null;
        target.llFirst = null;
        target.lineFirst = null;
        target.llSecond = null;
        target.lineSecond = null;
        target.llTop = null;
        target.lineTop = null;
        target.llBottom = null;
        target.lineBottom = null;
        target.llLink = null;
        target.llLinkContent = null;
        target.layoutRefresh = null;
    }
}
