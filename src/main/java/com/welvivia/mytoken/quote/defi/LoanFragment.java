/*
 * Shows a paged, sortable list of loan entries. onCreateView binds the views. onAfterCreate wires
 * the three sort headers, reads the subject argument and the selected currency, loads page 1, and
 * registers two receivers that only redraw rows. Every load sends a LoanRequest with the current
 * page, sort, direction and subject. Its callback fills the shared dataList and, on the first
 * non-empty reply, creates the LoanAdapter and hooks up load-more and taps that open coin detail.
 * Header taps cycle the sort, a return with a different currency relabels and reloads, and
 * onDestroyView unbinds views and unregisters the receivers.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.LoanBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

/*贷款*/
public class LoanFragment extends BaseFragment {
    /**
     * Filled by LoanFragment$$ViewBinder and set back to null by ButterKnife.unbind.
     */
    AppCompatTextView tvRange;

    RelativeLayout rlSort;
    RecyclerView rvData;
    AppCompatTextView tvLockAmount;
    AppCompatTextView tvLoanAmount;

    private LinearLayoutManager llManager;
    private LoanAdapter mAdapter;
    /**
     * The same object is handed to the adapter and is only cleared and appended to, never
     * replaced.
     */
    private ArrayList<LoanBean> dataList = new ArrayList<>();
    /**
     * Holds the three sort headers so cycleSort can reset the ones not tapped.
     */
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    /**
     * The page most recently requested. A refresh sets it to 1, and a load-more raises it before
     * sending.
     */
    private int page = 1;
    /**
     * Also the full-page threshold: a reply shorter than 20 rows turns load-more off.
     */
    private final int size = 20;
    /**
     * Comes from the "subject" argument. When it is null or empty, LoanRequest omits the
     * parameter.
     */
    private String subject;
    /**
     * The currency the labels and data were last loaded with, which onResume compares against the
     * current setting.
     */
    private LegalCurrency selectCurrency;

    /**
     * "rank" is the default order, restored when a header cycles back to neutral.
     */
    private String sort = "rank";
    /*1 正排序  2 逆排序*/
    private int direction = 0;
    /**
     * Flag of the header last tapped. It starts at 0, which matches none of the flags 1 to 3.
     */
    private int mFlag;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;

