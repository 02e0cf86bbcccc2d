/*
 * Binds a package string to CustomChannel and passes text sharing through to the base class's
 * shareText.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.graphics.Bitmap;

public class KakaoChannel extends CustomChannel {
    public KakaoChannel(Activity context) {
        super("com.kakao.talk", context);
    }

    @Override
    public void shareText(String text) {
        super.shareText(text);
    }

    @Override
    public void shareBitmap(Bitmap bitmap) {

    }

    @Override
    public void shareHtml(String title, String des, String url, Bitmap iconBmp) {

    }
}
