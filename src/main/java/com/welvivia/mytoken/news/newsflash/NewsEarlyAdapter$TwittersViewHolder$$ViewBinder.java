/*
 * Connects a TwittersViewHolder to the views of the item_twitter layout. bind finds twelve views
 * by id in the source through the Finder, casts each one to its field's declared type and stores
 * it on the target, and unbind sets the same twelve fields to null. The views form three groups
 * that the adapter fills separately: the author header and content, the translation block, and the
 * quoted item block with its own images.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MultiImageView;

public class NewsEarlyAdapter$TwittersViewHolder$$ViewBinder<T extends NewsEarlyAdapter.TwittersViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id fails at bind with the quoted field name
        // instead of leaving a null for the adapter to hit.
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
        target.tvExtra = finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // The adapter shows or hides the translation text, its layout and its button together,
        // based on content_translation.
        view = finder.findRequiredView(source, R.id.tv_translation, "field 'tvTranslation'");
        target.tvTranslation = finder.castView(view, R.id.tv_translation, "field 'tvTranslation'");
        view = finder.findRequiredView(source, R.id.layout_translation, "field 'layoutTranslation'");
        target.layoutTranslation = finder.castView(view, R.id.layout_translation, "field 'layoutTranslation'");
        view = finder.findRequiredView(source, R.id.btn_translation, "field 'btnTranslation'");
        target.btnTranslation = finder.castView(view, R.id.btn_translation, "field 'btnTranslation'");
        // This is the quoted block: its layout, text and own MultiImageView. They are hidden
        // together when the item has no retwitterModel.
        view = finder.findRequiredView(source, R.id.layout_re_twitter, "field 'layoutReTwitter'");
        target.layoutReTwitter = finder.castView(view, R.id.layout_re_twitter, "field 'layoutReTwitter'");
        view = finder.findRequiredView(source, R.id.tv_re_twitter, "field 'tvReTwitter'");
        target.tvReTwitter = finder.castView(view, R.id.tv_re_twitter, "field 'tvReTwitter'");
        view = finder.findRequiredView(source, R.id.img_re_twitter, "field 'imageReTwitter'");
        target.imageReTwitter = finder.castView(view, R.id.img_re_twitter, "field 'imageReTwitter'");
        // img_twitter holds the item's own images, separate from img_re_twitter above.
        view = finder.findRequiredView(source, R.id.img_twitter, "field 'imageTwitter'");
        target.imageTwitter = finder.castView(view, R.id.img_twitter, "field 'imageTwitter'");
        view = finder.findRequiredView(source, R.id.ll_twitter_root, "field 'llTwitterRoot'");
        target.llTwitterRoot = finder.castView(view, R.id.ll_twitter_root, "field 'llTwitterRoot'");
    }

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
        target.llTwitterRoot = null;
    }
}
