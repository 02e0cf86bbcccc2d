/*
 * Lets a bottom dialog be dragged down by a handle view and closed on release. A touch listener on
 * the handle scrolls the dialog window's decor view by the finger's downward travel. A negative
 * scroll offset pulls the content down. On release it dismisses if the offset is past one sixth of
 * the content height and the last move was downward, and it always resets the scroll to zero.
 */
package com.welvivia.mytoken.copytrade;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * 给底部dialog添加下滑关闭功能
 */
public class BottomDialogSlideDismissHelper {

    public static void enableSlideDismiss(Dialog dialog, View ll_content, View iv_dismiss) {
        ll_content.setClickable(true);
        ll_content.setFocusable(true);
        // One-element arrays let the lambda keep and update the last touch position and the last
        // move delta across events.
        float[] lastY = new float[1];
        float[] dy = {0};
        View decorView = dialog.getWindow().getDecorView();
        iv_dismiss.setOnTouchListener((v, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastY[0] = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    dy[0] = event.getY() - lastY[0];
                    if (dy[0] > 0) {
                        decorView.scrollBy(0, -(int) dy[0]);
                        lastY[0] = event.getY();
                    }
                    // A positive offset would lift the dialog above its resting place, so upward
                    // drags are clamped back to zero.
                    if (decorView.getScrollY() > 0) {
                        decorView.scrollTo(0, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: content height 600 gives a threshold of -100, so a scroll of -150
                    // with a downward last move dismisses, while -80 only snaps back.
                    if (decorView.getScrollY() < -ll_content.getHeight() / 6 && dy[0] > 0) {
                        dialog.dismiss();
                    }
                    decorView.scrollTo(0, 0);
                    break;
            }
            return true;
        });
    }
}
