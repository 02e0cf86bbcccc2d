/*
 * Connects CoinInfoFragment's layoutContent to the R.id.layout_content view found in the bound
 * source, and fails through findRequiredView if that view is missing; unbind clears the field
 * again.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinInfoFragment$$ViewBinder<T extends CoinInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutContent = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'"));
    }

    @Override
    public void unbind(T target) {
        target.layoutContent = null;
    }
}
