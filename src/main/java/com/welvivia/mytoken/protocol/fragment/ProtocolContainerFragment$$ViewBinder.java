/*
 * Wires the five views of the protocol container fragment: the avatar frame, the search row, the
 * tab strip, the pager and the search box. bind requires each view by id and casts it into its
 * field, failing if one is absent. unbind nulls all five.
 */
package com.welvivia.mytoken.protocol.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ProtocolContainerFragment$$ViewBinder<T extends com.welvivia.mytoken.protocol.fragment.ProtocolContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar'");
        target.layoutAvatar = finder.castView(view, R.id.layout_avatar, "field 'layoutAvatar'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        // The tab strip is taken from the view with id title, not tab_title, so the layout must
        // give the strip that id.
        view = finder.findRequiredView(source, R.id.title, "field 'tabTitle'");
        target.tabTitle = finder.castView(view, R.id.title, "field 'tabTitle'");
        view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
        target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
        // The cast must match the view in the layout, so the search box there must be this edit
        // text type.
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so no view outlives the fragment's view.
        target.layoutAvatar = null;
        target.layoutSearch = null;
        target.tabTitle = null;
        target.vpContainer = null;
        target.etSearch = null;
    }
}
