/*
 * Connects an IcoViewHolder to its row layout. bind finds five views by id in the source, casts
 * each one to its field's type and stores it on the target, and unbind sets the same five fields
 * to null.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

import me.kaede.tagview.TagView;

public class NewsEarlyAdapter$IcoViewHolder$$ViewBinder<T extends NewsEarlyAdapter.IcoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here, naming the quoted field.
        view = finder.findRequiredView(source, R.id.img_ico, "field 'imgIco'");
        target.imgIco = finder.castView(view, R.id.img_ico, "field 'imgIco'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // tag_view must be a TagView, because the adapter clears it and adds Tag objects to it
        // through this field.
        view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
        target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
        view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
        target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    }

    @Override
    public void unbind(T target) {
        target.imgIco = null;
        target.tvName = null;
        target.tagView = null;
        target.tvBrief = null;
        target.tvSubtitle = null;
    }
}
