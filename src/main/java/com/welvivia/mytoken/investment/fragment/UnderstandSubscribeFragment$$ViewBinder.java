/*
 * Binds UnderstandSubscribeFragment's single rvData field to the rv_data view and nulls it on
 * unbind; a missing or wrongly typed view makes bind fail.
 */
package com.welvivia.mytoken.investment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class UnderstandSubscribeFragment$$ViewBinder<T extends UnderstandSubscribeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
    }
}
