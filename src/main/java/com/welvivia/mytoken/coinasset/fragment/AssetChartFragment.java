/*
 * Shows a chart of asset values that reloads whenever a shared AssetSummary changes. The fragment
 * observes the activity-scoped AssetDataModel, so each new summary reaches onChanged, which stores
 * it and calls loadData. loadData runs only once both a summary and the bound chart view exist. It
 * sends an AssetDataChartRequest and, on a valid and current reply, builds a reversed
 * AssetChartData and hands it to the chart. A sequence number drops replies to requests that a
 * newer one has superseded.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetDataList;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class AssetChartFragment extends BaseFragment implements Observer<AssetSummary> {
    private AssetDataModel assetDataModel;
    AssetChartView chartView;
    private AssetChartData assetChartData;
    private AssetSummary assetSummary;
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_asset_chart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Until onChanged has stored a summary, this call returns early, so the first real load
        // comes from the observer.
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model is scoped to the activity, so fragments of the same activity share one
        // summary.
        assetDataModel = ViewModelProviders.of(getActivity()).get(AssetDataModel.class);
        // With this fragment as the lifecycle owner, updates arrive only while it is active and
        // stop once it is destroyed.
        assetDataModel.getAssetData().observe(this, this);
    }

    private void loadData() {
        if (assetSummary == null || chartView == null) {
            return;
        }
        // Each call takes a new number, and a reply is applied only if its number is still the
        // latest.
        final int seq = ++requestSeq;
        new AssetDataChartRequest(new DataCallback<Result<AssetDataList>>() {
            @Override
            public void onSuccess(Result<AssetDataList> result) {
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<AssetData> dataList = result.data.assetDataList;
                // Checked again because the response can arrive after onDestroyView has unbound
                // chartView, or after a newer request was sent.
                if (dataList == null || chartView == null || assetSummary == null || seq != requestSeq) return;
                assetChartData = new AssetChartData();
                // The reply's list is stored reversed before it is drawn.
                assetChartData.setData(dataList, true);
                chartView.setPriceChartData(assetChartData);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }

        }).doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, chartView is null, which loadData and the reply callback both check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onChanged(AssetSummary data) {
        // Each new summary replaces the old one and starts a fresh request.
        assetSummary = data;
        loadData();
    }
}
