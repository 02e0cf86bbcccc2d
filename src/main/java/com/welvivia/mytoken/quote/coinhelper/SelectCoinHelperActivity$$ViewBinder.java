/*
 * Looks up my_grid_view_tag as a RecyclerView and fl as a FrameLayout in the bound source and
 * stores them in the activity's package-private fields, throwing with the field name if either is
 * missing; unbind sets both back to null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SelectCoinHelperActivity$$ViewBinder<T extends SelectCoinHelperActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.myGridViewTag = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_grid_view_tag, "field 'myGridViewTag'"), R.id.my_grid_view_tag, "field 'myGridViewTag'");
        target.fl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl, "field 'fl'"), R.id.fl, "field 'fl'");
    }

    @Override
    public void unbind(T target) {
        target.myGridViewTag = null;
        target.fl = null;
    }
}
