/*
 * Binds the image, title, content and checkbox views of a subscribed-author row into a
 * SubViewHolder. The ids and fields are the same as the recommendation binder, and unbind clears
 * them.
 */
package com.welvivia.mytoken.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SubscribeAdapter$SubViewHolder$$ViewBinder<T extends SubscribeAdapter.SubViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error naming the quoted field if the layout lacks
        // that id, so the row layout must define all four.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source,R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source,R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source,R.id.cb, "field 'cb'");
        target.cb = (CheckBox) finder.castView(view, R.id.cb, "field 'cb'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no view references, and any later access to these fields
        // gets null.
        target.ivHead = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.cb = null;
    }
}
