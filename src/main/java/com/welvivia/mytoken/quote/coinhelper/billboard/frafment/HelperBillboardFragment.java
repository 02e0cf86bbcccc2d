/*
 * Shows one ranked coin list for a billboard key, either as a short embedded list or, in details
 * mode, as a full list wrapped in pull-to-refresh. Loading is lazy: setUserVisibleHint and
 * onResume both call judgeLazyInit, which runs lazyInit once the fragment is visible and has a
 * view. lazyInit picks header labels and a default sort from the key, then requests data. Two
 * headers cycle through ascending, descending and default sort, and every change sends keyType,
 * sortType and direction to loadData, whose callback rebuilds the adapter. onResume reloads when
 * the selected legal currency no longer matches the snapshot, and whenDestroy clears isLoaded so
 * the next judgeLazyInit starts over.
 */
package com.welvivia.mytoken.quote.coinhelper.billboard.frafment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.BillboardCoinBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.news.newsflash.subscribe.DashLineView;
import com.welvivia.mytoken.quote.coinhelper.billboard.BillboardDetailsActivity;
import com.welvivia.mytoken.quote.coinhelper.billboard.adapter.HelperBillboardAdapter;
import com.welvivia.mytoken.quote.coinhelper.billboard.request.BillboardCoinRequest;

import java.util.ArrayList;

public class HelperBillboardFragment extends BaseFragment {

    RecyclerView rvData;
    AppCompatTextView tvMore;
    TextView tvLeft;
    TextView tvCenter;
    TextView tvRight;
    RelativeLayout rlNavi;
    DashLineView lineView;
    TextView tv;
    /**
     * Billboard key from the arguments. It chooses the header labels, the default sort and the
     * sort field of the right header.
     */
    private String keyType;
    /**
     * True for the full-list screen. In that case the view is wrapped in layoutRefresh, the
     * fragment counts as visible at once, and the more link is never shown.
     */
    private boolean isDetails;
    /**
     * Non-null only in details mode. lazyInit uses that to choose a delayed, refresh-driven first
     * load over a direct one.
     */
    private SwipeRefreshLayout layoutRefresh;
    /**
     * Sort field sent with each request. It is null for the new-listing and continuous keys while
     * no header sort is active.
     */
    private String sortType;
    private boolean isVisibleToUser;
    private boolean isLoaded = false;
    private String currencySymbol;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    /**
     * Currency snapshot taken by lazyInit, which onResume compares against the current legal
     * currency.
     */
    private LegalCurrency selectCurrency;
    private String title;
    /**
     * 0 for the default order, 1 after a header switches to its ascending arrow, 2 after it
     * switches to its descending arrow.
     */
    private int direction;
    /**
     * Header tapped last: 0 before any tap, 1 for tvCenter, 2 for tvRight. Pull-to-refresh does
     * not reset it.
     */
    private int mFlag;
    private ArrayList<TextView> textList = new ArrayList<>();

    /**
     * The three keys written here are the same ones onAfterCreate reads back.
     */
    public static HelperBillboardFragment getFragment(String key, boolean isDetails, String title) {
        HelperBillboardFragment fragment = new HelperBillboardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putBoolean("isDetails", isDetails);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_helper_billboard, null, false);
        ButterKnife.bind(this, root);
        View contentView = root;
        // In details mode the inflated layout becomes the child of a new SwipeRefreshLayout, which
        // is returned in its place. In every other case layoutRefresh stays null.
        if (getArguments() != null && getArguments().getBoolean("isDetails")) {
            contentView = layoutRefresh = new SwipeRefreshLayout(requireContext());
            layoutRefresh.addView(root);
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Also called from onResume. Whichever call first finds the fragment visible, with its
        // view, and not yet loaded does the single lazy init.
        judgeLazyInit();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        String key = savedInstanceState.getString("key");
        this.keyType = key;
        // An empty or missing key stops setup here, leaving the drawables unset and textList
        // empty.
        if (key == null || TextUtils.isEmpty(key)) {
            return;
        }
        isDetails = savedInstanceState.getBoolean("isDetails");
        title = savedInstanceState.getString("title");
        if (isDetails) {
            // Details mode does not wait for a visibility hint, so the first judgeLazyInit that
            // finds a view loads data.
            isVisibleToUser = true;
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // Only these two headers are sortable. cycleSort resets every entry here except the
        // tapped one.
        textList.add(tvCenter);
        textList.add(tvRight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // judgeLazyInit may load here. The currency check below only applies once a load has
        // already happened.
        judgeLazyInit();
        if (!isLoaded) {
            return;
        }
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id)) {
            if (SettingInstance.getCurrentLegalCurrency() == null) {
                return;
            }
            // Reload when the snapshot's currency id differs from the current legal currency's id.
            // Each such reload also re-attaches the header listeners and, in details mode, posts
            // another delayed refresh.
            if (!selectCurrency.id.equals(SettingInstance.getCurrentLegalCurrency().id)) {
                lazyInit();
            }
        }
    }

