/*
 * Connects each exchange row's holder to its layout. bind locates the logo image, logo container,
 * name label and check mark by resource id, each required to exist, and casts them into the
 * matching holder fields. unbind resets all four fields to null so a detached holder keeps no
 * views.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinExchAdapter$ViewHolder$$ViewBinder<T extends CoinExchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The check mark is fetched like the others; the adapter toggles its visibility from the
    // market's checked flag.
    view = finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.imgCheck, "field 'imgCheck'");
  }

  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.layoutLogo = null;
    target.tvName = null;
    target.imgCheck = null;
  }
}
