/*
 * A single-line password field with a right-edge icon that switches between masked and visible
 * text when tapped. isPwdShow is the only toggle state: the touch handler flips it and calls
 * setDrawable, which swaps the icon and then calls showOrHide to set the matching input type.
 * Construction runs the same path with the flag false, so the field starts masked.
 */
package com.welvivia.mytoken.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welvivia.mytoken.R;

/**
 * 描述：切换密码可见或不可见
 */
public class PwdEditText extends AppCompatEditText {

    private boolean isPwdShow = false;
    private Drawable hideDrawable;
    private Drawable showDrawable;
    private int leftPadding;
    private int topPadding;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hideDrawable = getResources().getDrawable(R.drawable.pwd_hide_me);
        showDrawable = getResources().getDrawable(R.drawable.pwd_show_me);
        setSingleLine(true);
        leftPadding = getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
        topPadding = leftPadding * 2 / 3;
        initPadding();
        setDrawable();
    }

    private void initPadding() {
    }

    private void showOrHide() {
        // The selection end is saved before setInputType and restored afterwards, so the caret
        // stays at the same position across the switch.
        int selectionEnd = getSelectionEnd();
        if (!isPwdShow) {
            //隐藏密码
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            //显示密码
            setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        setSelection(selectionEnd);
    }

    private void setDrawable() {
        if (isPwdShow) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, showDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, hideDrawable, null);
        }
        showOrHide();
    }

    /**
     * Clears the right icon without changing isPwdShow; a later tap in the icon area runs
     * setDrawable, which puts an icon back.
     */
    public void hideDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);

            //目前是设置的右边图标，需要根据实际情况调整
            rect.left = rect.right - hideDrawable.getMinimumWidth() - 20;   //设置响应与TextView的RightDrawable区域
            if (rect.contains(x, y)) {   //判断的范围
                isPwdShow = !isPwdShow;
                setDrawable();
            }
        }
        return super.onTouchEvent(event);
    }
}
