/*
 * Copies five views from a plate row layout into the fields of PlateAdapter.PlateViewHolder, and
 * nulls them on unbind. The holder's constructor calls ButterKnife.bind on its item view, so the
 * fields are set before onBindViewHolder reads them. Every lookup is required, so a layout lacking
 * one of these ids fails when the holder is created instead of leaving a null field.
 */
package com.welvivia.mytoken.quote.plate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateAdapter$PlateViewHolder$$ViewBinder<T extends PlateAdapter.PlateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvSubTitleTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_title_tip, "field 'tvSubTitleTip'"), R.id.tv_sub_title_tip, "field 'tvSubTitleTip'");
    target.tvSubTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'"), R.id.tv_sub_title, "field 'tvSubTitle'");
    target.tvValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
    target.layoutCoinItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'"), R.id.layout_coin_item, "field 'layoutCoinItem'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubTitleTip = null;
    target.tvSubTitle = null;
    target.tvValue = null;
    target.layoutCoinItem = null;
  }
}
