/*
 * Binds a news row holder's name, description and tag image fields to the camel-case ids tvName,
 * tvDes and imgDetailTag, and nulls them on unbind.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$NewsViewHolder$$ViewBinder<T extends SearchResultAdapter.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // These ids differ from the coin row's tv_name form. The news layout must declare the
        // camel-case ids for these required lookups to succeed.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvDes = finder.castView((View) finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'"), R.id.tvDes, "field 'tvDes'");
        target.imgDetailTag = finder.castView((View) finder.findRequiredView(source, R.id.imgDetailTag, "field 'imgDetailTag'"), R.id.imgDetailTag, "field 'imgDetailTag'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvDes = null;
        target.imgDetailTag = null;
    }
}
