/*
 * Binds each view field of a MyCopyTradeDetailsActivity to its view in the layout through
 * ButterKnife, and clears those fields again. bind looks up every id in source and casts it to the
 * field's declared type. unbind sets the same fields back to null, so the activity no longer holds
 * its views after it is unbound.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyCopyTradeDetailsActivity$$ViewBinder<T extends MyCopyTradeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails at bind time if the layout has no view with this id, so every id
        // listed here must exist in the layout passed as source. castView then casts the found
        // view to the type of the target field.
        target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_reserve_positions_notice = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_positions_notice, "field 'tv_reserve_positions_notice'"), R.id.tv_reserve_positions_notice, "field 'tv_reserve_positions_notice'");
        target.tv_project_name = finder.castView(finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'"), R.id.tv_project_name, "field 'tv_project_name'");
        target.tv_lead_trader = finder.castView(finder.findRequiredView(source, R.id.tv_lead_trader, "field 'tv_lead_trader'"), R.id.tv_lead_trader, "field 'tv_lead_trader'");
        target.tv_copy_tade_limit = finder.castView(finder.findRequiredView(source, R.id.tv_copy_tade_limit, "field 'tv_copy_tade_limit'"), R.id.tv_copy_tade_limit, "field 'tv_copy_tade_limit'");
        target.tv_copy_tade_platform = finder.castView(finder.findRequiredView(source, R.id.tv_copy_tade_platform, "field 'tv_copy_tade_platform'"), R.id.tv_copy_tade_platform, "field 'tv_copy_tade_platform'");
        target.tv_copy_tade_contract = finder.castView(finder.findRequiredView(source, R.id.tv_copy_tade_contract, "field 'tv_copy_tade_contract'"), R.id.tv_copy_tade_contract, "field 'tv_copy_tade_contract'");
        target.tv_copy_tade_api_key = finder.castView(finder.findRequiredView(source, R.id.tv_copy_tade_api_key, "field 'tv_copy_tade_api_key'"), R.id.tv_copy_tade_api_key, "field 'tv_copy_tade_api_key'");
        target.tv_finish_copy_trade = finder.castView(finder.findRequiredView(source, R.id.tv_finish_copy_trade, "field 'tv_finish_copy_trade'"), R.id.tv_finish_copy_trade, "field 'tv_finish_copy_trade'");
        target.tv_edit_copy_trade = finder.castView(finder.findRequiredView(source, R.id.tv_edit_copy_trade, "field 'tv_edit_copy_trade'"), R.id.tv_edit_copy_trade, "field 'tv_edit_copy_trade'");
        target.tv_profit_usdt = finder.castView(finder.findRequiredView(source, R.id.tv_profit_usdt, "field 'tv_profit_usdt'"), R.id.tv_profit_usdt, "field 'tv_profit_usdt'");
        target.tv_invest_usdt = finder.castView(finder.findRequiredView(source, R.id.tv_invest_usdt, "field 'tv_invest_usdt'"), R.id.tv_invest_usdt, "field 'tv_invest_usdt'");
        target.tv_profit_rate = finder.castView(finder.findRequiredView(source, R.id.tv_profit_rate, "field 'tv_profit_rate'"), R.id.tv_profit_rate, "field 'tv_profit_rate'");
        target.tv_copy_trade_days = finder.castView(finder.findRequiredView(source, R.id.tv_copy_trade_days, "field 'tv_copy_trade_days'"), R.id.tv_copy_trade_days, "field 'tv_copy_trade_days'");
        target.tv_copy_trade_start_time = finder.castView(finder.findRequiredView(source, R.id.tv_copy_trade_start_time, "field 'tv_copy_trade_start_time'"), R.id.tv_copy_trade_start_time, "field 'tv_copy_trade_start_time'");
        target.tl_title = finder.castView(finder.findRequiredView(source, R.id.tl_title, "field 'tl_title'"), R.id.tl_title, "field 'tl_title'");
        target.vp_container = finder.castView(finder.findRequiredView(source, R.id.vp_container, "field 'vp_container'"), R.id.vp_container, "field 'vp_container'");
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        // The field name and the layout id differ here: refreshlayout is bound to
        // R.id.layout_refresh, so renaming either side needs both lines changed.
        target.refreshlayout = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshlayout'"), R.id.layout_refresh, "field 'refreshlayout'");
        target.iv_share = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'"), R.id.iv_share, "field 'iv_share'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, one for one. The activity's delayed refresh
        // callbacks check refreshlayout for null because of this step, so keep the two lists in
        // step when adding or removing a view.
        target.iv_back = null;
        target.tv_status = null;
        target.tv_reserve_positions_notice = null;
        target.tv_project_name = null;
        target.tv_lead_trader = null;
        target.tv_copy_tade_limit = null;
        target.tv_copy_tade_platform = null;
        target.tv_copy_tade_contract = null;
        target.tv_copy_tade_api_key = null;
        target.tv_finish_copy_trade = null;
        target.tv_edit_copy_trade = null;
        target.tv_profit_usdt = null;
        target.tv_invest_usdt = null;
        target.tv_profit_rate = null;
        target.tv_copy_trade_days = null;
        target.tv_copy_trade_start_time = null;
        target.tl_title = null;
        target.vp_container = null;
        target.appBarLayout = null;
        target.refreshlayout = null;
        target.iv_share = null;
    }
}
