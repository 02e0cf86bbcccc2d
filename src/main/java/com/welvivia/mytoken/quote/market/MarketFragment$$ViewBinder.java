/*
 * Looks up each view of the market screen's layout by resource id and stores it in the matching
 * field of a MarketFragment, then clears those same fields again on unbind. bind has to run once
 * the fragment has inflated its layout, and before anything uses those fields. unbind runs when
 * the fragment's view is torn down; after that, the fragment's callbacks find null fields and
 * return early. The two methods cover the same 35 fields in the same order, so a field added to
 * one needs a matching line in the other.
 */
package com.welvivia.mytoken.quote.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.MyGridView;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.base.ui.view.XMarqueeView;
import com.youth.banner.Banner;

/**
 * Generic over T so the binder also accepts subclasses of MarketFragment. It can assign the fields
 * directly because it sits in the fragment's package and the fields carry no access modifier.
 */
public class MarketFragment$$ViewBinder<T extends MarketFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the inflated root view, and finder resolves ids against it. Every statement
     * follows one pattern. findRequiredView fails with an error that names the field when the id
     * is absent. castView plus the explicit cast fail when the view is of another type. So a
     * layout change that drops or retypes a view breaks binding at once, not at first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // The fragment treats a null refresh layout as the sign that its views are no longer
        // bound, and its callbacks check it before touching any view.
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.mLlRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'"), R.id.ll_root, "field 'mLlRoot'");
        target.layoutGlobal =(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutGlobal, "field 'layoutGlobal'"), R.id.layoutGlobal, "field 'layoutGlobal'");
        // These two logo images, the two hint texts and the two auto-resizing value texts make up
        // the global info block. The fragment fills the first of each pair from entry 0 of its
        // list and the second from entry 1.
        target.mIvEncrypteCurrency = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_encrypte_currency, "field 'mIvEncrypteCurrency'"), R.id.iv_encrypte_currency,
                "field 'mIvEncrypteCurrency'");
        target.mIvPremiumRate= (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_premium_rate, "field 'mIvPremiumRate'"), R.id.iv_premium_rate,
                "field 'mIvPremiumRate'");

        target.mTvMarketValueHint= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_value_hint, "field 'mTvMarketValueHint'"), R.id.tv_market_value_hint,
                "field 'mTvMarketValueHint'");
        target.mAutoTvMarketValue = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.autotv_market_value, "field 'mAutoTvMarketValue'"), R.id.autotv_market_value,
                "field 'mAutoTvMarketValue'");
        target.mTvPremiumRateHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_premium_rate_hint, "field 'mTvPremiumRateHint'"), R.id.tv_premium_rate_hint,
                "field 'mTvPremiumRateHint'");
        target.mAutoTvPremiumRagteValue = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.autotv_premium_rate, "field 'mAutoTvPremiumRagteValue'"), R.id.autotv_premium_rate,
                "field 'mAutoTvPremiumRagteValue'");

        // Grid sections use the custom MyGridView type, so the view declared in the layout must be
        // of that class or the cast fails.
        target.mGvMainStream = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.my_grid_view_main_stream, "field 'mGvMainStream'"), R.id.my_grid_view_main_stream, "field 'mGvMainStream'");
        // MarketViewPercent is a view class of this package. The fragment passes it the up, down
        // and flat counts once the view has a non-zero width.
        target.viewPercent = (MarketViewPercent) finder.castView((View) finder.findRequiredView(source, R.id.viewPercent, "field 'viewPercent'"), R.id.viewPercent, "field 'viewPercent'");
        target.mTvPcd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_change_distributed, "field 'mTvPcd'"), R.id.tv_price_change_distributed, "field 'mTvPcd'");
        target.mTvRise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rise, "field 'mTvRise'"), R.id.tv_rise, "field 'mTvRise'");
        target.mTvDrop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_drop, "field 'mTvDrop'"), R.id.tv_drop, "field 'mTvDrop'");
        target.mGvRecommend = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.my_grid_view_recommend, "field 'mGvRecommend'"), R.id.my_grid_view_recommend,
                "field 'mGvRecommend'");
        // The marquee view scrolls the announcement entries that the fragment supplies through its
        // adapter.
        target.marqueeView = (XMarqueeView) finder.castView((View) finder.findRequiredView(source, R.id.xmarquee_view, "field 'marqueeView'"), R.id.xmarquee_view,
                "field 'marqueeView'");

        target.mTvHotPlate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_plate, "field 'mTvHotPlate'"), R.id.tv_hot_plate, "field 'mTvHotPlate'");
        target.mRlHotPlate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_hot_plate, "field 'mRlHotPlate'"), R.id.rl_hot_plate, "field 'mRlHotPlate'");
        target.mGvHotPlate= (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.my_grid_view_hot_plate, "field 'mGvHotPlate'"), R.id.my_grid_view_hot_plate,
                "field 'mGvHotPlate'");
        target.mTvMoreAunnouncement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_announcement, "field 'mTvMoreAunnouncement'"), R.id.tv_more_announcement,
                "field 'mTvMoreAunnouncement'");
        target.mTvMorehotConcept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_plate_more, "field 'mTvMorehotConcept'"), R.id.tv_hot_plate_more, "field 'mTvMorehotConcept'");
        // This RecyclerView shows the expandable rise and fall bill-board groups.
        target.mRvBillBoard = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_bill_board, "field 'mRvBillBoard'"), R.id.rv_bill_board, "field 'mRvBillBoard'");
        target.mllPremiumRate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_premium_rate, "field 'mllPremiumRate'"), R.id.ll_premium_rate, "field 'mllPremiumRate'");
        target.rlAnnouncement = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_announcement, "field 'rlAnnouncement'"), R.id.rl_announcement, "field 'rlAnnouncement'");
        // These section containers are what the fragment sets to GONE when a section has no data,
        // and back to VISIBLE once data arrives.
        target.layoutGlobalInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_global_info, "field 'layoutGlobalInfo'"), R.id
                .layout_global_info, "field 'layoutGlobalInfo'");
        target.layoutMainStream =(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_main_stream, "field 'layoutMainStream'"), R.id
                .layout_main_stream, "field 'layoutMainStream'");
        target.layoutPriceChangeDistributed = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_price_change_distributed, "field 'layoutPriceChangeDistributed'"), R.id
                .layout_price_change_distributed, "field 'layoutPriceChangeDistributed'");
        target.layoutRecommend =(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_recommend, "field 'layoutRecommend'"), R.id.layout_recommend, "field 'layoutRecommend'");
        target.layoutAnnouncement = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_announcement, "field 'layoutAnnouncement'"), R.id.layout_announcement, "field 'layoutAnnouncement'");
        target.layoutHotConcept = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_hot_concept, "field 'layoutHotConcept'"), R.id.layout_hot_concept, "field 'layoutHotConcept'");
        target.layoutBillBoard =(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bill_board, "field 'layoutBillBoard'"), R.id.layout_bill_board, "field 'layoutBillBoard'");
        // initView scrolls this nested scroll view to a vertical offset of 20 pixels.
        target.mnScrollView = (MyNestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.mn_scroll_view, "field 'mnScrollView'"), R.id.mn_scroll_view, "field 'mnScrollView'");

        // Banner container and the banner view inside it. The fragment toggles visibility only on
        // the container.
        target.layoutBanner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'");
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");

        // The fragment builds its long/short view holder on this container and reads the holder
        // back from the container's tag.
        target.layoutLongShort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutLongShort, "field 'layoutLongShort'"), R.id.layoutLongShort, "field 'layoutLongShort'");

    }

    /**
     * Sets every field assigned in bind back to null, so the fragment holds no references into a
     * view hierarchy that has been destroyed. MarketFragment reaches this through
     * ButterKnife.unbind in onDestroyView, and its network callbacks then stop at the null refresh
     * layout.
     */
    @Override
    public void unbind(T target) {
        target.layoutRefresh = null;
        target.mLlRoot = null;
        target.layoutGlobal = null;
        target.mIvEncrypteCurrency = null;
        target.mIvPremiumRate = null;
        target.mTvMarketValueHint = null;
        target.mAutoTvMarketValue =null;
        target.mTvPremiumRateHint= null;
        target.mAutoTvPremiumRagteValue = null;
        target.mGvMainStream = null;
        target.viewPercent = null;
        target.mTvPcd = null;
        target.mTvRise = null;
        target.mTvDrop = null;
        target.mGvRecommend = null;
        target.marqueeView = null;
        target.mTvHotPlate = null;
        target.mRlHotPlate = null;
        target.mGvHotPlate = null;
        target.mTvMoreAunnouncement = null;
        target.mTvMorehotConcept = null;
        target.mRvBillBoard = null;
        target.mllPremiumRate = null;
        target.rlAnnouncement = null;
        target.layoutGlobalInfo = null;
        target.layoutMainStream =null;
        target.layoutPriceChangeDistributed = null;
        target.layoutRecommend =null;
        target.layoutAnnouncement = null;
        target.layoutHotConcept = null;
        target.layoutBillBoard = null;
        target.mnScrollView = null;
        target.layoutBanner =null;
        target.banner =null;
        target.layoutLongShort = null;


    }
}
