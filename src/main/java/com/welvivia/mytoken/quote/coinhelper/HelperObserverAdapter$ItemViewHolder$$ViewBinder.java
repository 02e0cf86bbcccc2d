/*
 * Fills the five text-view fields of an observer-row holder from its inflated row layout, and
 * clears them again on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperObserverAdapter$ItemViewHolder$$ViewBinder<T extends HelperObserverAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a row layout without any of these ids makes binding fail instead
     * of leaving a null field. The quoted description names the field in that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvDes = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        target.tvContent = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvPair = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'"), R.id.tv_pair, "field 'tvPair'");
        target.tvPrice = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvPricePercent = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_percent, "field 'tvPricePercent'"), R.id.tv_price_percent, "field 'tvPricePercent'");
    }

    /**
     * Nulls every bound field, so the holder stops pointing at the row's views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.tvDes = null;
        target.tvContent = null;
        target.tvPair = null;
        target.tvPrice = null;
        target.tvPricePercent = null;
    }
}
