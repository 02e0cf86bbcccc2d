/*
 * Assigns the activity's list and refresh layout from their ids through ButterKnife, and unbind
 * sets both back to null; both ids must be present in the layout.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MoreInstitutions$$ViewBinder<T extends MoreInstitutions> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rvData = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.layoutRefresh = null;
    }
}
