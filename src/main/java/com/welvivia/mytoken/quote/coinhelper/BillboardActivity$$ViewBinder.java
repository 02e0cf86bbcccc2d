/*
 * Binds BillboardActivity's flContent field to the fl_content view in the source and clears it on
 * unbind. Binding throws if that id is missing or is not a FrameLayout.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BillboardActivity$$ViewBinder<T extends BillboardActivity> implements ButterKnife.ViewBinder<T> {
    public BillboardActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    }

    @Override
    public void unbind(T target) {
        target.flContent = null;
    }
}
