/*
 * Wraps the global Universal Image Loader behind a lazily created singleton whose private
 * constructor builds four display option sets (small rounded corners, large rounded corners,
 * plain, circle) and initialises the shared ImageLoader. The display overloads funnel into the
 * five-argument displayImage, which shows a placeholder picked by an int code. It skips the
 * request when the view's tag already holds the same URL, and writes the URL into the tag only
 * after a successful load. The callback form of loadImage consults a stored preference and the
 * current network type before fetching. The cache methods report and clear the disk cache.
 */
package com.welvivia.mytoken.base.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.album.engine.ImageEngine;
import com.welvivia.mytoken.library.tool.FileUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * Also serves as an ImageEngine; loadPhoto forwards to displayImage with the default placeholder.
 */
public class ImageUtils implements ImageEngine {

    /**
     * Built once in the constructor and shared by every display call; getOptionByType picks among
     * these four.
     */
    private DisplayImageOptions roundDisplayOptions;
    private DisplayImageOptions bigRoundDisplayOptions;
    private DisplayImageOptions rectDisplayOptions;
    private DisplayImageOptions circleDisplayOptions;

    private static ImageUtils imageUtils;
    /**
     * Placeholder codes for displayImage: SMALL, MID and BIG map to their own drawables, while
     * this code and any unknown int show ic_loading.
     */
    public static final int DEFAULT_BIG_DEFAULT = 0;
    public static final int DEFAULT_SMALL = 1;
    public static final int DEFAULT_MID = 2;
    public static final int DEFAULT_BIG = 3;
    private static final int URL_TAG = 9527;
    /**
     * Overwritten by every callback-style loadImage call, so it only holds the preference value
     * read most recently.
     */
    private boolean isNoneWifiEnable;

