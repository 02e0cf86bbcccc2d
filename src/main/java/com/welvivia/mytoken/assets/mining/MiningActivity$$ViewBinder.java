/*
 * Connects MiningActivity's fields to their layout views through ButterKnife: bind looks up each
 * of the five views by id in source and assigns it to the target, and unbind clears the same five
 * fields.
 */
package com.welvivia.mytoken.assets.mining;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MiningActivity$$ViewBinder<T extends com.welvivia.mytoken.assets.mining.MiningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_now_mining, "field 'rvNowMining'");
    target.rvNowMining = finder.castView(view, R.id.rv_now_mining, "field 'rvNowMining'");
    view = finder.findRequiredView(source, R.id.rv_future_mining, "field 'rvFutureMining'");
    target.rvFutureMining = finder.castView(view, R.id.rv_future_mining, "field 'rvFutureMining'");
    view = finder.findRequiredView(source, R.id.rv_lock_mining, "field 'rvLockMining'");
    target.rvLockMining = finder.castView(view, R.id.rv_lock_mining, "field 'rvLockMining'");
    view = finder.findRequiredView(source, R.id.rv_finish_mining, "field 'rvFinishMining'");
    target.rvFinishMining = finder.castView(view, R.id.rv_finish_mining, "field 'rvFinishMining'");
    view = finder.findRequiredView(source, R.id.sc_layout_mining, "field 'scLayoutMining'");
    target.scLayoutMining = finder.castView(view, R.id.sc_layout_mining, "field 'scLayoutMining'");
  }

  /**
   * Nulling every bound field lets the activity drop its view references, so a field left out here
   * would keep pointing at its view.
   */
  @Override public void unbind(T target) {
    target.rvNowMining = null;
    target.rvFutureMining = null;
    target.rvLockMining = null;
    target.rvFinishMining = null;
    target.scLayoutMining = null;
  }
}
