package com.welvivia.mytoken.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * The countdown of CountDownTimerUtils for buttons whose background the caller clears while it
 * runs: the background the button had when the timer was made comes back at the end.
 */
public class CountDownTimerUtil extends CountDownTimerUtils {
    private final Drawable background;

    public CountDownTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(textView, millisInFuture, countDownInterval);
        this.background = textView.getBackground();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        textView.setBackground(background);
    }
}
