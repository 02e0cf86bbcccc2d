/*
 * Shows a cancelable popup dialog whose window is pinned below an anchor view, with a pointer
 * image and a frame for content. Subclasses fill the frame by overriding generateRealView and can
 * adjust the pointer in setUpTriggle. Both are called from onCreate, which runs when the dialog is
 * first shown. The showAsDropDown and showMenuDropDown methods set the window gravity and x/y
 * before calling show.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class TipDropPop extends AlertDialog {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected ImageView imgTip;
    protected FrameLayout layoutContent;

    protected int viewCenter = -1;

    public TipDropPop(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.pop_tip_drop, null);
        layoutContent = (FrameLayout) view.findViewById(R.id.layoutContent);
        imgTip = (ImageView) view.findViewById(R.id.imgTip);
        View realContentView = generateRealView();
        if (null != realContentView) {
            layoutContent.addView(realContentView);
        }
        // setUpTriggle runs after imgTip and layoutContent are looked up, so overrides can use
        // both.
        setUpTriggle();
        setContentView(view);
    }

    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Window mWindow = getWindow();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.gravity = Gravity.TOP | Gravity.LEFT;
        // With TOP|LEFT gravity, x and y are offsets from the window's top-left corner. x is the
        // anchor's horizontal center, and y is its bottom edge raised by the tip_drop_triggle
        // size. For example, an anchor at (100, 200) that is 60 wide and 40 high, with a dimension
        // of 10, gives x 130 and y 230.
        p.x = location[0] + anchor.getWidth() / 2;
        p.y = location[1] + anchor.getHeight() - ResourceUtils.getDimen(R.dimen.tip_drop_triggle);
        mWindow.setAttributes(p);
        show();
    }

    public void showAsDropDown(View anchor, float offsetX, float offsetY) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Window mWindow = getWindow();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.gravity = Gravity.TOP | Gravity.LEFT;
        // Same placement shifted by the offsets, which are truncated toward zero, so an offsetX of
        // 12.7 adds 12.
        p.x = location[0] + anchor.getWidth() / 2 + (int) offsetX;
        p.y = location[1] + anchor.getHeight() - ResourceUtils.getDimen(R.dimen.tip_drop_triggle) + (int) offsetY;
        mWindow.setAttributes(p);
        show();
    }

    public void showMenuDropDown(Toolbar anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Window mWindow = getWindow();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        // With RIGHT gravity, x counts from the right edge. y uses only the toolbar height, not
        // its position on screen.
        p.gravity = Gravity.TOP | Gravity.RIGHT;
        p.x = ResourceUtils.getDimen(R.dimen.margin_default_half)/2;
        p.y = anchor.getHeight() - ResourceUtils.getDimen(R.dimen.tip_drop_triggle);
        mWindow.setAttributes(p);
        show();
    }

    /**
     * 主页面内容
     */
    public View generateRealView() {
        // The base version supplies no view, so onCreate adds nothing to layoutContent.
        return null;
    }

    protected void setUpTriggle() {
    }

}
