/*
 * Shares through Twitter's tweet composer. Each method builds a TweetComposer intent with text,
 * text plus a URL, or an image taken from the file that Util.createShareFile returns for the
 * bitmap. Each one starts that intent for a result with TWITTER_REQUEST_CODE. The Twitter app's
 * package name is passed to CustomChannel.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterChannel extends CustomChannel {
    public final static int TWITTER_REQUEST_CODE = 4384;

    public TwitterChannel(Activity context) {
        super("com.twitter.android", context);
    }

    @Override
    public void shareText(String des) {
        Intent intent = new TweetComposer.Builder(context)
                .text(des)
                .createIntent();
        context.startActivityForResult(intent, TWITTER_REQUEST_CODE);

    }

    @Override
    public void shareHtml(String title, String des, String link, Bitmap bitmap) {
        // Only the description and the link are used, not the title or the bitmap; if the link
        // does not parse as a URL, the stack trace is printed and no composer opens.
        try {
            Intent intent = new TweetComposer.Builder(context)
                    .text(des)
                    .url(new URL(link))
                    .createIntent();
            context.startActivityForResult(intent, TWITTER_REQUEST_CODE);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void shareBitmap(Bitmap bitmap) {

        // The file path or URI string returned for the bitmap is parsed into the Uri that the
        // composer attaches as the image.
        Intent intent = new TweetComposer.Builder(context)
                .image(Uri.parse(Util.createShareFile(context, bitmap)))
                .createIntent();

        context.startActivityForResult(intent, TWITTER_REQUEST_CODE);

    }
}
