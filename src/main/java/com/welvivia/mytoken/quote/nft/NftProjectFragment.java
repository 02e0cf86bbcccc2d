/*
 * Shows a paged list of NFT projects that can be filtered by category and sorted by one of three
 * header columns. onAfterCreate sets up the headers, wires the click handlers and loads page 1.
 * Header taps go through cycleSort, a category pick through callBack, and a changed currency
 * through onResume, and each of these reloads from page 1. loadData builds an NftProjectRequest
 * from the shared fields category, sort, direction, page and size. Its callback fills dataList,
 * which the adapter shows and whose load-more hook asks for the next page.
 */
package com.welvivia.mytoken.quote.nft;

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

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.NftProjectBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * NFT项目和选项卡
 */
public class NftProjectFragment extends BaseFragment implements NftProjectDialog.ChooseTag {
    RecyclerView rvData;
    AppCompatTextView tvType;
    AppCompatTextView tvRatio;
    AppCompatTextView tvAmount;
    AppCompatTextView tvRange;
    private String sort;//排序字段
    /**
     * Flag 0, 1 or 2 of the sorted column. It starts at 0, so the first tap on tvRatio takes
     * cycleSort's same-column branch.
     */
    private int mFlag;//当前排序的列
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    private LegalCurrency selectCurrency;
    /**
     * Sortable headers, in the order of their flags 0, 1, 2. cycleSort resets every entry but
     * the tapped one to the neutral arrow.
     */
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    private NftProjectAdapter mAdapter;
    private ArrayList<NftProjectBean> dataList = new ArrayList<>();
    /**
     * Sent as the category parameter, so the first load uses the localized "total" text until the
     * dialog reports a choice.
     */
    private String category = ResourceUtils.getResString(R.string.text_total);
    /**
     * Number of the last requested page. A refresh resets it to 1, a load-more increments it
     * before sending, and a failed load-more undoes that increment.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Cycles 0, 1, 2 in cycleSort and is sent as a string. NftProjectRequest omits 0 and maps the
     * other values to the request's direction parameter.
     */
    private int direction = 0;// 0 不排序
    private LinearLayoutManager llManger;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_nft_project, null);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // initView must run first, because it fills textList, which cycleSort walks, and it loads
        // the arrow drawables that the click handlers set.
        initView();
        initData();
        loadData(true);
        if (getActivity() != null) {
            // Both receivers are registered on the activity, and onDestroyView unregisters them,
            // also only when an activity is present.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }
    }

    /**
     * Header titles get the currency symbol only when a currency with a non-empty symbol is
     * selected; otherwise they keep the layout's text.
     */
    private void initView() {
        selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvRatio.setText(ResourceUtils.getResString(R.string.nft_sort_ratio, selectCurrency.symbol));
            tvAmount.setText(ResourceUtils.getResString(R.string.nft_sort_amount, selectCurrency.symbol));
            tvRange.setText(ResourceUtils.getResString(R.string.nft_sort_precent, selectCurrency.symbol));
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // Clearing first keeps exactly the three current header views in the list if this runs
        // again for a new view.
        textList.clear();
        textList.add(tvRatio);
        textList.add(tvAmount);
        textList.add(tvRange);
    }

    private void initData() {
        tvType.setOnClickListener(v -> {
            // The dialog receives the current category to start from, and it reports a pick
            // through callBack. If showing throws IllegalArgumentException, the exception is
            // printed and the category stays unchanged.
            NftProjectDialog dialog = new NftProjectDialog();
            try {
                Bundle bundle = new Bundle();
                bundle.putString("mCurrentCategory", category);
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "");
                dialog.setChooseTag(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
        tvRatio.setOnClickListener(v -> cycleSort(tvRatio, "volumealltime", 0));
        //成交量
        tvAmount.setOnClickListener(v -> cycleSort(tvAmount, "sevendayvolume", 1));
        //涨跌幅
        tvRange.setOnClickListener(v -> cycleSort(tvRange, "rate", 2));
    }

    /**
     * On the current column, each tap steps direction 0 to 1 (up arrow), 1 to 2 (down arrow), and
     * 2 to 0 (sort cleared, neutral arrow). A different column always starts at direction 1. For
     * example, with mFlag 0 and direction 2, a tap on tvAmount sets direction 1, mFlag 1 and sort
     * "sevendayvolume".
     */
    public void cycleSort(AppCompatTextView view, String sort, int mFlag) {
        if (this.mFlag == mFlag) {
            switch (direction) {
                case 0:
                    direction++;
                    this.sort = sort;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    this.sort = sort;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    this.sort = null;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    break;
                default:
                    break;
            }
        } else {
            this.direction = 1;
            this.mFlag = mFlag;
            this.sort = sort;
            view.setCompoundDrawables(null, null, orderAsc, null);
            view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Every other header goes back to grey with the neutral arrow, whichever branch ran above.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (view != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // A new sort order always reloads from page 1.
        loadData(true);
    }

    /**
     * A refresh replaces dataList with page 1. Otherwise the next page is appended.
     */
    private void loadData(boolean isRefresh) {
        NftProjectRequest request = new NftProjectRequest(new DataCallback<Result<ListData<NftProjectBean>>>() {

            @Override
            public void onSuccess(Result<ListData<NftProjectBean>> result) {
                // A null rvData means the view was unbound in onDestroyView, so a late response is
                // dropped.
                if (rvData == null)
                    return;
                if (result.isSuccess()) {
                    if (result.data == null)
                        return;
                    // An empty page ends paging. On a refresh the current rows are cleared.
                    if (result.data.list == null || result.data.list.size() == 0) {
                        if (mAdapter != null) {
                            if (isRefresh) {
                                dataList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.completeLoading();
                            mAdapter.setHasMore(false);
                        }
                        return;
                    }
                    if (isRefresh) {
                        dataList.clear();
                    }
                    dataList.addAll(result.data.list);
                    // Adapter and layout manager are built on the first non-empty page for each
                    // view, and both use dataList.
                    if (mAdapter == null || rvData.getAdapter() != mAdapter) {
                        llManger = new LinearLayoutManager(getContext());
                        mAdapter = new NftProjectAdapter(getContext(), dataList);
                        rvData.setLayoutManager(llManger);
                        rvData.setAdapter(mAdapter);
                        mAdapter.setLoadMoreInterface(() -> loadData(false));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.completeLoading();
                    }
                    // A page with at least 20 rows means more may follow and keeps load-more
                    // enabled.
                    mAdapter.setHasMore(result.data.list.size() >= 20);
                }

            }

            @Override
            public void onError(int code, String message) {
                // Undoing the increment makes the next load-more request the same page again. For
                // example, if page 3 fails, page goes back to 2 and the next attempt sends 3.
                if (!isRefresh) page--;
                if (mAdapter != null) mAdapter.completeLoading();
            }
        });
        if (isRefresh) page = 1;
        request.setParam(category, sort, String.valueOf(direction), isRefresh ? 1 : ++page, size);
        request.doRequest(null);
    }

    /**
     * This receiver and the one below only redraw the rows from the data already loaded. They make
     * no request.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    };

    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void whenDestroy() {
    }


    @Override
    public void onResume() {
        super.onResume();
        LegalCurrency currency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id) && currency != null && !TextUtils.isEmpty(currency.id) && !currency.id.equals(selectCurrency.id)) {
            if (!TextUtils.isEmpty(currency.symbol)) {
                tvRatio.setText(ResourceUtils.getResString(R.string.nft_sort_ratio, currency.symbol));
                tvAmount.setText(ResourceUtils.getResString(R.string.nft_sort_amount, currency.symbol));
                tvRange.setText(ResourceUtils.getResString(R.string.nft_sort_precent, currency.symbol));
                selectCurrency = currency;
                loadData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvData, which the request callback checks before touching the list.
        ButterKnife.unbind(this);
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

    @Override
    public void callBack(String currentCategory) {
        this.category = currentCategory;
        loadData(true);

    }
}
