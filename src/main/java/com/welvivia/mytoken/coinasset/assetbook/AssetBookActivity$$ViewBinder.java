/*
 * Looks up the view with id lv_list in the given source, casts it to ListView and stores it in the
 * activity's lvList field when binding; unbind sets that field back to null.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetBookActivity$$ViewBinder<T extends AssetBookActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = (ListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    }

    @Override
    public void unbind(T target) {
        target.lvList = null;
    }
}
