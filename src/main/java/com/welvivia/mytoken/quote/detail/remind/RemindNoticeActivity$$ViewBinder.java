/*
 * On bind, looks up the required view with id fl in the source and stores it in the activity's fl
 * field; unbind sets that field back to null.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * ButterKnife.bind in the activity's onCreate runs this binder, so fl is usable only after that
 * call.
 */
public class RemindNoticeActivity$$ViewBinder<T extends RemindNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    }

    @Override
    public void unbind(T target) {
        target.fl = null;
    }
}
