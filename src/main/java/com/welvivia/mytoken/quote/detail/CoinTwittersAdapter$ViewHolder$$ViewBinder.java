/*
 * Finds each view of one tweet row by id and casts it to the type of its holder field: avatar,
 * name, extra text, content, the translation text with its container and toggle, the repost block
 * with its text and images, and the main image grid. If a view is missing from the layout or has
 * the wrong type, binding fails with a message that names the field. unbind nulls every field it
 * set, so the holder no longer refers to the row's views.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MultiImageView;

public class CoinTwittersAdapter$ViewHolder$$ViewBinder<T extends CoinTwittersAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
    target.tvExtra = (TextView) finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_translation, "field 'tvTranslation'");
    target.tvTranslation = (TextView) finder.castView(view, R.id.tv_translation, "field 'tvTranslation'");
    view = finder.findRequiredView(source, R.id.layout_translation, "field 'layoutTranslation'");
    target.layoutTranslation = (LinearLayout) finder.castView(view, R.id.layout_translation, "field 'layoutTranslation'");
    // btn_translation is bound as a plain TextView, so the view with that id in the layout must be
    // a TextView or a subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.btn_translation, "field 'btnTranslation'");
    target.btnTranslation = (TextView) finder.castView(view, R.id.btn_translation, "field 'btnTranslation'");
    view = finder.findRequiredView(source, R.id.layout_re_twitter, "field 'layoutReTwitter'");
    target.layoutReTwitter = (LinearLayout) finder.castView(view, R.id.layout_re_twitter, "field 'layoutReTwitter'");
    view = finder.findRequiredView(source, R.id.tv_re_twitter, "field 'tvReTwitter'");
    target.tvReTwitter = (TextView) finder.castView(view, R.id.tv_re_twitter, "field 'tvReTwitter'");
    // The repost images and the main images use separate ids, even though both fields are
    // MultiImageView.
    view = finder.findRequiredView(source, R.id.img_re_twitter, "field 'imageReTwitter'");
    target.imageReTwitter = (MultiImageView) finder.castView(view, R.id.img_re_twitter, "field 'imageReTwitter'");
    view = finder.findRequiredView(source, R.id.img_twitter, "field 'imageTwitter'");
    target.imageTwitter = (MultiImageView) finder.castView(view, R.id.img_twitter, "field 'imageTwitter'");
  }

  @Override
  public void unbind(T target) {
    // Resets the same eleven fields that bind assigned, in the same order.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvExtra = null;
    target.tvContent = null;
    target.tvTranslation = null;
    target.layoutTranslation = null;
    target.btnTranslation = null;
    target.layoutReTwitter = null;
    target.tvReTwitter = null;
    target.imageReTwitter = null;
    target.imageTwitter = null;
  }
}
