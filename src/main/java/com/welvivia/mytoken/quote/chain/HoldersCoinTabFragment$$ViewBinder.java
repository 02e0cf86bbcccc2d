/*
 * Connects HoldersCoinTabFragment's tab layout, copy icon and three text fields to their views by
 * id during ButterKnife binding, and sets them back to null on unbind. Each lookup is required and
 * cast to the field's declared type, so the layout must hold all five ids. After unbind, callbacks
 * in the fragment see these fields as null, which is what its tabLayout null checks test for.
 */
package com.welvivia.mytoken.quote.chain;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HoldersCoinTabFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.chain.HoldersCoinTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.imgCopy = finder.castView((View) finder.findRequiredView(source, R.id.img_copy, "field 'imgCopy'"), R.id.img_copy, "field 'imgCopy'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'"), R.id.tv_intro, "field 'tvIntro'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.imgCopy = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvIntro = null;
  }
}
