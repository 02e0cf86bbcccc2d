/*
 * Fills QuoteLabel's tvTitle and line from the views inflated in its init, failing at bind time if
 * either id is missing, and sets both back to null on unbind.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class QuoteLabel$$ViewBinder<T extends QuoteLabel>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.line = null;
    }
}
