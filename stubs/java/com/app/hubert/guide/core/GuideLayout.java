/*
 * Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: the layer of one
 * guide page, dimmed everywhere except over the page's highlighted views.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

class GuideLayout extends FrameLayout {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GuidePage page;

    GuideLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setPage(GuidePage page) {
        this.page = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // The dim colour is fixed in this stub; in NewbieGuide a GuidePage can set its own
        // background colour.
        canvas.drawColor(0xB3000000);
        if (page != null) {
            int[] own = new int[2];
            getLocationInWindow(own);
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getView() == null) {
                    continue;
                }
                int[] at = new int[2];
                highLight.getView().getLocationInWindow(at);
                RectF rect = new RectF(at[0] - own[0], at[1] - own[1],
                        at[0] - own[0] + highLight.getView().getWidth(), at[1] - own[1] + highLight.getView().getHeight());
                if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                } else {
                    canvas.drawRect(rect, clearPaint);
                }
            }
        }
        canvas.restoreToCount(layer);
    }
}
