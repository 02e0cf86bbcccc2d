/*
 * Connects each view field of the news detail activity to its view in the inflated layout, and
 * later clears those fields. bind looks every resource id up with findRequiredView, which fails
 * with the quoted field description instead of returning null when the id is absent. castView then
 * converts the found view to the type the field is declared with. unbind sets to null the same
 * thirty fields that bind fills, so the activity stops holding its views. Any field added to one
 * method needs the matching line in the other.
 */
package com.welvivia.mytoken.news.newsflash;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

/**
 * T is bounded by the activity, so this binder also serves its subclasses. It writes the
 * activity's fields directly, which works because they have package access and share this package.
 */
public class MediaNewsDetailActivity$$ViewBinder<T extends com.welvivia.mytoken.news.newsflash.MediaNewsDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id stops the binding at that line with an exception, so every field after it
        // stays unset.
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        // The id img_icon fills imgMedia, so ids and field names do not always match; each
        // description string names the field, not the id.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgMedia'");
        target.imgMedia = finder.castView(view, R.id.img_icon, "field 'imgMedia'");
        view = finder.findRequiredView(source, R.id.tv_media, "field 'tvMedia'");
        target.tvMedia = finder.castView(view, R.id.tv_media, "field 'tvMedia'");
        view = finder.findRequiredView(source, R.id.sc_detail, "field 'scDetail'");
        target.scDetail = finder.castView(view, R.id.sc_detail, "field 'scDetail'");
        view = finder.findRequiredView(source, R.id.tvHtml, "field 'tvHtml'");
        target.tvHtml = finder.castView(view, R.id.tvHtml, "field 'tvHtml'");
        // layoutRefresh is the SwipeRefreshLayout that the activity's request callbacks check for
        // null before touching any view.
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.ll_not_found, "field 'llNotFound'");
        target.llNotFound = finder.castView(view, R.id.ll_not_found, "field 'llNotFound'");
        view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
        target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
        view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        target.tvDisclaimer = finder.castView(view, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.img_new, "field 'imgNew'");
        target.imgNew = finder.castView(view, R.id.img_new, "field 'imgNew'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'");
        target.imgWarning = finder.castView(view, R.id.img_warning, "field 'imgWarning'");
        view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
        target.tvExtra = finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
        view = finder.findRequiredView(source, R.id.tv_extra_equal, "field 'tvExtraEqual'");
        target.tvExtraEqual = finder.castView(view, R.id.tv_extra_equal, "field 'tvExtraEqual'");
        view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
        target.imgChange = finder.castView(view, R.id.img_change, "field 'imgChange'");
        view = finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
        target.tvUpPercent = finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
        view = finder.findRequiredView(source, R.id.img_tag_kline, "field 'imgTagKline'");
        target.imgTagKline = finder.castView(view, R.id.img_tag_kline, "field 'imgTagKline'");
        view = finder.findRequiredView(source, R.id.tv_percent_value, "field 'tvPercentValue'");
        target.tvPercentValue = finder.castView(view, R.id.tv_percent_value, "field 'tvPercentValue'");
        // viewQuick, like line1 and line2 below, is declared as a plain View, so the found view is
        // stored without castView.
        view = finder.findRequiredView(source, R.id.view_quick, "field 'viewQuick'");
        target.viewQuick = view;
        view = finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'");
        target.layoutCoinItem = finder.castView(view, R.id.layout_coin_item, "field 'layoutCoinItem'");
        // The id ll resolves to the LinearLayout that receives the related-article rows built in
        // the activity.
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.tv_quote_title, "field 'tvQuoteTitle'");
        target.tvQuoteTitle = finder.castView(view, R.id.tv_quote_title, "field 'tvQuoteTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
        target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        // cb is the subscribe CheckBox; the activity reads and writes its selected state, not its
        // checked state.
        view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    }

    @Override
    public void unbind(T target) {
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
        target.tvTag = null;
        target.imgNew = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvPrice = null;
        target.imgWarning = null;
        target.tvExtra = null;
        target.tvExtraEqual = null;
        target.imgChange = null;
        target.tvUpPercent = null;
        target.imgTagKline = null;
        target.tvPercentValue = null;
        target.viewQuick = null;
        target.layoutCoinItem = null;
        target.ll = null;
        target.tvQuoteTitle = null;
        target.tvNewsTitle = null;
        target.line1 = null;
        target.line2 = null;
        target.cb = null;
    }
}
