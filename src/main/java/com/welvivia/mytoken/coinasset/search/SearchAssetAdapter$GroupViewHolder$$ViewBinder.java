/*
 * Fills a GroupViewHolder's group-name and detail-link text views from its inflated row, and
 * clears them on unbind; ButterKnife.bind(this, itemView) in the holder's constructor runs bind.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchAssetAdapter$GroupViewHolder$$ViewBinder<T extends SearchAssetAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the row lacks the id, so
        // view_world_quote_group must contain both ids.
        target.tvGroupName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
        target.tvToDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_detail, "field 'tvToDetail'"), R.id.tv_to_detail, "field 'tvToDetail'");
    }

    @Override
    public void unbind(T target) {
        target.tvGroupName = null;
        target.tvToDetail = null;
    }
}
