/*
 * Full-screen pager that shows a list of images, one zoomable view per page. The static showMedia
 * and showMediaList helpers pack Media items and an optional start index into the intent. onCreate
 * reads those extras, adds one indicator dot per image when there is more than one, attaches the
 * adapter and jumps to the start index. Scrolling keeps the selected dot in step with the page,
 * and tapping an image closes the activity.
 */
package com.welvivia.mytoken.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.boycy815.pinchimageview.PinchImageView;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.news.Media;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends UmengActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    LinearLayout tagPanel;
    private ArrayList<Media> mediaList;
    /**
     * Page to open first. It defaults to 0 when the launching intent carries no position.
     */
    private int targetPosition;
    private static final String TAG_IMGAGE_LIST = "tagImageList";
    private static final String TAG_POSITION = "targetPosition";
    private Context context;

    /**
     * Only this helper sets FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-activity
     * context; the other helpers do not set it.
     */
    public static void showMedia(Context context, ArrayList<Media> images, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(TAG_POSITION, position);
        intent.putParcelableArrayListExtra(TAG_IMGAGE_LIST, images);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A single image with no position extra, so the gallery opens on page 0.
     */
    public static void showMedia(Context context, String url) {
        Intent intent = new Intent(context, GalleryActivity.class);
        ArrayList<Media> medias = new ArrayList<>();
        medias.add(new Media(url));
        intent.putParcelableArrayListExtra(TAG_IMGAGE_LIST, medias);
        context.startActivity(intent);
    }

    /**
     * Each string becomes one Media entry in list order. A null list throws in the loop.
     */
    public static void showMediaList(Context context, List<String> imgList) {
        Intent intent = new Intent(context, GalleryActivity.class);
        ArrayList<Media> medias = new ArrayList<>();
        for (String s : imgList) {
            medias.add(new Media(s));
        }
        intent.putParcelableArrayListExtra(TAG_IMGAGE_LIST, medias);
        context.startActivity(intent);
    }

    public static void showMediaList(Context context, int position, List<String> imgList) {
        Intent intent = new Intent(context, GalleryActivity.class);
        ArrayList<Media> medias = new ArrayList<>();
        for (String s : imgList) {
            medias.add(new Media(s));
        }
        intent.putExtra(TAG_POSITION, position);
        intent.putParcelableArrayListExtra(TAG_IMGAGE_LIST, medias);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen settings come before super.onCreate and setContentView, because
        // requestWindowFeature must be called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        viewPager = findViewById(R.id.viewPager);
        tagPanel = (LinearLayout) findViewById(R.id.ViewPagerTagPanel);
        // The list extra is always present when launched through the static helpers. Without it
        // mediaList is null and the loop below throws.
        mediaList = getIntent().getParcelableArrayListExtra(TAG_IMGAGE_LIST);
        targetPosition = getIntent().getIntExtra(TAG_POSITION, 0);
        // With one image the first pass hits break, so no dots are added. With three images, three
        // dots are added, indices 0 to 2 matching the pages.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.size() > 1) {//多张图片时显示标志
                ImageView tag = new ImageView(this);
                tag.setImageResource(R.drawable.icon_pager_tag);
                tag.setPadding(10, 0, 0, 0);
                tagPanel.addView(tag);
            } else {
                break;
            }
        }
        viewPager.setAdapter(new ImgPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(targetPosition);
        // With a single image there are no dots, so nothing is selected. A start position beyond
        // the dot count is also skipped rather than throwing.
        if (tagPanel.getChildCount() > targetPosition) {
            tagPanel.getChildAt(targetPosition).setSelected(true);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost page on screen. The dot therefore moves only
        // once the next page becomes the leftmost one: dragging from page 1 toward 2 keeps dot 1
        // lit until page 2 settles.
        for (int i = 0; i < tagPanel.getChildCount(); i++) {
            tagPanel.getChildAt(i).setSelected(position == i);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ImgPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per Media entry.
            return mediaList.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each page gets a fresh PinchImageView loaded from the entry's src.
            String url = mediaList.get(position).src;
            PinchImageView imageView = new PinchImageView(GalleryActivity.this);
            ImageUtils.getInstance().displayImage(imageView, url, 0);
            // A tap on any image finishes the gallery.
            imageView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    GalleryActivity.this.finish();
                }
            });
            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == o;
        }
    }

}