    private void judgeLazyInit() {
        if (!isLoaded && isVisibleToUser && getView() != null) {
            lazyInit();
            isLoaded = true;
        }
    }

    private void lazyInit() {
        selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null) {
            currencySymbol = selectCurrency.symbol;
        }
        // Default sort from the key: for example, month_rate maps to percent_rate_month and any
        // unlisted key to percent_change_utc. The switch below then clears it for keys that have
        // no default sort.
        if ("percent_change_7d".equals(keyType)) {//周涨幅
            sortType = "percent_change_7d";
        } else if ("month_rate".equals(keyType)) {//月涨幅
            sortType = "percent_rate_month";
        } else if ("volume_24h".equals(keyType)) {//成交额
            sortType = "volume_24h";
        } else {
            sortType = "percent_change_utc";
        }

        tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, orderNormal, null);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, orderNormal, null);

        // For the continuous keys, tapping the left header opens a dialog with that key's
        // explanatory string.
        if ("continuous_rise".equals(keyType) || "continuous_decline".equals(keyType)) {
            tvLeft.setOnClickListener(v -> {
                DialogUtils.showToastDialog(requireActivity(), ResourceUtils.getResString("continuous_rise".equals(keyType) ? R.string.continuous_rise : R.string.continuous_decline));
            });
        }
        // With an empty key the headers stay unlabelled and no request is ever made.
        if (keyType == null || TextUtils.isEmpty(keyType)) {
            return;
        }

        switch (keyType) {
            case "percent_change_7d":
            case "month_rate":
                tv.setVisibility(View.VISIBLE);
                tvLeft.setPadding(ResourceUtils.getDimen(R.dimen.dp10), 0, 0, 0);
                tvLeft.setText(ResourceUtils.getResString(R.string.sort_tag_name));
                tvCenter.setText(ResourceUtils.getResString(R.string.whole_index, TextUtils.isEmpty(currencySymbol) ? "" : currencySymbol));
                // These keys hide the center header, which leaves tvRight as the only sortable
                // one.
                tvCenter.setVisibility(View.GONE);
                tvRight.setText(ResourceUtils.getResString(R.string.price));
                break;
            case "volume_24h":
                tvLeft.setText(ResourceUtils.getResString(R.string.coin_turnover, TextUtils.isEmpty(currencySymbol) ? "" : currencySymbol));
                tvCenter.setText(ResourceUtils.getResString(R.string.whole_index, TextUtils.isEmpty(currencySymbol) ? "" : currencySymbol));
                tvRight.setText(ResourceUtils.getResString(R.string.percent_today));
                break;
            case "new_currency_list":
            case "new_com_id":
                // Keys with no default sort override the percent_change_utc value chosen above.
                sortType = null;
                tvLeft.setText(ResourceUtils.getResString(R.string.platform_online_time));
                tvCenter.setText(ResourceUtils.getResString(R.string.helper_price, TextUtils.isEmpty(currencySymbol) ? "" : currencySymbol));
                tvRight.setText(ResourceUtils.getResString(R.string.percent_today));
                break;
            case "continuous_rise":
            case "continuous_decline":
                lineView.setVisibility(View.VISIBLE);
                sortType = null;
                tvLeft.setText(ResourceUtils.getResString(R.string.coin_market_performance));
                tvCenter.setText(ResourceUtils.getResString(R.string.whole_index, TextUtils.isEmpty(currencySymbol) ? "" : currencySymbol));
                tvRight.setText(ResourceUtils.getResString(R.string.percent_today));
                break;
        }

        // Flags 1 and 2 identify the header, so cycleSort can tell a repeat tap from a switch
        // to the other header.
        tvCenter.setOnClickListener(v -> {
            cycleSort(tvCenter, "price_usd", 1);
        });
        tvRight.setOnClickListener(v -> {
            if ("percent_change_7d".equals(keyType)) {//周涨幅
                cycleSort(tvRight, "percent_change_7d", 2);
            } else if ("month_rate".equals(keyType)) {//月涨幅
                cycleSort(tvRight, "percent_rate_month", 2);
            } else {
                cycleSort(tvRight, "percent_change_utc", 2);
            }
        });

        if (layoutRefresh != null) {
            // The first load waits 200 ms and shows the spinner, using the same loadData call that
            // a pull uses.
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                loadData();
            }, 200);
            // A pull drops any header sort: it restores the key's default sortType and direction 0
            // and resets both arrows. mFlag keeps the last header, so tapping that header next
            // goes from direction 0 to ascending through the repeat-tap branch.
            layoutRefresh.setOnRefreshListener(() -> {
                if ("percent_change_7d".equals(keyType)) {//周涨幅
                    sortType = "percent_change_7d";
                } else if ("month_rate".equals(keyType)) {//月涨幅
                    sortType = "percent_rate_month";
                } else if ("volume_24h".equals(keyType)) {//成交额
                    sortType = "volume_24h";
                } else {
                    if ("new_currency_list".equals(keyType) || "new_com_id".equals(keyType) || "continuous_rise".equals(keyType) || "continuous_decline".equals(keyType)) {
                        sortType = null;
                    } else {
                        sortType = "percent_change_utc";
                    }
                }
                direction = 0;
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, orderNormal, null);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, orderNormal, null);
                tvCenter.setTextColor(ResourceUtils.getColor(R.color.text_sub_color));
                tvRight.setTextColor(ResourceUtils.getColor(R.color.text_sub_color));
                loadData();
            });
        } else {
            // Embedded mode has no spinner and loads straight away.
            loadData();
        }
    }

    private void loadData() {
        BillboardCoinRequest request = new BillboardCoinRequest(new DataCallback<Result<ListData<BillboardCoinBean>>>() {
            @Override
            public void onSuccess(Result<ListData<BillboardCoinBean>> result) {
                if (rvData == null && !result.isSuccess()) {//如果界面销毁了 并且返回的结果是失败的 那么直接return
                    return;
                }
                // rvData is null once onDestroyView has unbound the views, so a response that
                // arrives after teardown touches nothing.
                if (rvData == null) {
                    return;
                }

                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // An empty or missing list keeps whatever adapter is already shown.
                if (result.data == null || result.data.list == null || result.data.list.size() == 0)
                    return;
                if (!isDetails) {
                    // The more link appears only above ten items: 11 items show it, 10 hide it.
                    tvMore.setVisibility(result.data.list.size() > 10 ? View.VISIBLE : View.GONE);
                    tvMore.setOnClickListener(v -> BillboardDetailsActivity.start(requireContext(), keyType, title));
                }
                // Each successful load installs a fresh layout manager and adapter instead of
                // updating the old ones.
                rvData.setLayoutManager(new LinearLayoutManager(requireContext()));
                rvData.setAdapter(new HelperBillboardAdapter(isDetails, keyType, requireContext(), result.data.list));
            }

            @Override
            public void onError(int code, String msg) {
                if (rvData == null) {
                    return;
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // Errors stop the spinner first, so a failed pull does not leave it spinning.
                ToastUtils.makeToast(msg);
            }
        });
        // The parameters are read here, when the request is built, so callers must set sortType
        // and direction before calling loadData.
        request.setParam(keyType, sortType, direction);
        request.doRequest(null);
    }

    /**
     * Advances the sort state for a tapped header, then reloads. A repeat tap on the same header
     * cycles direction 1 to 2 to 0 to 1. A tap on the other header, or the very first tap since
     * mFlag starts at 0, goes straight to ascending with that header's field. Example: a center
     * tap sets direction 1 with price_usd, a second sets 2, and a third restores the key's default
     * sortType with 0. A right tap then sets 1 with the right header's field.
     */
    public void cycleSort(TextView textView, String type, int flag) {
        if (mFlag == flag) {//上次调用的是当前按钮
            switch (direction) {
                case 0:
                    direction = 1;
                    sortType = type;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction = 2;
                    sortType = type;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    // Back to no header sort, using the same per-key default as the refresh
                    // listener.
                    if ("percent_change_7d".equals(keyType)) {//周涨幅
                        sortType = "percent_change_7d";
                    } else if ("month_rate".equals(keyType)) {//月涨幅
                        sortType = "percent_rate_month";
                    } else if ("volume_24h".equals(keyType)) {//成交额
                        sortType = "volume_24h";
                    } else if ("new_currency_list".equals(keyType) || "new_com_id".equals(keyType) || "continuous_rise".equals(keyType) || "continuous_decline".equals(keyType)) {
                        sortType = null;
                    } else {
                        sortType = "percent_change_utc";
                    }
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textView.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {//刚调用某个不是上次调用的按钮
            direction = 1;
            mFlag = flag;
            sortType = type;
            textView.setCompoundDrawables(null, null, orderAsc, null);
            textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Every other sortable header gets its normal arrow back, so at most one header shows a
        // direction.
        if (textList != null) {
            for (int j = 0; j < textList.size(); j++) {
                if (textView != textList.get(j)) {
                    textList.get(j).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(j).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Each tap requests again, without showing the refresh spinner.
        loadData();
    }


    @Override
    public void whenDestroy() {
        // Clearing isLoaded lets the next judgeLazyInit run lazyInit again.
        isLoaded = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the request callbacks check those fields before
        // updating the UI.
        ButterKnife.unbind(this);
    }
}
