/*
 * Shows large on-chain transfers for one coin as a summary block and a list, both loaded from the
 * server through OrderMonitorListRequest. The query is built from three fields that every reload
 * path shares: money (the minimum amount picked in the spinner), currencyId and time. loadData
 * runs again whenever one of them changes, which happens on a spinner selection, a period posted
 * on the grandparent fragment's ChainViewModel, a coin posted on the parent fragment's
 * ChainViewModel, or a "red_up" broadcast. Results go to useData, which fills the summary and
 * hands the list to BigTransferAdapter; the adapter calls back here to share, open the full list
 * or show one transfer. Views exist only between onCreateView and onDestroyView, so the
 * asynchronous paths check a bound view for null first.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.OrderMonitorList;
import com.welvivia.mytoken.model.quote.TransferDetailBean;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Utils;

public class BigTransferFragment extends BaseFragment implements BigTransferAdapter.OnAction {

    AppCompatTextView tvDes;
    AppCompatSpinner spinner;
    AppCompatTextView tvTransferNum;
    AppCompatTextView tvTransferNumPercent;
    AppCompatTextView tvTransferTitle;
    AppCompatTextView tvTransferAmount;
    AppCompatTextView tvTransferPercent;
    AppCompatTextView tvOnlyInputTitle;
    AppCompatTextView tvOnlyInput;
    AppCompatTextView tvDeriction;
    TextView tvInputAmountVol;
    RecyclerView recyclerView;
    LinearLayout layoutNoData;
    LinearLayout llContent;
    private BigTransferAdapter adapter;
    /**
     * Minimum transfer amount sent as the request filter. This "10" is replaced in onAfterCreate
     * before the first request and afterwards follows the spinner.
     */
    private String money = "10";
    /**
     * Server id of the coin. onAfterCreate sets it to "1" for btc or "2" for eth; for any other
     * coin it stays null until coinObserver receives an entry.
     */
    private String currencyId;
    private String symbol;
    private OrderMonitorList data;
    /**
     * Spinner labels from resources. Position i here must match position i of filtersValue,
     * because the selected index is used to read the value.
     */
    private String[] filters;
    /**
     * Server value for each spinner position for btc and eth, with "-1" as the last entry.
     * onAfterCreate replaces this with filtersValue2 for other coins.
     */
    private String[] filtersValue = {"1000", "500", "200", "100", "50", "10", "-1"};
    private String[] filtersValue2 = {"1000", "100", "50", "20", "10", "1", "-1"};
    private LegalCurrency legalCurrency;
    /**
     * On a "red_up" broadcast, reloads with the current filters and rewrites the three amount
     * titles with the current legal currency symbol, falling back to "$" when there is no
     * currency. A currency with an empty symbol still triggers the reload but returns before the
     * titles change.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("red_up".equals(intent.getAction())) {
                loadData(money, currencyId, time);
                legalCurrency = SettingInstance.getCurrentLegalCurrency();
                if (legalCurrency != null) {
                    if (TextUtils.isEmpty(legalCurrency.symbol)) {
                        return;
                    }
                    tvTransferTitle.setText(String.format(ResourceUtils.getResString(R.string.transger_amount), legalCurrency.symbol));
                    tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.only_input_amount), legalCurrency.symbol));
                    tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), legalCurrency.symbol));
                } else {
                    tvTransferTitle.setText(String.format(ResourceUtils.getResString(R.string.transger_amount), "$"));
                    tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.only_input_amount), "$"));
                    tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), "$"));
                }
            }
        }
    };
    /**
     * Period sent with the request. It starts at "1d" and is replaced by periodObserver.
     */
    private String time = "1d";
    /**
     * Taken from the parent fragment and used only for the search entry.
     */
    private ChainViewModel chainDetailViewModel;
    /**
     * Taken from the parent's parent fragment and used only for the period, so the two observers
     * may see different ChainViewModel instances.
     */
    private ChainViewModel chainViewModel;
    /**
     * The lambda parameter shadows the time field, hence this.time. A posted "24h" is stored as
     * "1d", so it requests the same period as the default. The null check skips periods that
     * arrive while the views are unbound.
     */
    private Observer<String> periodObserver = time -> {
        if (tvOnlyInput == null) {
            return;
        }
        if ("24h".equals(time)) {
            this.time = "1d";
        } else {
            this.time = time;
        }
        loadData(money, currencyId, this.time);
    };
    /**
     * A null entry is ignored. Otherwise the entry's currency id and symbol replace the current
     * coin, and the list reloads with the current amount and period.
     */
    private Observer<PopupEntity> coinObserver = entry -> {
        if (tvOnlyInput == null) {
            return;
        }
        if (entry != null) {
            currencyId = entry.currency_id;
            symbol = entry.symbol;
            loadData(money, currencyId, time);
        }
    };

    public BigTransferFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * ButterKnife.bind fills the view fields here, so onAfterCreate and every callback that
     * touches a view depend on this having run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_big_transfer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Chooses the coin and filter set from the "symbol" argument and makes the first request. It
     * then subscribes to both view models and sets up the titles, the spinner and the broadcast
     * receiver.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            symbol = getArguments().getString("symbol");
        }
        // Only btc and eth get a fixed currency id and the first filter set. Any other symbol,
        // including a missing argument, gets single_amount_filter2 with filtersValue2 and no
        // currency id yet.
        if ("btc".equals(symbol)) {
            currencyId = "1";
            filters = ResourceUtils.getResStringArray(R.array.single_amount_filter);
        } else if ("eth".equals(symbol)) {
            currencyId = "2";
            filters = ResourceUtils.getResStringArray(R.array.single_amount_filter);
        } else {
            filters = ResourceUtils.getResStringArray(R.array.single_amount_filter2);
            filtersValue = filtersValue2;
        }
        // Starts on the second-to-last option. With seven entries that is index 5, which gives
        // "10" for btc and eth and "1" for other coins.
        money = filtersValue[filters.length - 2];
        // This first request goes out before the observers are registered. If either observer
        // later delivers a value, loadData runs again with the updated field.
        loadData(money, currencyId, time);
        // Requires this fragment to be nested two fragments deep; otherwise getParentFragment
        // returns null and the lookup fails.
        chainViewModel = ViewModelProviders.of(getParentFragment().getParentFragment()).get(ChainViewModel.class);
        chainDetailViewModel = ViewModelProviders.of(getParentFragment()).get(ChainViewModel.class);
        // Both observers are registered with this fragment as lifecycle owner, so delivery stops
        // when the fragment is destroyed.
        chainViewModel.getPeriod().observe(this, periodObserver);
        chainDetailViewModel.getSearchEntry().observe(this, coinObserver);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        // Titles use the current legal currency symbol, or "$" when none is set. The receiver
        // repeats this logic when the currency changes.
        legalCurrency = SettingInstance.getCurrentLegalCurrency();
        if (legalCurrency != null) {
            tvTransferTitle.setText(String.format(ResourceUtils.getResString(R.string.transger_amount), legalCurrency.symbol));
            tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.only_input_amount), legalCurrency.symbol));
            tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), legalCurrency.symbol));
        } else {
            tvTransferTitle.setText(String.format(ResourceUtils.getResString(R.string.transger_amount), "$"));
            tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.only_input_amount), "$"));
            tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), "$"));
        }

        // getDropDownView inflates a new row on every call instead of reusing convertView, and
        // applies night-mode colors to that row. The closed spinner still uses
        // spinner_single_filter.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                AppApplication.getInstance(), R.layout.spinner_single_filter, filters) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_spinner, parent, false);
                final TextView tv = (TextView) v.findViewById(R.id.text2);
                if (SettingHelper.isNightMode()) {
                    tv.setBackgroundColor(ResourceUtils.getColor(R.color.line_color_night));
                    tv.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_unselected));
                }
                tv.setText(filters[position]);
                return v;
            }
        };
        spinner.setAdapter(spinnerArrayAdapter);
        // Seven entries means index 5, the value money was set to above.
        spinner.setSelection(filters.length - 2, true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes filtersValue directly, so the label and value arrays must stay
                // the same length.
                money = filtersValue[position];
                loadData(money, currencyId, time);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        spinner.setDropDownVerticalOffset(ResourceUtils.getDimen(R.dimen.mine_left_line_space));
        // Tapping the description toggles between three lines and an effectively unlimited 100.
        tvDes.setOnClickListener(v -> {
            if (tvDes.getMaxLines() == 3) {
                tvDes.setMaxLines(100);
            } else {
                tvDes.setMaxLines(3);
            }
        });
        // Paired with the unregister in onDestroyView; both steps are skipped when there is no
        // context.
        if (getContext() != null) {
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }
    }

    /**
     * Builds one request per call. money is the threshold string, currencyId may be null for a
     * coin not yet picked, and time is the period.
     */
    private void loadData(String money, String currencyId, String time) {
        // "all" is sent to the server as "-1"
        if ("all".equals(money)) {
            money = "-1";
        }
        OrderMonitorListRequest request = new OrderMonitorListRequest(new DataCallback<Result<OrderMonitorList>>() {
            @Override
            public void onSuccess(Result<OrderMonitorList> result) {
                // Results are dropped when the server reports failure, or when tvDes is null
                // because the views were unbound while the request was in flight.
                if (result.isSuccess() && tvDes != null) {
                    useData(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the summary is hidden and the no-data layout shown, unless the views
                // are already unbound.
                if (layoutNoData == null) {
                    return;
                }
                layoutNoData.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        });
        request.setParams(money, currencyId, time);
        request.doRequest(null);
    }

    /**
     * Fills the summary from topdata and the list from list, hiding each part that has no data;
     * the whole object is kept in data.
     */
    private void useData(OrderMonitorList data) {
        if (data == null) {
            return;
        }
        tvDes.setText(data.description);
        this.data = data;
        if (data.topdata != null) {
            llContent.setVisibility(View.VISIBLE);
            tvTransferNum.setText(String.valueOf(data.topdata.frequency));
            // A rate string gets a "+" unless it already starts with "-", so "3.5%" shows as
            // "+3.5%" and "-2%" is left unchanged.
            tvTransferNumPercent.setText(data.topdata.frequencyrate.startsWith("-") ? data.topdata.frequencyrate : "+" + data.topdata.frequencyrate);
            tvTransferAmount.setText(MoneyUtils.formatString(MoneyUtils.getLargeNumber(String.valueOf(data.topdata.frequencymoney))));
            tvTransferPercent.setText(data.topdata.frequencymoneyrate.startsWith("-") ? data.topdata.frequencymoneyrate : "+" + data.topdata.frequencymoneyrate);
            // Only a positive inflow gets a "+" prefix; zero shows bare, and a negative value
            // keeps the sign from String.valueOf. The text color follows the same value.
            tvOnlyInput.setText(data.topdata.inflow > 0 ? MoneyUtils.formatString("+" + MoneyUtils.getLargeNumber(String.valueOf(data.topdata.inflow))) : MoneyUtils.formatString(MoneyUtils.getLargeNumber(String.valueOf(data.topdata.inflow))));
            tvDeriction.setText(data.topdata.sigle_mark);
            tvDeriction.setBackground(data.topdata.getBackground());
            tvOnlyInput.setTextColor(Utils.getRiseFallTextColor(data.topdata.inflow, false));
        } else {
            llContent.setVisibility(View.GONE);
        }
        // A null or empty list shows the no-data layout even when the summary above is filled.
        if (data.list == null || data.list.size() <= 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result with the symbol current at that
            // time, then reused through updateData.
            if (adapter == null) {
                adapter = new BigTransferAdapter(AppApplication.getInstance(), this.data.list, symbol);
                adapter.setOnAction(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.updateData(this.data.list);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the view fields to null, which the null checks in the observers and request
        // callbacks rely on.
        ButterKnife.unbind(this);
        if (getContext() != null) {
            // Matches the registration in onAfterCreate. Without it, broadcasts would keep
            // reaching a fragment whose views are null.
            getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * Captures the list at the size the adapter passes in and opens the share dialog with that
     * image.
     */
    @Override
    public void doShare(int drawableWidth, int drawableHeight) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setShareImg(true);
        fragment.setShareData(ShareTool.getShareBurstFormat(Utils.shotRecyclerView(recyclerView, drawableWidth, drawableHeight),
                AppApplication.getInstance(), ResourceUtils.getResString(R.string.chain_monitor), 2), null, null, null, null);
        fragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void clickMore(String order, String cjdir) {
        // Passes the current amount, period, coin and symbol, so the full list opens with the same
        // filters as this fragment.
        BigTransferActivity.toBigTransferActivity(AppApplication.getInstance(), money, time, currencyId, order, symbol, cjdir);
    }

    @Override
    public void clickDetail(TransferDetailBean item) {
        TransferDetailDialog.getFragment(item).show(getChildFragmentManager(), "");
    }
}
