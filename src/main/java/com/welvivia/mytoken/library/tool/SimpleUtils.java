package com.welvivia.mytoken.library.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.BaseApplication;

public class SimpleUtils {

    /**
     * A copy of the view's drawing cache, i.e. what the view shows now.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        boolean enabled = view.isDrawingCacheEnabled();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        // Without a cache (e.g. software layers off) the view is drawn directly.
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : BitmapUtils.loadBitmapFromView(view);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(enabled);
        return bitmap;
    }

    /**
     * The whole scrolled content, including what is scrolled out of sight, from top pixels below
     * its start down to its end, on a white ground.
     */
    public static Bitmap shotScrollView(ScrollView scrollView, int top) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        height = Math.max(1, height - top);
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(0, -top);
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollView.getChildAt(i).draw(canvas);
        }
        return bitmap;
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    public static void clipText(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.makeToast(R.string.copy_sus);
        }
    }
}
