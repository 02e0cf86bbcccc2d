/*
 * Binds the search box, the search bar layout, the result list and the content layout of
 * SearchExchActivity by id when the activity calls ButterKnife.bind, and nulls all four on unbind.
 */
package com.welvivia.mytoken.coinasset.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;

public class SearchExchActivity$$ViewBinder<T extends SearchExchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field name if activity_asset_seartch_exch lacks the id
        // or holds a view of another class, so all four views must be present before onCreate goes
        // on.
        target.etSearch = (SearchEditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        target.layoutSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'"), R.id.layoutSearch, "field 'layoutSearch'");
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.layoutContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    }

    @Override
    public void unbind(T target) {
        target.etSearch = null;
        target.layoutSearch = null;
        target.rv = null;
        target.layoutContent = null;
    }
}
