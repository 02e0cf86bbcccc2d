/*
 * Shares through the Tencent SDK to either QQ or Qzone, chosen once by the isTimeLine flag given
 * to the constructor. Each method fills a Bundle of SDK keys and passes it, with the activity and
 * a shared BaseUiListener, to shareToQQ, shareToQzone or publishToQzone. Bitmaps are first saved
 * through BitmapUtils to get a local URI string, which the SDK reads in place of the Bitmap
 * object.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQChannel extends CustomChannel {
    // Appid
    private static final String APPID = "YOUR_QQ_APP_ID";
    private Tencent mTencent;
    /**
     * False sends to QQ and true sends to Qzone in every share method.
     */
    private boolean isTimeLine;
    private BaseUiListener listener = new BaseUiListener();
    private Activity context;
    /**
     * Set only by shareHtml; shareBitmap keeps its URI in a local variable of the same name.
     */
    private String bmpUri;

    public QQChannel(boolean isTimeLine, Activity context) {
        super("com.tencent.mobileqq", context);
        this.isTimeLine = isTimeLine;
        this.context = context;
        // The SDK instance is built from the application context rather than the activity, while
        // share calls still receive the activity.
        mTencent = Tencent.createInstance(APPID, context.getApplicationContext());
    }

    @Override
    public void shareText(String text) {
        Bundle parmas = new Bundle();
        // The two branches fill the same keys and differ only in which SDK method receives them.
        if (!isTimeLine) {
            parmas.putInt("req_type", 1);
            parmas.putString("title", text);
            parmas.putString("appName", "");
            mTencent.shareToQQ(context, parmas, listener);
        } else {
            parmas.putInt("req_type", 1);
            parmas.putString("title", text);
            parmas.putString("appName", "");
            mTencent.shareToQzone(context, parmas, listener);
        }
    }

    @Override
    public void shareBitmap(Bitmap bitmap) {
        Bundle params = new Bundle();
        String description = "mytoken_share_" + System.currentTimeMillis();
        // Saves the bitmap under a name based on the time in milliseconds and takes a URI string,
        // because the SDK parameters below take a path and not the Bitmap.
        String bmpUri = BitmapUtils.saveBmp2Uri(context, bitmap, description);

        if (!isTimeLine) {
            //类型设置为图片
            params.putString("imageLocalUrl", bmpUri);
            params.putString("appName", "");
            // Requests use req_type 5 for a local image sent to QQ, while the Qzone branch uses 3
            // with publishToQzone and a list of images.
            params.putInt("req_type", 5);
            mTencent.shareToQQ(context, params, listener);
        } else {
            params.putInt("req_type", 3);
            params.putString("summary", "");
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(bmpUri);
            // Qzone takes images as a string list even when only one image is sent.
            params.putStringArrayList("imageUrl", imageUrls);
            Bundle extras = new Bundle();
            params.putBundle("extMap", extras);
            mTencent.publishToQzone(context, params, listener);
        }
    }

    @Override
    public void shareHtml(String title, String des, String url, Bitmap iconBmp) {
        Bundle params = new Bundle();
        // With no icon given, the launcher icon is decoded so the link card always has an image to
        // save and attach.
        if (iconBmp == null) {
            iconBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        String description = "mytoken_share_" + System.currentTimeMillis();
        bmpUri = BitmapUtils.saveBmp2Uri(context, iconBmp, description);

        if (!isTimeLine) {
            params.putInt("req_type", 1);
            // 分享的标题
            params.putString("title", title);
            // 分享的摘要
            params.putString("summary", des);
            //打开跳转链接
            params.putString("targetUrl", url);
            //本地图片路径
            params.putString("imageLocalUrl", bmpUri);
            //应用名称
            params.putString("appName", "");
            //分享到qq
            mTencent.shareToQQ(context, params, listener);

        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", des);
            params.putString("targetUrl", url);

            // Qzone receives the icon URI as a one-item list, while QQ receives it under
            // imageLocalUrl.
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(bmpUri);
            params.putStringArrayList("imageUrl", imageUrls);

            //分享到qq空间
            mTencent.shareToQzone(context, params, listener);
        }

    }

}
