/*
 * Binds the six views of one push-setting row onto an adapter row holder and clears them again.
 * bind looks each view up by its layout id inside source and casts it to the field's declared
 * type, and unbind sets every field back to null.
 */
package com.welvivia.mytoken.account.setting.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PushMainAdapter$ViewHolder$$ViewBinder<T extends PushMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the row layout,
    // so every id here must exist in the inflated layout; viewDivider stays a plain View and needs
    // no cast.
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_eqx, "field 'tvEqx'");
    target.tvEqx = (TextView) finder.castView(view, R.id.tv_eqx, "field 'tvEqx'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.switchOpen, "field 'switchOpen'");
    target.switchOpen = (Switch) finder.castView(view, R.id.switchOpen, "field 'switchOpen'");
    view = finder.findRequiredView(source, R.id.imgFaq, "field 'imgFaq'");
    target.imgFaq = (ImageView) finder.castView(view, R.id.imgFaq, "field 'imgFaq'");
  }

  @Override
  public void unbind(T target) {
    target.viewDivider = null;
    target.tvName = null;
    target.tvEqx = null;
    target.tvTag = null;
    target.switchOpen = null;
    target.imgFaq = null;
  }
}
