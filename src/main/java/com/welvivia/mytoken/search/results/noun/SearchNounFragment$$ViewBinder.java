/*
 * Binds SearchNounFragment's three view fields to the views with ids rv_data, layoutEmpty and
 * btn_to_moon in an inflated layout, and nulls them again on unbind. Each lookup goes through
 * findRequiredView, so a layout that lacks one of these ids fails at bind time instead of leaving
 * a null field.
 */
package com.welvivia.mytoken.search.results.noun;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchNounFragment$$ViewBinder<T extends com.welvivia.mytoken.search.results.noun.SearchNounFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.layoutEmpty = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'"), R.id.layoutEmpty, "field 'layoutEmpty'");
        target.btnToMoon = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'"), R.id.btn_to_moon, "field 'btnToMoon'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.layoutEmpty = null;
        target.btnToMoon = null;
    }
}
