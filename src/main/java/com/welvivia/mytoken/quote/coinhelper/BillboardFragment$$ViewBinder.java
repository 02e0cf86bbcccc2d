/*
 * Binds the five view fields of a BillboardFragment to views looked up by resource id in a given
 * source, and clears them again on unbind. Each bind step first finds a required view and then
 * casts it to the field's declared type; the quoted field name is what ButterKnife puts in its
 * error when the view is missing or of the wrong type.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.youth.banner.Banner;

public class BillboardFragment$$ViewBinder<T extends BillboardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The one local view is reused for each lookup, so each cast must come right after its own
        // findRequiredView.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'");
        target.layoutBanner = finder.castView(view, R.id.layoutBanner, "field 'layoutBanner'");
        view = finder.findRequiredView(source, R.id.rv_hot_billboard, "field 'rvHotBillboard'");
        target.rvHotBillboard = finder.castView(view, R.id.rv_hot_billboard, "field 'rvHotBillboard'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
        target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment let go of its views; after this, code that reads
        // them sees null.
        target.banner = null;
        target.layoutBanner = null;
        target.rvHotBillboard = null;
        target.llShare = null;
        target.refreshlayout = null;
    }
}
