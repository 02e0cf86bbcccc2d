/*
 * Generated ButterKnife binder for CoinGridFragment's four view fields. bind looks each view up by
 * id and casts it to the field's type. unbind sets every field back to null, and the fragment's
 * request callbacks check for that null.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinGridFragment$$ViewBinder<T extends CoinGridFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView reports the quoted field name when the id is absent, and castView
        // checks the view against the field's type.
        target.rvCoinGrid = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_coin_grid, "field 'rvCoinGrid'"), R.id.rv_coin_grid, "field 'rvCoinGrid'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.rlNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
        target.tvCreateContract = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_contract, "field 'tvCreateContract'"), R.id.tv_create_contract, "field 'tvCreateContract'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the destroyed view hierarchy be released while the fragment
        // object lives on.
        target.rvCoinGrid = null;
        target.layoutRefresh = null;
        target.rlNoData = null;
        target.tvCreateContract = null;
    }
}
