/*
 * Binds a section title row's divider and name text to its holder by id, and nulls both references
 * on unbind.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchLocalAdapter$TitleViewHolder$$ViewBinder<T extends SearchLocalAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The divider stays a plain View, so it needs no castView type check.
        target.viewDivider = (View) finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.viewDivider = null;
        target.tvName = null;
    }
}
