/*
 * Fills five view fields of a ChartMainFragment from its inflated layout, looking each up by id
 * and casting it to the field's type. unbind clears the same fields, so the fragment holds no
 * views once its view is destroyed.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;

public class ChartMainFragment$$ViewBinder<T extends ChartMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description if the id is missing, so the layout
        // must contain all five ids.
        view = finder.findRequiredView(source, R.id.tab_chart, "field 'tabChart'");
        target.tabChart = finder.castView(view, R.id.tab_chart, "field 'tabChart'");
        view = finder.findRequiredView(source, R.id.vp_chart, "field 'vpChart'");
        target.vpChart = finder.castView(view, R.id.vp_chart, "field 'vpChart'");
        view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
        target.btnToMoon = finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        // empty is a plain View, so no cast is needed.
        target.empty = view;
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    }

    @Override
    public void unbind(T target) {
        // Run through ButterKnife.unbind in onDestroyView; these nulls are what setUpViews and
        // onGetCoin test to detect a torn-down view.
        target.tabChart = null;
        target.vpChart = null;
        target.btnToMoon = null;
        target.empty = null;
        target.layoutContent = null;
    }
}
