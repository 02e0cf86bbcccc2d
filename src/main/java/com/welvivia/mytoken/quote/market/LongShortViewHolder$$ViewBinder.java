/*
 * Assigns the seven view fields of LongShortViewHolder from a view and clears them on unbind. Each
 * field is found by id through findRequiredView, which fails if the layout lacks that id. The view
 * is then cast to the field's declared type, including the MarketViewLongShort chart.
 * LongShortViewHolder's constructors call ButterKnife.bind, which runs this binder, before any
 * other member reads these fields.
 */
package com.welvivia.mytoken.quote.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class LongShortViewHolder$$ViewBinder<T extends LongShortViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.layoutRadios = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRadios, "field 'layoutRadios'"), R.id.layoutRadios, "field 'layoutRadios'");
        // castView fails if the view with this id is not a MarketViewLongShort, so the layout must
        // declare that class for it.
        target.longShortPercentView = (MarketViewLongShort) finder.castView((View) finder.findRequiredView(source, R.id.longShortPercentView, "field 'longShortPercentView'"), R.id.longShortPercentView, "field 'longShortPercentView'");
        target.tvLongDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLongDes, "field 'tvLongDes'"), R.id.tvLongDes, "field 'tvLongDes'");
        target.tvShortDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShortDes, "field 'tvShortDes'"), R.id.tvShortDes, "field 'tvShortDes'");
        target.tvUpdateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUpdateTime, "field 'tvUpdateTime'"), R.id.tvUpdateTime, "field 'tvUpdateTime'");
        target.tvViewMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvViewMore, "field 'tvViewMore'"), R.id.tvViewMore, "field 'tvViewMore'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields that bind sets.
        target.tvTitle = null;
        target.layoutRadios = null;
        target.longShortPercentView = null;
        target.tvLongDes = null;
        target.tvShortDes = null;
        target.tvUpdateTime = null;
        target.tvViewMore = null;
    }
}
