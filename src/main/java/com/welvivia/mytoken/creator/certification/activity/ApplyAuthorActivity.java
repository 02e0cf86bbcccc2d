/*
 * Lets the user pick between an organization application and a personal one on two cards, then
 * opens the matching form. Each card's click listener restyles both cards and sets isOrganization.
 * The confirm button reads that flag at click time to choose OrganizationAuthorActivity or
 * PersonalAuthorActivity. The view fields are filled by ButterKnife.bind in onCreate, so no
 * handler can run before that call.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class ApplyAuthorActivity extends BaseToolbarActivity {

    /**
     * Package-private so the binder in this package can assign them; they are null until bind and
     * again after unbind.
     */
    AppCompatTextView tvOrganization1;
    AppCompatTextView tvOrganization2;
    LinearLayout llOrganization;
    AppCompatImageView ivOrganization;
    AppCompatTextView tvPersonal1;
    AppCompatTextView tvPersonal2;
    LinearLayout llPersonal;
    AppCompatImageView ivPersonal;
    AppCompatTextView tvConfirm;
    RelativeLayout rlOrganizationRoot;
    RelativeLayout rlPersonalRoot;

    // true organization   false personal
    private boolean isOrganization = true;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyAuthorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_apply_author);
        // Must follow setContentView so the ids exist, and must come before initView, whose
        // listeners are attached to these fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("自媒体入驻申请");
        }

        // The two card listeners mirror each other, swapping background, text colors and icon
        // between the cards, so a style change made in one must be made in the other.
        rlOrganizationRoot.setOnClickListener(view -> {
            llOrganization.setBackground(ResourceUtils.getDrawable(R.drawable.bg_selected_author));
            llPersonal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_unselected_author));

            tvOrganization1.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            tvOrganization2.setTextColor(ResourceUtils.getColor(R.color.text_blue));

            tvPersonal1.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvPersonal2.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));

            ivOrganization.setImageResource(R.drawable.icon_company_selected);
            ivPersonal.setImageResource(R.drawable.icon_person_unselected);

            isOrganization = true;
        });

        rlPersonalRoot.setOnClickListener(view -> {
            llPersonal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_selected_author));
            llOrganization.setBackground(ResourceUtils.getDrawable(R.drawable.bg_unselected_author));

            tvPersonal1.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            tvPersonal2.setTextColor(ResourceUtils.getColor(R.color.text_blue));

            tvOrganization1.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOrganization2.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));

            ivOrganization.setImageResource(R.drawable.icon_company_unselected);
            ivPersonal.setImageResource(R.drawable.icon_person_selected);

            isOrganization = false;
        });

        tvConfirm.setOnClickListener(view -> {
            if (isOrganization) {
                // Uses the one-argument start, unlike ApplyForFiedActivity, which passes an extra
                // number.
                OrganizationAuthorActivity.start(ApplyAuthorActivity.this);
            } else {
                PersonalAuthorActivity.start(ApplyAuthorActivity.this);
            }
        });
    }

    private void initData() {

    }

    @Override
    public void destroy() {

    }
}
