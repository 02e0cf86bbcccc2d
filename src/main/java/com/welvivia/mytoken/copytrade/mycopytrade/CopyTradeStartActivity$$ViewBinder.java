/*
 * Connects CopyTradeStartActivity's view fields to its layout and disconnects them again. bind
 * looks up each id in the source and casts it to the field's type. unbind sets the same fields
 * back to null, which the activity triggers from destroy.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

/**
 * ButterKnife.bind and ButterKnife.unbind in CopyTradeStartActivity reach this class by its name.
 */
public class CopyTradeStartActivity$$ViewBinder<T extends CopyTradeStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids are looked up in the same order as the fields are declared. Adding a view field to
    // the activity needs a matching pair of lines here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'");
    target.tv_project_name = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tv_project_name'");
    view = finder.findRequiredView(source, R.id.tv_lead_trader, "field 'tv_lead_trader'");
    target.tv_lead_trader = (TextView) finder.castView(view, R.id.tv_lead_trader, "field 'tv_lead_trader'");
    view = finder.findRequiredView(source, R.id.tv_copy_tade_limit, "field 'tv_copy_tade_limit'");
    target.tv_copy_tade_limit = (TextView) finder.castView(view, R.id.tv_copy_tade_limit, "field 'tv_copy_tade_limit'");
    view = finder.findRequiredView(source, R.id.tv_copy_tade_platform, "field 'tv_copy_tade_platform'");
    target.tv_copy_tade_platform = (TextView) finder.castView(view, R.id.tv_copy_tade_platform, "field 'tv_copy_tade_platform'");
    view = finder.findRequiredView(source, R.id.tv_copy_tade_contract, "field 'tv_copy_tade_contract'");
    target.tv_copy_tade_contract = (TextView) finder.castView(view, R.id.tv_copy_tade_contract, "field 'tv_copy_tade_contract'");
    view = finder.findRequiredView(source, R.id.tv_copy_tade_api_key, "field 'tv_copy_tade_api_key'");
    target.tv_copy_tade_api_key = (TextView) finder.castView(view, R.id.tv_copy_tade_api_key, "field 'tv_copy_tade_api_key'");
    // The tab strip and the pager are bound like the text views. The activity links them only
    // after setting the pager's adapter.
    view = finder.findRequiredView(source, R.id.tl_title, "field 'tl_title'");
    target.tl_title = (SlidingTabLayout) finder.castView(view, R.id.tl_title, "field 'tl_title'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vp_container'");
    target.vp_container = (ViewPager) finder.castView(view, R.id.vp_container, "field 'vp_container'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from holding the views after destroy. Any field
    // added to bind must also be cleared here.
    target.iv_back = null;
    target.tv_project_name = null;
    target.tv_lead_trader = null;
    target.tv_copy_tade_limit = null;
    target.tv_copy_tade_platform = null;
    target.tv_copy_tade_contract = null;
    target.tv_copy_tade_api_key = null;
    target.tl_title = null;
    target.vp_container = null;
  }
}
