/*
 * Binds the view fields of ShareNewsDetailActivity to views found by resource id, and clears them
 * again. The activity reads these fields only after bind has run, and unbind drops every reference
 * that bind set. Most lookups go through findRequiredView followed by castView. Each call carries
 * a description naming the target field, so a missing id or a wrong view type fails with a message
 * that points at that field. The two divider fields are plain Views and skip the cast.
 */
package com.welvivia.mytoken.news.newsflash;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Typed on T so that one binder also serves subclasses of the activity. The target's fields are
 * package-visible, which lets this class, in the same package, assign them directly.
 */
public class ShareNewsDetailActivity$$ViewBinder<T extends ShareNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife looks each view up in source, which for an activity is its content view. The
        // fields are filled in declaration order, and a failure stops at the first field whose
        // view cannot be found or cast.
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        // Field names and ids do not always match: imgMedia reads R.id.img_icon and ll reads
        // R.id.ll_news. Rename the layout id and the field separately.
        target.imgMedia = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_icon, "field 'imgMedia'"), R.id.img_icon, "field 'imgMedia'");
        target.tvMedia = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_media, "field 'tvMedia'"), R.id.tv_media, "field 'tvMedia'");
        target.scDetail = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sc_detail, "field 'scDetail'"), R.id.sc_detail, "field 'scDetail'");
        target.tvHtml = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHtml, "field 'tvHtml'"), R.id.tvHtml, "field 'tvHtml'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
        target.llNotFound = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_not_found, "field 'llNotFound'"), R.id.ll_not_found, "field 'llNotFound'");
        target.rlAvatar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'"), R.id.rl_avatar, "field 'rlAvatar'");
        target.tvDisclaimer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'"), R.id.tv_disclaimer, "field 'tvDisclaimer'");
        target.imgLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'"), R.id.img_logo, "field 'imgLogo'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.imgWarning = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'"), R.id.img_warning, "field 'imgWarning'");
        target.tvExtra = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'"), R.id.tv_extra, "field 'tvExtra'");
        target.tvExtraEqual = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extra_equal, "field 'tvExtraEqual'"), R.id.tv_extra_equal, "field 'tvExtraEqual'");
        target.imgChange = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'"), R.id.img_change, "field 'imgChange'");
        target.tvUpPercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'"), R.id.tv_up_percent, "field 'tvUpPercent'");
        target.layoutCoinItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'"), R.id.layout_coin_item, "field 'layoutCoinItem'");
        target.ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_news, "field 'll'"), R.id.ll_news, "field 'll'");
        target.tvQuoteTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quote_title, "field 'tvQuoteTitle'"), R.id.tv_quote_title, "field 'tvQuoteTitle'");
        target.tvNewsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'"), R.id.tv_news_title, "field 'tvNewsTitle'");
        // line1 and line2 are typed as View, so the result of findRequiredView is assigned without
        // a castView check.
        target.line1 = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = (View) finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.cb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb, "field 'cb'"), R.id.cb, "field 'cb'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here. Callbacks that outlive the screen must therefore
        // check a field for null before touching it.
        target.tvDate = null;
        target.tvTitle = null;
        target.imgMedia = null;
        target.tvMedia = null;
        target.scDetail = null;
        target.tvHtml = null;
        target.layoutRefresh = null;
        target.llNotFound = null;
        target.rlAvatar = null;
        target.tvDisclaimer = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvPrice = null;
        target.imgWarning = null;
        target.tvExtra = null;
        target.tvExtraEqual = null;
        target.imgChange = null;
        target.tvUpPercent = null;
        target.layoutCoinItem = null;
        target.ll = null;
        target.tvQuoteTitle = null;
        target.tvNewsTitle = null;
        target.line1 = null;
        target.line2 = null;
        target.cb = null;
    }
}
