/*
 * Fills the eleven view fields of a TwittersAdapter.ViewHolder from the row view passed to its
 * constructor, and clears them again. bind looks up each id in the source view, casts the view to
 * the field's type and assigns it. findRequiredView and castView report the quoted field name when
 * an id is missing or a view has the wrong type. unbind sets every field back to null.
 */
package com.welvivia.mytoken.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MultiImageView;

public class TwittersAdapter$ViewHolder$$ViewBinder<T extends TwittersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind(this, view) in the ViewHolder constructor, once for each
     * newly inflated row.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The row layout must contain every one of these ids. A missing id fails when the
        // ViewHolder is created in getView, not when the field is first used.
        target.imgAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"), R.id.img_avatar, "field 'imgAvatar'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvExtra = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'"), R.id.tv_extra, "field 'tvExtra'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvTranslation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_translation, "field 'tvTranslation'"), R.id.tv_translation, "field 'tvTranslation'");
        target.layoutTranslation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_translation, "field 'layoutTranslation'"), R.id.layout_translation, "field 'layoutTranslation'");
        target.btnTranslation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_translation, "field 'btnTranslation'"), R.id.btn_translation, "field 'btnTranslation'");
        target.layoutReTwitter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_re_twitter, "field 'layoutReTwitter'"), R.id.layout_re_twitter, "field 'layoutReTwitter'");
        target.tvReTwitter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_re_twitter, "field 'tvReTwitter'"), R.id.tv_re_twitter, "field 'tvReTwitter'");
        // img_re_twitter and img_twitter must be MultiImageView instances in the layout, because
        // castView checks each view against the field type.
        target.imageReTwitter = (MultiImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_re_twitter, "field 'imageReTwitter'"), R.id.img_re_twitter, "field 'imageReTwitter'");
        target.imageTwitter = (MultiImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_twitter, "field 'imageTwitter'"), R.id.img_twitter, "field 'imageTwitter'");
    }

    /**
     * Reverses bind, so the holder keeps no view references afterwards.
     */
    @Override
    public void unbind(T target) {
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
