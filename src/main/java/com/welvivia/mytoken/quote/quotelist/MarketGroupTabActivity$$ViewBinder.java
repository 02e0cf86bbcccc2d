/*
 * Binds the two views MarketGroupTabActivity needs from its layout, by id, into its
 * package-visible fields, and sets them back to null on unbind. findRequiredView fails with the
 * given field description when an id is missing, so a layout without either view breaks at bind
 * time rather than later.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

public class MarketGroupTabActivity$$ViewBinder<T extends MarketGroupTabActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.sortLayout = (SortLayout) finder.castView((View) finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'"), R.id.sort_layout, "field 'sortLayout'");
        target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    }

    @Override
    public void unbind(T target) {
        target.sortLayout = null;
        target.flContent = null;
    }
}
