package com.welvivia.mytoken.library.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.welvivia.mytoken.library.BaseApplication;

/**
 * Reads resources through the application context, so the language applied to the application
 * resources is the one used.
 */
public class ResourceUtils {

    private static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static int getColor(int colorId) {
        return getColor(getContext(), colorId);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Colour through the fragment's context; a detached fragment falls back to the application.
     */
    public static int getColor(Fragment fragment, int colorId) {
        Context context = fragment.getContext();
        return getColor(context != null ? context : getContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return getDrawable(getContext(), drawableId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Drawable with bounds of size x size pixels, ready for setCompoundDrawables.
     */
    public static Drawable getDrawableWithSize(int drawableId, int size) {
        Drawable drawable = getDrawable(drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    /**
     * Dimension in whole pixels.
     */
    public static int getDimen(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * With format arguments the string is formatted with them, e.g. "%1$s days" and 3 gives
     * "3 days".
     */
    public static String getResString(int stringId, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return getContext().getResources().getString(stringId);
        }
        return getContext().getResources().getString(stringId, formatArgs);
    }

    public static String[] getResStringArray(int arrayId) {
        return getContext().getResources().getStringArray(arrayId);
    }
}
