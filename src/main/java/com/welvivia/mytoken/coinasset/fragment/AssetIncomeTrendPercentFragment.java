/*
 * Draws a monthly profit-percent trend chart for the asset summary held in an activity-scoped
 * AssetDataModel. Each summary the fragment observes while its chart view is bound sends an
 * AssetMonthIncomePercentRequest, carrying the summary's asset book id when it has one. A
 * successful response becomes one AssetData point per entry and replaces the chart's data.
 * requestSeq lets only the newest request's response through.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.model.IncomePercentBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class AssetIncomeTrendPercentFragment extends BaseFragment implements Observer<AssetSummary> {
    AssetChartPercentView chartView;
    TextView tvTitle;
    private AssetDataModel assetDataModel;
    private AssetSummary assetSummary;
    private AssetChartData assetChartData;
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_asset_percent_chart, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // If no summary has arrived yet, this call does nothing, and onChanged sends the request
        // later.
        tvTitle.setText(ResourceUtils.getResString(R.string.month_profit_percent_trend));
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        assetDataModel = ViewModelProviders.of(getActivity()).get(AssetDataModel.class);
        // Any fragment in this activity that makes the same call gets this same model instance and
        // summary.
        assetDataModel.getAssetData().observe(this, this);
    }

    private void loadData() {
        if (assetSummary != null && chartView != null) {
            final int seq = ++requestSeq;
            AssetMonthIncomePercentRequest request = new AssetMonthIncomePercentRequest(new DataCallback<Result<ArrayList<IncomePercentBean>>>() {
                @Override
                public void onSuccess(Result<ArrayList<IncomePercentBean>> result) {
                    if (!result.isSuccess(true)) {
                        ToastUtils.makeToast(result.getErrorMsg());
                        return;
                    }
                    ArrayList<IncomePercentBean> data = result.data;
                    // Besides a null body, this drops a response that arrives after the view was
                    // unbound, after the summary became null, or after a newer request was sent
                    // (seq no longer equals requestSeq).
                    if (data == null || chartView == null || assetSummary == null || seq != requestSeq) {
                        return;
                    }
                    assetChartData = new AssetChartData();
                    ArrayList<AssetData> assetDataList = new ArrayList<>();
                    for (IncomePercentBean bean : data) {
                        AssetData assetData = new AssetData();
                        assetData.date = bean.time;
                        // The plotted value is the entry's income_percent rather than an absolute
                        // income. setData below gets false where the total-profit chart passes
                        // true.
                        assetData.totalValue = bean.income_percent;
                        assetDataList.add(assetData);
                    }
                    assetChartData.setData(assetDataList, false);
                    chartView.setPriceChartData(assetChartData);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });
            // A null or empty asset book id adds no parameter, so the request goes out without
            // asset_book_id.
            if (!TextUtils.isEmpty(assetSummary.assetBookId)) {
                request.setParams(assetSummary.assetBookId);
            }
            request.doRequest(null);
        }
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls chartView, so loadData sends nothing until the view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onChanged(AssetSummary assetSummary) {
        this.assetSummary = assetSummary;
        // Every summary change starts a new request. Only the latest request's response replaces
        // the chart data.
        loadData();
    }
}
