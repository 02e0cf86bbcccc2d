/*
 * Stand-in for RichText's RichTextConfig (com.zzhoujay.richtext), which no registry serves: how
 * one text is shown, set through its builder (RichTextConfigBuild) and applied by into().
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.ig.ImageDownloader;

public class RichTextConfig {
    final String source;
    final boolean markdown;
    /** Null: links and images are clickable when a click listener is set. */
    Boolean clickable;
    OnImageClickListener imageClick;
    OnUrlClickListener urlClick;
    int width = Integer.MIN_VALUE;
    CacheType cacheType;
    ImageDownloader imageDownloader;
    ImageHolder.ScaleType scaleType;

    private RichTextConfig(String source, boolean markdown) {
        this.source = source == null ? "" : source;
        this.markdown = markdown;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source, boolean markdown) {
            config = new RichTextConfig(source, markdown);
        }

        /** Animated images are shown as still pictures here, so this changes nothing. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener imageClick) {
            config.imageClick = imageClick;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener urlClick) {
            config.urlClick = urlClick;
            return this;
        }

        /**
         * Size of the images: a width of Integer.MAX_VALUE makes them as wide as the text. The
         * height always follows the image's proportions.
         */
        public RichTextConfigBuild size(int width, int height) {
            config.width = width;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            config.cacheType = cacheType;
            return this;
        }

        public RichTextConfigBuild imageDownloader(ImageDownloader imageDownloader) {
            config.imageDownloader = imageDownloader;
            return this;
        }

        /** Images are always sized from the loaded picture, so this changes nothing. */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config);
            richText.show(textView);
            return richText;
        }
    }
}
