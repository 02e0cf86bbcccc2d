/*
 * Binds views for H5WebInfoActivity: bind finds the web view, reload button and error panel by id
 * in source and casts each into the target's package-visible fields. unbind nulls the same three
 * fields so the activity no longer holds those views.
 */
package com.welvivia.mytoken.h5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.quavetia.sai.jonsnow.SnowWebView;

public class H5WebInfoActivity$$ViewBinder<T extends com.welvivia.mytoken.h5.H5WebInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when an id is absent, so the layout must
        // contain all three ids.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (SnowWebView) finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.btnReload, "field 'btnReload'");
        target.btnReload = (Button) finder.castView(view, R.id.btnReload, "field 'btnReload'");
        view = finder.findRequiredView(source, R.id.viewError, "field 'viewError'");
        target.viewError = (ViewGroup) finder.castView(view, R.id.viewError, "field 'viewError'");
    }

    @Override
    public void unbind(T target) {
        target.webview = null;
        target.btnReload = null;
        target.viewError = null;
    }
}
