/*
 * Uses ButterKnife to bind DeFiHotFragment's rvData and layoutRefresh to the rv_data and
 * layout_refresh views of the source, throwing if either view is missing.
 */
package com.welvivia.mytoken.protocol.fragment.defi;

import com.welvivia.mytoken.R;

public class DeFiHotFragment$$ViewBinder<T extends DeFiHotFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    public DeFiHotFragment$$ViewBinder() {
    }

    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        target.rvData = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    /**
     * Called through ButterKnife.unbind in onDestroyView, so both fields are null afterwards.
     */
    public void unbind(T target) {
        target.rvData = null;
        target.layoutRefresh = null;
    }
}
