/*
 * Maps a ShareModel type to a concrete share channel and broadcasts successful shares within the
 * app. newChannel starts from a plain CustomChannel with an empty package and replaces it only for
 * the listed type codes, so an unknown type still returns a usable channel. sendSudAction sends an
 * intent tagged with the share type, which FacebookChannel uses after a successful share.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.content.Intent;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.model.ShareModel;

public class ShareFactory {
    //分享成功广播
    public static final String SUC_CHANNEL = "channel";
    /**
     * Receivers must register for this action and read the type from the SUC_CHANNEL extra.
     */
    public static final String SUC_ACTION = "com.welvivia.mytoken.shareAction.suc";
    public static void sendSudAction(int shareType) {
        Intent intent = new Intent(SUC_ACTION);
        intent.putExtra(ShareFactory.SUC_CHANNEL, shareType);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(AppApplication.getInstance().getPackageName());
        AppApplication.getInstance().sendBroadcast(intent);
    }
    /**
     * Reads only share.type, so a null model would throw, and the returned channel is never null.
     */
    public static CustomChannel newChannel(Activity context, ShareModel share) {
        CustomChannel customChannel = new CustomChannel("", context);
        // Pairs of codes select the same channel with a different flag; for example, 3 gives
        // QQChannel(false) for QQ and 4 gives QQChannel(true) for Qzone, while 101 and 102 both
        // give LocalChannel.
        switch (share.type) {
            case 1:
                customChannel = new WechatChannel(false, context);
                break;
            case 2:
                customChannel = new WechatChannel(true, context);
                break;
            case 3:
                customChannel = new QQChannel(false, context);
                break;
            case 4:
                customChannel = new QQChannel(true, context);
                break;
            case 5:
                customChannel = new WeiboChannel(context);
                break;
            case 6:
                customChannel = new FacebookChannel(context);
                break;
            case 7:
                customChannel = new TwitterChannel(context);
                break;
            case 8:
                customChannel = new KakaoChannel(context);
                break;
            case 9:
                customChannel = new LineChannel(context);
                break;
            case 10:
                customChannel = new TelegramChannel(context);
                break;
            case 101:
            case 102:
                customChannel = new LocalChannel(context);
                break;
        }
        return customChannel;
    }

}
