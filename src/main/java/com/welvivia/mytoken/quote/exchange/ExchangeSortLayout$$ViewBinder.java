/*
 * Binds the nine view fields of an ExchangeSortLayout to views found by id in a source object, and
 * later clears them. bind looks up each view with findRequiredView, whose message names the field
 * so a missing view can be traced, then casts it to that field's declared type. unbind sets the
 * same fields back to null. ExchangeSortLayout.init calls ButterKnife.bind(this) right after
 * inflating its layout, so the fields are filled before any other code in that class touches them.
 */
package com.welvivia.mytoken.quote.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExchangeSortLayout$$ViewBinder<T extends ExchangeSortLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view is reused as a holder for each lookup; it is cast right after to the field's own
        // type, so an id that points at a view of another class fails at that line.
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgFilter, "field 'imgFilter'");
        target.imgFilter = (ImageView) finder.castView(view, R.id.imgFilter, "field 'imgFilter'");
        view = (View) finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter'");
        target.tvFilter = (TextView) finder.castView(view, R.id.tvFilter, "field 'tvFilter'");
        view = (View) finder.findRequiredView(source, R.id.layoutSort, "field 'layoutSort'");
        target.layoutSort = (RelativeLayout) finder.castView(view, R.id.layoutSort, "field 'layoutSort'");
        view = (View) finder.findRequiredView(source, R.id.tvRankOrPv, "field 'tvRankOrPv'");
        target.tvRankOrPv = (TextView) finder.castView(view, R.id.tvRankOrPv, "field 'tvRankOrPv'");
        view = (View) finder.findRequiredView(source, R.id.tvTradeValue, "field 'tvTradeValue'");
        target.tvTradeValue = (TextView) finder.castView(view, R.id.tvTradeValue, "field 'tvTradeValue'");
        view = (View) finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
        target.tvBalance = (TextView) finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
        view = (View) finder.findRequiredView(source, R.id.imgFaq, "field 'imgFaq'");
        target.imgFaq = (ImageView) finder.castView(view, R.id.imgFaq, "field 'imgFaq'");
        // From here the resource ids use underscores while the fields are camel case; the message
        // string carries the field name, not the id.
        view = (View) finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
        target.ivCollection = (ImageView) finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
        view = (View) finder.findRequiredView(source, R.id.tv_tab_active, "field 'tvTabActive'");
        target.tvTabActive = (TextView) finder.castView(view, R.id.tv_tab_active, "field 'tvTabActive'");
    }

    /**
     * Nulls every field bind assigned, in the same order, so the layout holds no view references
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imgFilter = null;
        target.tvFilter = null;
        target.layoutSort = null;
        target.tvRankOrPv = null;
        target.tvTradeValue = null;
        target.tvBalance = null;
        target.imgFaq = null;
        target.ivCollection = null;
        target.tvTabActive = null;
    }
}
