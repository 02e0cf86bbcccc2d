/*
 * Connects each view field of DefiFragment to its view in an inflated layout and later clears
 * those fields again. ButterKnife.bind(this, view) in the fragment's onCreateView leads to bind
 * here, and ButterKnife.unbind(this) in its onDestroyView leads to unbind. The fields are
 * therefore non-null only between those two calls. Each field is looked up by its resource id and
 * cast to the field's declared type. Every lookup is required, so the layout must contain all of
 * these ids.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type bound T lets one binder serve DefiFragment or a subclass of it. The binder writes
 * straight into fields declared on DefiFragment, so those fields must stay visible within this
 * package.
 */
public class DefiFragment$$ViewBinder<T extends DefiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ctb_layout, "field 'ctbLayout'");
        target.ctbLayout = finder.castView(view, R.id.ctb_layout, "field 'ctbLayout'");
        view = (View) finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
        target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
        view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
        target.flRoot = finder.castView(view, R.id.fl_root, "field 'flRoot'");
        view = (View) finder.findRequiredView(source, R.id.tv_lockup_total, "field 'tvLockupTotal'");
        target.tvLockupTotal = finder.castView(view, R.id.tv_lockup_total, "field 'tvLockupTotal'");
        view = (View) finder.findRequiredView(source, R.id.tv_lockup_total_chart, "field 'tvLockupTotalChart'");
        target.tvLockupTotalChart = finder.castView(view, R.id.tv_lockup_total_chart, "field 'tvLockupTotalChart'");
        view = (View) finder.findRequiredView(source, R.id.tv_percent_7d, "field 'tvPercent7d'");
        target.tvPercent7d = finder.castView(view, R.id.tv_percent_7d, "field 'tvPercent7d'");
        view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_eth_lockup, "field 'tvEthLockup'");
        target.tvEthLockup = finder.castView(view, R.id.tv_eth_lockup, "field 'tvEthLockup'");
        view = (View) finder.findRequiredView(source, R.id.tv_lockup_percent, "field 'tvLockupPercent'");
        target.tvLockupPercent = finder.castView(view, R.id.tv_lockup_percent, "field 'tvLockupPercent'");
        view = (View) finder.findRequiredView(source, R.id.tv_maker_value, "field 'tvMakerValue'");
        target.tvMakerValue = finder.castView(view, R.id.tv_maker_value, "field 'tvMakerValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_synthetix_value, "field 'tvSynthetixValue'");
        target.tvSynthetixValue = finder.castView(view, R.id.tv_synthetix_value, "field 'tvSynthetixValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_compound_value, "field 'tvCompoundValue'");
        target.tvCompoundValue = finder.castView(view, R.id.tv_compound_value, "field 'tvCompoundValue'");
        // The chart is cast to the charting library's LineChart type, so R.id.lineChart in the
        // layout must be that chart view or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
        target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
        // rb1, rb2 and rb3 are plain TextViews used as tabs. DefiFragment tracks which tab is
        // active through their selected state.
        view = (View) finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
        target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
        view = (View) finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
        target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
        view = (View) finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
        target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_lockuppercent_total, "field 'tvLockuppercentTotal'");
        target.tvLockuppercentTotal = finder.castView(view, R.id.tv_lockuppercent_total, "field 'tvLockuppercentTotal'");
        view = (View) finder.findRequiredView(source, R.id.tv_to_news, "field 'tvToNews'");
        target.tvToNews = finder.castView(view, R.id.tv_to_news, "field 'tvToNews'");
        view = (View) finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
        target.llHolder = finder.castView(view, R.id.ll_holder, "field 'llHolder'");
    }

    @Override
    public void unbind(T target) {
        target.ctbLayout = null;
        target.sortLayout = null;
        target.appBarLayout = null;
        target.flRoot = null;
        target.tvLockupTotal = null;
        target.tvLockupTotalChart = null;
        target.tvPercent7d = null;
        target.ivLogo = null;
        target.tvEthLockup = null;
        target.tvLockupPercent = null;
        target.tvMakerValue = null;
        target.tvSynthetixValue = null;
        target.tvCompoundValue = null;
        target.lineChart = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rg = null;
        target.tvDate = null;
        target.tvLockuppercentTotal = null;
        target.tvToNews = null;
        target.llHolder = null;
    }
}
