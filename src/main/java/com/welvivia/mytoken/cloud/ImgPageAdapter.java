/*
 * Pages a fixed list of ready-made ImageViews in a ViewPager. Each page is the ImageView at its
 * position: it is added to the container on demand and removed when the pager drops it. The
 * ImageView itself serves as the page key, so isViewFromObject is an identity check.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * @Title: ImgPageAdapter
 * @description: 图片分页
 */
public class ImgPageAdapter extends PagerAdapter {

    public ArrayList<ImageView> dataList;
    public Context mContext;

    public ImgPageAdapter(ArrayList<ImageView> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so this add works only after destroyItem has removed
        // the same view from the container.
        container.addView(dataList.get(position));
        return dataList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(dataList.get(position));
    }
}
