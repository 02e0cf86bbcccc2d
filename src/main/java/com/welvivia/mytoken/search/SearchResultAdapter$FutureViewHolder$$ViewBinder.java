/*
 * Wires the eleven view fields of a futures search row holder to their ids in the row layout, and
 * nulls them again on unbind. bind runs from ButterKnife.bind in the FutureViewHolder constructor,
 * before onBindDataViewHolder writes the symbol, price, volume and percentage into these views.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$FutureViewHolder$$ViewBinder<T extends SearchResultAdapter.FutureViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: an absent id throws with the field name in the message. castView
     * converts the View to the field's declared type, which is TextView, ImageView, LinearLayout
     * or RelativeLayout here. The holder's own itemView field is not touched; its constructor sets
     * that one.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvRank = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvAlias = finder.castView((View) finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'"), R.id.tv_alias, "field 'tvAlias'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.imgWarning = finder.castView((View) finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'"), R.id.img_warning, "field 'imgWarning'");
        target.ll = finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.tvExtra = finder.castView((View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'"), R.id.tv_extra, "field 'tvExtra'");
        target.tvExtraEqual = finder.castView((View) finder.findRequiredView(source, R.id.tv_extra_equal, "field 'tvExtraEqual'"), R.id.tv_extra_equal, "field 'tvExtraEqual'");
        target.imgChange = finder.castView((View) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'"), R.id.img_change, "field 'imgChange'");
        target.tvUpPercent = finder.castView((View) finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'"), R.id.tv_up_percent, "field 'tvUpPercent'");
        target.layoutCoinItem = finder.castView((View) finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'"), R.id.layout_coin_item, "field 'layoutCoinItem'");
    }

    /**
     * Clears exactly the fields bind set, in the same order. After this call the holder keeps no
     * reference to any view of the row.
     */
    @Override
    public void unbind(T target) {
        target.tvRank = null;
        target.tvName = null;
        target.tvAlias = null;
        target.tvPrice = null;
        target.imgWarning = null;
        target.ll = null;
        target.tvExtra = null;
        target.tvExtraEqual = null;
        target.imgChange = null;
        target.tvUpPercent = null;
        target.layoutCoinItem = null;
    }
}