    /**
     * Runs once through getInstance, so the global ImageLoader is initialised exactly once by this
     * class, before any request this class makes.
     */
    private ImageUtils() {
        int roundRadius = AppApplication.getInstance().getResources().getDimensionPixelSize(R
                .dimen.corner_small);
        int bigRoundRadius = ResourceUtils.getDimen(R.dimen.corner_widget);

        // round
        roundDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk
                (true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(roundRadius)).build();
        // big round
        bigRoundDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk
                (true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(bigRoundRadius)).build();

        // rect
        rectDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk
                (true).considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();

        //circle
        circleDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk
                (true).considerExifParams(true).displayer(new CircleDisplayer()).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder
                (AppApplication.getInstance());
        // Thread priorities range from 1 to 10 with 5 as normal, so 3 keeps decoding threads below
        // normal priority.
        builder.threadPriority(3);
        // The memory cache keeps one decoded size per URI instead of one entry per requested view
        // size.
        builder.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the URI, so any URL maps to a fixed-length
        // file name.
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        builder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        // Newest requests are served first, so views that came on screen last load before older
        // queued ones.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoaderConfiguration configuration = builder.build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * whether to auto load image when the network is not WIFI
     */
    private static final String TAG_ENABLE = "isWifiEnableTag";

    // -----------------------------------------------------------------------------------
    // method for cache
    // -----------------------------------------------------------------------------------

    private long getDiskCacheSize() {
        // Adds the lengths of the files listed directly in the cache directory; nested directories
        // are not walked, and a missing directory yields 0.
        long size = 0;
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                size = size + files[i].length();
            }
        }
        return size;
    }

    public String getFormatDiskCacheSize() {
        // Returns the raw byte total from getDiskCacheSize as a human-readable string through
        // FileUtils.
        long size = getDiskCacheSize();
        return FileUtils.getFormatFileSize(size);
    }

    public void clearCache() {
        // Clears only the disk cache; bitmaps already held in the memory cache stay there.
        ImageLoader.getInstance().getDiskCache().clear();
    }

    public void setNoneWifiAuto(boolean isAuto) {
        PreferenceUtils.setPrefBoolean(TAG_ENABLE, isAuto);
    }

    public boolean getNoneWifiAuto() {
        // The preference defaults to true, so images load on any network until
        // setNoneWifiAuto(false) is called.
        return PreferenceUtils.getPrefBoolean(TAG_ENABLE, true);
    }

    // -----------------------------------------------------------------------------------
    // method for image load and display
    // -----------------------------------------------------------------------------------

    public static synchronized ImageUtils getInstance() {
        // The synchronized method guards this check, so concurrent first calls still build one
        // instance and initialise ImageLoader once.
        if (imageUtils == null) {
            imageUtils = new ImageUtils();
        }
        return imageUtils;
    }

    public Bitmap loadImage(String picUrl) {
        // Blocks the calling thread until the loader finishes, so call it off the main thread.
        return ImageLoader.getInstance().loadImageSync(picUrl);
    }

    public void loadImage(final String picUrl, final LoadCallBack callBack) {
        // An empty or null URL reports failure at once without touching the loader.
        if (TextUtils.isEmpty(picUrl)) {
            if (null != callBack) {
                callBack.onFail();
            }
            return;
        }
        isNoneWifiEnable = PreferenceUtils.getPrefBoolean(TAG_ENABLE, true);
        // On a non-Wi-Fi network with the preference off, this returns without calling either
        // callback method, so the caller gets no result at all.
        if (!"Wi-Fi".equals(PhoneUtils.getCurrentNetworkType(AppApplication.getInstance())) && !isNoneWifiEnable) {
            return;
        }
        ImageLoader.getInstance().loadImage(picUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (null != callBack) {
                    callBack.onFail();
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (null != callBack) {
                    callBack.onSuccess(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (null != callBack) {
                    callBack.onFail();
                }
            }
        });

    }

    /**
     * @param imageView      容器
     * @param picUrl         imageUrl
     * @param defaultImageId default image
     */
    public void displayImage(ImageView imageView, String picUrl, int defaultImageId) {
        // A null DisplayType resolves to the rectangular options in getOptionByType.
        displayImage(imageView, picUrl, null, defaultImageId);
    }

    /**
     * 若需要callback，注意空指针
     *
     * @param imageView      容器
     * @param picUrl         imageUrl
     * @param defaultImageId default image
     */
    public void displayImage(ImageView imageView, String picUrl, DisplayType type, int defaultImageId) {
        displayImage(imageView, picUrl, type, null, defaultImageId);
    }

    /**
     * @param imageView      容器
     * @param picUrl         imageUrl
     * @param type           display type 圆角 圆形 方形
     * @param defaultImageId default image
     */
    public void displayImage(final ImageView imageView, final String picUrl, DisplayType type,
                             final CallBack callBack, int defaultImageId) {
        // With an empty URL and a real view: report failure, clear the tag so a later call with
        // any URL reloads, and show the placeholder.
        if (TextUtils.isEmpty(picUrl) && null != imageView) {
            if (null != callBack) callBack.onFail();
            imageView.setTag(null);
            switch (defaultImageId) {
                case DEFAULT_SMALL:
                    imageView.setImageResource(R.drawable.default_small_icon);
                    break;
                case DEFAULT_MID:
                    imageView.setImageResource(R.drawable.default_mid_icon);
                    break;
                case DEFAULT_BIG:
                    imageView.setImageResource(R.drawable.default_big_icon);
                    break;
                case DEFAULT_BIG_DEFAULT:
                default:
                    imageView.setImageResource(R.drawable.ic_loading);
                    break;
            }
            return;
        }
        // The tag check below requires the view's tag to be null or a String, since any other tag
        // type makes the cast throw.
        if (!TextUtils.isEmpty(picUrl) && null != imageView) {
            // skip reloading when the view already shows this url
            Object tag = imageView.getTag();
            if (tag != null) {
                String url = (String) tag;
                // Example: after "a.png" has loaded, its tag is "a.png", so a second call with
                // "a.png" returns here and leaves the image as is, while "b.png" falls through,
                // shows the placeholder and reloads.
                if (TextUtils.equals(url, picUrl)) {
                    return;
                }
            }
            // Cleared before loading so that, if this load fails or is cancelled, no stale URL
            // remains and the next call retries.
            imageView.setTag(null);
            switch (defaultImageId) {
                case DEFAULT_SMALL:
                    imageView.setImageResource(R.drawable.default_small_icon);
                    break;
                case DEFAULT_MID:
                    imageView.setImageResource(R.drawable.default_mid_icon);
                    break;
                case DEFAULT_BIG:
                    imageView.setImageResource(R.drawable.default_big_icon);
                    break;
                case DEFAULT_BIG_DEFAULT:
                default:
                    imageView.setImageResource(R.drawable.ic_loading);
                    break;
            }

            // The completion listener is the only place the tag is set, so only fully loaded URLs
            // are skipped later.
            ImageLoader.getInstance().displayImage(picUrl, imageView, getOptionByType(type), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    if (null != callBack) {
                        callBack.onFail();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (null != callBack) {
                        callBack.onSuccess();
                    }
                    // s is the URI the loader reports, which is stored as the view's tag for the
                    // duplicate check above.
                    if (!TextUtils.isEmpty(s) && view != null) {
                        view.setTag(s);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if (null != callBack) {
                        callBack.onFail();
                    }
                }
            });
        } else {
            // Reached only when imageView is null, since both earlier branches require a non-null
            // view.
            if (null != callBack) callBack.onFail();
            if (null != imageView) {
                switch (defaultImageId) {
                    case DEFAULT_SMALL:
                        imageView.setImageResource(R.drawable.default_small_icon);
                        break;
                    case DEFAULT_MID:
                        imageView.setImageResource(R.drawable.default_mid_icon);
                        break;
                    case DEFAULT_BIG:
                        imageView.setImageResource(R.drawable.default_big_icon);
                        break;
                    case DEFAULT_BIG_DEFAULT:
                    default:
                        imageView.setImageResource(R.drawable.ic_loading);
                        break;
                }
            }
        }
    }

    /**
     * Unlike the overloads above, this one has no placeholder choice: an empty URL clears the
     * image to null. It always uses rectangular display and clears the URL tag without setting it.
     */
    public void displayImage(final ImageView imageView, final String picUrl, String defaultUrl,
                             final CallBack callBack) {
        if (TextUtils.isEmpty(picUrl) && null != imageView) {
            if (null != callBack) callBack.onFail();
            imageView.setImageBitmap(null);
            imageView.setTag(null);
            return;
        }
        if (!TextUtils.isEmpty(picUrl) && null != imageView) {
            // Always shows ic_loading while loading, whatever placeholder the other overloads
            // would use.
            imageView.setImageResource(R.drawable.ic_loading);
            // Because the tag is cleared and never set here, a later call through the
            // five-argument overload on this view always reloads.
            imageView.setTag(null);
            ImageLoader.getInstance().displayImage(picUrl, imageView, rectDisplayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    if (null != callBack) {
                        callBack.onFail();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (null != callBack) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if (null != callBack) {
                        callBack.onFail();
                    }
                }
            });
        } else {
            // Reached only when imageView is null.
            if (null != callBack) callBack.onFail();
        }
    }

    /**
     * Each value selects one option set in getOptionByType; ROUND uses the corner_small radius and
     * ROUND_BIG uses corner_widget.
     */
    public enum DisplayType {
        ROUND, RECT, CIRCLE, ROUND_BIG
    }

    /**
     * Used by loadImage and receives the decoded bitmap; CallBack below carries no bitmap and is
     * used by the display methods.
     */
    public interface LoadCallBack {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }

    public interface CallBack {
        void onSuccess();

        void onFail();
    }

    private DisplayImageOptions getOptionByType(DisplayType type) {
        // A null type falls back to rectangular display, like RECT and any unmatched value.
        if (null == type) {
            return rectDisplayOptions;
        }
        switch (type) {
            case ROUND:
                return roundDisplayOptions;
            case CIRCLE:
                return circleDisplayOptions;
            case ROUND_BIG:
                return bigRoundDisplayOptions;
            case RECT:
            default:
                return rectDisplayOptions;
        }
    }

    public static void imageLoader(ImageView ivCover, String url) {
        // Static shortcut: rectangular display with the ic_loading placeholder and no callback.
        getInstance().displayImage(ivCover, url, DEFAULT_BIG_DEFAULT);
    }

    /**
     * Makes a circle from a square bitmap by rounding corners with a radius as large as the
     * bitmap's longest side.
     */
    public class CircleDisplayer implements BitmapDisplayer {
        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(AppApplication.getInstance().getResources(), bitmap);
            // Anti-aliasing smooths the curved edge, which would otherwise look jagged.
            roundedBitmapDrawable.getPaint().setAntiAlias(true);
            // Example: a 200x100 bitmap gets radius 200, at least half of either side, so the
            // rounding spans the whole bitmap rather than just its corners.
            roundedBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()));
            imageAware.setImageDrawable(roundedBitmapDrawable);
        }
    }

    @Override
    public void loadGifAsBitmap(Context context, String imagePath, ImageView imageView) {

    }

    @Override
    public void loadPhoto(Context context, String imagePath, ImageView imageView) {
        // The context is ignored; code 0 is DEFAULT_BIG_DEFAULT, so the view shows ic_loading
        // while a rectangular load runs.
        displayImage(imageView, imagePath, 0);
    }

    @Override
    public void loadGif(Context context, String imagePath, ImageView imageView) {

    }
}
