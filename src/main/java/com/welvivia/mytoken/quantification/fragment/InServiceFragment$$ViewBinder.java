/*
 * Binds the three views that InServiceFragment uses from its inflated layout. bind looks up each
 * required id through the Finder and casts it into the matching field. unbind sets the same three
 * fields back to null, so the fragment holds no view references once its view is gone.
 */
package com.welvivia.mytoken.quantification.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class InServiceFragment$$ViewBinder<T extends InServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the Finder's error text when a required id is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.rv_inservice, "field 'rvInservice'");
    target.rvInservice = finder.castView(view, R.id.rv_inservice, "field 'rvInservice'");
    view = finder.findRequiredView(source, R.id.srl_inservice, "field 'srlInservice'");
    target.srlInservice = finder.castView(view, R.id.srl_inservice, "field 'srlInservice'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    target.rvInservice = null;
    target.srlInservice = null;
    target.rlNoData = null;
  }
}
