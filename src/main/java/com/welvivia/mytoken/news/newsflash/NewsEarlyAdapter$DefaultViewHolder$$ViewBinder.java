/*
 * Connects a DefaultViewHolder to the default news row layout. bind finds eight views by id in the
 * source through the Finder, casts each one to its field's declared type and stores it on the
 * target, and unbind sets the same eight fields to null. These are the fields onBindDataViewHolder
 * uses for the image, title, top tag, author, date, row click, remove icon and avatar.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsEarlyAdapter$DefaultViewHolder$$ViewBinder<T extends NewsEarlyAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids fails at bind time with
        // the quoted field name, not later with a null field.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvTop, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tvTop, "field 'tvTop'");
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.ll_news_root, "field 'llNewsRoot'");
        target.llNewsRoot = finder.castView(view, R.id.ll_news_root, "field 'llNewsRoot'");
        view = finder.findRequiredView(source, R.id.iv_remove, "field 'ivRemove'");
        target.ivRemove = finder.castView(view, R.id.iv_remove, "field 'ivRemove'");
        // The img_avatar id fills the field spelled imgAvater, so both names must change together.
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvater'");
        target.imgAvater = finder.castView(view, R.id.img_avatar, "field 'imgAvater'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.tvTitle = null;
        target.tvTop = null;
        target.tvSource = null;
        target.tvDate = null;
        target.llNewsRoot = null;
        target.ivRemove = null;
        target.imgAvater = null;
    }
}
