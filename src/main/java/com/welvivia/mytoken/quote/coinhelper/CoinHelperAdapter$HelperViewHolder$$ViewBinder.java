/*
 * Binds the helper row's holder to its row layout: bind finds the required layoutCoinHelper view
 * by id and casts it to LinearLayout, so a missing id or a wrong view class fails at bind time,
 * and unbind nulls the field so the holder lets go of the view.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinHelperAdapter$HelperViewHolder$$ViewBinder<T extends CoinHelperAdapter.HelperViewHolder> implements ButterKnife.ViewBinder<T> {
    public CoinHelperAdapter$HelperViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutCoinHelper = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutCoinHelper, "field 'layoutCoinHelper'"), R.id.layoutCoinHelper, "field 'layoutCoinHelper'");
    }

    @Override
    public void unbind(T target) {
        target.layoutCoinHelper = null;
    }
}
