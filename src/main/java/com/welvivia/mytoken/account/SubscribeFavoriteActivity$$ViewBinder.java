/*
 * Binds the ViewPager of the subscribe/favorite screen into the activity's field and clears it on
 * unbind.
 */
package com.welvivia.mytoken.account;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SubscribeFavoriteActivity$$ViewBinder<T extends SubscribeFavoriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup fails with an error if the activity layout has no viewPager id.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
    }
}
