/*
 * Looks up the nine views of an asset row by id, casts each to the type of the matching
 * ItemViewHolder field and stores it there, and unbind sets every one back to null. The holder's
 * constructor triggers bind through ButterKnife.bind, so each field is set before onBindViewHolder
 * writes text and data into it.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.view.PercentBarLayout;
import com.welvivia.mytoken.coinasset.view.PercentView;

public class SearchAssetAdapter$ItemViewHolder$$ViewBinder<T extends SearchAssetAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup pairs findRequiredView, which fails with the quoted field name when the id
        // is absent, with castView, which checks that the view fits the field type.
        // view_coin_asset_item must therefore hold all nine ids, each with a matching view class.
        target.imgLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'"), R.id.img_logo, "field 'imgLogo'");
        target.tvAmount = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        target.tvCurPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cur_price, "field 'tvCurPrice'"), R.id.tv_cur_price, "field 'tvCurPrice'");
        target.tvItemPercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_percent, "field 'tvItemPercent'"), R.id.tv_item_percent, "field 'tvItemPercent'");
        target.viewPercent = (PercentView) finder.castView((View) finder.findRequiredView(source, R.id.view_percent, "field 'viewPercent'"), R.id.view_percent, "field 'viewPercent'");
        target.tvEqualTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_equal_tag, "field 'tvEqualTag'"), R.id.tv_equal_tag, "field 'tvEqualTag'");
        target.tvEqual = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_equal, "field 'tvEqual'"), R.id.tv_equal, "field 'tvEqual'");
        target.tvPercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'"), R.id.tv_percent, "field 'tvPercent'");
        target.barPercent = (PercentBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.bar_percent, "field 'barPercent'"), R.id.bar_percent, "field 'barPercent'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the view references lets the row's views be released while the holder object
        // itself may live on.
        target.imgLogo = null;
        target.tvAmount = null;
        target.tvCurPrice = null;
        target.tvItemPercent = null;
        target.viewPercent = null;
        target.tvEqualTag = null;
        target.tvEqual = null;
        target.tvPercent = null;
        target.barPercent = null;
    }
}
