/*
 * Holds a list row that shows a Banner carousel of ad images and configures it from a list of
 * AdBanner entries. Both setUpBanner overloads set the banner height, copy each entry's imageUrl
 * into the image list in the same order, turn autoplay off for one or no entries, attach a click
 * listener and start the carousel. On click, the listener reads type and hideShareHeadAndFooter to
 * pick which click event to report and how to open the entry's link. Only the constructor sets
 * these two fields.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.Umeng;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder {
    /**
     * Filled by ButterKnife.bind in each constructor through the generated binder, which is why it
     * is not private.
     */
    Banner banner;

    //是否隐藏分享和悬浮框
    private boolean hideShareHeadAndFooter;
    /**
     * Selects the click event reported: 1, 2 and 3 each map to one Umeng call, and any other
     * value, including the default 0 from the shorter constructors, reports nothing.
     */
    private int type;

    public BannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BannerHolder(View itemView, boolean hideShareHeadAndFooter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.hideShareHeadAndFooter = hideShareHeadAndFooter;
    }

    public BannerHolder(View itemView, boolean hideShareHeadAndFooter, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.hideShareHeadAndFooter = hideShareHeadAndFooter;
        this.type = type;
    }

    public void setUpBanner(final ArrayList<AdBanner> listBanners) {
        // Leaves the row untouched when the view was not bound or no list was given; an empty list
        // still runs through and gives the banner an empty image list.
        if (banner == null || listBanners == null) return;
        int width = PhoneUtils.getPhoneWidth(AppApplication.getInstance());
        int fab_margin = ResourceUtils.getDimen(R.dimen.fab_margin) * 2;
        width = width - fab_margin;
        // Keeps a 345:110 aspect ratio with integer division: for a 1080 px screen and, say, a 16
        // px fab_margin, width is 1080 - 32 = 1048 and height is 1048 * 110 / 345 = 334.
        int height = width * 110 / 345;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        banner.requestLayout();
        //设置图片集合
        List<String> list = new ArrayList<>();
        for (AdBanner adBanner : listBanners) {
            list.add(adBanner.imageUrl);
        }
        //只有一张图时不自动轮播
        if (listBanners.size() <= 1) {
            banner.isAutoPlay(false);
        }
        //设置轮播的时间间隔
        banner.setDelayTime(4000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(list);
        // The position indexes listBanners directly, which works because the image list was built
        // from it in the same order; entries without a link ignore the click and report nothing.
        banner.setOnBannerListener(position -> {
            AdBanner banner = listBanners.get(position);
            if (banner == null || TextUtils.isEmpty(banner.link)) return;
            switch (type) {
                case 1:
                    Umeng.adHotSearchClick();
                    break;
                case 2:
                    Umeng.adHelperClick();
                    break;
                case 3:
                    Umeng.adHelperBottomClick();
                    break;
            }
            // When hideShareHeadAndFooter is true, only the link's own link query parameter is
            // opened, which is null if that parameter is absent; otherwise the whole link goes to
            // SchemaUtils.
            if (hideShareHeadAndFooter) {
                Uri uri = Uri.parse(banner.link);
                H5WebInfoActivity.toInsideURL(AppApplication.getInstance(), uri.getQueryParameter("link"), "", true, null, hideShareHeadAndFooter);
            } else
                SchemaUtils.processSchemaMsg(AppApplication.getInstance(), banner.link, "");
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(7);
        banner.start();
    }

    //使用指定高度设置轮播图
    public void setUpBanner(final ArrayList<AdBanner> listBanners, int height) {
        // Same flow as the other overload, except the caller's height, in pixels, is applied as is
        // and the web page is opened with one extra true flag.
        if (banner == null || listBanners == null) return;
        int width = PhoneUtils.getPhoneWidth(AppApplication.getInstance());
        int fab_margin = ResourceUtils.getDimen(R.dimen.fab_margin);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        banner.requestLayout();
        //设置图片集合
        List<String> list = new ArrayList<>();
        for (AdBanner adBanner : listBanners) {
            list.add(adBanner.imageUrl);
        }
        //只有一张图时不自动轮播
        if (listBanners.size() <= 1) {
            banner.isAutoPlay(false);
        }
        //设置轮播的时间间隔
        banner.setDelayTime(4000);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(list);
        banner.setOnBannerListener(position -> {
            AdBanner banner = listBanners.get(position);
            if (banner == null || TextUtils.isEmpty(banner.link)) return;
            switch (type) {
                case 1:
                    Umeng.adHotSearchClick();
                    break;
                case 2:
                    Umeng.adHelperClick();
                    break;
                case 3:
                    Umeng.adHelperBottomClick();
                    break;
            }
            if (hideShareHeadAndFooter) {
                Uri uri = Uri.parse(banner.link);
                H5WebInfoActivity.toInsideURL(AppApplication.getInstance(), uri.getQueryParameter("link"), "", true, null, hideShareHeadAndFooter, true);
            } else
                SchemaUtils.processSchemaMsg(AppApplication.getInstance(), banner.link, "");
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(7);
        banner.start();
    }
}
