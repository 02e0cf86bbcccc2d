/*
 * Binds the history screen's tab strip and pager from the inflated layout into the activity's
 * fields, and clears them again on unbind.
 */
package com.welvivia.mytoken.quote.contract;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class HistoryRecordActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.contract.HistoryRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails when the view has another type, so a layout change surfaces here.
        view = finder.findRequiredView(source, R.id.tab_contract_history, "field 'tabContractHistory'");
        target.tabContractHistory = (SlidingTabLayout) finder.castView(view, R.id.tab_contract_history, "field 'tabContractHistory'");
        view = finder.findRequiredView(source, R.id.vp_contract_history, "field 'vpContractHistory'");
        target.vpContractHistory = (ViewPager) finder.castView(view, R.id.vp_contract_history, "field 'vpContractHistory'");
    }

    @Override
    public void unbind(T target) {
        target.tabContractHistory = null;
        target.vpContractHistory = null;
    }
}
