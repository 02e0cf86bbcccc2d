/*
 * Wires InComeDetailsActivity to its layout through ButterKnife. bind finds the list, the
 * empty-state layout, the order selector and the root layout by id in the source and assigns them
 * to the activity's fields. unbind clears the same four fields.
 */
package com.welvivia.mytoken.cloud;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class InComeDetailsActivity$$ViewBinder<T extends InComeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView includes the field name in its error when an id is missing, so each of
        // these ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
        view = finder.findRequiredView(source, R.id.tv_spinner, "field 'tvSpinner'");
        target.tvSpinner = finder.castView(view, R.id.tv_spinner, "field 'tvSpinner'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.rlNoData = null;
        target.tvSpinner = null;
        target.rootLayout = null;
    }
}
