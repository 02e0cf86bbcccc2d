/*
 * Fetches a coin's price history once its view exists and writes the server's texts into five text
 * views. The currency id travels in the arguments from getHistoryFragment. onAfterCreate starts
 * the request and whenDestroy cancels it. A reply that arrives after the view is gone is dropped.
 */
package com.welvivia.mytoken.quote.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.HistoryData;
import com.welvivia.mytoken.model.Result;

/**
 * Coin detail tab with the coin's price history: all-time high and low, the span of the record
 * and the average (or starting) price, as the texts the server words them.
 */
public class HistoryDataFragment extends BaseFragment {
    private static final String TAG_CURRENCY_ID = "currencyId";

    private TextView tvName;
    private TextView tvHighest;
    private TextView tvLowest;
    private TextView tvSpan;
    private TextView tvAverage;
    private HistoryDataRequest request;

    /**
     * The id is kept in the arguments, so it is still there when the fragment is recreated. A null
     * id is passed on unchanged to the request.
     */
    public static HistoryDataFragment getHistoryFragment(String currencyId) {
        HistoryDataFragment fragment = new HistoryDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_CURRENCY_ID, currencyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout params on the xml root are not applied here.
        View view = inflater.inflate(R.layout.fragment_history_data, null, false);
        tvName = view.findViewById(R.id.tv_history_name);
        tvHighest = view.findViewById(R.id.tv_history_highest);
        tvLowest = view.findViewById(R.id.tv_history_lowest);
        tvSpan = view.findViewById(R.id.tv_history_span);
        tvAverage = view.findViewById(R.id.tv_history_average);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        request = new HistoryDataRequest(new DataCallback<Result<HistoryData>>() {
            @Override
            public void onSuccess(Result<HistoryData> result) {
                // Dropped once the view is gone.
                if (!result.isSuccess(true) || getView() == null) {
                    return;
                }
                // Reached only for a successful result while the views still exist.
                setUpViews(result.data);
            }

            // Errors are ignored, and the views keep the layout's texts.
            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(getArguments().getString(TAG_CURRENCY_ID));
        // No context is passed to the request; the getView check guards the reply instead.
        request.doRequest(null);
    }

    private void setUpViews(HistoryData data) {
        tvName.setText(data.getName());
        // Highest, lowest and span are shown as the server words them. The average line is written
        // only when its value is non-empty; otherwise tvAverage keeps the layout's text.
        tvHighest.setText(data.title_highest_price);
        tvLowest.setText(data.title_lowest_price);
        tvSpan.setText(data.title_history_span);
        // e.g. key "Average price" and value "$9,876.54" show "Average price: $9,876.54".
        if (data.averagePriceBean != null && !TextUtils.isEmpty(data.averagePriceBean.value)) {
            tvAverage.setText(data.averagePriceBean.key + ": " + data.averagePriceBean.value);
        }
    }

    @Override
    public void whenDestroy() {
        // request is null if the fragment is destroyed before onAfterCreate runs. Otherwise the
        // pending request is cancelled when the fragment goes.
        if (request != null) {
            request.cancelRequest();
        }
    }
}
