/*
 * Binds the fragment container of ContractDetailsActivity from the required view layoutFragment;
 * unbind clears the field so the activity stops referencing it.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ContractDetailsActivity$$ViewBinder<T extends ContractDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layoutFragment, "field 'layoutFragment'");
        target.layoutFragment = finder.castView(view, R.id.layoutFragment, "field 'layoutFragment'");
    }

    @Override
    public void unbind(T target) {
        target.layoutFragment = null;
    }
}
