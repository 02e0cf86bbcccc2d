/*
 * Binds the fragment's four required views from its inflated layout into its package-visible
 * fields, and clears them again on unbind; the fragment's onCreateView and onDestroyView drive the
 * two calls.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinKeyPointsFragment$$ViewBinder<T extends CoinKeyPointsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView fails when the id is absent, so every id below must exist
        // in the layout passed as source.
        target.rvTitle = finder.castView(finder.findRequiredView(source, R.id.rv_title, "field 'rvTitle'"), R.id.rv_title, "field 'rvTitle'");
        target.rvContent = finder.castView(finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'");
        target.rvLinks = finder.castView(finder.findRequiredView(source, R.id.rv_links, "field 'rvLinks'"), R.id.rv_links, "field 'rvLinks'");
        target.tvLinkTitle = finder.castView(finder.findRequiredView(source, R.id.tv_link_title, "field 'tvLinkTitle'"), R.id.tv_link_title, "field 'tvLinkTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's observers detect a torn-down view.
        target.rvTitle = null;
        target.rvContent = null;
        target.rvLinks = null;
        target.tvLinkTitle = null;
    }
}
