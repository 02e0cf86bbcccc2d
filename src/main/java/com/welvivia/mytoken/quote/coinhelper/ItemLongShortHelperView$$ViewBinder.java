/*
 * Binds the long/short view's five text views and its ContrastView from whichever layout init
 * inflated, and clears all six fields on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.futures.ContrastView;

public class ItemLongShortHelperView$$ViewBinder<T extends ItemLongShortHelperView> implements ButterKnife.ViewBinder<T> {

    /**
     * Source and target are the same view here, because ItemLongShortHelperView binds to itself.
     * Both layouts it can inflate must define all six ids, or this required lookup fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvUpNum = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_up_num, "field 'tvUpNum'"), R.id.tv_up_num, "field 'tvUpNum'");
        target.tvTitle = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvDownNum = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_down_num, "field 'tvDownNum'"), R.id.tv_down_num, "field 'tvDownNum'");
        target.tvUpType = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_up_type, "field 'tvUpType'"), R.id.tv_up_type, "field 'tvUpType'");
        target.contrastView = (ContrastView)finder.castView((View)finder.findRequiredView(source, R.id.contrastView, "field 'contrastView'"), R.id.contrastView, "field 'contrastView'");
        target.tvDownType = (AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_down_type, "field 'tvDownType'"), R.id.tv_down_type, "field 'tvDownType'");
    }

    /**
     * After unbind every field is null. Any later call to init's color code, setData or
     * setTitleColor on this view would throw a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.tvUpNum = null;
        target.tvTitle = null;
        target.tvDownNum = null;
        target.tvUpType = null;
        target.contrastView = null;
        target.tvDownType = null;
    }
}
