/*
 * Inflates the image gallery layout and binds vpImg through ButterKnife; the bind call must follow
 * setContentView so the ViewPager can be found.
 */
package com.welvivia.mytoken.image;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class ImageGalleryActivity extends BaseToolbarActivity {

    ViewPager vpImg;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_image_gallery);
        ButterKnife.bind(this);


    }


    @Override
    public void destroy() {

    }
}
