/*
 * ButterKnife binder that fills the activity's six view fields by id when the activity calls
 * ButterKnife.bind after setContentView, and clears them in unbind. findRequiredView fails with
 * the given description if an id is missing from the layout, and castView fails if the found view
 * does not match the field's type.
 */
package com.welvivia.mytoken.copytrade.apikey;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BindPlatformAPIKeyActivity$$ViewBinder<T extends BindPlatformAPIKeyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field names appear only in the error message raised when the view is missing or
    // of the wrong type.
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.tv_bind_api_notice = finder.castView(finder.findRequiredView(source, R.id.tv_bind_api_notice, "field 'tv_bind_api_notice'"), R.id.tv_bind_api_notice, "field 'tv_bind_api_notice'");
    target.rb_okx_oauth = finder.castView(finder.findRequiredView(source, R.id.rb_okx_oauth, "field 'rb_okx_oauth'"), R.id.rb_okx_oauth, "field 'rb_okx_oauth'");
    target.rb_okx_api = finder.castView(finder.findRequiredView(source, R.id.rb_okx_api, "field 'rb_okx_api'"), R.id.rb_okx_api, "field 'rb_okx_api'");
    target.tv_customer_services = finder.castView(finder.findRequiredView(source, R.id.tv_customer_services, "field 'tv_customer_services'"), R.id.tv_customer_services, "field 'tv_customer_services'");
    target.tv_bind_tutorial = finder.castView(finder.findRequiredView(source, R.id.tv_bind_tutorial, "field 'tv_bind_tutorial'"), R.id.tv_bind_tutorial, "field 'tv_bind_tutorial'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so any listener or callback that reaches them later must
    // not assume a view.
    target.iv_back = null;
    target.tv_bind_api_notice = null;
    target.rb_okx_oauth = null;
    target.rb_okx_api = null;
    target.tv_customer_services = null;
    target.tv_bind_tutorial = null;
  }
}
