/*
 * Connects the views of a NewsMainFragment to its fields and later releases them. bind looks up
 * each of eight views by its resource id in source and casts it to the field's type. unbind sets
 * the same eight fields back to null. The fragment triggers both through ButterKnife.bind after
 * inflating its layout and ButterKnife.unbind in onDestroyView.
 */
package com.welvivia.mytoken.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class NewsMainFragment$$ViewBinder<T extends NewsMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving a null field. The quoted field name only describes that failure.
        target.ivUser = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
        target.tlTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_title, "field 'tlTitle'"), R.id.tl_title, "field 'tlTitle'");
        target.ivSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.rlNews = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_news, "field 'rlNews'"), R.id.rl_news, "field 'rlNews'");
        target.vpNewsHost = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_news_host, "field 'vpNewsHost'"), R.id.vp_news_host, "field 'vpNewsHost'");
        target.mImgDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgDot, "field 'mImgDot'"), R.id.imgDot, "field 'mImgDot'");
        target.layoutAvatar = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar'"), R.id.layout_avatar, "field 'layoutAvatar'");
        target.ivService=(ImageView) finder.castView((View) finder.findRequiredView(source,R.id.iv_service,"field 'ivService'"),R.id.iv_service,"field 'ivService'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the old view tree, so any code touching
        // these fields afterwards sees null.
        target.ivUser = null;
        target.tlTitle = null;
        target.ivSearch = null;
        target.rlNews = null;
        target.vpNewsHost = null;
        target.mImgDot = null;
        target.layoutAvatar = null;
        target.ivService=null;
    }
}
