/*
 * ButterKnife binder for CoinDetailWalletFragment: bind looks up R.id.rv_data in the source and
 * casts it into rvData, and unbind sets rvData back to null.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinDetailWalletFragment$$ViewBinder<T extends CoinDetailWalletFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        
        View view;
        // findRequiredView throws if the layout lacks rv_data; the description string names the
        // field in that error.
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        
        target.rvData = (RecyclerView) null;
    }
}
