/*
 * Provides a screen where the user searches for a trading pair and picks one to set a price
 * reminder on. onCreate sets the layout, binds the views and wires the search button. A tap stores
 * the trimmed keyword and sends a SearchPairRequest for it. A successful response fills the
 * RecyclerView with the returned coins. Tapping a coin opens SettingRemindActivity1 with that coin
 * and closes this screen.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.search.SearchPairRequest;

public class RemindChooseActivity extends BaseToolbarActivity {

    SearchEditText etSearch;
    TextView tvSearch;
    LinearLayout layoutSearch;
    RecyclerView rvData;
    /**
     * This class never changes page, so its own searches always ask for page 1.
     */
    public int page = 1;
    public String keyWord;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remind_select);
        // Binding must come before initView, because initView uses tvSearch and etSearch, which
        // stay null until this call.
        ButterKnife.bind(this);
        initView();
        // initData does nothing, so the list stays empty until the first search.
        initData();
    }

    private void initView() {
        getSupportActionBar().setTitle(R.string.remind_choose_title);
        tvSearch.setOnClickListener(v ->{
            // The keyword is read when the button is tapped and trimmed, so "  btc " is searched
            // as "btc".
            keyWord = etSearch.getText().toString().trim();
            loadData();
        });
    }

    private void loadData() {
        SearchPairRequest request = new SearchPairRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // If the result, its data or its coin list is null, the method returns early and
                // the list shown before is left unchanged.
                if (result == null)
                    return;
                if (result.data == null)
                    return;
                if (result.data.coinList == null)
                    return;
                // Each successful search builds a new adapter and layout manager, so the new
                // results replace the old list rather than being added to it.
                RemindListAdapter remindListAdapter = new RemindListAdapter(RemindChooseActivity.this, result.data.coinList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(RemindChooseActivity.this);
                rvData.setLayoutManager(layoutManager);
                rvData.setAdapter(remindListAdapter);
                remindListAdapter.setItemOnClickListener((coin) ->{
                    Intent intent = new Intent();
                    intent.putExtra("coin", coin);
                    intent.setClass(RemindChooseActivity.this, SettingRemindActivity1.class);
                    startActivity(intent);
                    // Finishing here takes this chooser out of the back stack, so leaving the
                    // settings screen does not return to the search.
                    finish();
                });
            }

            // Errors are ignored, and the current list stays on screen.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The parameters are set after the callback is attached and before the request is sent
        // with doRequest.
        request.setParams(keyWord, page);
        request.doRequest(null);
    }

    @Override
    public void destroy() {

    }

    private void initData() {

    }
}
