/*
 * Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android), which no registry serves. The
 * app uses the kit only to compose tweets (TweetComposer), which needs no set-up here.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
