/*
 * Connects each view field of ExchangeIntroduceFragment to its widget in an inflated layout, and
 * later releases those references. bind looks up each field's id in source through the ButterKnife
 * finder and casts the result to the field's declared type. unbind sets the same thirty-one fields
 * back to null. The fragment calls bind right after inflating its layout and unbind from
 * onDestroyView, so its fields hold views only between those two calls. That is why the fragment's
 * delayed and network callbacks check fields for null before using them.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.search.tip.FlowLayout;

/**
 * The type bound lets the binder fill the fragment or any subclass of it, since it writes only
 * fields declared on ExchangeIntroduceFragment.
 */
public class ExchangeIntroduceFragment$$ViewBinder<T extends ExchangeIntroduceFragment> implements
    ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an exception whose message carries the
   * quoted field description if the id is not found in source. castView fails the same way if the
   * found view is not of the field's type. So a layout missing any of these ids, or using another
   * widget class, stops binding at that field, and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_24h_num, "field 'tv24hNum'");
    target.tv24hNum = (TextView) finder.castView(view, R.id.tv_24h_num, "field 'tv24hNum'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_pair_num, "field 'tvPairNum'");
    target.tvPairNum = (TextView) finder.castView(view, R.id.tv_pair_num, "field 'tvPairNum'");
    view = finder.findRequiredView(source, R.id.tv_broadcast, "field 'tvBroadcast'");
    target.tvBroadcast = (TextView) finder.castView(view, R.id.tv_broadcast, "field 'tvBroadcast'");
    view = finder.findRequiredView(source, R.id.tv_proportion_value, "field 'tvProportionValue'");
    target.tvProportionValue = (TextView) finder
        .castView(view, R.id.tv_proportion_value, "field 'tvProportionValue'");
    view = finder.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin'");
    target.layoutCoin = (LinearLayout) finder.castView(view, R.id.layout_coin, "field 'layoutCoin'");
    view = finder.findRequiredView(source, R.id.layout_contract, "field 'layoutContract'");
    target.layoutContract = (LinearLayout) finder
        .castView(view, R.id.layout_contract, "field 'layoutContract'");
    view = finder.findRequiredView(source, R.id.layout_connect, "field 'layoutConnect'");
    target.layoutConnect = (LinearLayout) finder
        .castView(view, R.id.layout_connect, "field 'layoutConnect'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = (TextView) finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
    view = finder.findRequiredView(source, R.id.img_forget_logo, "field 'imgForgetLogo'");
    target.imgForgetLogo = (ImageView) finder.castView(view, R.id.img_forget_logo, "field 'imgForgetLogo'");
    view = finder.findRequiredView(source, R.id.tv_exchange_forget_name, "field 'tvExchangeForgetName'");
    target.tvExchangeForgetName = (TextView) finder.castView(view, R.id.tv_exchange_forget_name, "field 'tvExchangeForgetName'");
    view = finder.findRequiredView(source, R.id.tv_forget_rank, "field 'tvForgetRank'");
    target.tvForgetRank = (TextView) finder.castView(view, R.id.tv_forget_rank, "field 'tvForgetRank'");
    view = finder.findRequiredView(source, R.id.fl_forget_tag, "field 'flForgetTag'");
    target.flForgetTag = (FlowLayout) finder.castView(view, R.id.fl_forget_tag, "field 'flForgetTag'");
    view = finder.findRequiredView(source, R.id.tv_exchange_forget_intro, "field 'tvExchangeForgetIntro'");
    target.tvExchangeForgetIntro = (TextView) finder.castView(view, R.id.tv_exchange_forget_intro, "field 'tvExchangeForgetIntro'");
    // viewClick is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view_click, "field 'viewClick'");
    target.viewClick = view;
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = (LinearLayout) finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
    view = finder.findRequiredView(source, R.id.ll_broadcast, "field 'llBroadcast'");
    target.llBroadcast = (LinearLayout) finder.castView(view, R.id.ll_broadcast, "field 'llBroadcast'");
    // layoutRefresh must be a SwipeRefreshLayout, because the fragment posts its first load
    // through it and attaches pull-to-refresh to it.
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'");
    target.tvWebsite = (TextView) finder.castView(view, R.id.tv_website, "field 'tvWebsite'");
    view = finder.findRequiredView(source, R.id.img_toolbar, "field 'imgToolbar'");
    target.imgToolbar = (ImageView) finder.castView(view, R.id.img_toolbar, "field 'imgToolbar'");
    view = finder.findRequiredView(source, R.id.tv_forget_website, "field 'tvForgetWebsite'");
    target.tvForgetWebsite = (TextView) finder.castView(view, R.id.tv_forget_website, "field 'tvForgetWebsite'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_exchange_name, "field 'tvExchangeName'");
    target.tvExchangeName = (TextView) finder.castView(view, R.id.tv_exchange_name, "field 'tvExchangeName'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = (FlowLayout) finder.castView(view, R.id.fl_tag, "field 'flTag'");
    // tvExchangeIntro must be a FoldTextView, whose more-span callback the fragment uses to open
    // the overlay panel.
    view = finder.findRequiredView(source, R.id.tv_exchange_intro, "field 'tvExchangeIntro'");
    target.tvExchangeIntro = (FoldTextView) finder.castView(view, R.id.tv_exchange_intro, "field 'tvExchangeIntro'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.rv_rank, "field 'rvRank'");
    target.rvRank = (RecyclerView) finder.castView(view, R.id.rv_rank, "field 'rvRank'");
    view = finder.findRequiredView(source, R.id.rv_coin, "field 'rvCoin'");
    target.rvCoin = (RecyclerView) finder.castView(view, R.id.rv_coin, "field 'rvCoin'");
    view = finder.findRequiredView(source, R.id.rv_contract, "field 'rvContract'");
    target.rvContract = (RecyclerView) finder.castView(view, R.id.rv_contract, "field 'rvContract'");
    // Each lookup is independent of the others, so the order of fields in bind does not have to
    // match their declaration order in the fragment.
    view = finder.findRequiredView(source, R.id.rv_connect, "field 'rvConnect'");
    target.rvConnect = (RecyclerView) finder.castView(view, R.id.rv_connect, "field 'rvConnect'");
  }

  /**
   * Nulls exactly the fields set in bind, so the fragment no longer holds the destroyed view
   * hierarchy. After this call, fragment code that runs late, such as posted runnables or request
   * callbacks, sees null fields.
   */
  @Override
  public void unbind(T target) {
    target.tv24hNum = null;
    target.tvBalance = null;
    target.tvPairNum = null;
    target.tvBroadcast = null;
    target.tvProportionValue = null;
    target.layoutCoin = null;
    target.layoutContract = null;
    target.layoutConnect = null;
    target.tvProportion = null;
    target.imgForgetLogo = null;
    target.tvExchangeForgetName = null;
    target.tvForgetRank = null;
    target.flForgetTag = null;
    target.tvExchangeForgetIntro = null;
    target.viewClick = null;
    target.llDialog = null;
    target.llBroadcast = null;
    target.layoutRefresh = null;
    target.tvWebsite = null;
    target.imgToolbar = null;
    target.tvForgetWebsite = null;
    target.imgLogo = null;
    target.tvExchangeName = null;
    target.tvRank = null;
    target.flTag = null;
    target.tvExchangeIntro = null;
    target.llTitle = null;
    target.rvRank = null;
    target.rvCoin = null;
    target.rvContract = null;
    target.rvConnect = null;
  }
}
