/*
 * Builder.create is the only way to get a dialog, and it applies all of the setup, so every
 * instance looks the same.
 */
package com.welvivia.mytoken.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading indicator: a spinning wheel over the dimmed screen. Touching outside does not close it;
 * the back key does.
 */
public class ProgressDialog extends Dialog {

    /**
     * Private, so the setup in Builder.create cannot be skipped.
     */
    private ProgressDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ProgressDialog create() {
            ProgressDialog dialog = new ProgressDialog(context);
            // This must come before setContentView; the window rejects feature requests once
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background leaves only the wheel visible; getWindow may return
                // null, so it is checked.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Cancelable is left at its default, which is why the back key still closes the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
