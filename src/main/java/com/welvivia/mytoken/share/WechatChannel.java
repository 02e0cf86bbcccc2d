/*
 * Each share method wraps its content in a WXMediaMessage holding a text, image or webpage object,
 * adds a small JPEG thumbnail where the message has a picture, and hands it to send. send wraps
 * the message in a SendMessageToWX request and dispatches it through the iwxApi object held by
 * AppApplication, so that object must be set up before any share. Every request's scene comes from
 * isTimeLine.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Shares through the WeChat SDK, to a chat or, with isTimeLine, to Moments.
 */
public class WechatChannel extends CustomChannel {
    /**
     * WeChat refuses thumbnails over 32 KB; a 120 px JPEG stays well below.
     */
    private static final int THUMB_SIZE = 120;
    /**
     * Read by send on every request, so one instance always posts to the same scene and chat and
     * Moments need two instances.
     */
    private final boolean isTimeLine;

    public WechatChannel(boolean isTimeLine, Activity context) {
        super("com.tencent.mm", context);
        this.isTimeLine = isTimeLine;
    }

    @Override
    public void shareText(String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        send(msg, "text");
    }

    @Override
    public void shareBitmap(Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap travels in the image object, and the thumbnail is the same bitmap cut
        // down by thumb.
        msg.thumbData = thumb(bitmap);
        send(msg, "img");
    }

    /**
     * A missing icon falls back to the launcher icon.
     */
    @Override
    public void shareHtml(String title, String des, String url, Bitmap iconBmp) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;
        if (iconBmp == null) {
            iconBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        msg.thumbData = thumb(iconBmp);
        send(msg, "webpage");
    }

    private void send(WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the message type followed by the current time in ms, so it shows which kind
        // of message was sent.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        AppApplication.getInstance().iwxApi.sendReq(req);
    }

    private static byte[] thumb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Scaled to a 120 by 120 square whatever the source shape, so a 240 by 120 bitmap is
        // squeezed to half its width.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the bytes small, and any transparency in the source is lost.
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
