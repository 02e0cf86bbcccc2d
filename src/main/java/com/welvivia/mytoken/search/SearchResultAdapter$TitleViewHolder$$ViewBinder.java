/*
 * Binds a section title row's divider and name text, then clears both on unbind.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$TitleViewHolder$$ViewBinder<T extends SearchResultAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // viewDivider is declared as a plain View, so the found view is assigned directly without
        // going through castView.
        target.viewDivider = (View) finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.viewDivider = null;
        target.tvName = null;
    }
}
