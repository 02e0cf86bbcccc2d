/*
 * Connects each view field of the personal center activity to its layout view, and clears those
 * fields again on unbind. bind finds every id with findRequiredView and, where the field's type is
 * narrower than View, narrows the view with castView. unbind sets the same nineteen fields back to
 * null. Once that happens, the activity's null checks on layoutRefresh and tvSubscribe in its
 * delayed callback and observers see the views as gone.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PersonalCenterActivity$$ViewBinder<T extends com.welvivia.mytoken.news.newsflash.subscribe.PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity itself, because
   * PersonalCenterActivity calls ButterKnife.bind(this). The quoted field name is what ButterKnife
   * reports when a required id is missing or has the wrong type, so a layout edit that drops any
   * of these ids fails at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe'");
    target.tvSubscribe = finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_certification, "field 'llCertification'");
    target.llCertification = finder.castView(view, R.id.ll_certification, "field 'llCertification'");
    view = finder.findRequiredView(source, R.id.ll_introduce, "field 'llIntroduce'");
    target.llIntroduce = finder.castView(view, R.id.ll_introduce, "field 'llIntroduce'");
    // line, lineFirst and lineSecond are declared as plain View, so the found view is assigned
    // without a castView step.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.tv_first_content, "field 'tvFirstContent'");
    target.tvFirstContent = finder.castView(view, R.id.tv_first_content, "field 'tvFirstContent'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_first_tab, "field 'tvFirstTab'");
    target.tvFirstTab = finder.castView(view, R.id.tv_first_tab, "field 'tvFirstTab'");
    view = finder.findRequiredView(source, R.id.line_first, "field 'lineFirst'");
    target.lineFirst = view;
    view = finder.findRequiredView(source, R.id.tv_second_tab, "field 'tvSecondTab'");
    target.tvSecondTab = finder.castView(view, R.id.tv_second_tab, "field 'tvSecondTab'");
    view = finder.findRequiredView(source, R.id.line_second, "field 'lineSecond'");
    target.lineSecond = view;
    view = finder.findRequiredView(source, R.id.tv_sub_intro, "field 'tvSubIntro'");
    target.tvSubIntro = finder.castView(view, R.id.tv_sub_intro, "field 'tvSubIntro'");
    view = finder.findRequiredView(source, R.id.rl_first_tab, "field 'rlFirstTab'");
    target.rlFirstTab = finder.castView(view, R.id.rl_first_tab, "field 'rlFirstTab'");
    view = finder.findRequiredView(source, R.id.rl_second_tab, "field 'rlSecondTab'");
    target.rlSecondTab = finder.castView(view, R.id.rl_second_tab, "field 'rlSecondTab'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  /**
   * Nulls exactly the fields that bind sets. A field added to bind must also be cleared here, or
   * the target keeps a reference to the old view.
   */
  @Override
  public void unbind(T target) {
    target.appBarLayout = null;
    target.ivHeader = null;
    target.tvSubscribe = null;
    target.tvName = null;
    target.llCertification = null;
    target.llIntroduce = null;
    target.line = null;
    target.llTab = null;
    target.mVpContent = null;
    target.tvFirstContent = null;
    target.tvContent = null;
    target.tvFirstTab = null;
    target.lineFirst = null;
    target.tvSecondTab = null;
    target.lineSecond = null;
    target.tvSubIntro = null;
    target.rlFirstTab = null;
    target.rlSecondTab = null;
    target.layoutRefresh = null;
  }
}
