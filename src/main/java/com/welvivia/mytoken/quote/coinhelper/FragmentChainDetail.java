/*
 * Shows an on-chain data summary for one coin symbol taken from the fragment arguments, with a
 * tabbed pager of four detail pages and, for erc20, a token search box. onCreateView inflates and
 * binds the layout and picks the erc20 or the other data panel. onAfterCreate subscribes the
 * observer to ChainViewModel's summary, registers the currency receiver and sets isCreated. The
 * pager adapter and the search listeners are installed once per view, by whichever of
 * setUserVisibleHint or onResume first finds the fragment visible, resumed and created. A picked
 * search result is posted to the view model.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.ChainDataIndexBean;
import com.welvivia.mytoken.quote.chain.ErcSearchRequest;
import com.welvivia.mytoken.quote.chain.popupwindow.CustomPopupWindow;
import com.welvivia.mytoken.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FragmentChainDetail extends BaseFragment {
    TextView tvInputNumber;
    TextView tvDirection;
    TextView tvMorethanTenThousandNumber;
    TextView tvMorethanTenThousandPercent;
    TextView tvMorethanOneNumber;
    TextView tvMorethanOnePercent;
    TextView tvRank;
    TextView tvHotNumber;
    TextView tvHotSymbol;
    CollapsingToolbarLayout collapsingToolBar;
    SlidingTabLayout tabMarke;
    AppBarLayout appBarLayout;
    ViewPager vpQuote;
    CoordinatorLayout coordinator;
    AppCompatEditText etSearch;
    ImageView ivClearText;
    TextView tvNumTitle;
    LinearLayout llActive;
    TextView tvOnlyInputTitle;
    RelativeLayout rlErc20;
    LinearLayout flData;

    /**
     * chainViewModel feeds the summary observer. viewModel is a separate field set in initData and
     * used by the search popup to post the chosen entry.
     */
    private ChainViewModel chainViewModel;
    private CustomPopupWindow popupWindow;
    private ChainViewModel viewModel;

    /**
     * Tab titles for the four pager pages. The array is built per instance, and onCreateView
     * overwrites index 0 according to whether the symbol is erc20 before the array is passed to
     * ChainDetailAdapter.
     */
    private String[] chainTitles = {ResourceUtils.getResString(R.string.exchange_withdraw),
            ResourceUtils.getResString(R.string.big_order), ResourceUtils.getResString(R.string.holder_address_list)
            , ResourceUtils.getResString(R.string.holder_big_account)};

    /**
     * Fills the summary header on each emission. The tvInputNumber check skips the update once
     * unbind has set the view fields to null.
     */
    private Observer<ChainDataIndexBean.DataSummary> observer = new Observer<ChainDataIndexBean.DataSummary>() {
        @Override
        public void onChanged(ChainDataIndexBean.DataSummary dataSummary) {
            if (dataSummary != null && tvInputNumber != null) {
                // A positive inflow gets an explicit plus sign before large-number formatting and
                // bolding. Zero and negative values are formatted without one, and negatives keep
                // their own minus.
                tvInputNumber.setText(dataSummary.inflow > 0 ? MoneyUtils.formatBold("+" + MoneyUtils.getLargeNumber(String.valueOf(dataSummary.inflow))) : MoneyUtils.formatBold(MoneyUtils.getLargeNumber(String.valueOf(dataSummary.inflow))));
                // A mark of 1 selects the bullish label and any other value selects the bearish
                // one. The text colour comes from the summary itself.
                if (dataSummary.mark == 1) {
                    tvDirection.setText(ResourceUtils.getResString(R.string.bullish));
                } else {
                    tvDirection.setText(ResourceUtils.getResString(R.string.bearish));
                }
                // The click handler is replaced on every emission, so it always opens the link
                // from the latest summary.
                llActive.setOnClickListener(v -> H5WebInfoActivity.toURL(AppApplication.getInstance(), dataSummary.holdlink, ""));
                tvDirection.setTextColor(dataSummary.getColor());
                tvMorethanTenThousandNumber.setText(String.valueOf(dataSummary.frequency));
                // rate is a string. A value starting with a minus is shown as is and given the
                // fall colour. Anything else gets a plus prefix and the rise colour, so "2.5%" is
                // shown as "+2.5%".
                tvMorethanTenThousandPercent.setText(dataSummary.rate.startsWith("-") ? dataSummary.rate : "+" + dataSummary.rate);
                tvMorethanTenThousandPercent.setTextColor(Utils.getRiseFallColor(dataSummary.rate.startsWith("-") ? -1.0 : 1.0, true));

                tvRank.setText("(#" + dataSummary.holdrank + ")");
                // Uses the same plus-sign rule as inflow but formats the value as an address
                // count. The btcnumrate string below follows the same prefix and colour rule as
                // rate.
                tvMorethanOneNumber.setText(dataSummary.volume > 0 ? MoneyUtils.formatBold("+" + MoneyUtils.formatAddressNumber(String.valueOf(dataSummary.volume))) : MoneyUtils.formatBold(MoneyUtils.formatAddressNumber(String.valueOf(dataSummary.volume))));
                tvMorethanOnePercent.setText(dataSummary.btcnumrate.startsWith("-") ? dataSummary.btcnumrate : "+" + dataSummary.btcnumrate);
                tvMorethanOnePercent.setTextColor(Utils.getRiseFallColor(!dataSummary.btcnumrate.startsWith("-") ? 1.0 : -1.0, true));

                // hold uses the same plus-sign rule with its own formatter. Its numeric sign also
                // picks the rise or fall colour of the symbol label.
                tvHotNumber.setText(dataSummary.hold > 0 ? MoneyUtils.formatBold("+" + MoneyUtils.getYNumber(String.valueOf(dataSummary.hold))) : MoneyUtils.formatBold(MoneyUtils.getYNumber(String.valueOf(dataSummary.hold))));
                tvHotSymbol.setText(String.valueOf(dataSummary.holdsymbol));
                tvHotSymbol.setTextColor(Utils.getRiseFallColor(dataSummary.hold, true));
            }


        }
    };

    private String symbol;

    // Refreshes the inflow title with the current legal currency symbol
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to "$" when no legal currency is set. onAfterCreate sets the initial
            // title with the same logic, and this receiver handles later "red_up" broadcasts.
            LegalCurrency currentLegalCurrency = SettingInstance.getCurrentLegalCurrency();
            if (currentLegalCurrency != null) {
                tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.input_exchange_24h), currentLegalCurrency.symbol));
            } else {
                tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.input_exchange_24h), "$"));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflates without a parent and binds the view fields before any of them is used below.
        View view = inflater.inflate(R.layout.fragment_chain_detail, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            symbol = bundle.getString("symbol");
            // erc20 swaps in a different first tab title and shows the rlErc20 panel instead of
            // flData. Every other symbol restores the default title and the opposite visibility.
            if ("erc20".equals(symbol)) {
                chainTitles[0] = ResourceUtils.getResString(R.string.invest_withdraw);
                rlErc20.setVisibility(View.VISIBLE);
                flData.setVisibility(View.GONE);
            } else {
                chainTitles[0] = ResourceUtils.getResString(R.string.exchange_withdraw);
                flData.setVisibility(View.VISIBLE);
                rlErc20.setVisibility(View.GONE);
            }
        }
        // Only btc and eth, compared without regard to case, fill the threshold title with an
        // amount. Other symbols keep the layout's own text.
        if ("btc".equals(symbol.toLowerCase())) {
            tvNumTitle.setText(String.format(ResourceUtils.getResString(R.string.morethan_one_btc), "1BTC"));
        } else if ("eth".equals(symbol.toLowerCase())) {
            tvNumTitle.setText(String.format(ResourceUtils.getResString(R.string.morethan_one_btc), "1000ETH"));
        }
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // With this fragment as lifecycle owner, the observer receives values only while the
        // fragment is started and is removed when it is destroyed.
        chainViewModel = ViewModelProviders.of(this).get(ChainViewModel.class);
        chainViewModel.getDataSummary().observe(this, observer);
        if (getContext() != null) {
            // Registration happens only when a context exists. onDestroyView unregisters the
            // receiver and tolerates the IllegalArgumentException that Android throws for a
            // receiver that was never registered.
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }

        LegalCurrency currentLegalCurrency = SettingInstance.getCurrentLegalCurrency();
        if (currentLegalCurrency != null) {
            tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.input_exchange_24h), currentLegalCurrency.symbol));
        } else {
            tvOnlyInputTitle.setText(String.format(ResourceUtils.getResString(R.string.input_exchange_24h), "$"));
        }

        // Set last, after the bindings and the title are ready, so the visibility and resume
        // checks never load the pager before this method has run.
        isCreated = true;
    }

    private boolean isCreated = false;
    private boolean isLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists or while the fragment is not
        // resumed, so all four conditions must hold. isLoaded makes sure that this method and
        // onResume install the adapter only once per view.
        if (isVisibleToUser && isResumed() && isCreated && !isLoaded) {
            vpQuote.setAdapter(new ChainDetailAdapter(getChildFragmentManager(), chainTitles, symbol));
            tabMarke.setViewPager(vpQuote);
            // With four titles, keeping three pages on each side of the current one retains every
            // page instead of recreating pages on swipe.
            vpQuote.setOffscreenPageLimit(3);
            isLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is already visible when it resumes, where no further
        // setUserVisibleHint call would load it.
        if (getUserVisibleHint() && isResumed() && isCreated && !isLoaded) {
            isLoaded = true;
            vpQuote.setAdapter(new ChainDetailAdapter(getChildFragmentManager(), chainTitles, symbol));
            tabMarke.setViewPager(vpQuote);
            vpQuote.setOffscreenPageLimit(3);
            initData();
        }

        if (!TextUtils.isEmpty(symbol)) {
            // Analytics page names are chosen by the exact symbol value. onPause ends the same
            // page, so both switches must list the same cases.
            switch (symbol) {
                case "btc":
                    MobclickAgent.onPageStart("BtcFragmentChainDetail");
                    break;
                case "eth":
                    MobclickAgent.onPageStart("EthFragmentChainDetail");
                    break;
                case "erc20":
                    MobclickAgent.onPageStart("Erc20FragmentChainDetail");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(symbol)) {
            switch (symbol) {
                case "btc":
                    MobclickAgent.onPageEnd("BtcFragmentChainDetail");
                    break;
                case "eth":
                    MobclickAgent.onPageEnd("EthFragmentChainDetail");
                    break;
                case "erc20":
                    MobclickAgent.onPageEnd("Erc20FragmentChainDetail");
                    break;
                default:
                    break;
            }
        }
    }

    private void initData() {
        // viewModel is assigned only when this fragment sits inside a parent fragment.
        if (getParentFragment() != null)
            viewModel = ViewModelProviders.of(this).get(ChainViewModel.class);
        ivClearText.setOnClickListener(v -> etSearch.setText(null));

        etSearch.addTextChangedListener(textWatcher);

        // Handles only the keyboard search action. A blank or whitespace-only query shows a
        // prompt, and any other query starts a search and toggles the keyboard. Returning true
        // consumes the search action, and returning false leaves other actions to default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String query = etSearch.getText() != null ? etSearch.getText().toString().trim() : null;
                if (TextUtils.isEmpty(query)) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.enter_currency_name));
                } else {
                    loadData(query);
                    hideShowKeyboard();
                }
                return true;
            }

            return false;
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear button only when the text is non-empty after trimming, so a field
            // holding "  " keeps the button hidden.
            String text = etSearch.getText() != null ? etSearch.getText().toString().trim() : null;
            if (!TextUtils.isEmpty(text)) {
                ivClearText.setVisibility(View.VISIBLE);
            } else {
                ivClearText.setVisibility(View.GONE);
            }
        }
    };

    private void loadData(String query) {
        ErcSearchRequest request = new ErcSearchRequest(new DataCallback<Result<ArrayList<PopupEntity>>>() {
            @Override
            public void onSuccess(Result<ArrayList<PopupEntity>> result) {
                // Unsuccessful results and error callbacks show nothing. A result is shown only
                // while the search field and the context still exist.
                if (!result.isSuccess()) {
                    return;
                }
                if (result.data != null && etSearch != null && getContext() != null) {
                    // The popup is two thirds as wide as the search field. For example, a 900 px
                    // field gives 900 * 2 / 3 = 600 px with integer division.
                    popupWindow = new CustomPopupWindow(getContext(), result.data, etSearch.getWidth() * 2 / 3, true);
                    popupWindow.showAsDropDown(etSearch);
                    // Picking an entry posts it to the view model's search entry, which postValue
                    // allows from any thread. It then puts the entry's name into the field, which
                    // fires the text watcher.
                    popupWindow.setOnItemClickListener(entity -> {
                        viewModel.getSearchEntry().postValue(entity);
                        etSearch.setText(entity.name);
                    });
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
        request.setParams(query);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The try block covers the case where onAfterCreate skipped registration because no
            // context was available.
            if (getContext() != null && receiver != null) {
                getContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Unbinding sets the view fields to null. Clearing isLoaded makes the next created view
        // install its adapter and listeners again.
        ButterKnife.unbind(this);
        isLoaded = false;
    }

    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when an input method is active. It is called after a search query is
        // submitted.
        if (imm.isActive()) {
            imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
