/*
 * Connects the views of an inflated layout to the package-private view fields of a
 * FutureFirstFragment, and later clears them. bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. The fragment calls bind from onCreateView right after
 * inflating, and unbind from onDestroyView. Between those calls every listed field holds a view;
 * after unbind the fragment's callbacks find null and return early. Adding a view field means
 * adding a line to both methods.
 */
package com.welvivia.mytoken.quote.futures;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Typed on T, which is FutureFirstFragment or a subclass, so the generic bind and unbind can write
 * the fragment's fields directly. This works because those fields are package-private and this
 * class is in the same package.
 */
public class FutureFirstFragment$$ViewBinder<T extends FutureFirstFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line pairs findRequiredView, which throws when the id is missing from source, with
     * castView, which throws when the view found is not the field's type. The quoted string names
     * the field in those error messages. A layout lacking any one of these ids fails the whole
     * bind rather than leaving one field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // banner and layoutBanner. On full loads setUpViews fills the banner through BannerHolder,
        // and it hides layoutBanner when the response carries no ads.
        target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.layoutBanner = finder.castView(finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'");
        // Header of the top-currency block. The fragment also checks tvSymbol for null to tell
        // whether the view is still bound before it applies sentiment data.
        target.tvSymbol = finder.castView(finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'"), R.id.tv_symbol, "field 'tvSymbol'");
        // Analyst viewpoint block: the title, the split bar and the two count labels.
        // tvMoreViewpoint is the first field setUpViews checks for null.
        target.tvAnalystViewpoint = finder.castView(finder.findRequiredView(source, R.id.tv_analyst_viewpoint, "field 'tvAnalystViewpoint'"), R.id.tv_analyst_viewpoint, "field 'tvAnalystViewpoint'");
        target.viewpointContrastview = finder.castView(finder.findRequiredView(source, R.id.viewpoint_contrastview, "field 'viewpointContrastview'"), R.id.viewpoint_contrastview, "field 'viewpointContrastview'");
        target.tvMoreViewpoint = finder.castView(finder.findRequiredView(source, R.id.tv_more_viewpoint, "field 'tvMoreViewpoint'"), R.id.tv_more_viewpoint, "field 'tvMoreViewpoint'");
        target.tvEmptyViewpoint = finder.castView(finder.findRequiredView(source, R.id.tv_empty_viewpoint, "field 'tvEmptyViewpoint'"), R.id.tv_empty_viewpoint, "field 'tvEmptyViewpoint'");
        // Money-flow block: the title, the in/out split bar and the two sum labels, colored by the
        // red-up preference.
        target.tvMoneyFlowTitle = finder.castView(finder.findRequiredView(source, R.id.tv_money_flow_title, "field 'tvMoneyFlowTitle'"), R.id.tv_money_flow_title, "field 'tvMoneyFlowTitle'");
        target.contrastViewMoneyFlow = finder.castView(finder.findRequiredView(source, R.id.contrastView_money_flow, "field 'contrastViewMoneyFlow'"), R.id.contrastView_money_flow, "field 'contrastViewMoneyFlow'");
        target.tvMoneyFlowMore = finder.castView(finder.findRequiredView(source, R.id.tv_money_flow_more, "field 'tvMoneyFlowMore'"), R.id.tv_money_flow_more, "field 'tvMoneyFlowMore'");
        target.tvMoneyFlowEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_money_flow_empty, "field 'tvMoneyFlowEmpty'"), R.id.tv_money_flow_empty, "field 'tvMoneyFlowEmpty'");
        // Burst title, followed by the filled and unfilled big-order rows. setUpBurstViews checks
        // tvOrderTitle for null, and it clears and refills llOrder and llUnOrder from each
        // response.
        target.tvBurstTitle = finder.castView(finder.findRequiredView(source, R.id.tv_burst_title, "field 'tvBurstTitle'"), R.id.tv_burst_title, "field 'tvBurstTitle'");
        target.tvOrderTitle = finder.castView(finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'"), R.id.tv_order_title, "field 'tvOrderTitle'");
        target.tvConditionOrder = finder.castView(finder.findRequiredView(source, R.id.tv_condition_order, "field 'tvConditionOrder'"), R.id.tv_condition_order, "field 'tvConditionOrder'");
        target.llOrder = finder.castView(finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'"), R.id.ll_order, "field 'llOrder'");
        target.tvUnOrderTitle = finder.castView(finder.findRequiredView(source, R.id.tv_un_order_title, "field 'tvUnOrderTitle'"), R.id.tv_un_order_title, "field 'tvUnOrderTitle'");
        target.tvConditionUnOrder = finder.castView(finder.findRequiredView(source, R.id.tv_condition_un_order, "field 'tvConditionUnOrder'"), R.id.tv_condition_un_order, "field 'tvConditionUnOrder'");
        target.llUnOrder = finder.castView(finder.findRequiredView(source, R.id.ll_un_order, "field 'llUnOrder'"), R.id.ll_un_order, "field 'llUnOrder'");
        // Funding-rate title, the bracketed FAQ text and the container of equal-width rate cells.
        target.tvMoneyRateTitle = finder.castView(finder.findRequiredView(source, R.id.tv_money_rate_title, "field 'tvMoneyRateTitle'"), R.id.tv_money_rate_title, "field 'tvMoneyRateTitle'");
        target.tvMoneyRateSymbol = finder.castView(finder.findRequiredView(source, R.id.tv_money_rate_symbol, "field 'tvMoneyRateSymbol'"), R.id.tv_money_rate_symbol, "field 'tvMoneyRateSymbol'");
        target.llMoneyRate = finder.castView(finder.findRequiredView(source, R.id.ll_money_rate, "field 'llMoneyRate'"), R.id.ll_money_rate, "field 'llMoneyRate'");
        // llFutureHold holds the open-interest rows. llFutureHolder and llFutureMoreEmpty are
        // containers whose clicks move the host to its LONG_SHORT page; llFutureMoreEmpty also
        // holds the long/short rows.
        target.llFutureHold = finder.castView(finder.findRequiredView(source, R.id.ll_future_hold, "field 'llFutureHold'"), R.id.ll_future_hold, "field 'llFutureHold'");
        target.llFutureHolder = finder.castView(finder.findRequiredView(source, R.id.ll_future_holder, "field 'llFutureHolder'"), R.id.ll_future_holder, "field 'llFutureHolder'");
        target.llFutureMoreEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_future_more_empty, "field 'llFutureMoreEmpty'"), R.id.ll_future_more_empty, "field 'llFutureMoreEmpty'");
        // The three radio buttons inside rg. The fragment's checked-change listener sends vote
        // type 1 for rb1, 3 for rb2 and 2 for rb3.
        target.rb1 = finder.castView(finder.findRequiredView(source, R.id.rb1, "field 'rb1'"), R.id.rb1, "field 'rb1'");
        target.rb2 = finder.castView(finder.findRequiredView(source, R.id.rb2, "field 'rb2'"), R.id.rb2, "field 'rb2'");
        target.rb3 = finder.castView(finder.findRequiredView(source, R.id.rb3, "field 'rb3'"), R.id.rb3, "field 'rb3'");
        target.rg = finder.castView(finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");
        // futureVote holds the buttons and futureVoteResult holds pointView with the three vote
        // shares. Once vote data arrives, exactly one of futureVote and futureVoteResult is
        // visible.
        target.futureVote = finder.castView(finder.findRequiredView(source, R.id.future_vote, "field 'futureVote'"), R.id.future_vote, "field 'futureVote'");
        target.pointView = finder.castView(finder.findRequiredView(source, R.id.point_view, "field 'pointView'"), R.id.point_view, "field 'pointView'");
        target.futureVoteResult = finder.castView(finder.findRequiredView(source, R.id.future_vote_result, "field 'futureVoteResult'"), R.id.future_vote_result, "field 'futureVoteResult'");
        // Clickable section containers. These open the news tab or the quotes observer;
        // ll_money_flow gets its link click once funding-rate data is present.
        target.ll_analyst_viewpoint = finder.castView(finder.findRequiredView(source, R.id.ll_analyst_viewpoint, "field 'll_analyst_viewpoint'"), R.id.ll_analyst_viewpoint, "field 'll_analyst_viewpoint'");
        target.ll_money_flow = finder.castView(finder.findRequiredView(source, R.id.ll_money_flow, "field 'll_money_flow'"), R.id.ll_money_flow, "field 'll_money_flow'");
        target.ll_big_order = finder.castView(finder.findRequiredView(source, R.id.ll_big_order, "field 'll_big_order'"), R.id.ll_big_order, "field 'll_big_order'");
        target.ll_big_unorder = finder.castView(finder.findRequiredView(source, R.id.ll_big_unorder, "field 'll_big_unorder'"), R.id.ll_big_unorder, "field 'll_big_unorder'");
        // rv shows the news items. tv_trade_point is shown only while the news list is non-empty.
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.tv_trade_point = finder.castView(finder.findRequiredView(source, R.id.tv_trade_point, "field 'tv_trade_point'"), R.id.tv_trade_point, "field 'tv_trade_point'");
        // Root, the scroll container whose bottom edge loads the next news page, and the refresh
        // layout whose spinner the main request stops.
        target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
        target.mnScrollView = finder.castView(finder.findRequiredView(source, R.id.mn_scroll_view, "field 'mnScrollView'"), R.id.mn_scroll_view, "field 'mnScrollView'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        // Update-time label and the price texts of the top currency. tvUsdPrice is hidden when the
        // display currency is USD.
        target.tvUpdateTime = finder.castView(finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'"), R.id.tv_update_time, "field 'tvUpdateTime'");
        target.tvLegalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_legal_price, "field 'tvLegalPrice'"), R.id.tv_legal_price, "field 'tvLegalPrice'");
        target.tvUsdPrice = finder.castView(finder.findRequiredView(source, R.id.tv_usd_price, "field 'tvUsdPrice'"), R.id.tv_usd_price, "field 'tvUsdPrice'");
        target.tvPercent = finder.castView(finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'"), R.id.tv_percent, "field 'tvPercent'");
        // Premium section: the title that opens a help dialog, and llDiff, which is rebuilt from
        // each response and opens the premium screen on click.
        target.tvDiffTitle = finder.castView(finder.findRequiredView(source, R.id.tv_diff_title, "field 'tvDiffTitle'"), R.id.tv_diff_title, "field 'tvDiffTitle'");
        target.llDiff = finder.castView(finder.findRequiredView(source, R.id.ll_diff, "field 'llDiff'"), R.id.ll_diff, "field 'llDiff'");
        // llOtc holds the OTC premium rows. llburst holds the liquidation rows, and its click
        // moves the host to the BURST_WAREHOUSE page.
        target.llOtc = finder.castView(finder.findRequiredView(source, R.id.ll_otc, "field 'llOtc'"), R.id.ll_otc, "field 'llOtc'");
        target.llburst = finder.castView(finder.findRequiredView(source, R.id.llburst, "field 'llburst'"), R.id.llburst, "field 'llburst'");
        // Headings of the open-interest table, taken from the burst response.
        target.tvOpenTitle = finder.castView(finder.findRequiredView(source, R.id.tv_open_title, "field 'tvOpenTitle'"), R.id.tv_open_title, "field 'tvOpenTitle'");
        target.tvExchangename = finder.castView(finder.findRequiredView(source, R.id.tv_exchangename, "field 'tvExchangename'"), R.id.tv_exchangename, "field 'tvExchangename'");
        target.tv24hChange = finder.castView(finder.findRequiredView(source, R.id.tv_24h_change, "field 'tv24hChange'"), R.id.tv_24h_change, "field 'tv24hChange'");
        target.tvHold = finder.castView(finder.findRequiredView(source, R.id.tv_hold, "field 'tvHold'"), R.id.tv_hold, "field 'tvHold'");
        target.tvEmptyMoreTitle = finder.castView(finder.findRequiredView(source, R.id.tv_empty_more_title, "field 'tvEmptyMoreTitle'"), R.id.tv_empty_more_title, "field 'tvEmptyMoreTitle'");
        // Clickable cards: ll_fork opens the quotes observer, llBtcLayout opens the top currency's
        // detail, and llOtcLayout opens the market group tab.
        target.ll_fork = finder.castView(finder.findRequiredView(source, R.id.ll_fork, "field 'll_fork'"), R.id.ll_fork, "field 'll_fork'");
        target.llBtcLayout = finder.castView(finder.findRequiredView(source, R.id.ll_btc_layout, "field 'llBtcLayout'"), R.id.ll_btc_layout, "field 'llBtcLayout'");
        target.llOtcLayout = finder.castView(finder.findRequiredView(source, R.id.ll_otc_layout, "field 'llOtcLayout'"), R.id.ll_otc_layout, "field 'llOtcLayout'");
        // Three desktop cards filled from items 0, 1 and 2 of the desktop list, in that order:
        // gold fork, down, up.
        target.tvGoldFork = finder.castView(finder.findRequiredView(source, R.id.tv_gold_fork, "field 'tvGoldFork'"), R.id.tv_gold_fork, "field 'tvGoldFork'");
        target.tvGoldForkDiffPercent = finder.castView(finder.findRequiredView(source, R.id.tv_gold_fork_diff_percent, "field 'tvGoldForkDiffPercent'"), R.id.tv_gold_fork_diff_percent, "field 'tvGoldForkDiffPercent'");
        target.tvGoldForkSymbol = finder.castView(finder.findRequiredView(source, R.id.tv_gold_fork_symbol, "field 'tvGoldForkSymbol'"), R.id.tv_gold_fork_symbol, "field 'tvGoldForkSymbol'");
        target.tvGoldForkPrice = finder.castView(finder.findRequiredView(source, R.id.tv_gold_fork_price, "field 'tvGoldForkPrice'"), R.id.tv_gold_fork_price, "field 'tvGoldForkPrice'");
        target.tvDownTitle = finder.castView(finder.findRequiredView(source, R.id.tv_down_title, "field 'tvDownTitle'"), R.id.tv_down_title, "field 'tvDownTitle'");
        target.tvDownDiffPercent = finder.castView(finder.findRequiredView(source, R.id.tv_down_diff_percent, "field 'tvDownDiffPercent'"), R.id.tv_down_diff_percent, "field 'tvDownDiffPercent'");
        target.tvDownSymbol = finder.castView(finder.findRequiredView(source, R.id.tv_down_symbol, "field 'tvDownSymbol'"), R.id.tv_down_symbol, "field 'tvDownSymbol'");
        target.tvDownPrice = finder.castView(finder.findRequiredView(source, R.id.tv_down_price, "field 'tvDownPrice'"), R.id.tv_down_price, "field 'tvDownPrice'");
        target.tvUpTitle = finder.castView(finder.findRequiredView(source, R.id.tv_up_title, "field 'tvUpTitle'"), R.id.tv_up_title, "field 'tvUpTitle'");
        target.tvUpDiffPercent = finder.castView(finder.findRequiredView(source, R.id.tv_up_diff_percent, "field 'tvUpDiffPercent'"), R.id.tv_up_diff_percent, "field 'tvUpDiffPercent'");
        target.tvUpSymbol = finder.castView(finder.findRequiredView(source, R.id.tv_up_symbol, "field 'tvUpSymbol'"), R.id.tv_up_symbol, "field 'tvUpSymbol'");
        target.tvUpPrice = finder.castView(finder.findRequiredView(source, R.id.tv_up_price, "field 'tvUpPrice'"), R.id.tv_up_price, "field 'tvUpPrice'");
        // Long/short ratio texts for the two exchanges, the intro label that opens a help dialog,
        // and the container that moves the host to LONG_SHORT.
        target.tvBinance = finder.castView(finder.findRequiredView(source, R.id.tv_binance, "field 'tvBinance'"), R.id.tv_binance, "field 'tvBinance'");
        target.tvOkx = finder.castView(finder.findRequiredView(source, R.id.tv_okx, "field 'tvOkx'"), R.id.tv_okx, "field 'tvOkx'");
        target.tvLongShortRatioIntro = finder.castView(finder.findRequiredView(source, R.id.tv_long_short_ratio_intro, "field 'tvLongShortRatioIntro'"), R.id.tv_long_short_ratio_intro, "field 'tvLongShortRatioIntro'");
        target.llLongShort = finder.castView(finder.findRequiredView(source, R.id.ll_long_short, "field 'llLongShort'"), R.id.ll_long_short, "field 'llLongShort'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment drops its references to
     * the destroyed view hierarchy. Request callbacks that arrive afterwards see null in their
     * guard fields and skip rendering.
     */
    @Override
    public void unbind(T target) {
        target.banner = null;
        target.layoutBanner = null;
        target.tvSymbol = null;
        target.tvAnalystViewpoint = null;
        target.viewpointContrastview = null;
        target.tvMoreViewpoint = null;
        target.tvEmptyViewpoint = null;
        target.tvMoneyFlowTitle = null;
        target.contrastViewMoneyFlow = null;
        target.tvMoneyFlowMore = null;
        target.tvMoneyFlowEmpty = null;
        target.tvBurstTitle = null;
        target.tvOrderTitle = null;
        target.tvConditionOrder = null;
        target.llOrder = null;
        target.tvUnOrderTitle = null;
        target.tvConditionUnOrder = null;
        target.llUnOrder = null;
        target.tvMoneyRateTitle = null;
        target.tvMoneyRateSymbol = null;
        target.llMoneyRate = null;
        target.llFutureHold = null;
        target.llFutureHolder = null;
        target.llFutureMoreEmpty = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rg = null;
        target.futureVote = null;
        target.pointView = null;
        target.futureVoteResult = null;
        target.ll_analyst_viewpoint = null;
        target.ll_money_flow = null;
        target.ll_big_order = null;
        target.ll_big_unorder = null;
        target.rv = null;
        target.tv_trade_point = null;
        // From here on these are the container and refresh fields. Callbacks that check
        // layoutRefresh or tvUpdateTime rely on them being null once the view is gone.
        target.llRoot = null;
        target.mnScrollView = null;
        target.layoutRefresh = null;
        target.tvUpdateTime = null;
        target.tvLegalPrice = null;
        target.tvUsdPrice = null;
        target.tvPercent = null;
        target.tvDiffTitle = null;
        target.llDiff = null;
        target.llOtc = null;
        target.llburst = null;
        target.tvOpenTitle = null;
        target.tvExchangename = null;
        target.tv24hChange = null;
        target.tvHold = null;
        target.tvEmptyMoreTitle = null;
        target.ll_fork = null;
        target.llBtcLayout = null;
        target.llOtcLayout = null;
        target.tvGoldFork = null;
        target.tvGoldForkDiffPercent = null;
        target.tvGoldForkSymbol = null;
        target.tvGoldForkPrice = null;
        target.tvDownTitle = null;
        target.tvDownDiffPercent = null;
        target.tvDownSymbol = null;
        target.tvDownPrice = null;
        target.tvUpTitle = null;
        target.tvUpDiffPercent = null;
        target.tvUpSymbol = null;
        target.tvUpPrice = null;
        target.tvBinance = null;
        target.tvOkx = null;
        target.tvLongShortRatioIntro = null;
        target.llLongShort = null;
    }

}
