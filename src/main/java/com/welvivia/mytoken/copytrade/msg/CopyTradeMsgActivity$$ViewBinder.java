/*
 * Fills the activity's back button, message list and refresh layout from its content view by id,
 * and sets all three to null on unbind. Each view is required, so a missing id stops binding with
 * an error naming the field. The activity's callbacks rely on layoutRefresh becoming null after
 * unbind.
 */
package com.welvivia.mytoken.copytrade.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CopyTradeMsgActivity$$ViewBinder<T extends CopyTradeMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.rvList = null;
        target.layoutRefresh = null;
    }
}
