/*
 * Wires a HelperBillboardFragment to its layout views. bind looks up eight views by resource id in
 * the given source and stores each one, cast to the field's type, in the target's package-visible
 * fields. unbind clears the same eight fields.
 */
package com.welvivia.mytoken.quote.coinhelper.billboard.frafment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.news.newsflash.subscribe.DashLineView;

public class HelperBillboardFragment$$ViewBinder<T extends HelperBillboardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout that lacks any of these ids makes bind fail rather
        // than leave a null field. The quoted field name goes into that failure message.
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rl_navi, "field 'rlNavi'");
        target.rlNavi = finder.castView(view, R.id.rl_navi, "field 'rlNavi'");
        view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.lineView = finder.castView(view, R.id.line_view, "field 'lineView'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields is what lets the fragment's network callbacks spot a torn-down view
        // by checking rvData for null.
        target.rvData = null;
        target.tvMore = null;
        target.tvLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.rlNavi = null;
        target.lineView = null;
        target.tv = null;
    }
}
