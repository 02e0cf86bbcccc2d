/*
 * Wires the widget fields of a ShareFragment to views in an inflated layout. bind looks up each
 * required id through the ButterKnife finder and stores the view, cast where needed, into the
 * matching field. unbind sets all eight fields back to null so the fragment stops holding the
 * views.
 */
package com.welvivia.mytoken.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name is
    // used in that failure message.
    view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = (TextView) finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.tvFull, "field 'tvFull'");
    target.tvFull = (TextView) finder.castView(view, R.id.tvFull, "field 'tvFull'");
    view = (View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    // The names do not match here: viewUp is filled from R.id.viewFull and viewDown from
    // R.id.viewEmpty.
    view = (View) finder.findRequiredView(source, R.id.viewFull, "field 'viewUp'");
    target.viewUp = view;
    view = (View) finder.findRequiredView(source, R.id.viewEmpty, "field 'viewDown'");
    target.viewDown = view;
  }

  /**
   * Nulling the fields after the view is destroyed drops the fragment's references to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvFull = null;
    target.tvEmpty = null;
    target.viewUp = null;
    target.viewDown = null;
  }
}
