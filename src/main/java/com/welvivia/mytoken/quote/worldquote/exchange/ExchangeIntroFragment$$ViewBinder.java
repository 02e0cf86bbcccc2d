/*
 * Connects the fragment's view fields to the views of an inflated layout, acting as the
 * ButterKnife binder for ExchangeIntroFragment. bind looks up each view by resource id inside
 * source, casts it to the field's declared type and assigns it directly to the target, so the
 * target's fields must be visible from this package. unbind clears the same twenty-six fields so
 * the fragment stops holding views once its layout is gone. ExchangeIntroFragment reaches bind
 * through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView,
 * so a field added to one method belongs in the other as well.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

import me.kaede.tagview.TagView;

/**
 * The generic bound lets bind and unbind write ExchangeIntroFragment's fields on that class and on
 * any subclass of it.
 */
public class ExchangeIntroFragment$$ViewBinder<T extends ExchangeIntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it, and every lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error. castView likewise fails when the found view is
    // not of the requested type.
    view = finder.findRequiredView(source, R.id.img_ico, "field 'imgIco'");
    target.imgIco = (ImageView) finder.castView(view, R.id.img_ico, "field 'imgIco'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'");
    target.tvWebsite = (TextView) finder.castView(view, R.id.tv_website, "field 'tvWebsite'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
    target.tagView = (TagView) finder.castView(view, R.id.tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.layout_normal, "field 'layoutNormal'");
    target.layoutNormal = (LinearLayout) finder.castView(view, R.id.layout_normal, "field 'layoutNormal'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.layout_normal_body, "field 'layoutNormalBody'");
    target.layoutNormalBody = (LinearLayout) finder.castView(view, R.id.layout_normal_body, "field 'layoutNormalBody'");
    view = finder.findRequiredView(source, R.id.layout_web, "field 'layoutWeb'");
    target.layoutWeb = (LinearLayout) finder.castView(view, R.id.layout_web, "field 'layoutWeb'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_paiming, "field 'tvPaiming'");
    target.tvPaiming = (TextView) finder.castView(view, R.id.tv_paiming, "field 'tvPaiming'");
    view = finder.findRequiredView(source, R.id.tv_volum, "field 'tvVolum'");
    target.tvVolum = (TextView) finder.castView(view, R.id.tv_volum, "field 'tvVolum'");
    view = finder.findRequiredView(source, R.id.tv_volum24h, "field 'tvVolum24H'");
    target.tvVolum24H = (TextView) finder.castView(view, R.id.tv_volum24h, "field 'tvVolum24H'");
    view = finder.findRequiredView(source, R.id.tv_zijin, "field 'tvZijin'");
    target.tvZijin = (TextView) finder.castView(view, R.id.tv_zijin, "field 'tvZijin'");
    view = finder.findRequiredView(source, R.id.tv_zijinchiyou, "field 'tvZijinChiyou'");
    target.tvZijinChiyou = (TextView) finder.castView(view, R.id.tv_zijinchiyou, "field 'tvZijinChiyou'");
    view = finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'");
    target.tvPair = (TextView) finder.castView(view, R.id.tv_pair, "field 'tvPair'");
    view = finder.findRequiredView(source, R.id.tv_pair_num, "field 'tvPairNum'");
    target.tvPairNum = (TextView) finder.castView(view, R.id.tv_pair_num, "field 'tvPairNum'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
    target.tvFollowNum = (TextView) finder.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_fangwen, "field 'tvFangwen'");
    target.tvFangwen = (TextView) finder.castView(view, R.id.tv_fangwen, "field 'tvFangwen'");
    // The tv_fangwen_num id is cast to LinearLayout, not TextView, so the layout must declare that
    // id on a LinearLayout. The fragment fills it with image views, not text.
    view = finder.findRequiredView(source, R.id.tv_fangwen_num, "field 'tvFangWenNum'");
    target.tvFangWenNum = (LinearLayout) finder.castView(view, R.id.tv_fangwen_num, "field 'tvFangWenNum'");
    view = finder.findRequiredView(source, R.id.ll_pair, "field 'llPair'");
    target.llPair = (LinearLayout) finder.castView(view, R.id.ll_pair, "field 'llPair'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
    target.tvCountry = (TextView) finder.castView(view, R.id.tv_country, "field 'tvCountry'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = (TextView) finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.ll_website, "field 'llWebsite'");
    target.llWebsite = (LinearLayout) finder.castView(view, R.id.ll_website, "field 'llWebsite'");
    // The swipe container is bound like the rest, and the fragment's load callbacks test it for
    // null to detect that unbind has already run.
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_website_name, "field 'tvWebsiteName'");
    target.tvWebsiteName = (TextView) finder.castView(view, R.id.tv_website_name, "field 'tvWebsiteName'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null lets the inflated views be collected while the fragment object
    // may live on. It also makes the fragment's later null checks see that the views are gone.
    target.imgIco = null;
    target.tvName = null;
    target.tvWebsite = null;
    target.tagView = null;
    target.layoutNormal = null;
    target.tvDescription = null;
    target.layoutNormalBody = null;
    target.layoutWeb = null;
    target.tvRank = null;
    target.tvPaiming = null;
    target.tvVolum = null;
    target.tvVolum24H = null;
    target.tvZijin = null;
    target.tvZijinChiyou = null;
    target.tvPair = null;
    target.tvPairNum = null;
    target.tvFollow = null;
    target.tvFollowNum = null;
    target.tvFangwen = null;
    target.tvFangWenNum = null;
    target.llPair = null;
    target.tvCountry = null;
    target.country = null;
    target.llWebsite = null;
    target.layoutRefresh = null;
    target.tvWebsiteName = null;
  }
}
