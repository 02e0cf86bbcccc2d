/*
 * Shows the current asset summary from an activity-scoped AssetDataModel. It displays the totals,
 * today's change and its percent with a matching color, the currency symbol, and a bar comparing
 * total cost to total value. Each summary the fragment observes is stored and pushed into the
 * views by setUpData. The setting link opens the cost-setting screen for the stored summary's
 * asset book id.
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
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.cost.AssetCostSetActivity;
import com.welvivia.mytoken.coinasset.view.PercentBarLayout;
import com.welvivia.mytoken.model.AssetSummary;

public class AssetInfoFragment extends BaseFragment implements Observer<AssetSummary> {

    TextView tvSetting;
    PercentBarLayout barPercent;
    TextView tvEqual;
    AutoResizeTextView tvTotal;
    TextView tvEarn;
    TextView tvEarnPercent;
    TextView tvSymbol;
    private AssetDataModel assetDataModel;
    private AssetSummary coinAsset;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_asset_info, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Clicks before any summary has arrived do nothing, since there is no asset book id to
        // pass.
        tvSetting.setOnClickListener(v -> {
            if (coinAsset != null) {
                AssetCostSetActivity.toCostSet(getActivity(), coinAsset.assetBookId, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        assetDataModel = ViewModelProviders.of(getActivity()).get(AssetDataModel.class);
        // With the fragment as lifecycle owner, delivery follows its lifecycle, and the current
        // summary is delivered when the fragment becomes active.
        assetDataModel.getAssetData().observe(this, this);
    }

    @Override
    public void whenDestroy() {

    }

    private void setUpData() {
        // A null summary leaves whatever the views last showed.
        if (coinAsset == null) {
            return;
        }
        tvEqual.setText(coinAsset.getTotalEqualBtc());
        tvTotal.setText(coinAsset.getTotalValue());
        tvSymbol.setText(SettingInstance.getCurrencySymble());
        tvEarn.setText(coinAsset.getChangeTodayValues());
        tvEarnPercent.setText(coinAsset.getPercent());
        tvEarnPercent.setTextColor(coinAsset.getPercentColor());
        // The bar is driven by the raw totalCost and totalValue fields, while the text views use
        // the summary's formatting getters.
        barPercent.setData(true, coinAsset.totalCost, coinAsset.totalValue, null, true, 200L);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onChanged(AssetSummary coinAsset) {
        this.coinAsset = coinAsset;
        setUpData();
    }
}
