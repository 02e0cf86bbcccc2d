/*
 * A single-line text field that shows a clear icon at its right edge only while it holds text, and
 * empties itself when that icon area is tapped. A text watcher installed in init updates the icon
 * after every edit and passes the full new text to an optional listener. A clear done by tapping
 * runs through the same watcher, so the listener then receives an empty string.
 */
package com.welvivia.mytoken.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welvivia.mytoken.R;

public class DeleteEditText extends AppCompatEditText {

    private Drawable deleteDrawable;
    private int leftPadding;
    private int topPadding;

    private OnTextChanged onTextChanged;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        deleteDrawable = getResources().getDrawable(R.drawable.ic_clear);
        setSingleLine(true);
        leftPadding = getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
        // Integer arithmetic with the multiply done first: a 15 px offset gives 10, and a 16 px
        // offset also gives 10, because 32 / 3 truncates.
        topPadding = leftPadding * 2 / 3;
        initPadding();
        // Starts with no icon because the field is empty at construction; the watcher keeps the
        // icon in step after that.
        setDrawable(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // Runs on every change, including setText from onTouchEvent, so the icon
                // disappears after a clear.
                setDrawable(string.length() > 0);
                if (onTextChanged != null) {
                    onTextChanged.onTextChanged(string);
                }
            }
        });
    }

    private void initPadding() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);

            //目前是设置的右边图标，需要根据实际情况调整
            rect.left = rect.right - deleteDrawable.getMinimumWidth() - 20;   //设置响应与TextView的RightDrawable区域
            if (rect.contains(x, y)) {   //判断的范围
                setText("");
            }
        }
        // The clear is applied before the event is passed on, so the base class still handles the
        // release normally.
        return super.onTouchEvent(event);
    }

    private void setDrawable(boolean isShow) {
        if (isShow) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, deleteDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public interface OnTextChanged {
        void onTextChanged(String s);
    }

    public void setOnTextChanged(OnTextChanged onTextChanged) {
        this.onTextChanged = onTextChanged;
    }
}
