/*
 * Entry screen of account cancellation: shows the tip layout and moves on to the channel choice
 * when the next label is tapped. It registers itself with ActivityUtil so the confirm screen can
 * close it by class once cancellation succeeds.
 */
package com.welvivia.mytoken.function.cancellation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class CancellationTipActivity extends BaseToolbarActivity {
    TextView tvNext;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CancellationTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_cancellation_tip);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.account_cancellation));
        ActivityUtil.getInstance().addActivity(this);
        // This screen is not finished here; it stays in the back stack beneath the choice screen
        // until the confirm screen closes it.
        tvNext.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                CancellationChooseActivity.start(CancellationTipActivity.this);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
