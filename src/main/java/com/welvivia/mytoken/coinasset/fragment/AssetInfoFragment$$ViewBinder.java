/*
 * Connects AssetInfoFragment's seven view fields to views in its layout and clears them again.
 * bind looks them up one at a time and throws at the first id that is missing or holds a view of
 * an incompatible type, so the fields after it stay unset.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetInfoFragment$$ViewBinder<T extends AssetInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSetting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tvSetting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.barPercent, "field 'barPercent'");
    target.barPercent = finder.castView(view, R.id.barPercent, "field 'barPercent'");
    view = finder.findRequiredView(source, R.id.tvEqual, "field 'tvEqual'");
    target.tvEqual = finder.castView(view, R.id.tvEqual, "field 'tvEqual'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    // tvTotal is declared as AutoResizeTextView in the fragment, so castView needs R.id.tvTotal to
    // be that view type or a subclass of it in the layout.
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvEarn, "field 'tvEarn'");
    target.tvEarn = finder.castView(view, R.id.tvEarn, "field 'tvEarn'");
    view = finder.findRequiredView(source, R.id.tvEarnPercent, "field 'tvEarnPercent'");
    target.tvEarnPercent = finder.castView(view, R.id.tvEarnPercent, "field 'tvEarnPercent'");
    view = finder.findRequiredView(source, R.id.tvSymbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tvSymbol, "field 'tvSymbol'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so the fragment must not touch its views after
    // onDestroyView until bind runs again.
    target.tvSetting = null;
    target.barPercent = null;
    target.tvEqual = null;
    target.tvTotal = null;
    target.tvEarn = null;
    target.tvEarnPercent = null;
    target.tvSymbol = null;
  }
}
