/*
 * Fills the project header holder's layoutContent field on bind by finding the view with that id
 * in the source view and casting it to LinearLayout, and sets the field back to null on unbind.
 */
package com.welvivia.mytoken.wiki;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiRelateNewsAdapter$ProViewHolder$$ViewBinder<T extends WikiRelateNewsAdapter.ProViewHolder> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                target.layoutContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
        }

        @Override
        public void unbind(T target) {
                target.layoutContent = null;
        }
}
