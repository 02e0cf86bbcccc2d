/*
 * Shows the history record screen: onCreate inflates its layout, then initView sets the toolbar
 * title from a string resource, while initData and destroy have empty bodies.
 */
package com.welvivia.mytoken.history;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 历史记录
 */
public class HistoryRecordActivity extends BaseToolbarActivity {
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_history_record);
        initView();
        initData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.history_recond));
    }

    private void initData() {

    }
}
