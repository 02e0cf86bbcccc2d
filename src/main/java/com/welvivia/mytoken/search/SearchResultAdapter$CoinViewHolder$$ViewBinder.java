/*
 * Connects each field of a coin search row holder to the view with the matching id inside that
 * row, and releases those references again. bind runs through ButterKnife.bind when a
 * CoinViewHolder is constructed, before the adapter fills in any text. unbind clears the same ten
 * fields, so the holder no longer points at the row's views.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$CoinViewHolder$$ViewBinder<T extends SearchResultAdapter.CoinViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * For every field, findRequiredView looks the id up in source and throws, naming the quoted
     * field, when the layout lacks it. castView then converts the found View to the field's
     * declared type, so a layout whose tv_price is not a TextView fails here rather than on first
     * use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvExtra = finder.castView((View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'"), R.id.tv_extra, "field 'tvExtra'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvUpPercent = finder.castView((View) finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'"), R.id.tv_up_percent, "field 'tvUpPercent'");
        // getTvPriceEqual is filled from tv_extra_equal, the same id the future row uses for its
        // equal-price text.
        target.getTvPriceEqual = finder.castView((View) finder.findRequiredView(source, R.id.tv_extra_equal, "field 'getTvPriceEqual'"), R.id.tv_extra_equal, "field 'getTvPriceEqual'");
        target.imgChange = finder.castView((View) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'"), R.id.img_change, "field 'imgChange'");
        target.imgLogo = finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'"), R.id.img_logo, "field 'imgLogo'");
        target.imgWarning = finder.castView((View) finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'"), R.id.img_warning, "field 'imgWarning'");
        target.tvRank = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
        target.tvAlias = finder.castView((View) finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'"), R.id.tv_alias, "field 'tvAlias'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvExtra = null;
        target.tvPrice = null;
        target.tvUpPercent = null;
        target.getTvPriceEqual = null;
        target.imgChange = null;
        target.imgLogo = null;
        target.imgWarning = null;
        target.tvRank = null;
        target.tvAlias = null;
    }
}
