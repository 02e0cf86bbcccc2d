/*
 * Connects CoinTeamFragment's four view fields to the views in its inflated layout. bind looks
 * each one up by id as required and casts it, failing with the quoted field name if the view is
 * missing or of the wrong type. unbind nulls all four again.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinTeamFragment$$ViewBinder<T extends CoinTeamFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_links, "field 'rvLinks'");
        target.rvLinks = (RecyclerView) finder.castView(view, R.id.rv_links, "field 'rvLinks'");
        view = finder.findRequiredView(source, R.id.tv_link_title, "field 'tvLinkTitle'");
        target.tvLinkTitle = (AppCompatTextView) finder.castView(view, R.id.tv_link_title, "field 'tvLinkTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (AppCompatTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override public void unbind(T target) {
        // Nulling rvLinks and tvTitle is what stops the fragment's two observers from touching
        // views after unbinding.
        target.rvLinks = null;
        target.tvLinkTitle = null;
        target.tvTitle = null;
        target.rvData = null;
    }
}
