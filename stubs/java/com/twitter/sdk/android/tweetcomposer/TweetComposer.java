/*
 * Stand-in for Twitter Kit's TweetComposer (com.twitter.sdk.android), which no registry serves.
 * Builder.createIntent gives an intent that shares the text, link and image with the Twitter
 * app when it is installed; on a device without it (as here), the web page that composes a
 * tweet from the text and link.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

public class TweetComposer {
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Intent createIntent() {
            String message = TextUtils.isEmpty(text) ? "" : text;
            if (url != null) {
                message = message.isEmpty() ? url.toString() : message + " " + url;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage(TWITTER_PACKAGE);
            share.putExtra(Intent.EXTRA_TEXT, message);
            if (imageUri != null) {
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/jpeg");
            } else {
                share.setType("text/plain");
            }
            if (!context.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                return share;
            }
            Uri.Builder web = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", TextUtils.isEmpty(text) ? "" : text);
            if (url != null) {
                web.appendQueryParameter("url", url.toString());
            }
            return new Intent(Intent.ACTION_VIEW, web.build());
        }
    }
}
