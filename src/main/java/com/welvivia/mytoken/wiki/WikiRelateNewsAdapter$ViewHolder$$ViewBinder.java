/*
 * Copies the three views a news row needs into its holder: bind finds tvTitle, tvContent and img
 * by id in the source view and casts each to its field's type, and unbind nulls all three.
 * findRequiredView fails when an id is absent, so item_wiki_news must contain all three.
 */
package com.welvivia.mytoken.wiki;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiRelateNewsAdapter$ViewHolder$$ViewBinder<T extends WikiRelateNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
                target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
                target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        }

        @Override
        public void unbind(T target) {
                target.tvTitle = null;
                target.tvContent = null;
                target.img = null;
        }
}
