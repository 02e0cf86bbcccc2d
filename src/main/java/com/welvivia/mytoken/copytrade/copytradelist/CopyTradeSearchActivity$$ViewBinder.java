/*
 * Binds CopyTradeSearchActivity's view fields to the views with matching ids in its layout, and
 * clears them again when the binding is released.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * bind looks up each view as a required view and casts it to the field's type. rvList is taken
 * from R.id.lv_list. unbind sets every field to null, and the activity's request callbacks test
 * for that null before touching its views.
 */
public class CopyTradeSearchActivity$$ViewBinder<T extends CopyTradeSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_cancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
        target.iv_delete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'"), R.id.iv_delete, "field 'iv_delete'");
        target.et_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.ll_empty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
    }

    @Override
    public void unbind(T target) {
        target.tv_cancel = null;
        target.iv_delete = null;
        target.et_search = null;
        target.rvList = null;
        target.layoutRefresh = null;
        target.ll_empty = null;
    }
}
