/*
 * Binds the six views of HelperMarketMediaAdapter.MediaNewsViewHolder: the background image,
 * category, title, avatar, author and time. For each one, bind finds the required view by resource
 * id in the source and casts it to the field's declared type. unbind nulls every field so the
 * holder no longer references the inflated layout.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperMarketMediaAdapter$MediaNewsViewHolder$$ViewBinder<T extends HelperMarketMediaAdapter.MediaNewsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the target field and travels with each lookup and cast, so
        // a problem with a view can be traced to the field it was meant for.
        view = finder.findRequiredView(source, R.id.iv_media_bg, "field 'ivMediaBg'");
        target.ivMediaBg = (ImageView) finder.castView(view, R.id.iv_media_bg, "field 'ivMediaBg'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = (AppCompatTextView) finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.tv_media_title, "field 'tvMediaTitle'");
        target.tvMediaTitle = (AppCompatTextView) finder.castView(view, R.id.tv_media_title, "field 'tvMediaTitle'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
        target.tv_author = (TextView) finder.castView(view, R.id.tv_author, "field 'tv_author'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    /**
     * Nulls the same six fields that bind filled.
     */
    @Override public void unbind(T target) {
        target.ivMediaBg = null;
        target.tvCategory = null;
        target.tvMediaTitle = null;
        target.iv_avatar = null;
        target.tv_author = null;
        target.tv_time = null;
    }
}
