/*
 * Binds the fragment's rvData field to the RecyclerView with id rvData in the source view, and
 * sets it back to null on unbind, which the fragment's callbacks test for.
 */
package com.welvivia.mytoken.wiki;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiRelatedFragment$$ViewBinder<T extends WikiRelatedFragment> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvData, "field 'rvData'"), R.id.rvData, "field 'rvData'");
        }

        @Override
        public void unbind(T target) {
                target.rvData = null;
        }
}
