/*
 * Binds the ten views of one coin list row to the fields of CoinListAdapter.ViewHolder. bind looks
 * up each id in the inflated row and casts the view to the field's type, and unbind nulls the same
 * ten fields. ViewHolder's constructor reaches bind through ButterKnife.bind. A layout that lacks
 * any of these ids therefore throws when a row is first created.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinListAdapter$ViewHolder$$ViewBinder<T extends CoinListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name only feeds that
        // error message. castView then checks that the view is the expected widget type.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
        target.tvExtra = (TextView) finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
        target.tvUpPercent = (TextView) finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
        // The id tv_extra_equal fills the field named getTvPriceEqual, which getView uses for the
        // secondary price text.
        view = (View) finder.findRequiredView(source, R.id.tv_extra_equal, "field 'getTvPriceEqual'");
        target.getTvPriceEqual = (TextView) finder.castView(view, R.id.tv_extra_equal, "field 'getTvPriceEqual'");
        view = (View) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
        target.imgChange = (ImageView) finder.castView(view, R.id.img_change, "field 'imgChange'");
        view = (View) finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'");
        target.imgWarning = (ImageView) finder.castView(view, R.id.img_warning, "field 'imgWarning'");
        view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view = (View) finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
        target.tvAlias = (TextView) finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    }

    /**
     * Clearing every reference lets the holder drop its views. Any field added to bind needs a
     * matching null here.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvExtra = null;
        target.tvPrice = null;
        target.tvUpPercent = null;
        target.getTvPriceEqual = null;
        target.imgChange = null;
        target.imgWarning = null;
        target.imgLogo = null;
        target.tvRank = null;
        target.tvAlias = null;
    }
}
