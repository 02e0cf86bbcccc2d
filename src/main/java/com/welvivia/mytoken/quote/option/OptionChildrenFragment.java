/*
 * One pager page that lists option entries for a single market id. getFragment puts the tab id
 * into the arguments under "id". onAfterCreate reads "id" from the bundle it is given, fills the
 * volume header, and starts a delayed first load and a pull-to-refresh that both call loadData
 * with that id. loadData sends an OptionIndexRequest and, on success, either creates the adapter
 * or swaps the list in the existing one. Views are bound in onCreateView and unbound in
 * onDestroyView, and the callbacks check for those nulls.
 */
package com.welvivia.mytoken.quote.option;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.OptionIndexBean;
import com.welvivia.mytoken.model.OptionTabBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class OptionChildrenFragment extends BaseFragment {

    RecyclerView rvData;
    TextView tvQMark;
    SwipeRefreshLayout layoutRefresh;
    TextView tvVol;

    public static OptionChildrenFragment getFragment(OptionTabBean optionTabBean) {
        OptionChildrenFragment fragment = new OptionChildrenFragment();
        Bundle bundle = new Bundle();
        // A null tab or an empty id leaves the bundle without an "id" key, so a later
        // getString("id") returns null.
        if (optionTabBean != null && !TextUtils.isEmpty(optionTabBean.id)) {
            bundle.putString("id", optionTabBean.id);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_option_children, null, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        String id = savedInstanceState.getString("id");
        // The header is only set when a selected currency with a non-empty symbol exists;
        // otherwise the layout's own text stays.
        if (SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
            tvVol.setText(ResourceUtils.getResString(R.string.ets, SettingHelper.getSelectCurrency().symbol));
        }
        // The 200 ms delayed post can run after the view is unbound, which is why the runnable
        // returns when layoutRefresh is null.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadData(id);
        }, 200);
        layoutRefresh.setOnRefreshListener(() -> loadData(id));
        tvQMark.setOnClickListener(v -> DialogUtils.showToastDialog(getActivity(), ResourceUtils.getResString(R.string.option_question_mark)));
    }

    public void loadData(String id) {
        OptionIndexRequest request = new OptionIndexRequest(new DataCallback<Result<ArrayList<OptionIndexBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<OptionIndexBean>> result) {
                // A null rvData means onDestroyView already ran, so no views are touched. The
                // spinner is stopped before the isSuccess check, so a failed result still ends the
                // refresh.
                if (rvData == null) return;
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess()) return;

                // The first successful load creates the layout manager and adapter, and later
                // loads reuse that adapter.
                if (rvData.getAdapter() == null) {
                    OptionChildrenAdapter adapter = new OptionChildrenAdapter(getContext(), result.data);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvData.setAdapter(adapter);
                } else {
                    // hand the refreshed list to the existing adapter before redrawing
                    ((OptionChildrenAdapter) rvData.getAdapter()).dataList = result.data;
                    rvData.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // An error only stops the spinner, and the rows from the last successful load stay
                // on screen.
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
            }

        });
        // The market_id parameter has to be in place before doRequest sends the request.
        request.setParams(id);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
