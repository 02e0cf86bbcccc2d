/*
 * Looks up the back arrow, sliding tab strip and view pager of the copy-trader list screen in the
 * given source and stores them in the activity's fields. Unbind nulls the same three fields, so
 * the destroyed activity keeps no views.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class MyCopyTraderListActivity$$ViewBinder<T extends MyCopyTraderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tl_title, "field 'tl_title'");
        target.tl_title = finder.castView(view, R.id.tl_title, "field 'tl_title'");
        // vp_container must be bound here before onCreate gives it an adapter and links the tab
        // strip to it.
        view = finder.findRequiredView(source, R.id.vp_container, "field 'vp_container'");
        target.vp_container = finder.castView(view, R.id.vp_container, "field 'vp_container'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tl_title = null;
        target.vp_container = null;
    }
}
