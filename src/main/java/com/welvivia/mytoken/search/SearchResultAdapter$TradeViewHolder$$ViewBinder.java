/*
 * Binds the logo, name, tag strip and description of an exchange-listing row held by
 * TradeViewHolder, and nulls them on unbind.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$TradeViewHolder$$ViewBinder<T extends SearchResultAdapter.TradeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Unlike the project row, this holder has no imgUrl field, so only four required lookups
        // run. Each lookup throws, naming the field, when its id is absent from the row.
        target.imgLogo = finder.castView((View) finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'"), R.id.imgLogo, "field 'imgLogo'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.layoutTags = finder.castView((View) finder.findRequiredView(source, R.id.layoutTags, "field 'layoutTags'"), R.id.layoutTags, "field 'layoutTags'");
        target.tvDes = finder.castView((View) finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'"), R.id.tvDes, "field 'tvDes'");
    }

    @Override
    public void unbind(T target) {
        target.imgLogo = null;
        target.tvName = null;
        target.layoutTags = null;
        target.tvDes = null;
    }
}
