/*
 * Copies the three views WalletActivity needs from the finder's source into the target's fields on
 * bind, and nulls them again on unbind. Each lookup is required, so a layout without one of these
 * ids fails during bind.
 */
package com.welvivia.mytoken.coinasset.search;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvGroupName = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
    target.lvList = finder.castView(finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"), R.id.lv_list, "field 'lvList'");
    // layoutNone is only used as a clickable View, so it is not cast.
    target.layoutNone = finder.findRequiredView(source, R.id.layout_none, "field 'layoutNone'");
  }

  @Override
  public void unbind(T target) {
    target.tvGroupName = null;
    target.lvList = null;
    target.layoutNone = null;
  }
}
