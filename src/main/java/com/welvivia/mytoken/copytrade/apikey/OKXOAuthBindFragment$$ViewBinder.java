/*
 * Binds the notice text and the bind button of the OKX OAuth layout into OKXOAuthBindFragment's
 * fields in bind, and nulls both in unbind. A missing or wrongly typed view makes bind fail with
 * the quoted field name.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OKXOAuthBindFragment$$ViewBinder<T extends OKXOAuthBindFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_api_bind_notify = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_api_bind_notify, "field 'tv_api_bind_notify'"), R.id.tv_api_bind_notify, "field 'tv_api_bind_notify'");
        target.tv_bind = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_bind, "field 'tv_bind'"), R.id.tv_bind, "field 'tv_bind'");
    }

    @Override
    public void unbind(T target) {
        target.tv_api_bind_notify = null;
        target.tv_bind = null;
    }
}
