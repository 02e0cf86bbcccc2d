/*
 * Connects FutureMainFragment to its inflated layout: bind looks up nine views by resource id in
 * the given source, casts each to its field's type and stores it on the target, and unbind clears
 * the same nine fields. The fragment calls bind from onCreateView and unbind from onDestroyView,
 * so the fields are non-null only between those calls.
 */
package com.welvivia.mytoken.quote.futures;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureMainFragment$$ViewBinder<T extends FutureMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: ButterKnife's findRequiredView fails with an exception naming
        // the quoted field when the id is absent, so a layout missing any of these ids cannot be
        // bound.
        view = finder.findRequiredView(source, R.id.vp_futures, "field 'vpFutures'");
        target.vpFutures = finder.castView(view, R.id.vp_futures, "field 'vpFutures'");
        view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
        target.tabMarket = finder.castView(view, R.id.tab_market, "field 'tabMarket'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.imgDot, "field 'mImgDot'");
        target.mImgDot = finder.castView(view, R.id.imgDot, "field 'mImgDot'");
        view = finder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar'");
        target.layoutAvatar = finder.castView(view, R.id.layout_avatar, "field 'layoutAvatar'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.imgMsg, "field 'imgMsg'");
        target.imgMsg = finder.castView(view, R.id.imgMsg, "field 'imgMsg'");
        view = finder.findRequiredView(source, R.id.layoutMsg, "field 'layoutMsg'");
        target.layoutMsg = finder.castView(view, R.id.layoutMsg, "field 'layoutMsg'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets late callbacks in the fragment, such as the config request's
        // check on tabMarket, see that the views are gone and return early.
        target.vpFutures = null;
        target.tabMarket = null;
        target.ivAvatar = null;
        target.mImgDot = null;
        target.layoutAvatar = null;
        target.etSearch = null;
        target.imgMsg = null;
        target.layoutMsg = null;
        target.layoutSearch = null;
    }
}
