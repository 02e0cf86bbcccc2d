/*
 * Wires the views of a CoinHolderFragment layout into the fragment's package-visible fields and
 * clears them again. bind looks up each view by its resource id under the given source and casts
 * it to the field's type. unbind sets every field back to null. The fragment's null checks on
 * llTenContainer, layoutNoDataTen and layoutNoDataHundred rely on that to tell that its views are
 * gone.
 */
package com.welvivia.mytoken.quote.chain;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;

public class CoinHolderFragment$$ViewBinder<T extends CoinHolderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required: findRequiredView fails with the quoted field name when the id is
        // absent from the layout, and castView fails likewise when the found view is not of the
        // field's type.
        View view;
        view = finder.findRequiredView(source, R.id.rv_ten, "field 'rvTen'");
        target.rvTen = finder.castView(view, R.id.rv_ten, "field 'rvTen'");
        view = finder.findRequiredView(source, R.id.rv_hundred, "field 'rvHundred'");
        target.rvHundred = finder.castView(view, R.id.rv_hundred, "field 'rvHundred'");
        view = finder.findRequiredView(source, R.id.nvi_ten, "field 'nviTen'");
        target.nviTen = finder.castView(view, R.id.nvi_ten, "field 'nviTen'");
        view = finder.findRequiredView(source, R.id.nvi_handrend, "field 'nviHandrend'");
        target.nviHandrend = finder.castView(view, R.id.nvi_handrend, "field 'nviHandrend'");
        // The two no-data layouts are stored as plain View fields, so no cast step is needed.
        view = finder.findRequiredView(source, R.id.layout_no_data_ten, "field 'layoutNoDataTen'");
        target.layoutNoDataTen = view;
        view = finder.findRequiredView(source, R.id.layout_no_data_hundred, "field 'layoutNoDataHundred'");
        target.layoutNoDataHundred = view;
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.iv_share_ten, "field 'ivShareTen'");
        target.ivShareTen = finder.castView(view, R.id.iv_share_ten, "field 'ivShareTen'");
        view = finder.findRequiredView(source, R.id.iv_share_handrend, "field 'ivShareHandrend'");
        target.ivShareHandrend = finder.castView(view, R.id.iv_share_handrend, "field 'ivShareHandrend'");
        view = finder.findRequiredView(source, R.id.ll_ten_container, "field 'llTenContainer'");
        target.llTenContainer = finder.castView(view, R.id.ll_ten_container, "field 'llTenContainer'");
        view = finder.findRequiredView(source, R.id.ll_hrandrend_container, "field 'llHrandrendContainer'");
        target.llHrandrendContainer = finder.castView(view, R.id.ll_hrandrend_container, "field 'llHrandrendContainer'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released once the fragment's view is destroyed,
        // while the fragment object itself lives on.
        target.rvTen = null;
        target.rvHundred = null;
        target.nviTen = null;
        target.nviHandrend = null;
        target.layoutNoDataTen = null;
        target.layoutNoDataHundred = null;
        target.scrollview = null;
        target.ivShareTen = null;
        target.ivShareHandrend = null;
        target.llTenContainer = null;
        target.llHrandrendContainer = null;
        target.tvMore = null;
    }
}
