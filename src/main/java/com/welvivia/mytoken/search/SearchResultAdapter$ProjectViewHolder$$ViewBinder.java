/*
 * Binds the five views that exchange, project, other and app-function rows share: logo, name, tag
 * strip, description and wide image. All four of those row types inflate the same layout into a
 * ProjectViewHolder. unbind nulls the five fields again.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchResultAdapter$ProjectViewHolder$$ViewBinder<T extends SearchResultAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgLogo = finder.castView((View) finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'"), R.id.imgLogo, "field 'imgLogo'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.layoutTags = finder.castView((View) finder.findRequiredView(source, R.id.layoutTags, "field 'layoutTags'"), R.id.layoutTags, "field 'layoutTags'");
        target.tvDes = finder.castView((View) finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'"), R.id.tvDes, "field 'tvDes'");
        // imgUrl is required even though only app-function rows show it. The other three row types
        // hide it each time they are bound.
        target.imgUrl = finder.castView((View) finder.findRequiredView(source, R.id.imgUrl, "field 'imgUrl'"), R.id.imgUrl, "field 'imgUrl'");
    }

    @Override
    public void unbind(T target) {
        target.imgLogo = null;
        target.tvName = null;
        target.layoutTags = null;
        target.tvDes = null;
        target.imgUrl = null;
    }
}
