/*
 * Shows one coin symbol's helper-market cards in a two-column grid. Each card is a title plus two
 * rows of left, centre and right text. The shared list field is filled first from the 'data'
 * Parcelable in the Bundle given to onAfterCreate, then from the parent fragment's
 * HelperSymbolModel LiveData, whose observer picks the entry matching this page's symbol and
 * refreshes the adapter. SymbolAdapter reads that field on every bind and reformats and colours
 * the centre values by each item's key. It also sends a tap to a screen chosen by the same key.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.quote.TickerMarketIndex;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.FutureDiffActivity;
import com.welvivia.mytoken.quote.futures.FuturesMainActivity;
import com.welvivia.mytoken.quote.index.IndexDetailActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The key constants below are matched against TickerMarketItem.key in the formatting and colouring
 * chains. Being compile-time String constants, they also serve as case labels in the click switch.
 * A key matching none of them gets a bold, shortened upper value, neutral colours and no click
 * action.
 */
public class HelperMarketSymbolFragment extends BaseFragment {


    /**
     * 场内价格
     */
    private static final String market_value = "market_value";
    /**
     * 场外
     */
    private static final String otc_price = "otc_price";
    /**
     * 历史价格
     */
    private static final String pre_thirty_day_price = "pre_thirty_day_price";
    /**
     * 技术分析
     */
    private static final String technical_analysis = "technical_analysis";
    /**
     * 全网合约
     */
    private static final String vol = "vol";

    /**
     * 全网合约
     */
    private static final String vol_amount = "vol_amount";
    /**
     * 合约溢价
     */
    private static final String contract_premium = "contract_premium";

    /**
     * 合约爆仓
     */
    private static final String contract_explosion = "contract_explosion";

    /**
     * 灰区仓位
     */
    private static final String gray_position = "gray_position";
    /**
     * 资金净流入
     */
    private static final String net_capital_inflow = "net_capital_inflow";
    /**
     * 链上净转入交易所
     */
    private static final String net_transfer_to_exchange = "net_transfer_to_exchange";
    /**
     * 交易所持有量
     */
    private static final String exchange_amount = "exchange_amount";
    /**
     * 对标指数
     */
    private static final String index = "index";
    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Scoped to the parent fragment, so every child page under the same parent gets this same
     * instance and observes the same LiveData.
     */
    private HelperSymbolModel helperSymbolModel;
    /**
     * Created in onAfterCreate; stays null when no parent fragment is present.
     */
    private SymbolAdapter adapter;
    /**
     * Read from the Bundle in onAfterCreate; used to pick the matching entry out of each LiveData
     * update and to build the analytics page name.
     */
    private String symbol;
    /**
     * Replaced as a whole, never merged, by the Bundle data and by each matching LiveData entry,
     * and read directly by SymbolAdapter. Null until one of them supplies it, which getItemCount
     * treats as zero cards.
     */
    ArrayList<TickerMarketIndex.TickerMarketItem> list;

    /**
     * Inflates the layout with no parent and binds rvData before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper_market_symbol, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns null until onAfterCreate has run with a parent fragment present.
     */
    public SymbolAdapter getAdapter() {
        return adapter;
    }


