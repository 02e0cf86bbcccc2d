/*
 * Copies three views from a bound layout into NewsFragment's package-visible fields and clears
 * them again. bind looks up each id as a required view and casts it to the field's type; unbind
 * sets all three back to null.
 */
package com.welvivia.mytoken.news.exch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lvList = finder.castView(finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"), R.id.lv_list, "field 'lvList'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutCheckNew = finder.castView(finder.findRequiredView(source, R.id.layout_check_new, "field 'layoutCheckNew'"), R.id.layout_check_new, "field 'layoutCheckNew'");
    }

    /**
     * Once unbind has run, any NewsFragment callback that fires later finds these fields null and
     * returns early.
     */
    @Override
    public void unbind(T target) {
        target.lvList = null;
        target.layoutRefresh = null;
        target.layoutCheckNew = null;
    }
}
