/*
 * Shows one notification message on a toolbar screen. start packs a title and content into intent
 * extras and launches the activity. onCreate inflates the layout and binds the two text views,
 * then initView sets the toolbar title and copies the extras into the views.
 */
package com.welvivia.mytoken.main.notify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class MainNotifyActivity extends BaseToolbarActivity {
    AppCompatTextView tvContent;
    AppCompatTextView tvTitle;

    /**
     * The extra keys "title" and "content" must match the keys initView reads.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.setClass(context, MainNotifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_main_notify);
        // Binding must run after setContentView and before initView, or tvTitle and tvContent
        // would still be null when their text is set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.msg_detail));
        }
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            // A null or empty extra leaves the text the layout already holds instead of blanking
            // the view.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
        }
    }

    @Override
    public void destroy() {

    }
}
