/*
 * Looks up each view that the news flash detail screen uses by its resource id, casts it to the
 * widget type of the matching field, and stores it in that package-visible field of the activity.
 * unbind sets the same sixteen fields back to null. The activity calls ButterKnife.bind(this)
 * right after setContentView, so every id must exist in that layout when bind runs. The activity's
 * network callbacks test layoutRefresh for null to tell whether unbind has already run.
 */
package com.welvivia.mytoken.news.newsflash;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MultiImageView;

/**
 * The type bound T is the detail activity, so subclasses of that activity can reuse this binder
 * for the same fields.
 */
public class NewsFlashDetailActivity$$ViewBinder<T extends NewsFlashDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView is ButterKnife's required lookup, so an id missing from the inflated layout
    // fails with an exception that quotes the field description; castView then reports a widget of
    // the wrong type the same way.
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvSource = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'"), R.id.tvSource, "field 'tvSource'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.tvFull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFull, "field 'tvFull'"), R.id.tvFull, "field 'tvFull'");
    // The ids here use underscores while the field names use camel case, so renaming one side
    // means editing both the id and the description string.
    target.rlFull = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_full, "field 'rlFull'"), R.id.rl_full, "field 'rlFull'");
    target.rlEmpty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
    target.imgMulti = (MultiImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_multi, "field 'imgMulti'"), R.id.img_multi, "field 'imgMulti'");
    target.scDetail = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sc_detail, "field 'scDetail'"), R.id.sc_detail, "field 'scDetail'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
    target.tvShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'");
    target.tvTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'"), R.id.tvTips, "field 'tvTips'");
    target.layoutCoins = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutCoins, "field 'layoutCoins'"), R.id.layoutCoins, "field 'layoutCoins'");
    target.llNotFound = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_not_found, "field 'llNotFound'"), R.id.ll_not_found, "field 'llNotFound'");
    target.layoutBottom = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'"), R.id.layoutBottom, "field 'layoutBottom'");
  }

  /**
   * Clears exactly the fields that bind set, so an added view needs a line in both methods.
   */
  @Override
  public void unbind(T target) {
    target.tvDate = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvEmpty = null;
    target.tvFull = null;
    target.rlFull = null;
    target.rlEmpty = null;
    target.imgMulti = null;
    target.scDetail = null;
    target.layoutRefresh = null;
    target.tvShare = null;
    target.tvTips = null;
    target.layoutCoins = null;
    target.llNotFound = null;
    target.layoutBottom = null;
  }
}
