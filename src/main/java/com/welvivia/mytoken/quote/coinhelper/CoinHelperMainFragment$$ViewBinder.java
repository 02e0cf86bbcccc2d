/*
 * Binds CoinHelperMainFragment to its header and pager views: bind finds six required views by id
 * (the avatar, search, service and dot images, the sliding tab strip and the ViewPager) and casts
 * each one, so a missing id or a wrong class fails at bind; unbind sets all six fields back to
 * null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class CoinHelperMainFragment$$ViewBinder<T extends CoinHelperMainFragment> implements ButterKnife.ViewBinder<T> {
    public CoinHelperMainFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tl1 = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_1, "field 'tl1'"), R.id.tl_1, "field 'tl1'");
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.ivSreach = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sreach, "field 'ivSreach'"), R.id.iv_sreach, "field 'ivSreach'");
        // mImgDot is the indicator image that checkNew in the fragment shows or hides.
        target.mImgDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgDot, "field 'mImgDot'"), R.id.imgDot, "field 'mImgDot'");
        target.ivService = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_service, "field 'ivService'"), R.id.iv_service, "field 'ivService'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tl1 = null;
        target.viewpager = null;
        target.ivSreach = null;
        target.mImgDot = null;
        target.ivService = null;
    }
}
