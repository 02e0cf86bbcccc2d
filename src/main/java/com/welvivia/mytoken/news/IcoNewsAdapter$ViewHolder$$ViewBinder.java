/*
 * Binds the five view fields of an IcoNewsAdapter.ViewHolder to their views by resource id through
 * ButterKnife's Finder, and clears them again in unbind.
 */
package com.welvivia.mytoken.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

import me.kaede.tagview.TagView;

public class IcoNewsAdapter$ViewHolder$$ViewBinder<T extends IcoNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is first looked up as a required view, then cast to the field's declared type. The
    // quoted field name goes with the id so that lookup errors name the Java field, not only the
    // resource.
    View view;
    view = finder.findRequiredView(source, R.id.img_ico, "field 'imgIco'");
    target.imgIco = finder.castView(view, R.id.img_ico, "field 'imgIco'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to its views, so a holder that outlives
    // its row does not keep those views reachable.
    target.imgIco = null;
    target.tvName = null;
    target.tagView = null;
    target.tvBrief = null;
    target.tvSubtitle = null;
  }
}
