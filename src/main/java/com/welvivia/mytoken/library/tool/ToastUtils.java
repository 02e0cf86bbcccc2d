package com.welvivia.mytoken.library.tool;

import android.widget.Toast;

import com.welvivia.mytoken.library.BaseApplication;

/**
 * Toasts on the application context.
 */
public class ToastUtils {

    public static void makeToast(int stringId) {
        makeToast(ResourceUtils.getResString(stringId));
    }

    public static void makeToast(String message) {
        makeToast(message, false);
    }

    /**
     * @param isLong shows the toast for the long duration
     */
    public static void makeToast(String message, boolean isLong) {
        Toast.makeText(BaseApplication.getInstance(), message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
