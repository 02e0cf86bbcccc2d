/*
 * Connects AssetMainFragment's view fields to the views in an inflated layout, and disconnects
 * them again. bind looks up each field's id in the source, casts the view to the field's declared
 * type, and assigns it. unbind clears the same fields to null. This class must stay in step with
 * the layout and the fragment's fields: every id listed here has to exist in the layout, and every
 * field assigned here has to exist on the target. Otherwise binding fails when the view is
 * created.
 */
package com.welvivia.mytoken.coinasset;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.coinasset.view.AssetMainPager;

/**
 * Declared generic over AssetMainFragment subclasses, so any subclass is bound through the same
 * field assignments.
 */
public class AssetMainFragment$$ViewBinder<T extends com.welvivia.mytoken.coinasset.AssetMainFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind in AssetMainFragment.onCreateView, before any field is read.
     * The Finder abstracts the source object, here the freshly inflated root view. Each lookup is
     * required, so an id missing from the layout fails here. It does not surface later as a null
     * field. The quoted string only names the field in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is cast and stored before the
        // next findRequiredView call overwrites it.
        View view;
        // Each pair follows the same pattern. The lookup fails if the id is absent, and castView
        // fails with the same field description if the view is not of the expected class.
        view = finder.findRequiredView(source, R.id.tvBookName, "field 'tvBookName'");
        target.tvBookName = (TextView) finder.castView(view, R.id.tvBookName, "field 'tvBookName'");
        view = finder.findRequiredView(source, R.id.tv_total_asset, "field 'tvTotalAsset'");
        target.tvTotalAsset = (TextView) finder.castView(view, R.id.tv_total_asset, "field 'tvTotalAsset'");
        view = finder.findRequiredView(source, R.id.tvSetting, "field 'tvSetting'");
        target.tvSetting = (TextView) finder.castView(view, R.id.tvSetting, "field 'tvSetting'");
        // Field and id names differ in style (camel case versus underscores). The string always
        // names the Java field, not the layout id.
        view = finder.findRequiredView(source, R.id.tv_total_asset_currency_symbol,
                "field 'tvTotalAssetCurrencySymbol'");
        target.tvTotalAssetCurrencySymbol =
                (TextView) finder.castView(view, R.id.tv_total_asset_currency_symbol,
                        "field 'tvTotalAssetCurrencySymbol'");
        view = finder.findRequiredView(source, R.id.tv_total_asset_btc, "field 'tvTotalAssetBtc'");
        target.tvTotalAssetBtc = (TextView) finder.castView(view, R.id.tv_total_asset_btc,
                "field 'tvTotalAssetBtc'");
        view = finder.findRequiredView(source, R.id.tv_total_cost, "field 'tvTotalCost'");
        target.tvTotalCost = (TextView) finder.castView(view, R.id.tv_total_cost,
                "field 'tvTotalCost'");
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = (TextView) finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'");
        target.tvUpdateTime = (TextView) finder.castView(view, R.id.tv_update_time, "field 'tvUpdateTime'");
        view = finder.findRequiredView(source, R.id.tv_profit_percent, "field 'tvProfitPercent'");
        target.tvProfitPercent = (TextView) finder.castView(view, R.id.tv_profit_percent,
                "field 'tvProfitPercent'");
        view = finder.findRequiredView(source, R.id.tv_total_profit, "field 'tvTotalProfit'");
        target.tvTotalProfit = (TextView) finder.castView(view, R.id.tv_total_profit, "field 'tvTotalProfit'");
        view = finder.findRequiredView(source, R.id.tv_total_profit_percent,
                "field 'tvTotalProfitPercent'");
        target.tvTotalProfitPercent = (TextView) finder.castView(view, R.id.tv_total_profit_percent,
                "field 'tvTotalProfitPercent'");
        // The layout id pieChart is stored in the field chart. Renaming either side means editing
        // both this line and the unbind below.
        view = finder.findRequiredView(source, R.id.pieChart, "field 'chart'");
        target.chart = (PieChart) finder.castView(view, R.id.pieChart, "field 'chart'");
        view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
        target.rb1 = (RadioButton) finder.castView(view, R.id.rb1, "field 'rb1'");
        view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
        target.rb2 = (RadioButton) finder.castView(view, R.id.rb2, "field 'rb2'");
        view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
        target.rb3 = (RadioButton) finder.castView(view, R.id.rb3, "field 'rb3'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.pagerAsset, "field 'pagerAsset'");
        target.pagerAsset = (AssetMainPager) finder.castView(view, R.id.pagerAsset, "field 'pagerAsset'");
        view = finder.findRequiredView(source, R.id.tvSortType, "field 'tvSortType'");
        target.tvSortType = (TextView) finder.castView(view, R.id.tvSortType, "field 'tvSortType'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.tv_switch_group, "field 'tv_switch_group'");
        target.tv_switch_group = (TextView) finder.castView(view, R.id.tv_switch_group, "field " +
                "'tv_switch_group'");
        // The layout id cbHideMin is stored in the field cbShowMin. The fragment treats the
        // checked state as "show zero assets", the inverse of the id's wording.
        view = finder.findRequiredView(source, R.id.cbHideMin, "field 'cbShowMin'");
        target.cbShowMin = (AppCompatCheckBox) finder.castView(view, R.id.cbHideMin, "field 'cbShowMin'");
        view = finder.findRequiredView(source, R.id.layoutSort, "field 'layoutSort'");
        target.layoutSort = (RelativeLayout) finder.castView(view, R.id.layoutSort, "field 'layoutSort'");
        // The generic layout id list is bound to rvList, the fragment's RecyclerView.
        view = finder.findRequiredView(source, R.id.list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
        target.ivRefresh = (ImageView) finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
        view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate'");
        target.llUpdate = (LinearLayout) finder.castView(view, R.id.ll_update, "field 'llUpdate'");
        // No castView is needed here because the target field is declared as plain View.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.fl_add_wallet, "field 'flAddWallet'");
        target.flAddWallet = (FrameLayout) finder.castView(view, R.id.fl_add_wallet, "field 'flAddWallet'");
        view = finder.findRequiredView(source, R.id.fl_chart, "field 'flChart'");
        target.flChart = (FrameLayout) finder.castView(view, R.id.fl_chart, "field 'flChart'");
        view = finder.findRequiredView(source, R.id.fl_add_manual, "field 'flAddManual'");
        target.flAddManual = (FrameLayout) finder.castView(view, R.id.fl_add_manual, "field 'flAddManual'");
        view = finder.findRequiredView(source, R.id.fl_add_float, "field 'flAddFloat'");
        target.flAddFloat = (FrameLayout) finder.castView(view, R.id.fl_add_float, "field 'flAddFloat'");
        view = finder.findRequiredView(source, R.id.fl_asset_main, "field 'flAssetMain'");
        target.flAssetMain = (RelativeLayout) finder.castView(view, R.id.fl_asset_main, "field 'flAssetMain'");
        view = finder.findRequiredView(source, R.id.ll_calculator, "field 'llCalculator'");
        target.llCalculator = (LinearLayout) finder.castView(view, R.id.ll_calculator, "field 'llCalculator'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = (AppCompatTextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        // This is the last required view. If it is missing, binding fails even though every
        // earlier field has already been assigned.
        view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appbar_layout, "field 'appBarLayout'");
    }

    /**
     * Runs from ButterKnife.unbind in the fragment's onDestroyView. It nulls every field bound
     * above, so the fragment holds no view references after its view is gone. Any field added to
     * bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.tvBookName = null;
        target.tvTotalAsset = null;
        target.tvSetting = null;
        target.tvTotalAssetCurrencySymbol = null;
        target.tvTotalAssetBtc = null;
        target.tvTotalCost = null;
        target.tvProfit = null;
        target.tvUpdateTime = null;
        target.tvProfitPercent = null;
        target.tvTotalProfit = null;
        target.tvTotalProfitPercent = null;
        target.chart = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rg = null;
        target.pagerAsset = null;
        target.tvSortType = null;
        target.layoutRefresh = null;
        target.tv_switch_group = null;
        target.cbShowMin = null;
        target.layoutSort = null;
        target.rvList = null;
        target.ivRefresh = null;
        target.llUpdate = null;
        target.view = null;
        target.flAddWallet = null;
        target.flChart = null;
        target.flAddManual = null;
        target.flAddFloat = null;
        target.flAssetMain = null;
        target.llCalculator = null;
        target.tvAdd = null;
        target.appBarLayout = null;
    }
}
