/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry serves. HTML is rendered into
 * the TextView with android.text.Html; markdown is shown as its plain text. Images of the HTML
 * are downloaded in the background (through the ImageDownloader set, or over HTTP), kept in the
 * cache folder with CacheType.all, and drawn in the text once loaded. When clickable, a tapped
 * image goes to the imageClick listener and a tapped link to the urlClick listener (a link it
 * does not take opens as usual).
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.BitmapStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichText {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RichText-images");
        thread.setDaemon(true);
        return thread;
    });
    private static File cacheDir;

    private final RichTextConfig config;

    RichText(RichTextConfig config) {
        this.config = config;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, false);
    }

    public static RichTextConfig.RichTextConfigBuild fromMarkdown(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, true);
    }

    void show(TextView textView) {
        // Markdown is set as plain text with no formatting, whereas RichText renders markdown the
        // way it renders HTML.
        if (config.markdown) {
            textView.setText(config.source);
            return;
        }
        final List<ImageHolder> images = new ArrayList<>();
        Spanned html = Html.fromHtml(config.source, Html.FROM_HTML_MODE_LEGACY, source -> {
            ImageHolder holder = new ImageHolder(source);
            images.add(holder);
            return holder.drawable;
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        boolean clickable = config.clickable != null ? config.clickable : config.imageClick != null || config.urlClick != null;
        if (clickable) {
            makeClickable(text, images);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        for (ImageHolder holder : images) {
            load(textView, holder);
        }
    }

    private void makeClickable(SpannableStringBuilder text, List<ImageHolder> images) {
        final List<String> sources = new ArrayList<>();
        for (ImageHolder holder : images) {
            sources.add(holder.getSource());
        }
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        // Html gives the spans in no set order; by position they follow the images' order.
        Arrays.sort(imageSpans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (int i = 0; i < imageSpans.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.imageClick != null) {
                        config.imageClick.imageClicked(sources, position);
                    }
                }
            }, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.urlClick == null || !config.urlClick.urlClicked(urlSpan.getURL())) {
                        urlSpan.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void load(final TextView textView, final ImageHolder holder) {
        LOADER.execute(() -> {
            final Bitmap bitmap = loadBitmap(holder.getSource());
            if (bitmap != null) {
                textView.post(() -> showImage(textView, holder, bitmap));
            }
        });
    }

    private Bitmap loadBitmap(String source) {
        if (source == null) {
            return null;
        }
        File cached = config.cacheType == CacheType.all && cacheDir != null ? new File(cacheDir, UUID.nameUUIDFromBytes(source.getBytes()).toString()) : null;
        if (cached != null && cached.exists()) {
            return BitmapFactory.decodeFile(cached.getPath());
        }
        try (BitmapStream stream = config.imageDownloader != null ? config.imageDownloader.download(source) : httpStream(source)) {
            byte[] bytes = readAll(stream.getInputStream());
            if (cached != null) {
                try (OutputStream out = new FileOutputStream(cached)) {
                    out.write(bytes);
                }
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            // An image that cannot be had stays empty in the text.
            return null;
        }
    }

    private void showImage(TextView textView, ImageHolder holder, Bitmap bitmap) {
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0) {
            available = textView.getResources().getDisplayMetrics().widthPixels;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean fit = config.scaleType == ImageHolder.ScaleType.fit_auto || config.width == Integer.MAX_VALUE;
        if (width > 0 && (fit || width > available)) {
            height = height * available / width;
            width = available;
        }
        holder.drawable.setImage(new BitmapDrawable(textView.getResources(), bitmap), width, height);
        // Setting the same text again lays it out with the image's new size.
        textView.setText(textView.getText());
    }

    private static BitmapStream httpStream(String source) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return new BitmapStream() {
            @Override
            public InputStream getInputStream() throws IOException {
                return connection.getInputStream();
            }

            @Override
            public void close() {
                connection.disconnect();
            }
        };
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
