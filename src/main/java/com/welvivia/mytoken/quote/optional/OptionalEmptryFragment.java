/*
 * Shows grouped coin suggestions for one watchlist group and lets the user pick coins to add.
 * loadData fetches the groups for coinItem.userGroupId and hands the shared dataList to
 * OptionalEmptryAdapter, whose child rows store each pick in its bean. In search mode, each pick
 * is followed at once by the child adapter, and the option button opens the plate page. Otherwise,
 * btnAdd gathers every checked key into one batch request and calls callBack.flowSuccess on
 * success. setCoinItem must run before onAfterCreate, because loading and adding both read
 * coinItem.
 */
package com.welvivia.mytoken.quote.optional;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.OptionBean;
import com.welvivia.mytoken.model.OptionalListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.quotelist.AddBatchToGroupRequest;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;

import java.util.ArrayList;

public class OptionalEmptryFragment extends BaseFragment {


    RecyclerView rvData;
    AppCompatTextView btnOption;
    AppCompatTextView btnAdd;


    /**
     * The field outlives the view, so a recreated view can show the same groups and check states
     * without fetching again.
     */
    private ArrayList<OptionBean> dataList = new ArrayList<>();

    private CoinGroup coinItem;
    private static final String TAG_IS_SEARCH = "isSearch";
    /**
     * This stays null when the fragment is built by the one-argument factory, so it is
     * null-checked before use.
     */
    CallBack callBack;
    private boolean isSearch;

    public void setCoinItem(CoinGroup coinItem) {
        this.coinItem = coinItem;
    }


    /**
     * 用于搜索面板 默认是搜索面板进来的
     */
    public static OptionalEmptryFragment getFragment(CoinGroup coinItem) {
        // Search mode: TAG_IS_SEARCH is true and isLoad makes the first onAfterCreate fetch data.
        // coinItem is kept in a field, not in the Bundle.
        OptionalEmptryFragment fragment = new OptionalEmptryFragment();
        fragment.setCoinItem(coinItem);
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG_IS_SEARCH, true);
        bundle.putBoolean("isLoad", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without TAG_IS_SEARCH, isSearch reads false, which shows the add button and routes picks to
     * the batch request.
     */
    public static OptionalEmptryFragment getFragment(CoinGroup coinItem, CallBack callBack) {
        OptionalEmptryFragment fragment = new OptionalEmptryFragment();
        fragment.setCallBack(callBack);
        fragment.setCoinItem(coinItem);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLoad", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_optional_emptry, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing flag defaults to false, the non-search mode.
            isSearch = getArguments().getBoolean(TAG_IS_SEARCH, false);
            if (getArguments().getBoolean("isLoad", false)) {
                // Removing isLoad limits the fetch to the first view creation. Later creations
                // take the else branch and rebuild the adapter from the cached dataList, when it
                // is non-empty.
                getArguments().remove("isLoad");
                loadData();
            } else if (!dataList.isEmpty()) {
                rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                rvData.setAdapter(new OptionalEmptryAdapter(dataList, getContext(), coinItem, isSearch));
            }
        }


        // In search mode, btnAdd is hidden and btnOption becomes a blue "view hot plate" link.
        // Otherwise, btnOption opens SearchAddActivity for this group.
        btnAdd.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        btnOption.setTextColor(ResourceUtils.getColor(isSearch ? R.color.text_blue : R.color.text_light_sub_title));
        btnOption.setText(ResourceUtils.getResString(isSearch ? R.string.view_hot_plate : R.string.customize_watchlist));
        btnOption.setOnClickListener(v -> {
            if (isSearch) {
                SchemaUtils.processSchemaMsg(getContext(),"mytoken://plate",ResourceUtils.getResString(R.string.plate));
            } else
                SearchAddActivity.toSearch(getContext(), coinItem, true);
        });

        btnAdd.setOnClickListener(view -> {
            try {
                boolean isHasChecked = false;
                StringBuilder sb = new StringBuilder();
                // Every group is scanned, and every checked bean with a non-empty key adds that
                // key followed by a comma. With A and C checked, sb becomes "A,C," including the
                // trailing comma.
                for (OptionBean optionBean : dataList) {
                    for (OptionalListBean optionalListBean : optionBean.list) {
                        if (optionalListBean.isChecked() && !TextUtils.isEmpty(optionalListBean.getKey())) {
                            isHasChecked = true;
                            sb.append(optionalListBean.getKey());
                            sb.append(",");
                        }
                    }
                }
                // With nothing checked, the user sees a toast and no request is sent.
                if (!isHasChecked) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.check_target_currency));
                    return;
                }
                AddBatchToGroupRequest request = new AddBatchToGroupRequest(new DataCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        if (result.isSuccess()) {
                            if (callBack != null)
                                callBack.flowSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
                // A null coinItem throws here; the catch below prints it, so no request is sent.
                request.setParams(sb.toString(), coinItem.userGroupId);
                request.doRequest(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void loadData() {
        OptionalDefaultRequest optionalDefaultRequest = new OptionalDefaultRequest(new DataCallback<Result<ListData<OptionBean>>>() {
            @Override
            public void onSuccess(Result<ListData<OptionBean>> result) {
                // The list is replaced only by a successful, non-empty reply while the view is
                // still bound (rvData is null after unbind). An empty reply keeps the previous
                // content.
                if (result.isSuccess() && rvData != null && result.data.list != null && result.data.list.size() != 0) {
                    // Clearing and refilling in place keeps the same list object that the adapters
                    // and btnAdd read from.
                    dataList.clear();
                    dataList.addAll(result.data.list);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    OptionalEmptryAdapter adapter = new OptionalEmptryAdapter(dataList, getContext(), coinItem,isSearch);
                    rvData.setAdapter(adapter);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // This throws if coinItem was not set before loading.
        optionalDefaultRequest.setParam(coinItem.userGroupId);
        optionalDefaultRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which later network callbacks check.
        ButterKnife.unbind(this);
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * flowSuccess is called only after a batch add whose reply reports success.
     */
    interface CallBack {
        void flowSuccess();
    }

    @Override
    public void whenDestroy() {

    }
}
