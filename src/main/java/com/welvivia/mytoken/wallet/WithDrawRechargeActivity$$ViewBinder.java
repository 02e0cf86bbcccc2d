/*
 * Binds the activity's viewpager field to R.id.viewpager, failing through findRequiredView if the
 * layout lacks it, and sets the field back to null in unbind.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WithDrawRechargeActivity$$ViewBinder<T extends WithDrawRechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
    }
}