    /**
     * Both receivers only redraw the existing rows and never reload.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_loan, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // initData runs first so that subject is set before the first request's parameters are
        // built.
        loadData(true);
        if (getActivity() != null) {
            // Registered on the activity, so onDestroyView must unregister them on the same
            // activity.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }

    }

    @Override
    public void whenDestroy() {

    }

    private void initView() {
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        textList.add(tvLockAmount);
        textList.add(tvLoanAmount);
        textList.add(tvRange);
        // Flags 1 to 3 identify the headers, and the strings are sent as the sort key. The loan
        // amount header sends "deposit_24h_usd".
        tvLockAmount.setOnClickListener(view -> cycleSort(tvLockAmount, "locked_24h_usd", 1));
        tvLoanAmount.setOnClickListener(view -> cycleSort(tvLoanAmount, "deposit_24h_usd", 2));
        tvRange.setOnClickListener(view -> cycleSort(tvRange, "deposit_percrnt_change_24h", 3));
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getString("subject");
        }
        selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvLockAmount.setText(ResourceUtils.getResString(R.string.lock_amount, selectCurrency.symbol));
            tvLoanAmount.setText(ResourceUtils.getResString(R.string.loan_amount, selectCurrency.symbol));
        }
    }

    /**
     * Tapping the same header steps direction 0 to 1 (asc), 1 to 2 (desc), then 2 to 0 (back to
     * "rank"). A different header starts at 1. Example: the first tap on lock amount finds mFlag
     * 0, not 1, and sets ascending. The second tap sets descending, the third restores rank, and a
     * fourth finds direction 0 and goes ascending again.
     */
    public void cycleSort(AppCompatTextView view, String value, int flag) {
        if (mFlag == flag) {
            // Case 0 can only be reached after a reset, because switching headers always sets
            // direction to 1.
            switch (direction) {
                case 0://升
                    direction = direction + 1;
                    sort = value;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1://降
                    direction = direction + 1;
                    sort = value;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2://恢复
                    // mFlag keeps this header, and direction 0 still makes LoanRequest send "asc"
                    // with sort "rank".
                    direction = 0;
                    sort = "rank";
                    view.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    break;
                default:
                    break;
            }
        } else {
            direction = 1;//根据sort排序
            mFlag = flag;
            sort = value;
            view.setCompoundDrawables(null, null, orderAsc, null);
            view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Resets every other header to gray with the neutral arrow, so at most one header shows a
        // sort state.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (view != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Always a refresh, so the new order starts again from page 1.
        loadData(true);
    }

    /**
     * Loads one page. A refresh resets page to 1, and load-more increments page before sending. An
     * unsuccessful, null or empty reply returns at once and changes nothing, except that an empty
     * load-more reply ends the loading footer and marks the list as having no more pages.
     */
    private void loadData(boolean isRefresh) {
        // The callback can arrive after onDestroyView, when rvData is null, so it returns without
        // touching views.
        LoanRequest request = new LoanRequest(new DataCallback<Result<ListData<LoanBean>>>() {
            @Override
            public void onSuccess(Result<ListData<LoanBean>> result) {
                if (rvData == null) {
                    return;
                }
                if (!result.isSuccess()) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                if (result.data.list == null || result.data.list.size() == 0) {
                    if (!isRefresh && mAdapter != null) {
                        mAdapter.completeLoading();
                        mAdapter.setHasMore(false);
                    }
                    return;
                }
                // A refresh replaces the rows, while load-more appends to them.
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(result.data.list);
                // The adapter is created lazily on the first non-empty reply, so the RecyclerView
                // has no adapter until then.
                if (mAdapter == null) {
                    llManager = new LinearLayoutManager(getContext());
                    mAdapter = new LoanAdapter(getContext(), dataList);
                    rvData.setLayoutManager(llManager);
                    rvData.setAdapter(mAdapter);
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                    // The currency id is read from dataList at tap time, using the position the
                    // adapter passes in.
                    mAdapter.setOnItemClickListener(position -> CoinDetailActivity.toDetail(getContext(), dataList.get(position).currency_id));
                } else {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.completeLoading();
                }
                // For example, 20 rows sets hasMore to true, while 13 rows sets it to false.
                mAdapter.setHasMore(result.data.list.size() >= size);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed refresh leaves page alone. A failed load-more undoes its increment, so
                // if page 2 fails, page drops back to 1 and the next load-more asks for 2 again.
                if (!isRefresh) {
                    if (page > 1) {
                        page--;
                    }
                    if (mAdapter != null) {
                        mAdapter.completeLoading();
                    }
                }
            }
        });
        // page is reset here, after the callback object is built but before the parameters are
        // read.
        if (isRefresh) {
            page = 1;
        }
        // Load-more pre-increments, so with page 1 it requests page 2 and stores 2.
        request.setParam(isRefresh ? 1 : ++page, size, sort, direction, subject);
        request.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LegalCurrency legalCurrency = SettingHelper.getSelectCurrency();
        // Reloads only when both currencies have ids that differ and the new symbol is not empty.
        // If no currency was recorded at creation, this never fires.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id)
                && legalCurrency != null && !TextUtils.isEmpty(legalCurrency.id)
                && !legalCurrency.id.equals(selectCurrency.id) && !TextUtils.isEmpty(legalCurrency.symbol)) {
            tvLockAmount.setText(ResourceUtils.getResString(R.string.lock_amount, legalCurrency.symbol));
            tvLoanAmount.setText(ResourceUtils.getResString(R.string.loan_amount, legalCurrency.symbol));
            this.selectCurrency = legalCurrency;
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what the null check on rvData in loadData's
        // callback relies on.
        ButterKnife.unbind(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when getActivity was null during onAfterCreate.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
