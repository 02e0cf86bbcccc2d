/*
 * Lets the user search assets by keyword and lists the matches in a RecyclerView. A search starts
 * from a click on the search label or the keyboard's search action, and both go through doSearch.
 * On a successful reply the list's adapter is replaced with a new SearchAssetAdapter. Each search
 * gets a sequence number so that late replies to older searches are dropped. The last key is
 * searched again on each resume, and destroy cancels the most recent request.
 */
package com.welvivia.mytoken.coinasset.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBookItemList;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class SearchAssetActivity extends BaseToolbarActivity {
    SearchEditText etSearch;
    TextView tvSearch;
    LinearLayout layoutSearch;
    RecyclerView rvAsset;

    private SearchAssetRequest searchAssetRequest;
    /**
     * Last key searched; it stays null until a search is attempted, which keeps onResume from
     * searching on the first start.
     */
    private String preSearchKey;
    /**
     * Incremented for each request; only a success reply whose captured number still equals it may
     * touch the list.
     */
    private int searchSeq;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_search_asset);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.search_asset_title);

        rvAsset.setLayoutManager(new LinearLayoutManager(this));
        rvAsset.addItemDecoration(new DividerItemDecoration(this));

        tvSearch.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // The trimmed text goes to doSearch, which returns at once on empty input.
                doSearch(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Stored before doSearch, so even an empty key is recorded; doSearch then sends
                // nothing for it.
                preSearchKey = etSearch.getText().toString().trim();
                doSearch(preSearchKey);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeat the last search so the results stay current
        if (preSearchKey != null) {
            doSearch(preSearchKey);
        }
    }

    private void doSearch(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        preSearchKey = text;
        // Example: searches for "btc" then "eth" take seq 1 and 2. If the btc reply arrives last,
        // it sees 1 != 2 and returns without changing the list.
        final int seq = ++searchSeq;
        searchAssetRequest = new SearchAssetRequest(new DataCallback<Result<ArrayList<AssetBookItemList>>>() {
            @Override
            public void onSuccess(Result<ArrayList<AssetBookItemList>> result) {
                if (seq != searchSeq) {
                    return;
                }
                if (result.isSuccess()) {
                    ArrayList<AssetBookItemList> assetBookItemLists = result.data;
                    // A new adapter is built for every successful reply rather than updating the
                    // previous one.
                    SearchAssetAdapter searchAssetAdapter = new SearchAssetAdapter(SearchAssetActivity.this, assetBookItemLists);
                    rvAsset.setAdapter(searchAssetAdapter);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtils.makeToast(error);
            }
        });
        searchAssetRequest.setParams(preSearchKey);
        searchAssetRequest.doRequest(this);
    }

    @Override
    public void destroy() {
        // Only the latest request object is kept, so this cancels just that one.
        if (searchAssetRequest != null) {
            searchAssetRequest.cancelRequest();
        }
    }
}
