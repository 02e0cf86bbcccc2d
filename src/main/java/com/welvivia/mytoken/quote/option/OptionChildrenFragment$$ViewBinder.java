/*
 * ButterKnife binder for OptionChildrenFragment. bind looks up four views by id under the source
 * and casts each into the fragment's matching package-private field. unbind sets those same fields
 * back to null, and the fragment's callbacks test for that null before touching views after its
 * view is gone.
 */
package com.welvivia.mytoken.quote.option;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OptionChildrenFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.option.OptionChildrenFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // is the text used in that failure message.
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tv_q_mark, "field 'tvQMark'");
        target.tvQMark = finder.castView(view, R.id.tv_q_mark, "field 'tvQMark'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.tv_vol, "field 'tvVol'");
        target.tvVol = finder.castView(view, R.id.tv_vol, "field 'tvVol'");
    }

    @Override
    public void unbind(T target) {
        // All four fields are cleared, so later async callbacks see null instead of views from a
        // destroyed layout.
        target.rvData = null;
        target.tvQMark = null;
        target.layoutRefresh = null;
        target.tvVol = null;
    }
}
