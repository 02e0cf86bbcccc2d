/*
 * Connects the fragment's layout to its view fields and later releases them. bind finds each id in
 * the inflated view, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. The fragment calls bind through ButterKnife.bind in
 * onCreateView and unbind through ButterKnife.unbind in onDestroyView. Its network callbacks test
 * fields such as refreshLayout, layoutBanner, layoutBanner1 and rvNav for null to tell whether the
 * view still exists. Both methods must list the same fields; a field left out of unbind keeps
 * pointing at the destroyed view hierarchy.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoHeightViewPager;
import com.youth.banner.Banner;

/**
 * ButterKnife finds this class by the target's class name plus the $$ViewBinder suffix, so
 * renaming either one breaks binding at runtime. The type bound lets it write the fragment's
 * fields directly. Those fields have no access modifier, so this binder must stay in the
 * fragment's package.
 */
public class HelperMarketFramgent$$ViewBinder<T extends HelperMarketFramgent> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup here is required. findRequiredView throws with the field description when
        // the id is absent from source, and castView throws when the view's runtime class does not
        // fit the field. A layout edit that removes or retypes any of these views therefore makes
        // the whole bind fail instead of leaving a field null. source is the root view inflated in
        // onCreateView.
        target.panelView = (PanelView) finder.castView((View) finder.findRequiredView(source, R.id.panelView, "field 'panelView'"), R.id.panelView, "field 'panelView'");
        // tvMarketcapValue and tvMarketcapPercent are coloured together from the market cap data
        // in initData, so both ids must exist in the layout.
        target.tvMarketcapTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_marketcap_title, "field 'tvMarketcapTitle'"), R.id.tv_marketcap_title, "field 'tvMarketcapTitle'");
        target.tvMarketcapValue = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_marketcap_value, "field 'tvMarketcapValue'"), R.id.tv_marketcap_value, "field 'tvMarketcapValue'");
        target.tvMarketcapValue2 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_marketcap_value2, "field 'tvMarketcapValue2'"), R.id.tv_marketcap_value2, "field 'tvMarketcapValue2'");
        target.tvMarketcapPercent = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_marketcap_percent, "field 'tvMarketcapPercent'"), R.id.tv_marketcap_percent, "field 'tvMarketcapPercent'");
        target.tvBtcTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btc_title, "field 'tvBtcTitle'"), R.id.tv_btc_title, "field 'tvBtcTitle'");
        target.tvBtcPrice = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btc_price, "field 'tvBtcPrice'"), R.id.tv_btc_price, "field 'tvBtcPrice'");
        target.tvBtcPriceUsd = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btc_price_usd, "field 'tvBtcPriceUsd'"), R.id.tv_btc_price_usd, "field 'tvBtcPriceUsd'");
        target.tvBtcPricePercent = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btc_price_percent, "field 'tvBtcPricePercent'"), R.id.tv_btc_price_percent, "field 'tvBtcPricePercent'");
        target.tvHotsearchTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotsearch_title, "field 'tvHotsearchTitle'"), R.id.tv_hotsearch_title, "field 'tvHotsearchTitle'");
        target.tvHotsearchFirst = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotsearch_first, "field 'tvHotsearchFirst'"), R.id.tv_hotsearch_first, "field 'tvHotsearchFirst'");
        target.tvHotsearchSecond = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotsearch_second, "field 'tvHotsearchSecond'"), R.id.tv_hotsearch_second, "field 'tvHotsearchSecond'");
        target.llMarketcap = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_marketcap, "field 'llMarketcap'"), R.id.ll_marketcap, "field 'llMarketcap'");
        // llBtcPrice, llHotsearch and llIndex are declared as plain View, so no cast is applied
        // and any view class is accepted under these ids. The fragment only sets click listeners
        // on them.
        target.llBtcPrice = (View) finder.findRequiredView(source, R.id.ll_btc_price, "field 'llBtcPrice'");
        target.llHotsearch = (View) finder.findRequiredView(source, R.id.ll_hotsearch, "field 'llHotsearch'");
        target.llLongShort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_long_short, "field 'llLongShort'"), R.id.ll_long_short, "field 'llLongShort'");
        target.tvMessageCenter = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_center, "field 'tvMessageCenter'"), R.id.tv_message_center, "field 'tvMessageCenter'");
        target.tvHoldProfit = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hold_profit, "field 'tvHoldProfit'"), R.id.tv_hold_profit, "field 'tvHoldProfit'");
        target.tvPriceRemind = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_remind, "field 'tvPriceRemind'"), R.id.tv_price_remind, "field 'tvPriceRemind'");
        target.tvInvestment = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investment, "field 'tvInvestment'"), R.id.tv_investment, "field 'tvInvestment'");
        target.tvNewGuid = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_guid, "field 'tvNewGuid'"), R.id.tv_new_guid, "field 'tvNewGuid'");
        target.tvFunNavagtion = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fun_navagtion, "field 'tvFunNavagtion'"), R.id.tv_fun_navagtion, "field 'tvFunNavagtion'");
        // tabSymbol is attached to vpSymbol in initTickerData. That only happens after a ticker
        // response, by which time bind has already run in onCreateView.
        target.tabSymbol = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_symbol, "field 'tabSymbol'"), R.id.tab_symbol, "field 'tabSymbol'");
        target.ivTips = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'"), R.id.iv_tips, "field 'ivTips'");
        // This must be an AutoHeightViewPager and not a plain ViewPager, because the fragment
        // calls resetHeight on it whenever a page is selected.
        target.vpSymbol = (AutoHeightViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_symbol, "field 'vpSymbol'"), R.id.vp_symbol, "field 'vpSymbol'");
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.tvMediaMore = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_media_more, "field 'tvMediaMore'"), R.id.tv_media_more, "field 'tvMediaMore'");
        // rvMedia gets its layout manager once in onAfterCreate and a new adapter from each
        // initData call that carries media news.
        target.rvMedia = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_media, "field 'rvMedia'"), R.id.rv_media, "field 'rvMedia'");
        target.tvSentimentName = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sentiment_name, "field 'tvSentimentName'"), R.id.tv_sentiment_name, "field 'tvSentimentName'");
        target.tvSentimentUpdateTime = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sentiment_update_time, "field 'tvSentimentUpdateTime'"), R.id.tv_sentiment_update_time, "field 'tvSentimentUpdateTime'");
        target.tvWatchTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_watch_title, "field 'tvWatchTitle'"), R.id.tv_watch_title, "field 'tvWatchTitle'");
        target.tvPanicIndex = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_panic_index, "field 'tvPanicIndex'"), R.id.tv_panic_index, "field 'tvPanicIndex'");
        target.tvPanicNum = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_panic_num, "field 'tvPanicNum'"), R.id.tv_panic_num, "field 'tvPanicNum'");
        target.tvPanicText = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_panic_text, "field 'tvPanicText'"), R.id.tv_panic_text, "field 'tvPanicText'");
        target.llIndex = (View) finder.findRequiredView(source, R.id.ll_index, "field 'llIndex'");
        // lsView, panelView and the ContractBurstAndHoldLayout fields use classes from this same
        // package, which is why they need no import. The layout must declare these ids with
        // exactly those classes or the cast fails.
        target.lsView = (ItemLongShortHelperView) finder.castView((View) finder.findRequiredView(source, R.id.ls_view, "field 'lsView'"), R.id.ls_view, "field 'lsView'");
        target.tvApeculateTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apeculate_title, "field 'tvApeculateTitle'"), R.id.tv_apeculate_title, "field 'tvApeculateTitle'");
        target.tvChooseTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_title, "field 'tvChooseTitle'"), R.id.tv_choose_title, "field 'tvChooseTitle'");
        // layoutBanner and layoutBanner1 are the containers the two ad loaders fill or hide. When
        // they are null after unbind, a late ad response returns before touching any view.
        target.layoutBanner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'");
        target.tvHotPlateTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_plate_title, "field 'tvHotPlateTitle'"), R.id.tv_hot_plate_title, "field 'tvHotPlateTitle'");
        target.tvWatchMore = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_watch_more, "field 'tvWatchMore'"), R.id.tv_watch_more, "field 'tvWatchMore'");
        target.tvChooseMore = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_more, "field 'tvChooseMore'"), R.id.tv_choose_more, "field 'tvChooseMore'");
        target.tvHotMore = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
        target.ivWatchRemind = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_watch_remind, "field 'ivWatchRemind'"), R.id.iv_watch_remind, "field 'ivWatchRemind'");
        // flBottom and flChooseCoin are containers that child fragments are placed into by id
        // through the child fragment manager. The fields themselves are only held for reference.
        target.flBottom = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'"), R.id.fl_bottom, "field 'flBottom'");
        target.tvContractMore = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contract_more, "field 'tvContractMore'"), R.id.tv_contract_more, "field 'tvContractMore'");
        target.tvBurst24hNum = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_burst24h_num, "field 'tvBurst24hNum'"), R.id.tv_burst24h_num, "field 'tvBurst24hNum'");
        target.exchangeBurstLayout = (ContractBurstAndHoldLayout) finder.castView((View) finder.findRequiredView(source, R.id.exchange_burst_layout, "field 'exchangeBurstLayout'"), R.id.exchange_burst_layout, "field 'exchangeBurstLayout'");
        target.symbolBurstLayout = (ContractBurstAndHoldLayout) finder.castView((View) finder.findRequiredView(source, R.id.symbol_burst_layout, "field 'symbolBurstLayout'"), R.id.symbol_burst_layout, "field 'symbolBurstLayout'");
        target.tvLongShortNum = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_long_short_num, "field 'tvLongShortNum'"), R.id.tv_long_short_num, "field 'tvLongShortNum'");
        target.exchangeLongShortLayout = (ContractBurstAndHoldLayout) finder.castView((View) finder.findRequiredView(source, R.id.exchange_long_short_layout, "field 'exchangeLongShortLayout'"), R.id.exchange_long_short_layout, "field 'exchangeLongShortLayout'");
        target.llExchangeLongShort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_exchange_long_short, "field 'llExchangeLongShort'"), R.id.ll_exchange_long_short, "field 'llExchangeLongShort'");
        // rvWatch, rvSpeculate and rvHotPlate have no layout manager until initData receives the
        // first non-empty list for each of them.
        target.rvWatch = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_watch, "field 'rvWatch'"), R.id.rv_watch, "field 'rvWatch'");
        target.rvSpeculate = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_speculate, "field 'rvSpeculate'"), R.id.rv_speculate, "field 'rvSpeculate'");
        target.flChooseCoin = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_choose_coin, "field 'flChooseCoin'"), R.id.fl_choose_coin, "field 'flChooseCoin'");
        target.rvHotPlate = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hot_plate, "field 'rvHotPlate'"), R.id.rv_hot_plate, "field 'rvHotPlate'");
        target.tvBurstTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_burst_title, "field 'tvBurstTitle'"), R.id.tv_burst_title, "field 'tvBurstTitle'");
        target.tvLongShortTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_long_short_title, "field 'tvLongShortTitle'"), R.id.tv_long_short_title, "field 'tvLongShortTitle'");
        target.tvSentimentTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sentiment_title, "field 'tvSentimentTitle'"), R.id.tv_sentiment_title, "field 'tvSentimentTitle'");
        target.ivSpeculateRemind = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_speculate_remind, "field 'ivSpeculateRemind'"), R.id.iv_speculate_remind, "field 'ivSpeculateRemind'");
        // refreshLayout doubles as the liveness check in loadData's success callback, which
        // returns at once when this field is null.
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.llBurst = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_burst, "field 'llBurst'"), R.id.ll_burst, "field 'llBurst'");
        target.llFutureLongShort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_future_long_short, "field 'llFutureLongShort'"), R.id.ll_future_long_short, "field 'llFutureLongShort'");
        target.layoutBanner1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBanner1, "field 'layoutBanner1'"), R.id.layoutBanner1, "field 'layoutBanner1'");
        // rvNav is checked for null both in the navigation callback and inside the posted guide
        // code before its children are measured.
        target.rvNav = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_nav, "field 'rvNav'"), R.id.rv_nav, "field 'rvNav'");
        // sv_root keeps its underscore name as it stands. The guide code posts work onto it and
        // scrolls it.
        target.sv_root = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
    }

    /**
     * Mirrors bind field for field. Nothing here detaches listeners or adapters; it only drops the
     * fragment's references to the views, so that callbacks which test for null skip their
     * updates.
     */
    @Override
    public void unbind(T target) {
        target.panelView = null;
        target.tvMarketcapTitle = null;
        target.tvMarketcapValue = null;
        target.tvMarketcapValue2 = null;
        target.tvMarketcapPercent = null;
        target.tvBtcTitle = null;
        target.tvBtcPrice = null;
        target.tvBtcPriceUsd = null;
        target.tvBtcPricePercent = null;
        target.tvHotsearchTitle = null;
        target.tvHotsearchFirst = null;
        target.tvHotsearchSecond = null;
        target.llMarketcap = null;
        target.llBtcPrice = null;
        target.llHotsearch = null;
        target.llLongShort = null;
        target.tvMessageCenter = null;
        target.tvHoldProfit = null;
        target.tvPriceRemind = null;
        target.tvInvestment = null;
        target.tvNewGuid = null;
        target.tvFunNavagtion = null;
        target.tabSymbol = null;
        target.ivTips = null;
        target.vpSymbol = null;
        target.banner = null;
        target.tvMediaMore = null;
        target.rvMedia = null;
        target.tvSentimentName = null;
        target.tvSentimentUpdateTime = null;
        target.tvWatchTitle = null;
        target.tvPanicIndex = null;
        target.tvPanicNum = null;
        target.tvPanicText = null;
        target.llIndex = null;
        // lsView receives long and short percentages on every load that carries btc_whole data, so
        // clearing it here relies on that callback having stopped at its refreshLayout check.
        target.lsView = null;
        target.tvApeculateTitle = null;
        target.tvChooseTitle = null;
        // Clearing layoutBanner makes a pending loadAd14 response return at its first check,
        // although onDestroyView also cancels that request.
        target.layoutBanner = null;
        target.tvHotPlateTitle = null;
        target.tvWatchMore = null;
        target.tvChooseMore = null;
        target.tvHotMore = null;
        target.ivWatchRemind = null;
        target.flBottom = null;
        target.tvContractMore = null;
        target.tvBurst24hNum = null;
        // The three ContractBurstAndHoldLayout fields receive setData calls from initData. Once
        // they are null, those calls would throw if a response were still applied, and the
        // refreshLayout check at the top of loadData's callback prevents that.
        target.exchangeBurstLayout = null;
        target.symbolBurstLayout = null;
        target.tvLongShortNum = null;
        target.exchangeLongShortLayout = null;
        target.llExchangeLongShort = null;
        target.rvWatch = null;
        target.rvSpeculate = null;
        target.flChooseCoin = null;
        target.rvHotPlate = null;
        target.tvBurstTitle = null;
        target.tvLongShortTitle = null;
        target.tvSentimentTitle = null;
        target.ivSpeculateRemind = null;
        // From here on, loadData's success and error callbacks see refreshLayout as null and do
        // nothing, so a response that arrives after onDestroyView is dropped.
        target.refreshLayout = null;
        target.llBurst = null;
        target.llFutureLongShort = null;
        // Same role as layoutBanner, but for the loadAd18 response.
        target.layoutBanner1 = null;
        // With rvNav null, loadMyNavigation's callback and loadGuide return without doing any
        // work.
        target.rvNav = null;
        // The posted guide code checks rvNav rather than sv_root before using both. Because unbind
        // clears the two together, a null rvNav means sv_root is gone as well.
        target.sv_root = null;
    }
}
