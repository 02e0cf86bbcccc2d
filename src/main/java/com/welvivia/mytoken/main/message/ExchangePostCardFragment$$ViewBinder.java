/*
 * Binds ExchangePostCardFragment's views for ButterKnife: bind finds each required view by id in
 * the source, casts it to the field's type and assigns it, with the quoted field name used in the
 * error when a view is missing or of the wrong type; unbind clears the same three fields, which
 * the fragment's null checks rely on after its view is gone.
 */
package com.welvivia.mytoken.main.message;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExchangePostCardFragment$$ViewBinder<T extends ExchangePostCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = (View) finder.findRequiredView(source, R.id.btn_to_open, "field 'btnToOpen'");
        target.btnToOpen = (AppCompatTextView) finder.castView(view, R.id.btn_to_open, "field 'btnToOpen'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.btnToOpen = null;
        target.llNoData = null;
    }
}