    /**
     * Scans the whole update for entries whose symbol equals this page's symbol; each entry needs
     * a non-null symbol, since equals is called on it. A null or empty update returns early and
     * the current cards stay; an update with no match changes nothing, and with symbol null
     * nothing ever matches. If two entries match, each one replaces list in turn, so the later one
     * stays shown.
     */
    private Observer<ArrayList<TickerMarketIndex>> observer = new Observer<ArrayList<TickerMarketIndex>>() {
        @Override
        public void onChanged(@Nullable ArrayList<TickerMarketIndex> dataList) {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).symbol.equals(symbol)) {
                    if (dataList.get(i) == null) {
                        return;
                    }
                    list = dataList.get(i).list;
                    // Relies on adapter already having been set in onAfterCreate. A full refresh
                    // is used because the list was replaced as a whole.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Without a parent fragment it returns at once, leaving adapter null and rvData with neither
     * layout manager nor adapter. Otherwise it attaches the observer, takes the initial cards and
     * symbol from the Bundle, then installs a two-column grid and the adapter. The Bundle is
     * dereferenced, so it must not be null.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getParentFragment() == null) return;
        // ViewModelProviders.of with the parent keys the model to that parent, so sibling pages
        // share one HelperSymbolModel and its candle-kline LiveData.
        helperSymbolModel = ViewModelProviders.of(getParentFragment()).get(HelperSymbolModel.class);
        // Passing this as the lifecycle owner ties the observer to this fragment, so LiveData
        // removes it once the fragment is destroyed.
        helperSymbolModel.getCandleKlineData().observe(this, observer);
        TickerMarketIndex data = savedInstanceState.getParcelable("data");
        symbol = savedInstanceState.getString("symbol");
        // A missing 'data' entry leaves list null, so the grid starts empty until the observer
        // delivers cards.
        if (data != null) {
            list = data.list;
        }
        // Span count 2 fills rows of two cards, left then right; five cards, for example, make
        // three rows with the last half filled.
        rvData.setLayoutManager(new GridLayoutManager(AppApplication.getInstance(), 2));
        adapter = new SymbolAdapter();
        rvData.setAdapter(adapter);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses symbol + "MarketSymbolFragment" as the page name, e.g. "BTCMarketSymbolFragment"
        // for symbol "BTC". onPause builds the same name behind the same empty check, so the start
        // and end calls match.
        if (!TextUtils.isEmpty(symbol)) {
            MobclickAgent.onPageStart(symbol + "MarketSymbolFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(symbol)) {
            // Must build the same name as onPageStart in onResume for the two calls to pair up.
            MobclickAgent.onPageEnd(symbol + "MarketSymbolFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvData once the view is gone; adapter and list are kept on the fragment.
        ButterKnife.unbind(this);
    }

    /**
     * Holds no copy of the data and reads the outer list field directly, so replacing list and
     * calling notifyDataSetChanged is all a refresh needs.
     */
    class SymbolAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Inflates item_helper_market against the parent without attaching it, as RecyclerView
            // requires. The view type argument is ignored, so every card uses this one layout.
            return new ItemViewHolder(getLayoutInflater().inflate(R.layout.item_helper_market, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final TickerMarketIndex.TickerMarketItem item = list.get(i);
            itemViewHolder.tvTitle.setText(item.title);
            itemViewHolder.tvLeft1.setText(item.middle_left);
            itemViewHolder.tvCenter1.setText(item.middle_middle);
            itemViewHolder.tvRight1.setText(item.middle_right);
            itemViewHolder.tvLeft2.setText(item.down_left);
            itemViewHolder.tvCenter2.setText(item.down_middle);
            itemViewHolder.tvRight2.setText(item.down_right);

            // 历史价格
            if (pre_thirty_day_price.equals(item.key)) {
                // For pre_thirty_day_price both centre values are passed through getLargeNumber
                // and then formatWithSize with the pv_img_width dimension.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatWithSize(
                        MoneyUtils.getLargeNumber(item.middle_middle),ResourceUtils.getDimen(R.dimen.pv_img_width)));
                itemViewHolder.tvCenter2.setText(MoneyUtils.formatWithSize(MoneyUtils.getLargeNumber(item.down_middle),
                        ResourceUtils.getDimen(R.dimen.pv_img_width)));
            } else if (net_capital_inflow.equals(item.key) || net_transfer_to_exchange.equals(item.key) || exchange_amount.equals(item.key)) {
                // The sign is decided on the raw string before shortening. "1500" becomes "+"
                // followed by getLargeNumber("1500"), while "-1500" gets no added prefix. An empty
                // value still gets "+", and a null one throws on startsWith.
                CharSequence net = MoneyUtils.formatBold(
                        (item.middle_middle.startsWith("-") ? "" : "+") + MoneyUtils.getLargeNumber(item.middle_middle));
                itemViewHolder.tvCenter1.setText(net);

                // Unlike the upper value, this one is not passed through formatBold.
                String day = (item.down_middle.startsWith("-") ? "" : "+") + MoneyUtils.getLargeNumber(item.down_middle);
                itemViewHolder.tvCenter2.setText(day);
            } else if (contract_explosion.equals(item.key) || vol.equals(item.key)) {
                // Both values are shortened with no sign added. Only the upper value goes through
                // formatBold.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatBold(MoneyUtils.getLargeNumber(item.middle_middle)));
                itemViewHolder.tvCenter2.setText(MoneyUtils.getLargeNumber(item.down_middle));
            } else if (index.equals(item.key)) {
                // Only the upper value is reformatted. middle_middle is parsed as a double, so a
                // non-numeric string throws NumberFormatException; it is then rounded by
                // formatUpTo2Decimals and styled with the dp16 dimension. tvCenter2 keeps the raw
                // down_middle set above.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatWithSize(MoneyUtils.formatUpTo2Decimals(
                        Double.parseDouble(item.middle_middle)),ResourceUtils.getDimen(R.dimen.dp16)));
            } else if (technical_analysis.equals(item.key)) {
                // Shown as sent, without number shortening; only formatWithSize styling is applied.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatWithSize(item.middle_middle,
                        ResourceUtils.getDimen(R.dimen.pv_img_width)));
                itemViewHolder.tvCenter2.setText(MoneyUtils.formatWithSize(item.down_middle,
                        ResourceUtils.getDimen(R.dimen.pv_img_width)));
            } else if (contract_premium.equals(item.key)) {
                // Same sign rule as the flow keys, but the raw string is kept without
                // getLargeNumber: "0.35" shows as "+0.35" and "-0.35" stays "-0.35", each then
                // styled with pv_img_width.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatWithSize((item.middle_middle.startsWith("-") ?
                        "" : "+") + item.middle_middle, ResourceUtils.getDimen(R.dimen.pv_img_width)));
                itemViewHolder.tvCenter2.setText(MoneyUtils.formatWithSize((item.down_middle.startsWith("-") ? "" : "+") +
                        item.down_middle, ResourceUtils.getDimen(R.dimen.pv_img_width)));
            } else if (gray_position.equals(item.key)) {
                // Upper value shortened and styled with dp16. The lower value is checked for '-'
                // on the raw string, then parsed and rounded by formatUpTo2Decimals, so "3"
                // becomes "+" before the rounded number.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatWithSize(MoneyUtils.getLargeNumber(item.middle_middle),
                        ResourceUtils.getDimen(R.dimen.dp16)));
                // An empty or null down_middle skips the parse, which would throw on it, and
                // leaves the raw text copied above in place.
                if (!TextUtils.isEmpty(item.down_middle)) {
                    itemViewHolder.tvCenter2.setText((item.down_middle.startsWith("-") ? "" : "+") +
                            MoneyUtils.formatUpTo2Decimals(
                                    Double.parseDouble(item.down_middle)));
                }
            } else if (market_value.equals(item.key) || otc_price.equals(item.key)) {
                // Upper value made bold and shortened. The lower value only gains "+" when its raw
                // string is not negative, e.g. "2.1" becomes "+2.1".
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatBold(MoneyUtils.getLargeNumber(item.middle_middle)));
                itemViewHolder.tvCenter2.setText((item.down_middle.startsWith("-") ? "" : "+") + item.down_middle);
            } else {
                // Every other key, vol_amount included, only has its upper value made bold and
                // shortened; the lower keeps its raw text.
                itemViewHolder.tvCenter1.setText(MoneyUtils.formatBold(MoneyUtils.getLargeNumber(item.middle_middle)));
            }

            // Colours follow User.isRedUp(): when true, a non-negative value is red and a negative
            // one green; when false, the reverse. The sign test is startsWith("-") on the raw
            // string, so "0" and "" count as non-negative and null throws.
            if (net_capital_inflow.equals(item.key) || contract_premium.equals(item.key)) {
                if (item.middle_middle.startsWith("-")) {
                    // 负数
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                } else {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                }
                if (item.down_middle.startsWith("-")) {
                    // 负数
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                } else {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                }
            } else if (net_transfer_to_exchange.equals(item.key) || exchange_amount.equals(item.key)) {
                // 净转入
                if (item.middle_middle.startsWith("-")) {
                    // 为负
                    if (!User.isRedUp()) {
                        // For net_transfer_to_exchange and exchange_amount the mapping is the
                        // opposite of the block above. With isRedUp true, a negative value is red
                        // and a non-negative one green, so "-200" shows red here but green for
                        // net_capital_inflow.
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                } else {
                    if (!User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                }
                if (item.down_middle.startsWith("-")) {
                    // 为负
                    if (!User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                } else {
                    if (!User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                }
            } else if (technical_analysis.equals(item.key)) {
                // Colour comes from the item's middle_color code, not from the text. Code 3 takes
                // the red or green that isRedUp gives a rise, and code 2 takes the neutral colour
                // for day or night mode. Any other value, 0 and 1 included, takes the colour of a
                // fall.
                if (item.middle_color == 3) {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                } else if (item.middle_color == 2) {
                    if (SettingHelper.isNightMode()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_seleted));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.color_name));
                    }
                } else {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                }
                // down_color is read the same way for the lower value, independently of
                // middle_color.
                if (item.down_color == 3) {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                } else if (item.down_color == 2) {
                    if (SettingHelper.isNightMode()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_seleted));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.color_name));
                    }
                } else {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                }
            } else if (vol.equals(item.key)) {
                // vol shows both values green whatever isRedUp or the sign says.
                itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
            } else if (index.equals(item.key)) {
                // The sign of the lower value alone colours three views: the upper value, tvLeft2
                // and the lower value. So the upper value follows the lower value's sign, not its
                // own.
                if (item.down_middle.startsWith("-")) {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        itemViewHolder.tvLeft2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        itemViewHolder.tvLeft2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                } else {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        itemViewHolder.tvLeft2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        itemViewHolder.tvLeft2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                }
            } else if (gray_position.equals(item.key) || otc_price.equals(item.key) || market_value.equals(item.key)) {
                // Only the lower value is coloured by its sign; the upper value always gets the
                // neutral day or night colour.
                if (item.down_middle.startsWith("-")) {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    }
                } else {
                    if (User.isRedUp()) {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    } else {
                        itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    }
                }
                if (SettingHelper.isNightMode()) {
                    itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_seleted));
                } else {
                    itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.color_name));
                }
            } else {
                // All remaining keys, pre_thirty_day_price, contract_explosion and vol_amount
                // among them, get the neutral colour on both centre values, chosen by
                // SettingHelper.isNightMode().
                if (SettingHelper.isNightMode()) {
                    itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_seleted));
                    itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_seleted));
                } else {
                    itemViewHolder.tvCenter1.setTextColor(ResourceUtils.getColor(R.color.color_name));
                    itemViewHolder.tvCenter2.setTextColor(ResourceUtils.getColor(R.color.color_name));
                }
            }

            // The listener is replaced on every bind and captures this bind's item, so a recycled
            // card opens the screen for what it now shows. The switch throws if key is null, and a
            // key outside the constants does nothing.
            itemViewHolder.itemView.setOnClickListener((v) -> {
                switch (item.key) {
                    case net_transfer_to_exchange:
                        // Coin-level keys open CoinDetailActivity with the item's com_id and a
                        // fixed type string per key.
                        CoinDetailActivity.toDetailHasType(getActivity(), item.com_id, "chain monitor");
                        break;
                    case net_capital_inflow:
                        CoinDetailActivity.toDetailHasType(getActivity(), item.com_id, "capital monitor");
                        break;
                    case gray_position:
                        // Opens the market group list for CoinGroupList.getGray(); com_id is not
                        // used.
                        MarketGroupTabActivity.start(getActivity(), CoinGroupList.getGray());
                        break;
                    case contract_explosion:
                        // Passes the application context rather than the activity, with the fixed
                        // type "BURST_WAREHOUSE".
                        FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "BURST_WAREHOUSE");
                        break;
                    case contract_premium:
                        // 合约溢价
                        startActivity(new Intent(getActivity(), FutureDiffActivity.class));
                        break;
                    case technical_analysis:
                        CoinDetailActivity.toDetailHasType(getActivity(), item.com_id, "data_analysis");
                        break;
                    case vol:
                    case vol_amount:
                        // vol and vol_amount only show the fun_is_coding toast and open no screen.
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.fun_is_coding));
                        break;
                    case pre_thirty_day_price:
                        // 历史价格
                        CoinDetailActivity.toDetailHasType(getActivity(), item.com_id, "history_price");
                        break;
                    case market_value:
                        // 场内价格
                        CoinDetailActivity.toDetail(getActivity(), item.com_id, false);
                        break;
                    case otc_price:
                        // 场外
                        H5WebInfoActivity.toURL(AppApplication.getInstance(), item.link, "");
                        break;
                    case exchange_amount:
                        H5WebInfoActivity.toURL(AppApplication.getInstance(), item.link, "");
                        break;
                    case index:
                        // 对标指数
                        IndexDetailActivity.toIndexDetail(AppApplication.getInstance(), item.id, item.title);
                        break;
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards, so onBindViewHolder is never reached before data
            // arrives.
            return list == null ? 0 : list.size();
        }

        /**
         * Binds the seven text views of one card in its constructor, so onBindViewHolder can use
         * the fields straight away.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            AppCompatTextView tvTitle;
            @Bind(R.id.tv_left_1)
            AppCompatTextView tvLeft1;
            @Bind(R.id.tv_center_1)
            AppCompatTextView tvCenter1;
            @Bind(R.id.tv_right_1)
            AppCompatTextView tvRight1;
            @Bind(R.id.tv_left_2)
            AppCompatTextView tvLeft2;
            @Bind(R.id.tv_center_2)
            AppCompatTextView tvCenter2;
            @Bind(R.id.tv_right_2)
            AppCompatTextView tvRight2;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
