/*
 * Binds MyExchActivity's flRoot field to the required FrameLayout with id fl_root, with the field
 * name in the message when it is missing, and unbind clears it to null.
 */
package com.welvivia.mytoken.quote.exchange;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchActivity$$ViewBinder<T extends MyExchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
        target.flRoot = (FrameLayout) finder.castView(view, R.id.fl_root, "field 'flRoot'");
    }

    @Override
    public void unbind(T target) {
        target.flRoot = null;
    }
}
