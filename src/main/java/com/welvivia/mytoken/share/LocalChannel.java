/*
 * Handles the in-app fallback targets: text and links are copied to the system clipboard, and
 * bitmaps are saved to the device gallery. The empty package string given to CustomChannel means
 * no other app is involved.
 */
package com.welvivia.mytoken.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;

public class LocalChannel extends CustomChannel {

    public LocalChannel(Activity context) {
        super("", context);
    }

    @Override
    public void shareText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text and shows no toast, unlike the other two methods.
        clipboard.setText(text);
    }

    @Override
    public void shareBitmap(Bitmap bitmap) {
        // Names each saved image after the current time in milliseconds, for example
        // mytoken_share_1700000000000, so repeated saves get different names.
        String description = "mytoken_share_" + System.currentTimeMillis();
        BitmapUtils.saveBmp2Gallery(context, bitmap, description);
        ToastUtils.makeToast(ResourceUtils.getResString(R.string.save_sus));
    }

    @Override
    public void shareHtml(String title, String des, String url, Bitmap iconBmp) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the URL; the title, description and icon are ignored on this path.
        clipboard.setText(url);
        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
    }

}
