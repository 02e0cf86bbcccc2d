/*
 * Binds the title, time, source name and content text views of a news-flash row to their ids, and
 * clears them on unbind. The NewsFlashViewHolder constructor triggers bind through
 * ButterKnife.bind.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$NewsFlashViewHolder$$ViewBinder<T extends SearchResultAdapter.NewsFlashViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // All four views are required, so a row layout that lacks any of these ids makes bind
        // throw, naming the field.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvContent = null;
    }
}
