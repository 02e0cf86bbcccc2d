/*
 * Wires the views of HelperFragment's inflated layout into the fragment's package-private fields
 * and clears them again. bind looks up each view by resource id in the source view and casts it to
 * the field's declared type. unbind sets every one of those fields back to null. HelperFragment
 * calls bind through ButterKnife.bind in onCreateView and calls unbind through ButterKnife.unbind
 * in onDestroyView. Its async callbacks and timer task treat a null field as the sign that the
 * view is gone.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.base.ui.view.XMarqueeView;
import com.welvivia.mytoken.quote.market.MarketViewPercent;
import com.youth.banner.Banner;

/**
 * Binder for HelperFragment or any subclass of it. The generic bound lets the same field
 * assignments serve a subclass instance. The class keeps no state of its own, so one instance can
 * bind and unbind repeatedly.
 */
public class HelperFragment$$ViewBinder<T extends HelperFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is resolved with a required lookup followed by a typed cast. If an id is absent
     * from the source view, ButterKnife's required lookup throws. If the view found is not of the
     * expected class, the cast throws. In both cases the quoted "field '...'" text names the field
     * in the error message. The assignments do not depend on each other, so their order does not
     * matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The lookup searches under the fragment's root view, so tvTitle gets the fragment
        // layout's tv_title. Tab views inflated later from tabview_chain also contain a tv_title,
        // but they are not attached yet when this runs.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvGlobalVol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_global_vol, "field 'tvGlobalVol'"), R.id.tv_global_vol, "field 'tvGlobalVol'");
        target.tvPercentGlobal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_percent_global, "field 'tvPercentGlobal'"), R.id.tv_percent_global, "field 'tvPercentGlobal'");
        // The declared cast type must match the element used in the layout. llGlobal and llOtc are
        // RelativeLayouts even though their ids start with ll, while llSensitive and the row
        // containers are LinearLayouts.
        target.llGlobal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_global, "field 'llGlobal'"), R.id.ll_global, "field 'llGlobal'");
        target.tvOtcTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_otc_title, "field 'tvOtcTitle'"), R.id.tv_otc_title, "field 'tvOtcTitle'");
        target.tvOtcSymbol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_otc_symbol, "field 'tvOtcSymbol'"), R.id.tv_otc_symbol, "field 'tvOtcSymbol'");
        target.tvPercentOtc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_percent_otc, "field 'tvPercentOtc'"), R.id.tv_percent_otc, "field 'tvPercentOtc'");
        target.llOtc = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_otc, "field 'llOtc'"), R.id.ll_otc, "field 'llOtc'");
        target.tvSensitiveTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sensitive_title, "field 'tvSensitiveTitle'"), R.id.tv_sensitive_title, "field 'tvSensitiveTitle'");
        target.tvSensitiveValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sensitive_value, "field 'tvSensitiveValue'"), R.id.tv_sensitive_value, "field 'tvSensitiveValue'");
        target.tvSensitiveDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sensitive_des, "field 'tvSensitiveDes'"), R.id.tv_sensitive_des, "field 'tvSensitiveDes'");
        target.llSensitive = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sensitive, "field 'llSensitive'"), R.id.ll_sensitive, "field 'llSensitive'");
        // Custom view classes such as XMarqueeView, MarketViewPercent, MyNestedScrollView and
        // Banner are cast to directly. The layout must declare exactly these classes or a subclass
        // for the cast to succeed.
        target.xmarqueeView = (XMarqueeView) finder.castView((View) finder.findRequiredView(source, R.id.xmarquee_view, "field 'xmarqueeView'"), R.id.xmarquee_view, "field 'xmarqueeView'");
        target.tvMoreAnnouncement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_announcement, "field 'tvMoreAnnouncement'"), R.id.tv_more_announcement, "field 'tvMoreAnnouncement'");
        target.rlAnnouncement = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_announcement, "field 'rlAnnouncement'"), R.id.rl_announcement, "field 'rlAnnouncement'");
        target.layoutAnnouncement = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_announcement, "field 'layoutAnnouncement'"), R.id.layout_announcement, "field 'layoutAnnouncement'");
        target.tvShortName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_short_name, "field 'tvShortName'"), R.id.tv_short_name, "field 'tvShortName'");
        target.tvShortPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_short_price, "field 'tvShortPrice'"), R.id.tv_short_price, "field 'tvShortPrice'");
        target.tvShortOp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_short_op, "field 'tvShortOp'"), R.id.tv_short_op, "field 'tvShortOp'");
        target.llShort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_short, "field 'llShort'"), R.id.ll_short, "field 'llShort'");
        target.tvMiddleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_middle_name, "field 'tvMiddleName'"), R.id.tv_middle_name, "field 'tvMiddleName'");
        target.tvMiddlePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_middle_price, "field 'tvMiddlePrice'"), R.id.tv_middle_price, "field 'tvMiddlePrice'");
        target.tvMiddleOp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_middle_op, "field 'tvMiddleOp'"), R.id.tv_middle_op, "field 'tvMiddleOp'");
        target.llMiddle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle'"), R.id.ll_middle, "field 'llMiddle'");
        target.tvLongName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_long_name, "field 'tvLongName'"), R.id.tv_long_name, "field 'tvLongName'");
        target.tvLongPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_long_price, "field 'tvLongPrice'"), R.id.tv_long_price, "field 'tvLongPrice'");
        target.tvLongOp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_long_op, "field 'tvLongOp'"), R.id.tv_long_op, "field 'tvLongOp'");
        target.llLong = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_long, "field 'llLong'"), R.id.ll_long, "field 'llLong'");
        target.tvPriceChangeDistributed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_change_distributed, "field 'tvPriceChangeDistributed'"), R.id.tv_price_change_distributed, "field 'tvPriceChangeDistributed'");
        target.llRang = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_rang, "field 'llRang'"), R.id.ll_rang, "field 'llRang'");
        target.viewPercent = (MarketViewPercent) finder.castView((View) finder.findRequiredView(source, R.id.viewPercent, "field 'viewPercent'"), R.id.viewPercent, "field 'viewPercent'");
        target.tvRise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rise, "field 'tvRise'"), R.id.tv_rise, "field 'tvRise'");
        target.tvDrop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_drop, "field 'tvDrop'"), R.id.tv_drop, "field 'tvDrop'");
        target.layoutPriceChangeDistributed = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_price_change_distributed, "field 'layoutPriceChangeDistributed'"), R.id.layout_price_change_distributed, "field 'layoutPriceChangeDistributed'");
        // tabDownUp and tabFlowChain start empty. HelperFragment adds their tabs and listeners
        // after binding, so nothing about tabs is set here.
        target.tabDownUp = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_down_up, "field 'tabDownUp'"), R.id.tab_down_up, "field 'tabDownUp'");
        target.rvDownUp = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_down_up, "field 'rvDownUp'"), R.id.rv_down_up, "field 'rvDownUp'");
        target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
        target.mnScrollView = (MyNestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.mn_scroll_view, "field 'mnScrollView'"), R.id.mn_scroll_view, "field 'mnScrollView'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.tvSelectCoinMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_coin_more, "field 'tvSelectCoinMore'"), R.id.tv_select_coin_more, "field 'tvSelectCoinMore'");
        target.tabFlowChain = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_flow_chain, "field 'tabFlowChain'"), R.id.tab_flow_chain, "field 'tabFlowChain'");
        target.rvFlowChain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_flow_chain, "field 'rvFlowChain'"), R.id.rv_flow_chain, "field 'rvFlowChain'");
        target.tvChainMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chain_more, "field 'tvChainMore'"), R.id.tv_chain_more, "field 'tvChainMore'");
        target.tv_select_coin_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_coin_title, "field 'tv_select_coin_title'"), R.id.tv_select_coin_title, "field 'tv_select_coin_title'");
        // fl is the container into which HelperFragment adds its child SelectCoinHelperFragment by
        // this same id.
        target.fl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl, "field 'fl'"), R.id.fl, "field 'fl'");
        target.ll_sort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sort, "field 'll_sort'"), R.id.ll_sort, "field 'll_sort'");
        target.ivSort = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort'"), R.id.iv_sort, "field 'ivSort'");
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.tvSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
        target.layoutBanner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'");
        // llCoinHelper is later used as the highlight target of the one-time onboarding guide, so
        // it must be bound before that guide is posted.
        target.llCoinHelper = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coin_helper, "field 'llCoinHelper'"), R.id.ll_coin_helper, "field 'llCoinHelper'");
    }

    /**
     * Clears every field assigned in bind, in the same order. The fragment then keeps no
     * references to the destroyed view hierarchy. Any field added to bind needs a matching null
     * assignment here, or it keeps pointing at a stale view.
     */
    @Override
    public void unbind(T target) {
        // Callbacks in HelperFragment return early when tabFlowChain, layoutRefresh, tabDownUp or
        // viewPercent is null. Those checks only work because these assignments run.
        target.tvTitle = null;
        target.tvGlobalVol = null;
        target.tvPercentGlobal = null;
        target.llGlobal = null;
        target.tvOtcTitle = null;
        target.tvOtcSymbol = null;
        target.tvPercentOtc = null;
        target.llOtc = null;
        target.tvSensitiveTitle = null;
        target.tvSensitiveValue = null;
        target.tvSensitiveDes = null;
        target.llSensitive = null;
        target.xmarqueeView = null;
        target.tvMoreAnnouncement = null;
        target.rlAnnouncement = null;
        target.layoutAnnouncement = null;
        target.tvShortName = null;
        target.tvShortPrice = null;
        target.tvShortOp = null;
        target.llShort = null;
        target.tvMiddleName = null;
        target.tvMiddlePrice = null;
        target.tvMiddleOp = null;
        target.llMiddle = null;
        target.tvLongName = null;
        target.tvLongPrice = null;
        target.tvLongOp = null;
        target.llLong = null;
        target.tvPriceChangeDistributed = null;
        target.llRang = null;
        target.viewPercent = null;
        target.tvRise = null;
        target.tvDrop = null;
        target.layoutPriceChangeDistributed = null;
        target.tabDownUp = null;
        target.rvDownUp = null;
        target.llRoot = null;
        target.mnScrollView = null;
        target.layoutRefresh = null;
        target.tvSelectCoinMore = null;
        target.tabFlowChain = null;
        target.rvFlowChain = null;
        target.tvChainMore = null;
        target.tv_select_coin_title = null;
        target.fl = null;
        target.ll_sort = null;
        target.ivSort = null;
        target.banner = null;
        target.tvSort = null;
        target.layoutBanner = null;
        target.llCoinHelper = null;
    }
}
