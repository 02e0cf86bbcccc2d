/*
 * Binds the views of the fragment's layout into the fields of an `NFTNewFragment` and clears them
 * again. `bind` looks up each view by its resource id in `source`, casts it to the field's type
 * and assigns it. `unbind` sets the same seventeen fields back to null. `bind` has to run before
 * the fragment touches any of these fields. After `unbind`, each field is null until `bind` runs
 * again.
 */
package com.welvivia.mytoken.quote.nft;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.InScrollViewPager;
import com.welvivia.mytoken.base.ui.view.VpSwipeRefreshLayout;

public class NFTNewFragment$$ViewBinder<T extends NFTNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through `findRequiredView`, so the id must exist in the inflated layout.
     * The `"field '...'"` text names the field in the error raised when a view is missing or has
     * the wrong type. `castView` converts the found `View` to the declared field type, so the
     * layout's widget for each id must match it. For example, `R.id.ll_chart` must be a
     * `LineChart` and `R.id.vp_content` an `InScrollViewPager`.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvDefiIntroduce = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_defi_introduce, "field 'tvDefiIntroduce'"), R.id.tv_defi_introduce, "field 'tvDefiIntroduce'");
        target.tabRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tab_recy, "field 'tabRecy'"), R.id.tab_recy, "field 'tabRecy'");
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.tvTotalChart = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_chart, "field 'tvTotalChart'"), R.id.tv_total_chart, "field 'tvTotalChart'");
        target.tvOneMon = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_one_mon, "field 'tvOneMon'"), R.id.tv_one_mon, "field 'tvOneMon'");
        target.tvThirdMon = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_third_mon, "field 'tvThirdMon'"), R.id.tv_third_mon, "field 'tvThirdMon'");
        target.tvOneYear = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_one_year, "field 'tvOneYear'"), R.id.tv_one_year, "field 'tvOneYear'");
        target.llChart = (LineChart) finder.castView((View) finder.findRequiredView(source, R.id.ll_chart, "field 'llChart'"), R.id.ll_chart, "field 'llChart'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
        target.llHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'"), R.id.ll_holder, "field 'llHolder'");
        target.tabTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
        target.tvDefiNews = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_defi_news, "field 'tvDefiNews'"), R.id.tv_defi_news, "field 'tvDefiNews'");
        target.collapsingToolBar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsingToolBar, "field 'collapsingToolBar'"), R.id.collapsingToolBar, "field 'collapsingToolBar'");
        target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
        target.vpContent = (InScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
        target.layoutRefresh = (VpSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    /**
     * Nulls every field that `bind` set, so the fragment keeps no references to the destroyed view
     * tree. Code that runs later, such as network callbacks or posted runnables, must null-check
     * these fields before using them.
     */
    @Override public void unbind(T target) {
        target.tvDefiIntroduce = null;
        target.tabRecy = null;
        target.rvData = null;
        target.tvTotalChart = null;
        target.tvOneMon = null;
        target.tvThirdMon = null;
        target.tvOneYear = null;
        target.llChart = null;
        target.tvDate = null;
        target.tvValue = null;
        target.llHolder = null;
        target.tabTitle = null;
        target.tvDefiNews = null;
        target.collapsingToolBar = null;
        target.appBarLayout = null;
        target.vpContent = null;
        target.layoutRefresh = null;
    }
}
