/*
 * Copies the view with id viewpager from the inflated layout into the activity's viewpager field
 * on bind, failing with the field name if it is absent, and clears the field again on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MoneyFlowActivity$$ViewBinder<T extends MoneyFlowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager,
                "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
    }
}
