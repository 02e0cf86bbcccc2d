/*
 * Shares to Facebook through the SDK's ShareDialog, handling bitmaps as photo content and links as
 * link content with a quote, while text goes to the CustomChannel base implementation. Both dialog
 * paths register the same callback on the same callbackManager under FB_REQUEST_CODE. A successful
 * share broadcasts type 6 through ShareFactory, which matches the case that
 * ShareFactory.newChannel maps to this class.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.welvivia.mytoken.tools.LogT;

public class FacebookChannel extends CustomChannel {
    /**
     * Request code passed to registerCallback, so the dialog result can be told apart from other
     * activity results routed through callbackManager.
     */
    public static final int FB_REQUEST_CODE = 0x1122;

    /**
     * Created once per channel and shared by every dialog this instance shows, so each dialog's
     * result reaches the same callback.
     */
    private CallbackManager callbackManager;
    public FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            // The value 6 is the same share type that selects FacebookChannel in
            // ShareFactory.newChannel, so receivers of the success broadcast can tell which
            // channel succeeded.
            ShareFactory.sendSudAction(6);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException e) {
            LogT.d("onError:" + e.getMessage());
        }
    };

    public FacebookChannel(Activity context) {
        // Passes the package string and activity to CustomChannel, which keeps the activity as
        // context for the dialogs below.
        super("com.facebook.katana", context);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void shareText(String text) {
        super.shareText(text);
    }

    @Override
    public void shareBitmap(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.registerCallback(callbackManager, callback, FB_REQUEST_CODE);
        // AUTOMATIC lets the SDK choose the dialog mode on its own.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    public void shareHtml(String title, String des, String url, Bitmap iconBmp) {
        // Nulls become empty strings so the concatenation never inserts the text "null"; for
        // example, title "Hi" with a null des gives the quote "Hi".
        title = title == null ? "" : title;
        des = des == null ? "" : des;
        String hashtag = title + des;
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(hashtag)
                .build();
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.registerCallback(callbackManager, callback, FB_REQUEST_CODE);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

}
