/*
 * ButterKnife binder that finds the required rv_data and tv_close views and assigns them to rvData
 * and tvClose. unbind sets both fields to null, which lets the fragment's observer detect a
 * destroyed view by checking rvData.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ProjectTrendFragment$$ViewBinder<T extends ProjectTrendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.<RecyclerView>castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
        target.tvClose = finder.<TextView>castView(view, R.id.tv_close, "field 'tvClose'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.tvClose = null;
    }
}
