/*
 * Binds the single title text view of a TitleHolder header row from its row view and clears it on
 * unbind; TitleHolder's constructor calls ButterKnife.bind, which runs this.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureOTCAdapter$TitleHolder$$ViewBinder<T extends FutureOTCAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header layout must contain this id, or the required lookup fails and names tvTitle
        // in its message.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
    }
}
