/*
 * Binds the hot-plate row holder's three text views and its root container from the inflated row,
 * and clears all four fields on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperObserverAdapter$PlateItemViewHolder$$ViewBinder<T extends HelperObserverAdapter.PlateItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSymbol = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'"), R.id.tv_symbol, "field 'tvSymbol'");
        target.tvPrice = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        // ll_root is taken as a plain View with no cast, because the adapter only sets its
        // background.
        target.ll_root = (View)finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvSymbol = null;
        target.tvPrice = null;
        target.ll_root = null;
    }
}
