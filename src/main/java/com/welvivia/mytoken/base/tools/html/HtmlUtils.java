package com.welvivia.mytoken.base.tools.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welvivia.mytoken.base.tools.html.imageload.ImageLoad;

/**
 * Turns HTML into text for a TextView. Pictures are loaded through ImageLoad (screen-wide, with a
 * loading placeholder) and the text is set again once each one arrives, so it takes its size.
 */
public class HtmlUtils {

    public static Spanned getHtml(Context context, TextView textView, String html) {
        return Html.fromHtml(html, source -> {
            ImageDrawable drawable = new ImageDrawable(textView);
            ImageLoad.loadPlaceholder(context, source, drawable);
            return drawable;
        }, null);
    }

    /**
     * Drawable that shows whatever ImageLoad delivered last. It is also the load target: the span
     * holds it, and so keeps it alive while the text shows it (Picasso keeps targets only weakly).
     */
    private static class ImageDrawable extends BitmapDrawable implements Target {
        private final TextView textView;
        private Drawable drawable;

        ImageDrawable(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        private void show(Drawable shown, boolean refresh) {
            if (shown == null) {
                return;
            }
            drawable = shown;
            drawable.setBounds(0, 0, shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
            setBounds(0, 0, shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
            if (refresh) {
                // Setting the same text again measures the lines anew with the new picture size.
                textView.setText(textView.getText());
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            show(new BitmapDrawable(textView.getResources(), bitmap), true);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            show(errorDrawable, true);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Runs while the HTML is still being parsed, before the text is set.
            show(placeHolderDrawable, false);
        }
    }
}
