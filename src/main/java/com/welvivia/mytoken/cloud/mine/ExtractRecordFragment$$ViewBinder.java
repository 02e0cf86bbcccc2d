/*
 * Connects ExtractRecordFragment to its layout: bind fills rvData from R.id.rv_data, and unbind
 * clears that field.
 */
package com.welvivia.mytoken.cloud.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExtractRecordFragment$$ViewBinder<T extends ExtractRecordFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the layout has no rv_data view, instead of leaving the field
        // null.
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    }

    public void unbind(T target) {
        target.rvData = null;
    }
}
