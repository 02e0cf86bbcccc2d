/*
 * Binds the trade-history row holder's four views and clears them on unbind. Title, action type
 * and price are bound as plain TextViews, and symbol as an AppCompatTextView.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperObserverAdapter$SpeculateItemViewHolder$$ViewBinder<T extends HelperObserverAdapter.SpeculateItemViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each cast must match the declared type of the holder's field. Changing a field's type in
     * SpeculateItemViewHolder needs the same change here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSymbol = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'"), R.id.tv_symbol, "field 'tvSymbol'");
        target.tvActionType = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_action_type, "field 'tvActionType'"), R.id.tv_action_type, "field 'tvActionType'");
        target.tvPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvSymbol = null;
        target.tvActionType = null;
        target.tvPrice = null;
    }
}
