/*
 * Looks up the four views of a message row by id and assigns them to the fields of
 * MessageAdapter.ViewHolder; unbind clears them again.
 */
package com.welvivia.mytoken.account.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row, and castView throws if the view is
    // not the field's type; the quoted field name appears in those errors.
    view = finder.findRequiredView(source, R.id.imgNew, "field 'imgNew'");
    target.imgNew = (ImageView) finder.castView(view, R.id.imgNew, "field 'imgNew'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.imgNew = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
