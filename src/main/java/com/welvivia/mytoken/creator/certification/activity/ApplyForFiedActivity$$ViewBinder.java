/*
 * Binds the single resubmit button of ApplyForFiedActivity's layout into its btnResub field and
 * clears it again on unbind; a missing id fails at bind time.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ApplyForFiedActivity$$ViewBinder<T extends ApplyForFiedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.btnResub = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_resub, "field 'btnResub'"), R.id.btn_resub, "field 'btnResub'");
    }

    @Override
    public void unbind(T target) {
        target.btnResub = null;
    }
}
