/*
 * Binds the single title TextView of a TitleHolder by id and clears it on unbind, using the same
 * lookup-then-cast steps as the row holder's binder.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureLongShortAdapter$TitleHolder$$ViewBinder<T extends FutureLongShortAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
    }
}
