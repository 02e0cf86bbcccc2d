/*
 * Edit text that keeps the cursor at the end of its content and ignores rapid repeated presses.
 */
package com.welvivia.mytoken.account.security;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //强制将光标定位到输入内容的后面，不可选区


        setSelection(getText().length());
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds. It starts at 0, so the first press is always
     * passed on.
     */
    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastTime < 500) { //避免快速怕点击出现的bug
                // The timestamp is updated even for a swallowed press, since each press is
                // measured from the one before it. So presses 300 ms apart keep being swallowed
                // after the first.
                lastTime = curTime;
                return true;
            }
            lastTime = curTime;
        }
        return super.onTouchEvent(event);
    }
}
