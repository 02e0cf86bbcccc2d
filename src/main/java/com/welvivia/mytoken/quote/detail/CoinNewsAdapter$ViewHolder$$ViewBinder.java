/*
 * Finds each view of a news list row by id and assigns it to the holder's field with its declared
 * type. It fails with the quoted field description when a required id is absent. unbind sets all
 * six fields back to null.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinNewsAdapter$ViewHolder$$ViewBinder<T extends CoinNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvater'");
    target.imgAvater = finder.castView(view, R.id.img_avatar, "field 'imgAvater'");
    // llNewsRoot is the view that the news adapter attaches its click handler to.
    view = finder.findRequiredView(source, R.id.ll_news_root, "field 'llNewsRoot'");
    target.llNewsRoot = finder.castView(view, R.id.ll_news_root, "field 'llNewsRoot'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    // These nulls drop the holder's view references; a later bind sets them again.
    target.img = null;
    target.tvTitle = null;
    target.imgAvater = null;
    target.llNewsRoot = null;
    target.tvSource = null;
    target.tvDate = null;
  }
}
