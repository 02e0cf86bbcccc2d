/*
 * Connects the introduction fragment's six view fields to views in its inflated layout through
 * ButterKnife. bind looks up each id in source, requires it to exist, casts the view to the
 * field's type and assigns it. unbind clears the same fields so the fragment keeps no views after
 * its view is destroyed. The fragment triggers bind from onCreateView and unbind from
 * onDestroyView.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.welvivia.mytoken.R;

public class CoinIntroductionFragment$$ViewBinder<T extends CoinIntroductionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from the layout and puts the field
        // description in its message. castView fails the same way when the view has the wrong
        // type.
        target.flOverview = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_overview, "field 'flOverview'"), R.id.fl_overview, "field 'flOverview'");
        target.flTrend = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_trend, "field 'flTrend'"), R.id.fl_trend, "field 'flTrend'");
        target.flTeam = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_team, "field 'flTeam'"), R.id.fl_team, "field 'flTeam'");
        target.flAgency = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_agency, "field 'flAgency'"), R.id.fl_agency, "field 'flAgency'");
        target.svContent = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_content, "field 'svContent'"), R.id.sv_content, "field 'svContent'");
        target.tabTitle = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
    }

    @Override
    public void unbind(T target) {
        target.flOverview = null;
        target.flTrend = null;
        target.flTeam = null;
        target.flAgency = null;
        target.svContent = null;
        target.tabTitle = null;
    }
}
