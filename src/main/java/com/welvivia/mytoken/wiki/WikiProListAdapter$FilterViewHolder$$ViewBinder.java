/*
 * Binds the filter header holder's tvFilter field to its view by id through ButterKnife, where
 * findRequiredView fails if the view is missing and castView checks its type, and clears the field
 * again on unbind.
 */
package com.welvivia.mytoken.wiki;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiProListAdapter$FilterViewHolder$$ViewBinder<T extends WikiProListAdapter.FilterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvFilter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter'"), R.id.tvFilter, "field 'tvFilter'");
    }

    @Override
    public void unbind(T target) {
        target.tvFilter = null;
    }
}
