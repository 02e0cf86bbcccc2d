/*
 * Binds eleven views of the plate details layout to the activity's package-private fields and
 * clears them again. bind looks each view up by its id in the given source, casts it to the
 * field's declared type and assigns it. unbind sets the same fields back to null. bind must run
 * after the layout has been set, because every lookup here is required rather than optional.
 */
package com.welvivia.mytoken.quote.plate.details;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.investment.view.RateView;

/**
 * The bound T accepts PlateDetailsActivity or any subclass, and that type gives direct access to
 * the fields this binder writes.
 */
public class PlateDetailsActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout, and castView fails the same way when the view has another type. A
        // layout change that drops or retypes any of these ids therefore breaks binding when the
        // screen opens.
        target.vpContent = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
        target.tabTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
        target.tvRate = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'"), R.id.tv_rate, "field 'tvRate'");
        target.tvLeftTop = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left_top, "field 'tvLeftTop'"), R.id.tv_left_top, "field 'tvLeftTop'");
        target.tvRightTop = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_top, "field 'tvRightTop'"), R.id.tv_right_top, "field 'tvRightTop'");
        // cvRatio is the project's RateView, so the layout must declare that custom class under
        // this id.
        target.cvRatio = (RateView) finder.castView((View) finder.findRequiredView(source, R.id.cv_ratio, "field 'cvRatio'"), R.id.cv_ratio, "field 'cvRatio'");
        target.tvLeftBottom = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left_bottom, "field 'tvLeftBottom'"), R.id.tv_left_bottom, "field 'tvLeftBottom'");
        target.tvRightBottom = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_bottom, "field 'tvRightBottom'"), R.id.tv_right_bottom, "field 'tvRightBottom'");
        target.tvLeftBottomValue = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left_bottom_value, "field 'tvLeftBottomValue'"), R.id.tv_left_bottom_value, "field 'tvLeftBottomValue'");
        target.tvRightBottomValue = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_bottom_value, "field 'tvRightBottomValue'"), R.id.tv_right_bottom_value, "field 'tvRightBottomValue'");
        target.rlPercent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_percent, "field 'rlPercent'"), R.id.rl_percent, "field 'rlPercent'");
    }

    /**
     * Clears exactly the fields that bind assigned. After this runs, the tabTitle null check in
     * the activity's total-request callback stops that callback from touching views.
     */
    @Override public void unbind(T target) {
        target.vpContent = null;
        target.tabTitle = null;
        target.tvRate = null;
        target.tvLeftTop = null;
        target.tvRightTop = null;
        target.cvRatio = null;
        target.tvLeftBottom = null;
        target.tvRightBottom = null;
        target.tvLeftBottomValue = null;
        target.tvRightBottomValue = null;
        target.rlPercent = null;
    }
}
