/*
 * Binds the ad image view of AdFragment. bind looks up iv_ad in the source and casts it to
 * ImageView, and unbind clears the field.
 */
package com.welvivia.mytoken.quote;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AdFragment$$ViewBinder<T extends AdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView is used, so the inflated layout must contain iv_ad or binding fails.
        view = finder.findRequiredView(source, R.id.iv_ad, "field 'iv_ad'");
        target.iv_ad = (ImageView) finder.castView(view, R.id.iv_ad, "field 'iv_ad'");
    }

    @Override
    public void unbind(T target) {
        target.iv_ad = null;
    }
}
