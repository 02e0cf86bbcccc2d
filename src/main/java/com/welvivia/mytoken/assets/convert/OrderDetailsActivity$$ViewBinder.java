/*
 * Connects the views of an order-details layout to the fields of an OrderDetailsActivity. bind
 * looks up each view by its resource id and casts it to the field's type; unbind sets those same
 * fields back to null. Both methods cover the same fourteen fields, so a field added to one must
 * be added to the other.
 */
package com.welvivia.mytoken.assets.convert;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OrderDetailsActivity$$ViewBinder<T extends com.welvivia.mytoken.assets.convert.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView gets the view for an id, and castView checks it against the field's type. The
   * "field '...'" text is what ButterKnife puts in its error message when a required view is
   * missing or has the wrong type. For example, R.id.layout_refresh must be a SwipeRefreshLayout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines first finds and then casts a
    // view. The found view is used only by the cast that follows it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = (TextView) finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_state, "field 'tvUpdateState'");
    target.tvUpdateState = (TextView) finder.castView(view, R.id.tv_update_state, "field 'tvUpdateState'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_conetnt, "field 'tvUpdateConetnt'");
    target.tvUpdateConetnt = (TextView) finder.castView(view, R.id.tv_update_conetnt, "field 'tvUpdateConetnt'");
    view = (View) finder.findRequiredView(source, R.id.tv_target_name, "field 'tvTargetName'");
    target.tvTargetName = (TextView) finder.castView(view, R.id.tv_target_name, "field 'tvTargetName'");
    view = (View) finder.findRequiredView(source, R.id.tv_target_content, "field 'tvTargetContent'");
    target.tvTargetContent = (TextView) finder.castView(view, R.id.tv_target_content, "field 'tvTargetContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_create_rate, "field 'tvCreateRate'");
    target.tvCreateRate = (TextView) finder.castView(view, R.id.tv_create_rate, "field 'tvCreateRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_rate, "field 'tvUpdateRate'");
    target.tvUpdateRate = (TextView) finder.castView(view, R.id.tv_update_rate, "field 'tvUpdateRate'");
    // llUpdateRate is a LinearLayout holding the whole update-rate row, which the activity shows
    // or hides as a unit depending on the order state.
    view = (View) finder.findRequiredView(source, R.id.ll_update_rate, "field 'llUpdateRate'");
    target.llUpdateRate = (LinearLayout) finder.castView(view, R.id.ll_update_rate, "field 'llUpdateRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = (TextView) finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'");
    target.tvUpdateTime = (TextView) finder.castView(view, R.id.tv_update_time, "field 'tvUpdateTime'");
    // layoutRefresh is the SwipeRefreshLayout that the activity gives its pull-to-refresh listener
    // and whose spinner it turns on and off.
    view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    // llOrderDetails and rlNetworkError are the two layouts the activity switches between, one for
    // a successful load and one for a failed request.
    view = (View) finder.findRequiredView(source, R.id.ll_order_details, "field 'llOrderDetails'");
    target.llOrderDetails = (LinearLayout) finder.castView(view, R.id.ll_order_details, "field 'llOrderDetails'");
    view = (View) finder.findRequiredView(source, R.id.rl_network_error, "field 'rlNetworkError'");
    target.rlNetworkError = (RelativeLayout) finder.castView(view, R.id.rl_network_error, "field 'rlNetworkError'");
  }

  /**
   * After this runs the fields are null. That is the state the activity's null checks on
   * layoutRefresh, llOrderDetails and rlNetworkError test for inside its request callbacks.
   */
  @Override
  public void unbind(T target) {
    target.tvOrderNumber = null;
    target.tvUpdateState = null;
    target.tvUpdateConetnt = null;
    target.tvTargetName = null;
    target.tvTargetContent = null;
    target.tvCreateRate = null;
    target.tvUpdateRate = null;
    target.llUpdateRate = null;
    target.tvServicePrice = null;
    target.tvCreateTime = null;
    target.tvUpdateTime = null;
    target.layoutRefresh = null;
    target.llOrderDetails = null;
    target.rlNetworkError = null;
  }
}
