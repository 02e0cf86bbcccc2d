/*
 * Draws a total-profit trend chart for the asset summary held in an activity-scoped
 * AssetDataModel. Each summary the fragment observes while its chart view is bound sends an
 * AssetIncometrendRequest. A successful response becomes one AssetData point per income entry and
 * replaces the chart's data. requestSeq is bumped on each send and captured by each callback, so
 * only the newest response reaches the chart.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetIncomeBean;
import com.welvivia.mytoken.model.AssetIncomeList;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class AssetIncomeTrendFragment extends BaseFragment implements Observer<AssetSummary> {
    AssetChartView chartView;
    TextView tvTitle;
    private AssetDataModel assetDataModel;
    private AssetSummary assetSummary;
    private AssetChartData assetChartData;
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_asset_chart, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // If no summary has arrived yet, this loadData call does nothing, and onChanged sends the
        // request later.
        tvTitle.setText(ResourceUtils.getResString(R.string.total_profit_trend));
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any fragment in this activity that makes the same call gets this same model instance,
        // and so the same summary.
        assetDataModel = ViewModelProviders.of(getActivity()).get(AssetDataModel.class);
        assetDataModel.getAssetData().observe(this, this);
    }

    private void loadData() {
        if (assetSummary != null && chartView != null) {
            // Example: two summary changes send requests 1 and 2. If response 1 arrives after
            // request 2 was sent, its seq is 1 but requestSeq is 2, so it is dropped.
            final int seq = ++requestSeq;
            AssetIncometrendRequest request = new AssetIncometrendRequest(new DataCallback<Result<AssetIncomeList>>() {
                @Override
                public void onSuccess(Result<AssetIncomeList> result) {
                    // A failed result shows the server's error message as a toast and leaves the
                    // current chart unchanged.
                    if (!result.isSuccess(true)) {
                        ToastUtils.makeToast(result.getErrorMsg());
                        return;
                    }
                    ArrayList<AssetIncomeBean> list = result.data.list;
                    // The response can arrive after onDestroyView has nulled chartView, or after a
                    // newer request was sent. It is dropped in those cases.
                    if (list == null || chartView == null || assetSummary == null || seq != requestSeq) {
                        return;
                    }
                    // A fresh AssetChartData is built for each accepted response, so points from
                    // an earlier response are not merged in.
                    assetChartData = new AssetChartData();
                    ArrayList<AssetData> assetDataList = new ArrayList<>();
                    for (AssetIncomeBean bean : list) {
                        AssetData assetData = new AssetData();
                        assetData.date = bean.time;
                        assetData.totalValue = bean.income;
                        assetDataList.add(assetData);
                    }
                    assetChartData.setData(assetDataList, true);
                    chartView.setPriceChartData(assetChartData);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });

            request.doRequest(null);
        }
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls chartView and tvTitle, and both loadData's guard and the callback's check
        // depend on that.
        ButterKnife.unbind(this);
    }

    @Override
    public void onChanged(AssetSummary assetSummary) {
        this.assetSummary = assetSummary;
        loadData();
    }
}
