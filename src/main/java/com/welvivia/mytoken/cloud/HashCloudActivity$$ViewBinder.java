/*
 * ButterKnife binder for HashCloudActivity. bind finds the required tab strip and pager by id and
 * assigns them to the activity, and unbind sets both fields back to null.
 */
package com.welvivia.mytoken.cloud;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class HashCloudActivity$$ViewBinder<T extends HashCloudActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If a view is missing, findRequiredView reports it with the quoted field name.
        target.tabCloud = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_cloud, "field 'tabCloud'"), R.id.tab_cloud, "field 'tabCloud'");
        target.vpContent = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views when the activity unbinds.
        target.tabCloud = null;
        target.vpContent = null;
    }
}
