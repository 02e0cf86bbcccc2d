/*
 * Shows an application screen whose one button reopens the matching application form and then
 * closes this screen. The kind of form comes from the int extra "type" supplied by start.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class ApplyForFiedActivity extends BaseToolbarActivity {

    AppCompatTextView btnResub;

    //1 personal 2 organization
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyForFiedActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_apply_for_fied);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("个人账号申请");
        }
        // A missing extra yields 0, which, like any value other than 1, falls to the organization
        // branch.
        type = getIntent().getIntExtra("type", 0);
        btnResub.setOnClickListener(view -> {
            if (type == 1) {
                PersonalAuthorActivity.start(ApplyForFiedActivity.this, 2);
            } else {
                OrganizationAuthorActivity.start(ApplyForFiedActivity.this, 2);
            }
            // finish removes this screen, so pressing back from the reopened form skips it.
            finish();
        });
    }

    @Override
    public void destroy() {

    }
}
