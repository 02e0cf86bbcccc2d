/*
 * Wires the ten views of the OKX API key bind layout into the matching package-private fields of
 * OKXAPIKeyBindFragment, and clears them again. ButterKnife calls bind, with the inflated root
 * view as source, when the fragment binds itself. It calls unbind when the fragment unbinds, so
 * the fields are only usable between those two calls. Each field name must match both a view id in
 * the layout and a field in the fragment, or this class no longer compiles.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OKXAPIKeyBindFragment$$ViewBinder<T extends OKXAPIKeyBindFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Looks up each id under source and casts it to the field's declared type. The quoted field
     * description is what ButterKnife puts in its error when a required view is missing or has the
     * wrong type. A layout change that drops or retypes one of these ids therefore fails at bind
     * time rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_permission = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_permission, "field 'tv_permission'"), R.id.tv_permission, "field 'tv_permission'");
        target.tv_permission_notice = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_permission_notice, "field 'tv_permission_notice'"), R.id.tv_permission_notice, "field 'tv_permission_notice'");
        target.tv_api_bind_notify = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_api_bind_notify, "field 'tv_api_bind_notify'"), R.id.tv_api_bind_notify, "field 'tv_api_bind_notify'");
        target.et_input_account_name = (EditText) finder.castView((View) finder.findRequiredView
                (source, R.id.et_input_account_name, "field 'et_input_account_name'"), R.id.et_input_account_name, "field 'et_input_account_name'");
        target.et_input_api_key = (EditText) finder.castView((View) finder.findRequiredView
                (source, R.id.et_input_api_key, "field 'et_input_api_key'"), R.id.et_input_api_key, "field 'et_input_api_key'");
        target.et_input_api_secret = (EditText) finder.castView((View) finder.findRequiredView
                (source, R.id.et_input_api_secret, "field 'et_input_api_secret'"), R.id.et_input_api_secret, "field 'et_input_api_secret'");
        target.et_input_api_secret_pwd = (EditText) finder.castView((View) finder.findRequiredView
                (source, R.id.et_input_api_secret_pwd, "field 'et_input_api_secret_pwd'"), R.id.et_input_api_secret_pwd, "field 'et_input_api_secret_pwd'");
        target.tv_ip_white_list = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_ip_white_list, "field 'tv_ip_white_list'"), R.id.tv_ip_white_list, "field 'tv_ip_white_list'");
        target.tv_copy_ip = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_copy_ip, "field 'tv_copy_ip'"), R.id.tv_copy_ip, "field 'tv_copy_ip'");
        target.tv_bind = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_bind, "field 'tv_bind'"), R.id.tv_bind, "field 'tv_bind'");
    }

    /**
     * Nulls every field that bind set, so the fragment no longer holds the view hierarchy after
     * teardown.
     */
    @Override
    public void unbind(T target) {
        target.tv_permission = null;
        target.tv_permission_notice = null;
        target.tv_api_bind_notify = null;
        target.et_input_account_name = null;
        target.et_input_api_key = null;
        target.et_input_api_secret = null;
        target.et_input_api_secret_pwd = null;
        target.tv_ip_white_list = null;
        target.tv_copy_ip = null;
        target.tv_bind = null;
    }
}
