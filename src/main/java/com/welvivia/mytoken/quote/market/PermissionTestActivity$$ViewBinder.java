/*
 * Generated ButterKnife binder for the test activity: bind looks up the required test button,
 * which fails if it is absent, and assigns it to btnTest; unbind clears that field.
 */
package com.welvivia.mytoken.quote.market;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PermissionTestActivity$$ViewBinder<T extends PermissionTestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
        target.btnTest = (Button) finder.castView(view, R.id.btn_test, "field 'btnTest'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference so the activity does not keep it after unbinding.
        target.btnTest = null;
    }
}
