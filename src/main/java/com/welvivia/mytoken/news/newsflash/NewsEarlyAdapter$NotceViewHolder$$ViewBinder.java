/*
 * Connects a NotceViewHolder, the row used for the isExchNotice tab, to its layout. bind finds
 * five views by id in the source, casts each one to its field's type and stores it on the target,
 * and unbind sets the same five fields to null.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsEarlyAdapter$NotceViewHolder$$ViewBinder<T extends NewsEarlyAdapter.NotceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails at bind with the quoted field name.
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
        target.tvExtra = finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // ll_notice is the container that gets the adapter's debounced click listener, which opens
        // the item link.
        view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice'");
        target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
    }

    @Override
    public void unbind(T target) {
        target.imgAvatar = null;
        target.tvName = null;
        target.tvExtra = null;
        target.tvContent = null;
        target.llNotice = null;
    }
}
