/*
 * Shows the user's wallet addresses grouped by currency and lets them be deleted. getWalletList
 * loads the list and either shows the empty view or hands the data to one adapter, created on the
 * first non-empty success and refilled afterwards; pull-to-refresh calls the same method. A delete
 * tap from the adapter asks for confirmation, sends the delete request, and on success reloads the
 * list, so the rows change only after the request succeeds.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WalletAddedList;

import java.util.ArrayList;

public class WalletEditActivity extends BaseToolbarActivity implements WalletAddressAdapter.OnAction {
    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    RecyclerView rvData;
    LinearLayout llEmpty;
    SwipeRefreshLayout layoutRefresh;
    private WalletAddressAdapter walletAddressAdapter;


    @Override
    public void onCreate() {
        setContentView(R.layout.fragment_plate);
        // Must follow setContentView, since the views are looked up in the layout just set.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.wallet_address_listener);

        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this));

        getWalletList();

        // Swiping reloads exactly as the first load does; both callbacks stop the spinner.
        layoutRefresh.setOnRefreshListener(() -> {
            getWalletList();
        });

    }

    private void getWalletList() {
        WalletAddressListRequest request = new WalletAddressListRequest(new DataCallback<Result<ArrayList<WalletAddedList>>>() {
            @Override
            public void onSuccess(Result<ArrayList<WalletAddedList>> result) {
                // Stops the spinner whatever the outcome, including a result that is not a
                // success.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }

                // A result whose isSuccess is false changes nothing but the spinner.
                if (result.isSuccess()) {

                    // An empty or missing list swaps in the empty view; the adapter keeps its old
                    // rows but is hidden.
                    if (result.data == null || result.data.size() <= 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        // The adapter is created once and then refilled, so the RecyclerView keeps
                        // the same adapter across refreshes.
                        if (walletAddressAdapter != null) {
                            walletAddressAdapter.changeData(result.data);
                        } else {
                            walletAddressAdapter = new WalletAddressAdapter(WalletEditActivity.this, result.data, WalletEditActivity.this);
                            rvData.setAdapter(walletAddressAdapter);
                        }
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        request.doRequest(null);
    }

    @Override
    public void destroy() {

    }

    /**
     * Called from the adapter with the tapped row's id; nothing is sent until the user confirms.
     */
    @Override
    public void delete(String address_id) {
        DialogUtils.showNormalDialog(this, "", ResourceUtils.getResString(R.string.delete_wallet_address), ResourceUtils.getResString(R.string.confirm), ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
            @Override
            public void onPositive() {
                // The second argument goes to the delete request unchanged as change_point.
                deleteAddress(address_id, "1");
            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onNeutral() {

            }
        });


    }

    private void deleteAddress(String address_id, String change_point) {
        DeleteWalletAddressReqquest request = new DeleteWalletAddressReqquest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // Reloading makes the deleted row disappear; a failed or rejected delete
                    // leaves the list as it was.
                    getWalletList();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(address_id, change_point);
        request.doRequest(null);
    }
}
