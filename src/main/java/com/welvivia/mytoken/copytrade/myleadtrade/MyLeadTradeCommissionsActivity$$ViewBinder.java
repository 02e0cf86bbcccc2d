/*
 * Connects the commissions screen's layout views to the activity's fields and releases them again.
 * bind looks up each view by its resource id through the Finder and casts it to the field's type,
 * while unbind sets the same fields back to null. The activity calls ButterKnife.bind in onCreate
 * before touching any of these fields and ButterKnife.unbind in destroy, so the fields hold views
 * only between those two calls.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyLeadTradeCommissionsActivity$$ViewBinder<T extends MyLeadTradeCommissionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field from the
        // description string, so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");

        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");

        view = finder.findRequiredView(source, R.id.tv_receive_rebates_address, "field 'tv_receive_rebates_address'");
        target.tv_receive_rebates_address = finder.castView(view, R.id.tv_receive_rebates_address, "field 'tv_receive_rebates_address'");
        view = finder.findRequiredView(source, R.id.iv_show_receive_rebates_address, "field 'iv_show_receive_rebates_address'");
        target.iv_show_receive_rebates_address = finder.castView(view, R.id.iv_show_receive_rebates_address, "field 'iv_show_receive_rebates_address'");
        view = finder.findRequiredView(source, R.id.tv_reward_ratio_no, "field 'tv_reward_ratio_no'");
        target.tv_reward_ratio_no = finder.castView(view, R.id.tv_reward_ratio_no, "field 'tv_reward_ratio_no'");
        view = finder.findRequiredView(source, R.id.tv_reward_ratio, "field 'tv_reward_ratio'");
        target.tv_reward_ratio = finder.castView(view, R.id.tv_reward_ratio, "field 'tv_reward_ratio'");
        view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date'");
        target.tv_start_date = finder.castView(view, R.id.tv_start_date, "field 'tv_start_date'");
        view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date'");
        target.tv_end_date = finder.castView(view, R.id.tv_end_date, "field 'tv_end_date'");
        view = finder.findRequiredView(source, R.id.tv_total_commission, "field 'tv_total_commission'");
        target.tv_total_commission = finder.castView(view, R.id.tv_total_commission, "field 'tv_total_commission'");

        // The id lv_list is bound to the RecyclerView field rvList; castView fails if the view
        // found under that id has another type.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.lv_list, "field 'rvList'");

    }

    @Override
    public void unbind(T target) {
        // After this, layoutRefresh is null, which is what the activity's network callbacks test
        // to drop responses that arrive after the screen is gone.
        target.iv_back = null;
        target.iv_search = null;
        target.layoutRefresh = null;
        target.tv_receive_rebates_address = null;
        target.iv_show_receive_rebates_address = null;
        target.tv_reward_ratio_no = null;
        target.tv_reward_ratio = null;
        target.tv_start_date = null;
        target.tv_end_date = null;
        target.tv_total_commission = null;
        target.rvList = null;
    }
}
