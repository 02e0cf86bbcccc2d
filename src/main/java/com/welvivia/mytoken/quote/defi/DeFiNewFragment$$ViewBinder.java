/*
 * Copies views out of an inflated layout into the package-visible view fields of a
 * DeFiNewFragment, and later clears them. bind looks up each view by resource id through the
 * ButterKnife finder and casts it to the declared type of its field. unbind sets every one of
 * those same fields back to null.
 */
package com.welvivia.mytoken.quote.defi;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The binder is typed to any subclass of the fragment, so one binder fills the inherited fields of
 * a subclass instance too.
 */
public class DeFiNewFragment$$ViewBinder<T extends DeFiNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for every view. findRequiredView locates each id, and its
        // description string names the field in the error it raises when the layout lacks that id.
        // castView then converts the view to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
        target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.ll_chart, "field 'llChart'");
        target.llChart = finder.castView(view, R.id.ll_chart, "field 'llChart'");
        view = finder.findRequiredView(source, R.id.tv_total_chart, "field 'tvTotalChart'");
        target.tvTotalChart = finder.castView(view, R.id.tv_total_chart, "field 'tvTotalChart'");
        view = finder.findRequiredView(source, R.id.tv_one_mon, "field 'tvOneMon'");
        target.tvOneMon = finder.castView(view, R.id.tv_one_mon, "field 'tvOneMon'");
        view = finder.findRequiredView(source, R.id.tv_third_mon, "field 'tvThirdMon'");
        target.tvThirdMon = finder.castView(view, R.id.tv_third_mon, "field 'tvThirdMon'");
        view = finder.findRequiredView(source, R.id.tv_one_year, "field 'tvOneYear'");
        target.tvOneYear = finder.castView(view, R.id.tv_one_year, "field 'tvOneYear'");
        view = finder.findRequiredView(source, R.id.tv_defi_introduce, "field 'tvDefiIntroduce'");
        target.tvDefiIntroduce = finder.castView(view, R.id.tv_defi_introduce, "field 'tvDefiIntroduce'");
        view = finder.findRequiredView(source, R.id.collapsingToolBar, "field 'collapsingToolBar'");
        target.collapsingToolBar = finder.castView(view, R.id.collapsingToolBar, "field 'collapsingToolBar'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.tv_defi_news, "field 'tvDefiNews'");
        target.tvDefiNews = finder.castView(view, R.id.tv_defi_news, "field 'tvDefiNews'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
        view = finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
        target.llHolder = finder.castView(view, R.id.ll_holder, "field 'llHolder'");
        view = finder.findRequiredView(source, R.id.tab_recy, "field 'mTabRecy'");
        target.mTabRecy = finder.castView(view, R.id.tab_recy, "field 'mTabRecy'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the fragment's asynchronous callbacks detect a destroyed view.
        // They test layoutRefresh or llChart for null before touching the UI.
        target.rvData = null;
        target.tabTitle = null;
        target.vpContent = null;
        target.llChart = null;
        target.tvTotalChart = null;
        target.tvOneMon = null;
        target.tvThirdMon = null;
        target.tvOneYear = null;
        target.tvDefiIntroduce = null;
        target.collapsingToolBar = null;
        target.appBarLayout = null;
        target.tvDefiNews = null;
        target.tvDate = null;
        target.tvValue = null;
        target.llHolder = null;
        target.mTabRecy = null;
        target.layoutRefresh = null;
    }
}
