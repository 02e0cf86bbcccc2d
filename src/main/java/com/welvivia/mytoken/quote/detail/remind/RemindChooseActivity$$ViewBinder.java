/*
 * Connects the four view fields of RemindChooseActivity to the views in its layout by id, and
 * clears those fields again on unbind.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RemindChooseActivity$$ViewBinder<T extends RemindChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source. Each of these ids must therefore exist in the layout the activity sets before
        // binding. castView then converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from holding on to its views after unbind.
        target.etSearch = null;
        target.tvSearch = null;
        target.layoutSearch = null;
        target.rvData = null;
    }
}
