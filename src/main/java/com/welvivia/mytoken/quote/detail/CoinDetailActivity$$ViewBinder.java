/*
 * Connects each view field of CoinDetailActivity to its widget in the inflated layout, and later
 * releases those references. bind runs once per binding. For each field it looks the view up by
 * resource id, casts it to the field's declared type and assigns it, so the activity can use these
 * fields only after bind returns. unbind sets the same fields back to null, in the same order as
 * bind assigned them. The string passed with each lookup names the field and appears only in the
 * error raised when a view is missing or has the wrong type.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.quote.detail.kline.DetailChatView;
import com.welvivia.mytoken.quote.detail.notifi.QuoteNotifyView;

/**
 * ButterKnife自动生成
 */
public class CoinDetailActivity$$ViewBinder<T extends CoinDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) in onCreate, after setContentView, with the activity
   * itself as source, so the finder searches the activity's content view. Every pair of lines
   * repeats one pattern. findRequiredView throws, naming the field, when the id is absent from the
   * layout. castView throws when the found view is not of the field's type. A layout edit that
   * drops or retypes one of these ids therefore breaks the screen at bind time, not later through
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept, in the
    // target's field.
    View view;
    // Lock-information panel, its close icon and the strategy banner. The activity shows or hides
    // these from the loaded detail's lockinfo and strategysignal values.
    view = finder.findRequiredView(source, R.id.ll_decentralized, "field 'llDecentralized'");
    target.llDecentralized = (LinearLayout) finder.castView(view, R.id.ll_decentralized, "field 'llDecentralized'");
    view = finder.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss'");
    target.ivDismiss = (AppCompatImageView) finder.castView(view, R.id.iv_dismiss, "field 'ivDismiss'");
    view = finder.findRequiredView(source, R.id.rl_strategy, "field 'rlStrategy'");
    target.rlStrategy = (RelativeLayout) finder.castView(view, R.id.rl_strategy, "field 'rlStrategy'");
    // The id ll_down is bound as a TextView. The activity switches its text between expand and
    // collapse on each click and redraws the key-value rows.
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown'");
    target.llDown = (TextView) finder.castView(view, R.id.ll_down, "field 'llDown'");
    view = finder.findRequiredView(source, R.id.tvExch, "field 'tvExch'");
    target.tvExch = (TextView) finder.castView(view, R.id.tvExch, "field 'tvExch'");
    view = finder.findRequiredView(source, R.id.tvPairName, "field 'tvPairName'");
    target.tvPairName = (TextView) finder.castView(view, R.id.tvPairName, "field 'tvPairName'");
    // tvPrice, tvExtra and the pinned price are AutoResizeTextView fields, so the matching layout
    // views must be of that custom class or castView fails.
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (AutoResizeTextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
    target.tvExtra = (AutoResizeTextView) finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
    view = finder.findRequiredView(source, R.id.tv_price_percent, "field 'tv_price_percent'");
    target.tv_price_percent = (TextView) finder.castView(view, R.id.tv_price_percent, "field 'tv_price_percent'");
    view = finder.findRequiredView(source, R.id.tvHrPrice, "field 'tvHrPrice'");
    target.tvHrPrice = (TextView) finder.castView(view, R.id.tvHrPrice, "field 'tvHrPrice'");
    // Pair name in the pinned strip whose alpha the activity drives from the app bar offset.
    view = finder.findRequiredView(source, R.id.tvPairName_top, "field 'tvPairNameTop'");
    target.tvPairNameTop = (TextView) finder.castView(view, R.id.tvPairName_top, "field 'tvPairNameTop'");
    view = finder.findRequiredView(source, R.id.tvUSPrice, "field 'tvUsPrice'");
    target.tvUsPrice = (TextView) finder.castView(view, R.id.tvUSPrice, "field 'tvUsPrice'");
    // Tab strip and pager. The activity links them with setViewPager once its pager adapter
    // exists.
    view = finder.findRequiredView(source, R.id.tab_marke, "field 'tabMarke'");
    target.tabMarke = (SlidingTabLayout) finder.castView(view, R.id.tab_marke, "field 'tabMarke'");
    view = finder.findRequiredView(source, R.id.vp_quote, "field 'vpQuote'");
    target.vpQuote = (ViewPager) finder.castView(view, R.id.vp_quote, "field 'vpQuote'");
    // Swipe-to-refresh container. The activity enables it only while the app bar offset is zero.
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    // Pinned header views. They stay hidden until the app bar has scrolled past the top layout,
    // then fade in.
    view = finder.findRequiredView(source, R.id.tvPinExch, "field 'tvPinExch'");
    target.tvPinExch = (TextView) finder.castView(view, R.id.tvPinExch, "field 'tvPinExch'");
    view = finder.findRequiredView(source, R.id.tvPinPrice, "field 'tvPinPrice'");
    target.tvPinPrice = (AutoResizeTextView) finder.castView(view, R.id.tvPinPrice, "field 'tvPinPrice'");
    view = finder.findRequiredView(source, R.id.tvPinPercent, "field 'tvPinPercent'");
    target.tvPinPercent = (TextView) finder.castView(view, R.id.tvPinPercent, "field 'tvPinPercent'");
    view = finder.findRequiredView(source, R.id.layoutPin, "field 'layoutPin'");
    target.layoutPin = (RelativeLayout) finder.castView(view, R.id.layoutPin, "field 'layoutPin'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (LinearLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.layoutHeaderContent, "field 'layoutHeaderContent'");
    target.layoutHeaderContent = (LinearLayout) finder.castView(view, R.id.layoutHeaderContent, "field 'layoutHeaderContent'");
    view = finder.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
    target.layoutPrice = (LinearLayout) finder.castView(view, R.id.layoutPrice, "field 'layoutPrice'");
    // The layout id detailChart is assigned to the field detailChatView, so renaming either side
    // needs this mapping kept in step.
    view = finder.findRequiredView(source, R.id.detailChart, "field 'detailChatView'");
    target.detailChatView = (DetailChatView) finder.castView(view, R.id.detailChart, "field 'detailChatView'");
    view = finder.findRequiredView(source, R.id.collapsingToolBar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolBar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.layoutExtras, "field 'layoutExtras'");
    target.layoutExtras = (LinearLayout) finder.castView(view, R.id.layoutExtras, "field 'layoutExtras'");
    view = finder.findRequiredView(source, R.id.layoutTags, "field 'layoutTags'");
    target.layoutTags = (LinearLayout) finder.castView(view, R.id.layoutTags, "field 'layoutTags'");
    view = finder.findRequiredView(source, R.id.tv_today_percent, "field 'tvTodayPercent'");
    target.tvTodayPercent = (TextView) finder.castView(view, R.id.tv_today_percent, "field 'tvTodayPercent'");
    // Custom notify view. The activity fills it with the detail's notification list on the first
    // render only.
    view = finder.findRequiredView(source, R.id.layout_notify, "field 'layoutNotify'");
    target.layoutNotify = (QuoteNotifyView) finder.castView(view, R.id.layout_notify, "field 'layoutNotify'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    // Six AppCompatTextView fields for locked amounts, lock rates, total locked value and 24h
    // change. They are written only when the detail's lock info has a nonzero alarm value.
    view = finder.findRequiredView(source, R.id.tv_flow_lock_aumout_1, "field 'tvFlowLockAumout1'");
    target.tvFlowLockAumout1 = (AppCompatTextView) finder.castView(view, R.id.tv_flow_lock_aumout_1, "field 'tvFlowLockAumout1'");
    view = finder.findRequiredView(source, R.id.tv_flow_lock_aumout_2, "field 'tvFlowLockAumout2'");
    target.tvFlowLockAumout2 = (AppCompatTextView) finder.castView(view, R.id.tv_flow_lock_aumout_2, "field 'tvFlowLockAumout2'");
    view = finder.findRequiredView(source, R.id.tv_lock_proportion_1, "field 'tvLockProportion1'");
    target.tvLockProportion1 = (AppCompatTextView) finder.castView(view, R.id.tv_lock_proportion_1, "field 'tvLockProportion1'");
    view = finder.findRequiredView(source, R.id.tv_lock_proportion_2, "field 'tvLockProportion2'");
    target.tvLockProportion2 = (AppCompatTextView) finder.castView(view, R.id.tv_lock_proportion_2, "field 'tvLockProportion2'");
    view = finder.findRequiredView(source, R.id.tv_lock_value, "field 'tvLockValue'");
    target.tvLockValue = (AppCompatTextView) finder.castView(view, R.id.tv_lock_value, "field 'tvLockValue'");
    view = finder.findRequiredView(source, R.id.tv_change_value, "field 'tvChangeValue'");
    target.tvChangeValue = (AppCompatTextView) finder.castView(view, R.id.tv_change_value, "field 'tvChangeValue'");
    // Included warning icon. The activity switches it between red and green caveat drawables from
    // the alarm value and the user's red-up setting.
    view = finder.findRequiredView(source, R.id.iv_warning_include, "field 'mIvWarning'");
    target.mIvWarning = (AppCompatImageView) finder.castView(view, R.id.iv_warning_include, "field 'mIvWarning'");
    // Toolbar actions: action_star, action_remind, action_remark and action_share go to starMenu,
    // remindMenu, noteMenu and shareMenu. The remark id feeds the note field.
    view = finder.findRequiredView(source, R.id.action_star, "field 'starMenu'");
    target.starMenu = (ImageView) finder.castView(view, R.id.action_star, "field 'starMenu'");
    view = finder.findRequiredView(source, R.id.action_remind, "field 'remindMenu'");
    target.remindMenu = (ImageView) finder.castView(view, R.id.action_remind, "field 'remindMenu'");
    view = finder.findRequiredView(source, R.id.action_remark, "field 'noteMenu'");
    target.noteMenu = (ImageView) finder.castView(view, R.id.action_remark, "field 'noteMenu'");
    view = finder.findRequiredView(source, R.id.action_share, "field 'shareMenu'");
    target.shareMenu = (ImageView) finder.castView(view, R.id.action_share, "field 'shareMenu'");
    // Back icon, name, subtitle and logo of the custom header. The activity hides the stock action
    // bar and uses these views instead.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer refers to the views. Any use
   * of one of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.llDecentralized = null;
    target.ivDismiss = null;
    target.rlStrategy = null;
    target.llDown = null;
    target.tvExch = null;
    target.tvPairName = null;
    target.tvPrice = null;
    target.tvExtra = null;
    target.tv_price_percent = null;
    target.tvHrPrice = null;
    target.tvPairNameTop = null;
    target.tvUsPrice = null;
    target.tabMarke = null;
    target.vpQuote = null;
    target.layoutRefresh = null;
    target.appBarLayout = null;
    target.tvPinExch = null;
    target.tvPinPrice = null;
    target.tvPinPercent = null;
    target.layoutPin = null;
    target.layoutTop = null;
    target.layoutHeaderContent = null;
    target.layoutPrice = null;
    target.detailChatView = null;
    target.collapsingToolbar = null;
    target.layoutExtras = null;
    target.layoutTags = null;
    target.tvTodayPercent = null;
    target.layoutNotify = null;
    target.tvTag = null;
    target.tvFlowLockAumout1 = null;
    target.tvFlowLockAumout2 = null;
    target.tvLockProportion1 = null;
    target.tvLockProportion2 = null;
    target.tvLockValue = null;
    target.tvChangeValue = null;
    target.mIvWarning = null;
    target.starMenu = null;
    target.remindMenu = null;
    target.noteMenu = null;
    target.shareMenu = null;
    target.iv_back = null;
    target.tvName = null;
    target.tvNickName = null;
    target.ivIcon = null;
  }
}
