/*
 * ButterKnife binder that finds the required rv_data view in the fragment's layout and assigns it
 * to rvData on bind, then sets the field back to null on unbind.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ProjectTeamFragment$$ViewBinder<T extends ProjectTeamFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.<RecyclerView>castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
    }
}
