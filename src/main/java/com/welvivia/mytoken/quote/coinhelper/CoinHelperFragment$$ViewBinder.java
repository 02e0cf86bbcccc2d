/*
 * Binds CoinHelperFragment to its root view: bind finds the required swipe-refresh container and
 * the RecyclerView by id and casts each to its class, failing if either is absent, and unbind
 * nulls both fields so the fragment releases them.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinHelperFragment$$ViewBinder<T extends CoinHelperFragment> implements ButterKnife.ViewBinder<T> {
    public CoinHelperFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.mRvCoinHelper = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_coin_helper, "field 'mRvCoinHelper'"), R.id.rv_coin_helper, "field 'mRvCoinHelper'");
    }

    @Override
    public void unbind(T target) {
        target.layoutRefresh = null;
        target.mRvCoinHelper = null;
    }
}
