/*
 * Grid decoration that loads the theme's list divider drawable and stores a column count and an
 * item total. The gaps between items come from getItemOffsets, which gives 8 dp left and bottom
 * spacing. onDraw draws nothing of its own. drawLine holds a red, 8 dp wide grid-line routine that
 * reads the stored counts and the full-screen flag.
 */
package com.welvivia.mytoken.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.tools.Utils;

public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Drawable divider;
    private int[] attrs = new int[]{android.R.attr.listDivider};
    private int mTotalCount;
    private int mColumn;

    // 是否全屏
    private boolean isAllScreen;

    public RecyclerGridDecoration(Context context, int column, int totalCount) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
        mTotalCount = totalCount;
        mColumn = column;
    }

    /**
     * Chooses whether drawLine's last-row bottom lines reach the screen's right edge or stop at
     * the item's right edge.
     */
    public void isAllScreen(boolean isAllScreen) {
        this.isAllScreen = isAllScreen;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }


    private void drawLine(RecyclerView parent, Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(mContext.getResources().getColor(R.color.red));
        paint.setStrokeWidth(Utils.dp2px(mContext, 8));
        int childCount = parent.getChildCount();
        // The constructor's totalCount is replaced here by the number of children currently laid
        // out, so last-row detection works on visible children.
        this.mTotalCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = parent.getChildAt(i);
            float x = v.getX();
            float y = v.getY();
            float width = v.getWidth();
            float height = v.getHeight();

            // The first child of each row gets a line along its top, running to the screen width.
            if (i % mColumn == 0) {
                View view = parent.getChildAt(i);
                float viewX = view.getX();
                float viewY = view.getY();
                canvas.drawLine(viewX, viewY, Utils.getScreenWidth(AppApplication.getInstance()), viewY, paint);
            }

            //draw right
            if ((i + 1) % mColumn != 0) {
                canvas.drawLine(x + width, y, x + width, y + height, paint);
            }


            // remain is the size of a partial last row. With 7 children and 3 columns, remain is
            // 1, so only i = 6 (left = 1) gets a bottom line. With 6 children remain is 0, and i =
            // 3, 4, 5 (left ≤ 3) get one.
            int remain = mTotalCount % mColumn;
            int left = (mTotalCount - i);
            if (isAllScreen) {
                //draw bottom
                if (left <= remain || (left <= mColumn && remain == 0)) {
                    canvas.drawLine(x, y + height, Utils.getScreenWidth(AppApplication.getInstance()), y + height, paint);
                    //draw right
                    canvas.drawLine(x + width, y, x + width, y + height + divider.getIntrinsicHeight() / 2, paint);
                }
            } else {
                //draw bottom
                if (left <= remain || (left <= mColumn && remain == 0)) {
                    canvas.drawLine(x, y + height, x + width, y + height, paint);
                    //draw right
                    canvas.drawLine(x + width, y, x + width, y + height + divider.getIntrinsicHeight() / 2, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = Utils.dp2px(mContext, 8);
        outRect.bottom = Utils.dp2px(mContext, 8);
        // The modulus is fixed at 3, independent of mColumn: positions 0, 3, 6 and so on lose the
        // left gap, so in a three-column grid the first column sits flush with the edge.
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
    }
}
