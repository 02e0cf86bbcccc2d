/*
 * Gets the input method service from the view's context. showInput gives the view focus and then
 * asks for the keyboard. hideInput closes the keyboard through the view's window token. Both do
 * nothing when the service is unavailable.
 */
package com.welvivia.mytoken.library.tool;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a text field.
 */
public class InputMnagerUtils {

    public static void showInput(View view) {
        // Focus comes first because the keyboard attaches to the focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
