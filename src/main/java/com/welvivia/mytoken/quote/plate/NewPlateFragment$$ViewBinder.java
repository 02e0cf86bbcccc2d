/*
 * Copies six views out of the fragment's inflated layout into the matching package-visible fields
 * of NewPlateFragment, and nulls them again on unbind. ButterKnife.bind in the fragment's
 * onCreateView drives bind, and ButterKnife.unbind in onDestroyView drives unbind. The fragment's
 * callbacks test layoutRefresh for null to tell whether this unbind has already happened.
 */
package com.welvivia.mytoken.quote.plate;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewPlateFragment$$ViewBinder<T extends NewPlateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing one of these ids makes binding fail, with the
    // quoted field name showing which one, instead of leaving a null field.
    target.rvHeader = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_header, "field 'rvHeader'"), R.id.rv_header, "field 'rvHeader'");
    target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    target.tvSortMarket = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_market, "field 'tvSortMarket'"), R.id.tv_sort_market, "field 'tvSortMarket'");
    target.tvSortPrencet = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_prencet, "field 'tvSortPrencet'"), R.id.tv_sort_prencet, "field 'tvSortPrencet'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    target.rvHeader = null;
    target.rvData = null;
    target.tvSortMarket = null;
    target.tvSortPrencet = null;
    target.layoutRefresh = null;
    target.appBarLayout = null;
  }
}
