/*
 * Connects TradeFragment's tab strip, pager and title views to its fields, looking them up in the
 * inflated view passed as source, and nulls them in unbind. Each lookup fails with the quoted
 * field description when the id is missing or the view has another type.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;

public class TradeFragment$$ViewBinder<T extends TradeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tabTrade = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_trade, "field 'tabTrade'"), R.id.tab_trade, "field 'tabTrade'");
        target.vpTrade = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_trade, "field 'vpTrade'"), R.id.vp_trade, "field 'vpTrade'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tabTrade = null;
        target.vpTrade = null;
        target.tvTitle = null;
    }
}
