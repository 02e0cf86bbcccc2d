/*
 * Shows a bottom sheet listing the coins that can be traded against a given coin and reports the
 * tapped coin to the host. The host passes the side flag, the current coin, the other coin and the
 * full candidate list as arguments; onCreateDialog reads them, binds the views and filters at
 * once. Filtering fills mList in two passes and hands it to a ChooseCoinAdapter, whose item click
 * calls the OnCheckCoin listener with the side flag and then closes the sheet.
 */
package com.welvivia.mytoken.assets.convert.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.convert.adapter.ChooseCoinAdapter;
import com.welvivia.mytoken.assets.convert.request.ChooseCoinRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ChooseCoin;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoinDialog extends BottomSheetDialogFragment {
    /**
     * Read from the "isLeft" argument; it plays no part in filtering and is only passed back
     * through OnCheckCoin so the host can tell which side the pick belongs to.
     */
    private boolean isLeft;
    /**
     * The coin read from "coinData"; it is given to the adapter along with the list and is not
     * used by the filter.
     */
    private ChooseCoin coinData;
    /**
     * The coin the list is filtered against; if it is null or has an empty symbol, initData
     * returns with mList empty and no adapter attached.
     */
    private ChooseCoin otherData;
    private ArrayList<ChooseCoin> dataList;
    /**
     * Filtered result, created once and then cleared and refilled in place, so a later refill only
     * needs notifyDataSetChanged on the adapter built from it.
     */
    private ArrayList<ChooseCoin> mList = new ArrayList<>();
    private TextView mTvTitle;
    private RecyclerView mRvCoin;
    private ChooseCoinAdapter mAdapter;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_choose_coin_bottom, null);
        dialog.setContentView(view);

        // Arguments are read before initData because the filter needs otherData and dataList, and
        // initView must run first because setAdapter uses mRvCoin.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLeft = bundle.getBoolean("isLeft");
            coinData = bundle.getParcelable("coinData");
            otherData = bundle.getParcelable("otherData");
            dataList = bundle.getParcelableArrayList("list");
        }
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mRvCoin = view.findViewById(R.id.rv_coin);
    }

    private void initData() {
        // Matching uses String.contains, so an entry matches any symbol it holds as a substring.
        // Example: otherData USDT with pair [BTC]; ETH with pair [ETH_USDT] is added in the first
        // pass, BTC with no pair list is added in the second because "BTC" contains "BTC", and a
        // candidate whose symbol is USDT is never added.
        mList.clear();
        if (otherData == null) {
            return;
        }
        if (TextUtils.isEmpty(otherData.symbol)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == null) {
                continue;
            }
            List<String> stringList = dataList.get(i).pair;
            // A candidate with a null or empty pair list is skipped here but can still be added by
            // the second pass.
            if (dataList.get(i).pair == null || dataList.get(i).pair.size() == 0) {
                continue;
            }
            for (int j = 0; j < stringList.size(); j++) {
                // A coin is added only once, even when several pair entries match or the second
                // pass matches it too.
                if (!TextUtils.isEmpty(stringList.get(j)) &&
                        !TextUtils.isEmpty(dataList.get(i).symbol) &&
                        !mList.contains(dataList.get(i)) &&
                        stringList.get(j).contains(otherData.symbol) &&
                        !dataList.get(i).symbol.equals(otherData.symbol)) {
                    mList.add(dataList.get(i));
                }
            }
        }
        // When otherData has no pair list, the second pass matches nothing and the first-pass
        // results are still handed to the RecyclerView.
        List<String> pair = otherData.pair;
        if (pair == null) {
            pair = new ArrayList<>();
        }
        // The second pass turns the test around: it looks for the candidate's own symbol inside
        // the other coin's pair entries.
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < pair.size(); j++) {
                if (!TextUtils.isEmpty(pair.get(j)) &&
                        !TextUtils.isEmpty(dataList.get(i).symbol) &&
                        !TextUtils.isEmpty(otherData.symbol) &&
                        !mList.contains(dataList.get(i)) &&
                        pair.get(j).contains(dataList.get(i).symbol) &&
                        !dataList.get(i).symbol.equals(otherData.symbol)) {
                    mList.add(dataList.get(i));
                }
            }
        }
        // The first call builds the adapter; later calls only refresh the adapter already built on
        // mList.
        if (mAdapter == null) {
            setAdapter(mList);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        new ChooseCoinRequest(new DataCallback<Result<ArrayList<ChooseCoin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ChooseCoin>> coinResult) {
                if (!coinResult.isSuccess()) {
                    if (!TextUtils.isEmpty(coinResult.getErrorMsg())) {
                        ToastUtils.makeToast(coinResult.getErrorMsg());
                    }
                    return;
                }
                if (coinResult.data == null) {
                    return;
                }
                mList.clear();
                if (otherData == null) {
                    return;
                }
                if (TextUtils.isEmpty(otherData.symbol)) {
                    return;
                }
                ArrayList<ChooseCoin> coinArrayList = coinResult.data;
                for (int i = 0; i < coinArrayList.size(); i++) {
                    if (coinArrayList.get(i) == null) {
                        continue;
                    }
                    List<String> stringList = coinArrayList.get(i).pair;
                    if (coinArrayList.get(i).pair == null || coinArrayList.get(i).pair.size() == 0) {
                        continue;
                    }
                    for (int j = 0; j < stringList.size(); j++) {
                        if (!TextUtils.isEmpty(stringList.get(j)) &&
                                !TextUtils.isEmpty(coinArrayList.get(i).symbol) &&
                                stringList.get(j).contains(otherData.symbol) &&
                                !coinArrayList.get(i).symbol.equals(otherData.symbol)) {
                            mList.add(coinArrayList.get(i));
                        }
                    }
                }
                List<String> pair = otherData.pair;
                if (pair == null) {
                    return;
                }
                for (int i = 0; i < coinArrayList.size(); i++) {
                    for (int j = 0; j < pair.size(); j++) {
                        if (!TextUtils.isEmpty(pair.get(j)) &&
                                !TextUtils.isEmpty(coinArrayList.get(i).symbol) &&
                                !TextUtils.isEmpty(otherData.symbol) &&
                                pair.get(j).contains(coinArrayList.get(i).symbol) &&
                                !coinArrayList.get(i).symbol.equals(otherData.symbol)) {
                            mList.add(coinArrayList.get(i));
                        }
                    }
                }
                if (mAdapter == null) {
                    setAdapter(mList);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.makeToast(error);
                }
            }
        }).doRequest(null);
    }

    /**
     * Attaches a vertical LinearLayoutManager and a new ChooseCoinAdapter built from the list and
     * coinData, then registers the tap handler.
     */
    private void setAdapter(ArrayList<ChooseCoin> dataList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvCoin.setLayoutManager(linearLayoutManager);
        if (dataList != null) {
            mAdapter = new ChooseCoinAdapter(getContext(), dataList, coinData);
            mRvCoin.setAdapter(mAdapter);
        }
        // A tap dismisses only when a listener is set; dismissAllowingStateLoss avoids the
        // IllegalStateException a plain dismiss throws after the host has saved its state.
        mAdapter.setOnItemClick(coin -> {
            if (onCheckCoin != null) {
                onCheckCoin.CallBack(isLeft, coin);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Clears the background of the design library's bottom sheet container so the layout's own
     * background shows, lets a touch outside cancel, and stretches the window to full width with
     * height wrapping the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog.getWindow() != null) {
            View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Set through setOnCheckCoin; while it is null, tapping a coin neither reports nor dismisses.
     */
    OnCheckCoin onCheckCoin;

    public void setOnCheckCoin(OnCheckCoin onCheckCoin) {
        this.onCheckCoin = onCheckCoin;
    }

    /**
     * CallBack receives the side flag from the arguments and the tapped coin.
     */
    public interface OnCheckCoin {
        void CallBack(boolean isLeft, ChooseCoin coin);
    }
}
