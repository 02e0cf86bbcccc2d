/*
 * Connects PowerDetailsActivity's view fields to the views in its inflated layout. bind looks up
 * each field's view by resource ID in the source, casts it to the field's declared type and stores
 * it on the target. unbind sets the same fields back to null. The activity calls
 * ButterKnife.bind(this) right after setContentView, so every ID looked up here must exist in that
 * layout by then. The activity's listeners and request callbacks read these fields afterwards.
 */
package com.welvivia.mytoken.cloud;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets the same binder serve PowerDetailsActivity or a subclass of it. The
 * binder writes the activity's package-private fields directly, so it has to stay in the same
 * package as the activity.
 */
public class PowerDetailsActivity$$ViewBinder<T extends PowerDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView throws if the source holds no view with that
     * ID, and castView throws if the found view is not of the field's type. The quoted field
     * description appears only in those error messages, so a renamed field should get a matching
     * description to keep failures readable.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it holds only the most recently found view and is not kept
        // after bind returns.
        View view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_sub_price, "field 'tvSubPrice'");
        target.tvSubPrice = (TextView) finder.castView(view, R.id.tv_sub_price, "field 'tvSubPrice'");
        view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = (AppCompatTextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.tv_project_buy, "field 'tvProjectBuy'");
        target.tvProjectBuy = (AppCompatTextView) finder.castView(view, R.id.tv_project_buy, "field 'tvProjectBuy'");
        view = finder.findRequiredView(source, R.id.tv_active_time, "field 'tvActiveTime'");
        target.tvActiveTime = (AppCompatTextView) finder.castView(view, R.id.tv_active_time, "field 'tvActiveTime'");
        view = finder.findRequiredView(source, R.id.rv_param, "field 'rvParam'");
        target.rvParam = (RecyclerView) finder.castView(view, R.id.rv_param, "field 'rvParam'");
        view = finder.findRequiredView(source, R.id.tv_project_introduce, "field 'tvProjectIntroduce'");
        target.tvProjectIntroduce = (AppCompatTextView) finder.castView(view, R.id.tv_project_introduce, "field 'tvProjectIntroduce'");
        view = finder.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy'");
        target.tvToBuy = (TextView) finder.castView(view, R.id.tv_to_buy, "field 'tvToBuy'");
        view = finder.findRequiredView(source, R.id.tv_less, "field 'tvLess'");
        target.tvLess = (AppCompatTextView) finder.castView(view, R.id.tv_less, "field 'tvLess'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = (AppCompatTextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.vp_img, "field 'vpImg'");
        target.vpImg = (ViewPager) finder.castView(view, R.id.vp_img, "field 'vpImg'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        // tvValue is bound as an editable text field even though its name starts with tv. The
        // activity attaches its text watcher, input filter and click handler to it.
        target.tvValue = (AppCompatEditText) finder.castView(view, R.id.tv_value, "field 'tvValue'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_price_indrotuce, "field 'tvPriceIndrotuce'");
        target.tvPriceIndrotuce = (TextView) finder.castView(view, R.id.tv_price_indrotuce, "field 'tvPriceIndrotuce'");
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = (AppCompatTextView) finder.castView(view, R.id.tv_day, "field 'tvDay'");
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        target.tvHour = (AppCompatTextView) finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
        target.tvMin = (AppCompatTextView) finder.castView(view, R.id.tv_min, "field 'tvMin'");
        view = finder.findRequiredView(source, R.id.tv_socend, "field 'tvSocend'");
        target.tvSocend = (AppCompatTextView) finder.castView(view, R.id.tv_socend, "field 'tvSocend'");
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
        target.cbAgreement = (CheckBox) finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (AppCompatTextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.rl_flag, "field 'rlFlag'");
        target.rlFlag = (RelativeLayout) finder.castView(view, R.id.rl_flag, "field 'rlFlag'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        // layoutRefresh and appBarLayout must both resolve here, because initView wires the app
        // bar offset listener to toggle refresh right after binding.
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = (TextView) finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
        target.tvAgreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        // tv1 is looked up by the plain ID tv1. The activity uses it as a tap target that toggles
        // cbAgreement.
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    }

    /**
     * Clears every field set in bind, in the same order, so the activity no longer holds the views
     * once unbound. Any new field added to bind needs a matching null here. Code that runs later
     * would see null; the activity's request callbacks check layoutRefresh for null before
     * touching views.
     */
    @Override
    public void unbind(T target) {
        target.tvPrice = null;
        target.tvSubPrice = null;
        target.tvProjectName = null;
        target.tvProjectBuy = null;
        target.tvActiveTime = null;
        target.rvParam = null;
        target.tvProjectIntroduce = null;
        target.tvToBuy = null;
        target.tvLess = null;
        target.tvAdd = null;
        target.vpImg = null;
        target.tvValue = null;
        target.tvTotalPrice = null;
        target.tvPriceIndrotuce = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMin = null;
        target.tvSocend = null;
        target.cbAgreement = null;
        target.tvStatus = null;
        target.rlFlag = null;
        target.layoutRefresh = null;
        target.appBarLayout = null;
        target.tvUnit = null;
        target.tvAgreement = null;
        target.tv1 = null;
    }
}
