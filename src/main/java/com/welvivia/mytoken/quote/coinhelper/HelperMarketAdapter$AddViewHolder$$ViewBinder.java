/*
 * Binds the two views of HelperMarketAdapter.AddViewHolder by resource id: bind finds each
 * required view in the source and casts it to its field's type. unbind sets both fields back to
 * null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperMarketAdapter$AddViewHolder$$ViewBinder<T extends HelperMarketAdapter.AddViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvMange'");
        target.tvMange = (TextView) finder.castView(view, R.id.tv_manage, "field 'tvMange'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
    }

    /**
     * Clears the fields in the same order bind set them, so the holder keeps no view references
     * once unbound.
     */
    @Override public void unbind(T target) {
        target.tvMange = null;
        target.ll = null;
    }
}
