package com.welvivia.mytoken.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Share target reached through the system share intent. With a package name the intent goes
 * straight to that app; with an empty one the system chooser opens. Channels with an SDK of their
 * own override the three share methods.
 */
public class CustomChannel {
    protected String packageName;
    protected Activity context;

    public CustomChannel(String packageName, Activity context) {
        this.packageName = packageName;
        this.context = context;
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent);
    }

    public void shareBitmap(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(Util.createShareFile(context, bitmap)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent);
    }

    /**
     * A link goes out as text: title, description and url on their own lines, empty parts left
     * out. The icon is not sent.
     */
    public void shareHtml(String title, String des, String url, Bitmap iconBmp) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{title, des, url}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        shareText(TextUtils.join("\n", parts));
    }

    private void send(Intent intent) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                context.startActivity(Intent.createChooser(intent, null));
            } else {
                intent.setPackage(packageName);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
