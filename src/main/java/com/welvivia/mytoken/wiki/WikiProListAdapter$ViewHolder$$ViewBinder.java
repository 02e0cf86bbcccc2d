/*
 * Binds the list row holder's imgLogo, tvName and imgSearch fields to their views by id through
 * ButterKnife, where findRequiredView fails if a view is missing and castView checks its type.
 * unbind sets all three to null, so a holder must be bound again before its views are used.
 */
package com.welvivia.mytoken.wiki;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiProListAdapter$ViewHolder$$ViewBinder<T extends WikiProListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.imgLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'"), R.id.imgLogo, "field 'imgLogo'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.imgSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'"), R.id.imgSearch, "field 'imgSearch'");
    }

    @Override
    public void unbind(T target) {
        target.imgLogo = null;
        target.tvName = null;
        target.imgSearch = null;
    }
}
