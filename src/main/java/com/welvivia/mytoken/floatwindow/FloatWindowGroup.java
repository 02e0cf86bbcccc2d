/*
 * A LinearLayout for the floating window that inflates its group layout into itself and keeps
 * three things: the RecyclerView found in that layout, the system WindowManager and a coin list.
 */
package com.welvivia.mytoken.floatwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.Coin;

import java.util.ArrayList;

public class FloatWindowGroup extends LinearLayout {
    /**
     * Static, so the value is shared by every instance and readable without one.
     */
    public static int viewWidth;

    public static int viewHeight;

    private static int statusBarHeight;

    private RecyclerView layoutRoot;

    private WindowManager windowManager;

    private WindowManager.LayoutParams mParams;

    private float xInView;

    private float yInView;

    private float xInScreen;

    private float yInScreen;

    private boolean beenTouched = false;

    private int xMiddle;

    private ArrayList<Coin> coinList;

    private Coin coin;

    private int position;

    public FloatWindowGroup(Context context) {
        super(context);
        inflate(context, R.layout.view_float_window_group, this);
        layoutRoot = (RecyclerView) findViewById(R.id.layout_root);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Starts empty, so the list is not null before setData is called.
        coinList = new ArrayList<>();

    }

    public void setData(ArrayList<Coin> coinList) {
        // Keeps the caller's list itself, replacing the initial empty one.
        this.coinList = coinList;
    }


}
