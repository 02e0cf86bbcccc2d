/*
 * Copies the views of the details screen's layout into the activity's fields and clears them
 * again. bind looks up each id in the source view, casts it to the field's declared type and
 * assigns it. unbind sets the same sixteen fields back to null. bind must run after the layout is
 * inflated, because every lookup is required.
 */
package com.welvivia.mytoken.quote.plate.details;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter T lets the binder assign the activity's package-visible fields directly, for
 * the activity or any subclass of it.
 */
public class PlateAppDetailsActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.plate.details.PlateAppDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each lookup and its cast must use the same
    // id and the same description string, so that any error message names the right field.
    View view;
    // findRequiredView fails with an exception that names 'llContent' when the layout has no
    // R.id.ll_content. A renamed or removed id therefore breaks the screen at bind time, instead
    // of leaving a null field to fail later.
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (android.widget.LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = (View) finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
    // lineContent and lineRange are declared as plain View, so they are assigned without castView.
    // Every other field goes through castView, which fails if the widget in the layout is of a
    // different class than the field.
    target.lineContent = view;
    view = (View) finder.findRequiredView(source, R.id.ll_range, "field 'llRange'");
    target.llRange = (android.widget.LinearLayout) finder.castView(view, R.id.ll_range, "field 'llRange'");
    view = (View) finder.findRequiredView(source, R.id.line_range, "field 'lineRange'");
    target.lineRange = view;
    view = (View) finder.findRequiredView(source, R.id.ll_contract, "field 'llContract'");
    target.llContract = (android.widget.LinearLayout) finder.castView(view, R.id.ll_contract, "field 'llContract'");
    view = (View) finder.findRequiredView(source, R.id.fl_range, "field 'flRange'");
    target.flRange = (com.welvivia.mytoken.search.tip.FlowLayout) finder.castView(view, R.id.fl_range, "field 'flRange'");
    view = (View) finder.findRequiredView(source, R.id.img_copy, "field 'imgCopy'");
    target.imgCopy = (android.support.v7.widget.AppCompatImageView) finder.castView(view, R.id.img_copy, "field 'imgCopy'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_token, "field 'tvNoToken'");
    target.tvNoToken = (android.support.v7.widget.AppCompatTextView) finder.castView(view, R.id.tv_no_token, "field 'tvNoToken'");
    view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (android.support.v7.widget.AppCompatImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.support.v7.widget.AppCompatTextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_link, "field 'tvLink'");
    target.tvLink = (android.support.v7.widget.AppCompatTextView) finder.castView(view, R.id.tv_link, "field 'tvLink'");
    view = (View) finder.findRequiredView(source, R.id.tv_go_to, "field 'tvGoTo'");
    target.tvGoTo = (android.support.v7.widget.AppCompatTextView) finder.castView(view, R.id.tv_go_to, "field 'tvGoTo'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (android.support.v7.widget.AppCompatTextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.rv_range, "field 'rvRange'");
    target.rvRange = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.rv_range, "field 'rvRange'");
    view = (View) finder.findRequiredView(source, R.id.rv_token, "field 'rvToken'");
    target.rvToken = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.rv_token, "field 'rvToken'");
    view = (View) finder.findRequiredView(source, R.id.rv_contract, "field 'rvContract'");
    target.rvContract = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.rv_contract, "field 'rvContract'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the view tree. Code that reads these
    // fields afterwards, such as the activity's rvRange check, then sees null. Any field added to
    // bind needs a matching line here.
    target.llContent = null;
    target.lineContent = null;
    target.llRange = null;
    target.lineRange = null;
    target.llContract = null;
    target.flRange = null;
    target.imgCopy = null;
    target.tvNoToken = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvLink = null;
    target.tvGoTo = null;
    target.tvContent = null;
    target.rvRange = null;
    target.rvToken = null;
    target.rvContract = null;
  }
}
