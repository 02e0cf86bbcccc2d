/*
 * Shows contact entries as a list. It first displays the locally saved list, then 200 ms later
 * fetches fresh items with ContactUsRequest, and pull-to-refresh runs the same fetch. Every list
 * given to the adapter ends with one extra ConfigItem whose type is "-10000", added after the real
 * items. A successful fetch saves the response, replaces the list contents in place, and then
 * either refreshes the adapter or creates it.
 */
package com.welvivia.mytoken.about;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConfigItem;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ContactUsActivity extends BaseToolbarActivity {
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;

    private ArrayList<ConfigItem> configItemList;
    private ContactUsAdapter usAdapter;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.contact_us);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this));
        configItemList = ConfigItemList.getContactUsList();
        // With no saved items, no adapter is set until a fetch succeeds.
        if (configItemList != null && configItemList.size() > 0) {
            // Extra trailing item with a marker type
            ConfigItem configItem = new ConfigItem();
            configItem.type = "-10000";
            configItemList.add(configItem);
            usAdapter = new ContactUsAdapter(this, configItemList);
            rvList.setAdapter(usAdapter);
        }
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The refresh spinner is shown only when nothing was saved, so a saved list updates
        // without it. The null check returns if the binder has already cleared the field.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            if (configItemList == null || configItemList.size() == 0) {
                layoutRefresh.setRefreshing(true);
            }
            loadData();
        }, 200);
    }

    @Override
    public void destroy() {

    }

    private void loadData() {
        new ContactUsRequest(new DataCallback<Result<ConfigItemList>>() {
            @Override
            public void onSuccess(Result<ConfigItemList> result) {
                // The same check as in the delayed start: it skips the reply if the views have
                // been cleared.
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner stops before the result is checked, so a failed or empty reply still
                // ends it and keeps the current list.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    return;
                }
                result.data.saveContactUs();
                ArrayList<ConfigItem> data = result.data.configItemList;
                if (data == null || data.size() == 0) {
                    return;
                }
                // The list is cleared and refilled in place, so an existing adapter sees the
                // change through notifyDataSetChanged. For example, 3 fetched items give a list of
                // 4 with the marker at the end.
                if (configItemList == null) {
                    configItemList = new ArrayList<>();
                } else {
                    configItemList.clear();
                }
                configItemList.addAll(data);
                ConfigItem configItem = new ConfigItem();
                configItem.type = "-10000";
                configItemList.add(configItem);
                if (usAdapter != null) {
                    usAdapter.notifyDataSetChanged();
                } else {
                    usAdapter = new ContactUsAdapter(ContactUsActivity.this, configItemList);
                    rvList.setAdapter(usAdapter);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (layoutRefresh == null) {
                    return;
                }
                // Errors stop the spinner and show the error message as a toast, leaving the list
                // as it was.
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(errorMsg);
            }
        }).doRequest(null);
    }
}
