/*
 * Full-screen, title-less overlay that draws a mask image lined up with a rectangle passed in by
 * the caller. showMask packs the Rect into the launching Intent; onCreate reads it back after
 * ButterKnife has bound the views, and moves imgTempMask down by the rect's top. Back presses are
 * swallowed, so tapping imgOk is the only way out.
 */
package com.welvivia.mytoken.mask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;

public class MaskActivity extends Activity {

    private static final String IMG_RECT = "imgRect";
    ImageView imgOk;
    ImageView imgTempMask;

    private Rect rect;

    /**
     * Silently does nothing for a null context or rect, so a started MaskActivity always receives
     * an IMG_RECT extra.
     */
    public static void showMask(Context context, Rect rect) {
        if (context == null || rect == null) {
            return;
        }
        Intent intent = new Intent(context, MaskActivity.class);
        intent.putExtra(IMG_RECT, rect);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mask);
        // Binding must come before the imgTempMask and imgOk lookups below, which are null until
        // then.
        ButterKnife.bind(this);
        rect = getIntent().getParcelableExtra(IMG_RECT);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTempMask.getLayoutParams();
        // Only the vertical position is applied; for example, a rect with top 240 pushes the mask
        // 240 px down inside its RelativeLayout parent.
        params.topMargin = rect.top;
        imgTempMask.setLayoutParams(params);
        imgOk.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                finish();
                // Zero animation ids make the close instant, with no exit transition.
                MaskActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Intentionally empty, so the back key cannot dismiss the mask.
     */
    @Override
    public void onBackPressed() {
    }
}
