/*
 * Binds the fragment's rvData, proBar and btnToMoon fields to their views by id through
 * ButterKnife, where findRequiredView fails if a view is missing and castView checks its type.
 * unbind sets all three to null, which lets the fragment's null checks on proBar and rvData spot a
 * destroyed view.
 */
package com.welvivia.mytoken.wiki;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiProListFragment$$ViewBinder<T extends WikiProListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvData, "field 'rvData'"), R.id.rvData, "field 'rvData'");
        target.proBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.proBar, "field 'proBar'"), R.id.proBar, "field 'proBar'");
        target.btnToMoon = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'"), R.id.btn_to_moon, "field 'btnToMoon'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.proBar = null;
        target.btnToMoon = null;
    }
}
