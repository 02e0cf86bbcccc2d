/*
 * Binds StrategyActivity's seven view fields to their layout ids inside the source that
 * ButterKnife passes in, and sets them back to null on unbind. Each lookup uses findRequiredView
 * and then castView to the field's type. The description string in each call names the field in
 * the error ButterKnife raises when the view is missing or has the wrong type. strategyLine is
 * assigned without castView because its field is a plain View.
 */
package com.welvivia.mytoken.quantification;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

/**
 * The type parameter lets the same binder fill fields on StrategyActivity or any subclass of it.
 */
public class StrategyActivity$$ViewBinder <T extends StrategyActivity> implements ButterKnife.ViewBinder<T> {

    public StrategyActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id must exist in the bound layout, because findRequiredView fails rather than
        // returning null.
        target.tlTitleStrategy = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_title_strategy, "field 'tlTitleStrategy'"), R.id.tl_title_strategy, "field 'tlTitleStrategy'");
        target.strategyLine = (View) finder.findRequiredView(source, R.id.strategy_line, "field 'strategyLine'");
        target.flContainerStrategy = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.fl_container_strategy, "field 'flContainerStrategy'"), R.id.fl_container_strategy, "field 'flContainerStrategy'");
        target.tvRecordStrategy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_record_strategy, "field 'tvRecordStrategy'"), R.id.tv_record_strategy, "field 'tvRecordStrategy'");
        target.tvTransaction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transaction, "field 'tvTransaction'"), R.id.tv_transaction, "field 'tvTransaction'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tabTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to views from the layout it no longer
        // shows.
        target.tlTitleStrategy = null;
        target.strategyLine = null;
        target.flContainerStrategy = null;
        target.tvRecordStrategy = null;
        target.tvTransaction = null;
        target.tvPrice = null;
        target.tabTitle = null;
    }
}
