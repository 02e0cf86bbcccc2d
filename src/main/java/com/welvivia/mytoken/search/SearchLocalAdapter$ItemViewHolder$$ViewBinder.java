/*
 * Fills the shared search row holder's logo image, name text and search icon fields from its item
 * view by id, and nulls all three on unbind. ItemViewHolder triggers this through ButterKnife.bind
 * in its constructor.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchLocalAdapter$ItemViewHolder$$ViewBinder<T extends SearchLocalAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'"), R.id.imgLogo, "field 'imgLogo'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        // imgSearch is looked up like the other two, and the adapter hides it only for item-data
        // rows.
        target.imgSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'"), R.id.imgSearch, "field 'imgSearch'");
    }

    @Override
    public void unbind(T target) {
        target.imgLogo = null;
        target.tvName = null;
        target.imgSearch = null;
    }
}
