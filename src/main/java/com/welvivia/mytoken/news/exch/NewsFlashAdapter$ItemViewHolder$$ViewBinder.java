/*
 * Wires the nine views of one news-flash row into ItemViewHolder. bind finds each by id in the row
 * view and stores it in the holder field of the same name, and unbind sets every one of those
 * fields back to null. Each lookup is required, so a layout lacking any of these ids fails during
 * binding with the quoted field name instead of leaving a null field for the adapter to hit later.
 */
package com.welvivia.mytoken.news.exch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsFlashAdapter$ItemViewHolder$$ViewBinder<T extends NewsFlashAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    // lineTop is declared as a plain View, so it is stored as found with no cast.
    target.lineTop = view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = (TextView) finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvContentAll, "field 'tvContentAll'");
    target.tvContentAll = (TextView) finder.castView(view, R.id.tvContentAll, "field 'tvContentAll'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvFull, "field 'tvFull'");
    target.tvFull = (TextView) finder.castView(view, R.id.tvFull, "field 'tvFull'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = (TextView) finder.castView(view, R.id.tvShare, "field 'tvShare'");
  }

  @Override public void unbind(T target) {
    target.lineTop = null;
    target.tvDate = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvContentAll = null;
    target.tvEmpty = null;
    target.tvFull = null;
    target.tvShare = null;
  }
}
