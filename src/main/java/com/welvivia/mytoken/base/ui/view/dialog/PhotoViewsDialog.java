/*
 * Full-screen dialog that pages through a list of image URLs with pinch-zoomable views and shows a
 * row of dot indicators, one per image. setImage resets the pager and indicator row, builds a dot
 * for each URL and attaches a new adapter. The adapter creates a PinchImageView for each page on
 * demand. onPageSelected keeps exactly one dot selected and records the current index. Tapping any
 * image dismisses the dialog.
 */
package com.welvivia.mytoken.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.boycy815.pinchimageview.PinchImageView;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;

import java.util.List;

public class PhotoViewsDialog extends Dialog implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    int selectedIndex = 0;
    ViewPager viewPager;
    LinearLayout tagPanel;

    public PhotoViewsDialog(Context context) {
        super(context, R.style.theme_fullscreen);
        setContentView(R.layout.dialog_photoview);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tagPanel = (LinearLayout) findViewById(R.id.ViewPagerTagPanel);
    }


    private List<String> urls;

    /**
     * The list must hold at least one URL, because the first indicator is selected without a check
     * and getChildAt(0) returns null on an empty panel.
     */
    public void setImage(List<String> urls) {
        selectedIndex = 0;
        tagPanel.removeAllViews();
        viewPager.removeAllViews();
        this.urls = urls;
        for (int c = 0; c < urls.size(); c++) {
            ImageView iview = new ImageView(getContext());
            iview.setImageResource(R.drawable.icon_pager_tag);
            // The 10 px left padding spaces the dots apart.
            iview.setPadding(10, 0, 0, 0);
            tagPanel.addView(iview);
        }
        tagPanel.getChildAt(0).setSelected(true);
        // The adapter reads the urls field on every call, so swapping the list without calling
        // setImage again would not notify the pager.
        viewPager.setAdapter(new ImgPagerAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageSelected(int i) {
        // Exactly the dot whose index matches the page is selected. For example, with three images
        // and page 2, dots 0 and 1 are cleared and dot 2 is set.
        for (int c = 0; c < tagPanel.getChildCount(); c++) {
            tagPanel.getChildAt(c).setSelected(i == c);
        }
        selectedIndex = i;
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    private class ImgPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Each page view is loaded through ImageUtils and added to the pager. The view itself is
         * returned as the page key, which is why isViewFromObject compares by identity and
         * destroyItem can remove that key directly as a View.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            String url = urls.get(position);
            PinchImageView imageView = new PinchImageView(getContext());
            ImageUtils.getInstance().displayImage(imageView, url, 0);
            imageView.setOnClickListener(PhotoViewsDialog.this);
            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
