/*
 * Attaches the fragment's list view and its two sort headers by resource id when bind runs. Unbind
 * sets the three fields back to null, and the fragment's callbacks check rvData for null to detect
 * that the view has been released.
 */
package com.welvivia.mytoken.quote.nft;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NftConceptFragment$$ViewBinder<T extends NftConceptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at once when the id is missing from the layout, rather than leaving
    // the field null.
    target.rvData = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    target.tvNetworkIndex = finder.castView(finder.findRequiredView(source, R.id.tv_network_index, "field 'tvNetworkIndex'"), R.id.tv_network_index, "field 'tvNetworkIndex'");
    target.tvRange = finder.castView(finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'"), R.id.tv_range, "field 'tvRange'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
    target.tvNetworkIndex = null;
    target.tvRange = null;
  }
}
