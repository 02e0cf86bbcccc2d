/*
 * Shows a hash-rate summary for one currency, loads it when the fragment is created and reloads it
 * on pull-to-refresh. onAfterCreate reads currencyId and symbol from the arguments, wires the
 * refresh gesture and starts the first load after 500 ms. Each successful response of
 * HashRateInfoRequest does several things. It puts a new HashOrderFragment into fl_content, fills
 * the header and the top grid from hashrate_info, and fills the network-wide texts and the bottom
 * grid from all_hashrate. productId and currency_id are written by the response and read later by
 * the click listeners that initData installs.
 */
package com.welvivia.mytoken.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.cloud.mine.HashOrderFragment;
import com.welvivia.mytoken.cloud.mine.HashRateInfoRequest;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AllHashRate;
import com.welvivia.mytoken.model.HashRateInfo;
import com.welvivia.mytoken.model.HashShowBean;
import com.welvivia.mytoken.model.MinePowerBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class MinePowerFragment extends BaseFragment {

    /**
     * These view fields are set by the generated binder in onCreateView and set to null again in
     * onDestroyView. A late network callback or delayed task therefore has to check them before
     * use.
     */
    TextView tvTotalHash;
    TextView tvAddHash;
    RecyclerView rvTop;
    Button tvHashConfirm;
    TextView tvToCoin;
    TextView tvWholeHash;
    TextView tvPrencet;
    RecyclerView rvBottom;
    AppBarLayout appBarLayout;
    FrameLayout flContent;
    CoordinatorLayout coordinator;
    SwipeRefreshLayout layoutRefresh;
    TextView tvName;
    TextView tvTitle;
    /**
     * currencyId and symbol come from the fragment arguments and are forwarded to the child
     * fragment. currencyId is also the only request parameter.
     */
    private String currencyId;
    private String symbol;
    /**
     * productId and currency_id are overwritten only by non-empty values from a successful
     * response. Until one arrives, the click handlers see them empty and do nothing.
     */
    private String productId;
    private String currency_id;
    private String produceName;

    /**
     * The layout is inflated without a parent and then bound. Every view the binder requires must
     * exist in fragment_mine_power.
     */
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_mine_power, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        // A pull reloads the data. setRefreshing(true) keeps the spinner visible until onSuccess
        // or onError turns it off.
        layoutRefresh.setOnRefreshListener(() -> {
            loadData();
            layoutRefresh.setRefreshing(true);
        });
        // The first load runs 500 ms after creation. The null check skips it if the view was
        // unbound during that delay, because unbinding nulls layoutRefresh.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            loadData();
            layoutRefresh.setRefreshing(true);
        }, 500);
    }

    /**
     * Without arguments, currencyId and symbol stay null and are passed on as null to the request
     * and the child fragment.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currencyId = bundle.getString("currencyId");
            symbol = bundle.getString("symbol");
        }
        // Pull-to-refresh is enabled only at offset 0, that is, with the app bar fully expanded.
        // While the bar is partly collapsed, a downward drag moves the bar instead of triggering a
        // reload.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            layoutRefresh.setEnabled(verticalOffset == 0);
        });
    }

    /**
     * This runs on every successful response that has hashrate_info. Each refresh therefore swaps
     * in a fresh child fragment with the latest tab_status and installs both click listeners
     * again. commitAllowingStateLoss lets the replace go through even if the response arrives
     * after the state was saved, where commit would throw.
     */
    private void initData(int fesStatus) {
        HashOrderFragment fragment = new HashOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currencyId", currencyId);
        bundle.putString("symbol", symbol);
        bundle.putInt("tabPage", fesStatus);
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();

        // The listener reads productId when it is clicked, not when it is installed. It opens the
        // details screen only for an id that is non-empty and not "0", and only while the fragment
        // still has a context.
        tvAddHash.setOnClickListener(v -> {
            if (TextUtils.isEmpty(productId)) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            if ("0".equals(productId)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), PowerDetailsActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("name", produceName);
            startActivity(intent);
        });

        // Opens the coin detail screen for the currency id delivered by the response. The click is
        // ignored before that id exists or after the fragment is detached.
        tvToCoin.setOnClickListener(view -> {
            if (TextUtils.isEmpty(currency_id)) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            CoinDetailActivity.toDetail(getContext(), currency_id);
        });

    }

    /**
     * The spinner is turned off first on both success and error. The two sections of the response
     * are handled independently, so either one may be missing.
     */
    private void loadData() {
        HashRateInfoRequest req = new HashRateInfoRequest(new DataCallback<Result<MinePowerBean>>() {
            @Override
            public void onSuccess(Result<MinePowerBean> result) {
                // A response that arrives after the view was destroyed is dropped without touching
                // any view.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A failed or empty result leaves whatever was displayed before unchanged.
                if (result == null || !result.isSuccess()) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                if (result.data.hashrate_info != null) {
                    HashRateInfo hashRateInfo = result.data.hashrate_info;
                    // initData runs before productId and currency_id are updated. This order is
                    // harmless because the listeners read the fields only when clicked.
                    initData(hashRateInfo.tab_status);
                    if (!TextUtils.isEmpty(hashRateInfo.product_id)) {
                        productId = hashRateInfo.product_id;
                    }
                    if (!TextUtils.isEmpty(hashRateInfo.currency_id)) {
                        currency_id = hashRateInfo.currency_id;
                    }

                    // The server's list is edited in place. Entries used for the header are
                    // removed, and whatever remains becomes the grid adapter's data.
                    if (hashRateInfo.list != null && hashRateInfo.list.size() != 0) {
                        ArrayList<HashShowBean> mList = hashRateInfo.list;
                        StringBuilder totalHashText = new StringBuilder();
                        // entries with style "1" fill the header and are taken out of the grid list
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i) != null && !TextUtils.isEmpty(mList.get(i).style)) {
                                switch (mList.get(i).style) {
                                    case "1": {
                                        if (!TextUtils.isEmpty(mList.get(i).title)) {
                                            tvName.setText(mList.get(i).title);
                                        }
                                        // The builder is emptied for each style "1" entry, so if
                                        // several appear, the last one's text wins. For a value v
                                        // and unit u, the text is the formatted v, a space, then
                                        // u. If the value is empty, only the space and unit
                                        // remain.
                                        totalHashText.delete(0, totalHashText.length());
                                        if (!TextUtils.isEmpty(mList.get(i).value)) {
                                            totalHashText.append(MoneyUtils.getHashNumber(mList.get(i).value));
                                        }

                                        if (!TextUtils.isEmpty(mList.get(i).unit)) {
                                            totalHashText.append(" ");
                                            totalHashText.append(mList.get(i).unit);
                                        }
                                        tvTotalHash.setText(totalHashText);
                                        // After removing entry i, the next entry shifts into index
                                        // i. Decrementing i makes the loop test it next. For
                                        // example, with [A(style 1), B, C], A is removed at i=0, i
                                        // becomes -1 and then 0, and B is checked rather than
                                        // skipped.
                                        mList.remove(mList.get(i));
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }
                        // Exactly two remaining entries use two columns. Any other count,
                        // including 0, 1 or 4, uses three.
                        if (mList.size() == 2) {
                            rvTop.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        } else {
                            rvTop.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        }
                        rvTop.setAdapter(new MinePowerAdapter(getContext(), mList));
                    }
                }

                // This section is handled even when hashrate_info was absent. An empty or missing
                // list returns from onSuccess, leaving the bottom views as they were.
                if (result.data.all_hashrate != null) {
                    AllHashRate all_hashrate = result.data.all_hashrate;
                    if (all_hashrate.list == null || all_hashrate.list.size() == 0) {
                        return;
                    }
                    ArrayList<HashShowBean> mList = all_hashrate.list;
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i) != null && !TextUtils.isEmpty(mList.get(i).style)) {
                            // text is emptied for every styled entry, so each case builds its own
                            // string.
                            text.delete(0, text.length());
                            switch (mList.get(i).style) {
                                case "1": {
                                    if (!TextUtils.isEmpty(mList.get(i).title)) {
                                        tvTitle.setText(mList.get(i).title);
                                    }
                                    if (!TextUtils.isEmpty(mList.get(i).value)) {
                                        text.append(MoneyUtils.getHashNumber(mList.get(i).value));
                                    }
                                    if (!TextUtils.isEmpty(mList.get(i).unit)) {
                                        text.append(" ");
                                        text.append(mList.get(i).unit);
                                    }
                                    tvWholeHash.setText(text);
                                    mList.remove(mList.get(i));
                                    i--;
                                    break;
                                }
                                case "2": {
                                    // The literal string "null" is treated like an empty field, so
                                    // it never reaches the screen.
                                    if (!TextUtils.isEmpty(mList.get(i).title) && !"null".equals(mList.get(i).title)) {
                                        text.append(mList.get(i).title);
                                    }
                                    if (!TextUtils.isEmpty(mList.get(i).unit) && !"null".equals(mList.get(i).unit)) {
                                        text.append("(");
                                        text.append(mList.get(i).unit);
                                        text.append(")");
                                    }
                                    if (!TextUtils.isEmpty(mList.get(i).value)) {
                                        // The price is set with "$" in front. A later style "3"
                                        // entry appends its change to this same text. The
                                        // percentage therefore follows the new price only when the
                                        // style "2" entry comes before it in the list.
                                        tvPrencet.setText("$" + MoneyUtils.getLargeNumber(mList.get(i).value));
                                    }
                                    // A title T with unit U shows as "T(U)". With no usable unit,
                                    // only T is shown.
                                    tvToCoin.setText(text);
                                    mList.remove(mList.get(i));
                                    i--;
                                    break;
                                }
                                case "3": {
                                    // Zero counts as a rise and gets a "+". With User.isRedUp()
                                    // rises are red and falls green; otherwise it is the reverse.
                                    // An entry whose value is not numeric is removed without being shown.
                                    if (isNumeric(mList.get(i).value) && Double.parseDouble(mList.get(i).value) >= 0) {
                                        tvPrencet.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
                                        // The color is chosen before appending the text. For a
                                        // value such as "1.5", the text gets two spaces, "+", the
                                        // number formatted to at most two decimals, and "%".
                                        tvPrencet.append("  " + "+" + MoneyUtils.formatUpTo2Decimals(Double.parseDouble(mList.get(i).value)) + "%");
                                    } else if (isNumeric(mList.get(i).value)) {
                                        tvPrencet.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
                                        // Negative values get no "+" here. They take the opposite
                                        // color from rises.
                                        tvPrencet.append("  " + MoneyUtils.formatUpTo2Decimals(Double.parseDouble(mList.get(i).value)) + "%");
                                    }
                                    mList.remove(mList.get(i));
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                    // The column rule is the same as for the top grid: exactly two entries use two
                    // columns, any other count uses three.
                    if (mList.size() == 2) {
                        rvBottom.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    } else {
                        rvBottom.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    }
                    rvBottom.setAdapter(new MinePowerAdapter(getContext(), mList));
                }
            }

            @Override
            public void onError(int code, String s) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                ToastUtils.makeToast(s);
            }
        });
        // The parameter must be set before doRequest sends the request.
        req.setParam(currencyId);
        req.doRequest(null);
    }

    /**
     * Returns true for any non-empty string that Double.parseDouble accepts, such as "12.5", "-3",
     * "1e3" or "NaN". It returns false for null, "" and "abc". A "NaN" value passes this test, but
     * it fails the ">= 0" check, so it takes the falling branch.
     */
    private static boolean isNumeric(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The fragment unbinds after the base class finishes. Its view fields become null, which is
     * the state the pending callbacks test for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
