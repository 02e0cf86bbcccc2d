/*
 * Connects the fragment's view fields to the inflated layout through ButterKnife and releases them
 * again. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target. The quoted field names serve only in the error raised when an id is absent. unbind sets
 * all nine fields back to null, and the fragment's observer checks rvData for that before touching
 * any view.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class InvestmentAgencyFragment$$ViewBinder<T extends InvestmentAgencyFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // All nine views are required, so the layout must contain every id; a missing one stops
        // binding before the fields that follow it are set.
        target.rvData = finder.castView(finder.findRequiredView(source, R.id.rv_data,
                "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.tvWatchMore = finder.castView(finder.findRequiredView(source, R.id.tv_watch_more,
                "field 'tvWatchMore'"), R.id.tv_watch_more, "field 'tvWatchMore'");
        target.layoutContent = finder.castView(finder.findRequiredView(source,
                R.id.layout_content, "field 'layoutContent'"), R.id.layout_content,
                "field 'layoutContent'");
        target.tvCapTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cap_title,
                "field 'tvCapTitle'"), R.id.tv_cap_title, "field 'tvCapTitle'");
        target.tvCapContent = finder.castView(finder.findRequiredView(source, R.id.tv_cap_content
                , "field 'tvCapContent'"), R.id.tv_cap_content, "field 'tvCapContent'");
        target.tvCapStatus = finder.castView(finder.findRequiredView(source, R.id.tv_cap_status,
                "field 'tvCapStatus'"), R.id.tv_cap_status, "field 'tvCapStatus'");
        target.llIco = finder.castView(finder.findRequiredView(source, R.id.ll_ico, "field " +
                "'llIco'"), R.id.ll_ico, "field 'llIco'");
        target.llToken = finder.castView(finder.findRequiredView(source, R.id.ll_token, "field " +
                "'llToken'"), R.id.ll_token, "field 'llToken'");
        target.tvEmptry = finder.castView(finder.findRequiredView(source, R.id.tv_emptry, "field " +
                "'tvEmptry'"), R.id.tv_emptry, "field 'tvEmptry'");
    }

    @Override
    public void unbind(T target) {
        // This must null the same fields bind filled, so the fragment no longer holds views from a
        // destroyed layout.
        target.rvData = null;
        target.tvWatchMore = null;
        target.layoutContent = null;
        target.tvCapTitle = null;
        target.tvCapContent = null;
        target.tvCapStatus = null;
        target.llIco = null;
        target.llToken = null;
        target.tvEmptry = null;
    }
}
