/*
 * Opens the help center: a three-column grid from ServiceCenterAdapter plus three entry points.
 * The guide frame opens NewbieActivity for the getting-started section, the service frame opens
 * the customer service web page, and the search field opens NewbieSearchActivity.
 */
package com.welvivia.mytoken.newbie;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;

/**
 * 描述：帮助中心入口页面
 */
public class ServiceCenterActivity extends BaseToolbarActivity {

    LinearLayout cvPop;
    RecyclerView rvData;
    TextView etSearch;
    FrameLayout flGude;
    FrameLayout flService;
    RecyclerView rvPop;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ServiceCenterActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_service_center);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("帮助中心");
        // Three items are placed per row in the category grid.
        rvData.setLayoutManager(new GridLayoutManager(this, 3));
        rvData.setAdapter(new ServiceCenterAdapter(this));
        flGude.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // This title becomes both the toolbar title and the key NewbieActivity uses to
                // pick its rows, so it must equal a section title in NewbieUtils for any rows to
                // appear.
                NewbieActivity.start(ServiceCenterActivity.this,"新手入门");
            }
        });
        flService.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Opens the web page at the address ConfigData provides, titled with the
                // customer_service string.
                H5WebInfoActivity.toH5Activity(ServiceCenterActivity.this, ConfigData.getServiceAddress(),ResourceUtils.getResString(R.string.customer_service));
            }
        });
        // The search field only navigates; typing and matching happen on NewbieSearchActivity.
        etSearch.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                NewbieSearchActivity.start(ServiceCenterActivity.this);
            }
        });

    }
    @Override
    public void destroy() {
    }
}
