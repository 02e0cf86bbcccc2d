/*
 * Drives a RecyclerView of coin quotes for one CoinGroup, inside the load-more and refresh frame
 * of its base adapter. For a self group, one extra row follows the last coin and becomes the
 * add/manage footer. If that group has no coins, its single row shows the empty layout with a grid
 * of recommendations the user can tick into addCoins. Coin rows choose their price, alias and
 * extra text from the group's smartGroupId and flags, and taps go out through OnItemClick. After a
 * refresh of a non-self group, RefreshUiHandler clears each coin's last_change a second later and
 * repaints.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.quote.RecommendBean;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;
import com.welvivia.mytoken.remark.MemorandumActivity;
import com.welvivia.mytoken.tools.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class RvCoinListAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * View type ids handed out by getDataViewType and mapped to layouts in onCreateDataViewHolder.
     * VIEW_TYPE_NOSORT marks a contract whose contractId is "999".
     */
    private static final int VIEW_TYPE_DATA = 0;
    private static final int VIEW_TYPE_ADD = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_NOSORT = 4;
    private OnItemClick onItemClick;
    /**
     * The caller's list object is kept, not copied, so the caller's changes show on the next
     * notify. RefreshUiHandler captures this same list when it is created.
     */
    private ArrayList<Coin> coinList;
    /**
     * Recommended coins shown in the empty-state grid. Only setEmptyData fills this list.
     */
    private ArrayList<RecommendBean> emptyCoins;
    /**
     * True for the user's own group. It adds the footer row and selects the empty layout when
     * there are no coins.
     */
    private boolean isBySelf;
    private boolean isNight;
    private boolean isShowMarketCap;
    /**
     * The group whose smartGroupId and self flag decide what text each coin row shows.
     */
    private CoinGroup coinGroup;
    /**
     * Created on first use by notifyDataSetChanged(false). onDestroy removes any work still
     * pending on it.
     */
    private RefreshUiHandler uiHandler;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (coinList == null) return;
            for (Coin coin : coinList) {
                coin.last_change = 0;
            }
            notifyDataSetChanged(true);
        }
    };
    /**
     * Recommendations the user has ticked in the grid, matched by getKey. The list is emptied when
     * it is handed to the listener or when new recommendations arrive.
     */
    private ArrayList<RecommendBean> addCoins;

    /**
     * coinGroup stays null here, but binding coin rows and notifyDataSetChanged(false) both read
     * it, so only the constructor below, which sets it, calls this one.
     */
    private RvCoinListAdapter(Context context, ArrayList<Coin> coinList, boolean isMySelf) {
        super(context);
        this.coinList = coinList;
        isBySelf = isMySelf;
        isNight = SettingHelper.isNightMode();
    }

    /**
     * coinGroup.isSelfGroup() is read before anything else, so a null group fails at once. The
     * night flag is read only in the constructors, so a theme switch takes effect only in a new
     * adapter.
     */
    public RvCoinListAdapter(Context context, ArrayList<Coin> coinList, CoinGroup coinGroup, boolean isShowMarketCap) {
        this(context, coinList, coinGroup.isSelfGroup());
        this.isBySelf = coinGroup.isSelfGroup();
        this.coinGroup = coinGroup;
        this.isNight = SettingHelper.isNightMode();
        this.isShowMarketCap = isShowMarketCap;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * isBySelf and coinGroup follow the new group and nothing is refreshed, so the caller has to
     * notify afterwards; a null group is ignored.
     */
    public void setQuoteItem(CoinGroup coinGroup) {
        if (coinGroup == null) return;
        isBySelf = coinGroup.isSelfGroup();
        this.coinGroup = coinGroup;
    }

    /**
     * Returns null only when there is no list. The footer position equals coinList.size() and
     * would throw IndexOutOfBoundsException, so callers must pass a coin position.
     */
    public Coin getItem(int position) {
        if (coinList != null) {
            return coinList.get(position);
        } else return null;
    }

    /**
     * Repaints the list. With forResume false it also schedules, for non-self groups, a reset of
     * last_change one second later. RefreshUiHandler calls back with true, which returns before
     * scheduling, so one refresh leads to one delayed repaint instead of a loop.
     */
    public void notifyDataSetChanged(boolean forResume) {
        notifyDataSetChanged();
        if (forResume) {
            return;
        }
        // Built once; from then on it keeps a weak hold on the list that was current at that first
        // call.
        if (uiHandler == null) {
            uiHandler = new RefreshUiHandler(this, coinList);
        }
        // This removes a pending reset, both a queued message and a Runnable posted by
        // postDelayed.
        uiHandler.removeCallbacksAndMessages(null);
        // Self groups get no scheduled reset, so their last_change values are left as they are.
        if (!coinGroup.isSelfGroup()) {
            // After 1000 ms the posted Runnable queues message -1, whose what value handleMessage
            // never reads. Each new call cancels the earlier timer first, so several refreshes
            // within a second produce only one reset.
            uiHandler.postDelayed(() -> uiHandler.sendMessage(uiHandler.obtainMessage(-1)), 1000L);
        }
    }

    /**
     * Replaces the recommendations and drops any ticks, since those refer to the previous set.
     * Both branches end with a full repaint, which rebinds the empty row. addAll throws if data is
     * null.
     */
    public void setEmptyData(ArrayList<RecommendBean> data) {
        if (addCoins != null) addCoins.clear();
        if (emptyCoins == null) {
            emptyCoins = new ArrayList<>();
            emptyCoins.addAll(data);
            notifyDataSetChanged();
        } else {
            emptyCoins.clear();
            emptyCoins.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Maps each view type to its layout and returns null for an unknown type. A new type therefore
     * has to be added both here and in getDataViewType.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NOSORT:
                View risk = getInflater().inflate(R.layout.view_pair_high_risk, parent, false);
                return new RiskViewHolder(risk);
            case VIEW_TYPE_DATA:
                View view = getInflater().inflate(R.layout.view_coin_quote3, parent, false);
                return new CoinViewHolder(view);
            case VIEW_TYPE_ADD:
                View add = getInflater().inflate(R.layout.view_star_new, parent, false);
                return new AddViewHolder(add);
            case VIEW_TYPE_EMPTY:
                View empty = getInflater().inflate(R.layout.layout_self_empty, parent, false);
                return new EmptyViewHolder(empty);
            default:
                return null;
        }
    }

    /**
     * Dispatches on the holder's class rather than on position, and the classes never overlap, so
     * at most one block below runs. Listeners are set again on every bind so they capture the
     * current coin and position. A RiskViewHolder matches no block and keeps its inflated content.
     */
    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // The login button is hidden only for email logins. Any other user, or no user, sees
            // it, and tapping it opens LoginActivity.
            User user = User.getLoginUser();
            // The config text is optional. Without loginTips the button keeps the text from its
            // layout.
            if (ConfigData.getConfigText() != null && ConfigData.getConfigText().loginTips != null) {
                addViewHolder.btnLogin.setText(ConfigData.getConfigText().loginTips.text);
            }
            if (user != null && user.isLoginByEmail()) {
                addViewHolder.btnLogin.setVisibility(View.GONE);
            } else {
                addViewHolder.btnLogin.setVisibility(View.VISIBLE);
                addViewHolder.btnLogin.setOnClickListener(view -> context.startActivity(new Intent(context, LoginActivity.class)));
            }
            // Edit and add requests go to the listener and are dropped while no listener is set.
            addViewHolder.layoutManage.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    if (onItemClick == null) return;
                    onItemClick.onEditClick();
                }
            });
            addViewHolder.layoutAdd.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    if (onItemClick == null) return;
                    onItemClick.onAddClick();
                }
            });
        }
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Tapping the empty prompt counts as an edit request, the same as the manage area in
            // the footer.
            emptyViewHolder.tvEmpty.setOnClickListener(view -> {
                if (onItemClick == null) return;
                onItemClick.onEditClick();
            });
            // A tap with nothing ticked is ignored. Otherwise the listener receives the live
            // addCoins list, which is cleared as soon as the call returns, so the listener must
            // copy anything it keeps.
            emptyViewHolder.tvAddRecommend.setOnClickListener(v -> {
                if (addCoins == null || addCoins.size() == 0) return;
                onItemClick.onAddRecommendClick(addCoins);
                addCoins.clear();
            });
            emptyViewHolder.tvChangeRecommend.setOnClickListener(v -> {
                onItemClick.onChangeRecommendClick();
            });
            // A new BaseAdapter is built on each bind and reads emptyCoins directly. When
            // setEmptyData notifies and this holder is rebound, the grid picks up the new list.
            emptyViewHolder.gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return emptyCoins == null ? 0 : emptyCoins.size();
                }

                @Override
                public RecommendBean getItem(int position) {
                    return emptyCoins.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    RecommendViewHolder viewHolder;
                    // Grid cells are recycled through their tag. A new cell stores its four views
                    // in a holder, and a reused cell reads that holder back.
                    if (convertView == null) {
                        convertView = getInflater().inflate(R.layout.item_recommend_coin, parent, false);
                        viewHolder = new RecommendViewHolder(
                                (TextView) convertView.findViewById(R.id.tv_name),
                                (TextView) convertView.findViewById(R.id.tv_alias_name),
                                (TextView) convertView.findViewById(R.id.tv_exchange_name),
                                (CheckBox) convertView.findViewById(R.id.cb)
                        );
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (RecommendViewHolder) convertView.getTag();
                    }
                    viewHolder.tvName.setText(emptyCoins.get(position).pair);
                    viewHolder.tvAliasName.setText(emptyCoins.get(position).name);
                    // The exchange label shows market_alias, falling back to market_name when the
                    // alias is null or empty.
                    viewHolder.tvExchangeName.setText(TextUtils.isEmpty(emptyCoins.get(position).market_alias) ? emptyCoins.get(position).market_name : emptyCoins.get(position).market_alias);
                    // The tick comes from addCoins, not from the recycled cell, so a reused cell
                    // shows the state of its current coin.
                    viewHolder.cb.setChecked(isRecommendAdded(emptyCoins.get(position)));
                    RecommendViewHolder finalViewHolder = viewHolder;
                    // A tap toggles the box and keeps addCoins in step: unticking removes every
                    // entry with the same key, and ticking appends one entry. For example, tick A,
                    // untick A, tick A gives [A], then [], then [A].
                    convertView.setOnClickListener(v -> {
                        if (finalViewHolder.cb.isChecked()) {
                            finalViewHolder.cb.setChecked(false);
                            if (addCoins == null) addCoins = new ArrayList<>();
                            Iterator<RecommendBean> iterator = addCoins.iterator();
                            while (iterator.hasNext()) {
                                // Removing through the iterator lets entries be dropped during the
                                // walk without a ConcurrentModificationException.
                                if (iterator.next().getKey().equals(emptyCoins.get(position).getKey())) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            finalViewHolder.cb.setChecked(true);
                            if (addCoins == null) addCoins = new ArrayList<>();
                            addCoins.add(emptyCoins.get(position));
                        }
                    });
                    return convertView;
                }
            });

        }
        if (holder instanceof CoinViewHolder) {
            CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
            // Day or night background. setBackground exists only from API 16, so older devices get
            // a flat color instead of the selector.
            if (isNight) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    coinViewHolder.layoutCoinItem.setBackground(ResourceUtils.getDrawable(R.drawable.selector_lv_item3));
                } else {
                    coinViewHolder.layoutCoinItem.setBackgroundColor(ResourceUtils.getColor(R.color.bg_common_new_dark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    coinViewHolder.layoutCoinItem.setBackground(ResourceUtils.getDrawable(R.drawable.selector_lv_item_day2));
                } else {
                    coinViewHolder.layoutCoinItem.setBackgroundColor(ResourceUtils.getColor(R.color.bg_common_new_light));
                }
            }
            // Coin rows always sit at indexes below coinList.size(), so the position maps straight
            // onto the list.
            final Coin coin = coinList.get(position);

            //self remark
            if (isBySelf && "1".equals(coin.is_notice)) {
                // Comparing on the constant side also copes with a null is_notice; only "1" shows
                // the remark strip.
                coinViewHolder.mRlRemark.setVisibility(View.VISIBLE);
                coinViewHolder.mRlRemark.setOnClickListener(v -> MemorandumActivity.toRemarkBook(context, coin));
            } else {
                coinViewHolder.mRlRemark.setVisibility(View.GONE);
            }

            //if is futures contract
            if (!TextUtils.isEmpty(coin.contract_name) && !TextUtils.isEmpty(coin.contractId)) {
                // A coin with both contract_name and contractId is shown as a futures contract.
                // Its type becomes the name, its contract name the alias, and the extra text is
                // the market, the 24h volume and the anchor.
                coinViewHolder.tvName.setText(coin.contract_type);
                coinViewHolder.tvAlias.setText(coin.contract_name);
                coinViewHolder.tvExtra.setText(coin.getMarketAlias() + " " + MoneyUtils.getLargeNumber(coin.volume_24h) + " " + coin.anchor);
                coinViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
                coinViewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getExtraEqual(false)));
            } else {
                // Spot rows work as follows. CMC coins show a legal-currency price:
                // getFirstLegalPrice in a self group, the display price elsewhere. Other coins
                // show the anchor price above the legal price, except in group 49, where the two
                // swap places.
                coinViewHolder.tvName.setText(coin.symbol);
                if (coin.isCMC()) {
                    if (coinGroup.isSelfGroup()) {
                        coinViewHolder.tvPrice.setText(coin.getFirstLegalPrice());
                        coinViewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                    } else {
                        coinViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.legal_currency_price_display));
                        coinViewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                    }
                    coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
                    coinViewHolder.tvAlias.setText(coin.getAlias());
                } else {
                    if (coinGroup.smartGroupId == 49) {
                        coinViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.legal_currency_price_display));
                        coinViewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                        coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
                    } else {
                        coinViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
                        coinViewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                        coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPrice()));
                    }
                    // The alias slot shows the quote currency after a slash, for example "/USDT"
                    // when anchor is USDT.
                    coinViewHolder.tvAlias.setText('/' + coin.anchor);
                }

                // Group 1 shows the rank and the market cap. A rank of 0 prints "--"; any other
                // rank prints as its number, so 7 gives "7" and 12 gives "12".
                if (coinGroup.smartGroupId == 1) {
                    coinViewHolder.tvRank.setVisibility(View.VISIBLE);
                    if (coin.rank < 10)
                        if (coin.rank == 0) coinViewHolder.tvRank.setText("--");
                        else coinViewHolder.tvRank.setText(String.valueOf(coin.rank));
                    else coinViewHolder.tvRank.setText(String.valueOf(coin.rank));
                    String marketCap = MoneyUtils.getLargeNumber(String.valueOf(coin.market_cap_display_cny));
                    coinViewHolder.tvExtra.setText(marketCap);
                } else {
                    coinViewHolder.tvRank.setVisibility(View.GONE);
                    // Groups 222, 220 and 210 show trade and legal volume. Other non-self groups
                    // show market cap when isShowMarketCap is set; otherwise group 49 shows market
                    // alias with trade-legal text, and the rest use the two-field layout below.
                    // Self groups show market alias with trade-legal text.
                    if (coinGroup.smartGroupId == 222 || coinGroup.smartGroupId == 220
                            || coinGroup.smartGroupId == 210) {
                        coinViewHolder.tvExtra.setText(coin.getCoinTradeAndLegalVol());
                    } else if (!coinGroup.isSelfGroup()) {
                        if (isShowMarketCap) {
                            String marketCap = MoneyUtils.getYNumber(String.valueOf(coin.market_cap_display_cny));
                            coinViewHolder.tvExtra.setText(marketCap);
                        } else {
                            if (coinGroup.smartGroupId == 49) {
                                coinViewHolder.tvExtra.setText(coin.getMarketAliasAndTradeLegal());
                            } else {
                                if (!isShowMarketCap) {
                                    // This layout shows tvExtra2 and caps tvName at 70 dp and
                                    // tvExtra at 60 dp, each on one line with an ellipsis at the
                                    // end.
                                    coinViewHolder.tvExtra2.setVisibility(View.VISIBLE);
                                    coinViewHolder.tvExtra2.setText(coin.getTradeLegal());
                                    coinViewHolder.tvExtra.setMaxWidth(Utils.dp2px(context, 60));
                                    coinViewHolder.tvExtra.setEllipsize(TextUtils.TruncateAt.END);
                                    coinViewHolder.tvExtra.setLines(1);
                                    coinViewHolder.tvExtra.setText(coin.getMarketAlias());
                                    coinViewHolder.tvName.setMaxWidth(Utils.dp2px(context, 70));
                                    coinViewHolder.tvName.setEllipsize(TextUtils.TruncateAt.END);
                                    coinViewHolder.tvName.setLines(1);
                                    coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice2(coin.getExtraEqual(false)));
                                } else {
                                    coinViewHolder.tvExtra.setText(coin.getTradeAndLegalVol());
                                }
                            }
                        }
                    } else {
                        coinViewHolder.tvExtra.setText(coin.getMarketAliasAndTradeLegal());
                    }
                }
            }

            // The change arrow appears only when getLastChangeDrawable returns one. INVISIBLE
            // rather than GONE keeps its space, so the row does not shift when the arrow clears.
            Drawable drawable = coin.getLastChangeDrawable();
            if (drawable != null) {
                coinViewHolder.imgChange.setImageDrawable(drawable);
                coinViewHolder.imgChange.setVisibility(View.VISIBLE);
            } else {
                coinViewHolder.imgChange.setVisibility(View.INVISIBLE);
            }
            coinViewHolder.tvUpPercent.setText(coin.getPercent());
            coinViewHolder.tvUpPercent.setTextColor(coin.getTextColor2());
            ImageUtils.getInstance().displayImage(coinViewHolder.imgLogo, coin.logo, 1);

            // Tapping the percentage opens the K-line chart only for coins whose showKline is
            // true. The same test decides whether imgTagKline is shown.
            coinViewHolder.tvUpPercent.setOnClickListener(view -> {
                if (coin.showKline()) {
                    CoinDetailChartActivity.toKlineDetail(context, coin.com_id, coin.market_id, true);
                }
            });

            if (coin.isPriceWarning()) {
                coinViewHolder.imgWarning.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(coinViewHolder.imgWarning, coin.priceErrorIcon, 1);
            } else {
                coinViewHolder.imgWarning.setVisibility(View.GONE);
            }

            if (coin.showKline()) {
                coinViewHolder.imgTagKline.setVisibility(View.VISIBLE);
            } else {
                coinViewHolder.imgTagKline.setVisibility(View.GONE);
            }

            // A row tap forwards the coin to the listener when one is set.
            coinViewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    if (onItemClick == null) return;
                    onItemClick.onClick(coin);
                }
            });

            // Returning true marks the long press as handled, so the row does not also fire its
            // click.
            coinViewHolder.itemView.setOnLongClickListener(view -> {
                onItemClick.onLongClick(coin);
                return true;
            });
        }
    }

    /**
     * Counts the coins plus one footer row for a self group. For example, three coins in a self
     * group give 4 rows: positions 0 to 2 are coins and 3 is the add row. A self group with no
     * list or an empty list gives 1, the empty row.
     */
    @Override
    protected int getDataCount() {
        if (coinList != null) {
            int addButton = isBySelf ? 1 : 0;
            return coinList.size() + addButton;
        } else {
            return isBySelf ? 1 : 0;
        }
    }


    /**
     * In a self group with no coins, the only row is the empty layout. The position just past the
     * last coin in a self group is the footer. A coin whose contractId is "999" gets the high-risk
     * layout, and every other position is a normal coin row.
     */
    @Override
    protected int getDataViewType(int position) {

        if (coinList == null || coinList.size() == 0) {
            if (isBySelf) {
                return VIEW_TYPE_EMPTY;
            }
        }
        if (position == coinList.size() && isBySelf) {
            return VIEW_TYPE_ADD;
        } else {
            // An index outside the list is logged and falls through to the plain coin type.
            try {
                if (coinList.get(position).contractId != null) {
                    if (coinList.get(position).contractId.equals("999")) {
                        return VIEW_TYPE_NOSORT;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            return VIEW_TYPE_DATA;
        }
    }

    /**
     * Matches by getKey rather than by identity, so a cell shows as ticked whenever any ticked
     * entry shares its key.
     */
    private boolean isRecommendAdded(RecommendBean bean) {
        if (addCoins == null) return false;
        for (RecommendBean added : addCoins) {
            if (added.getKey().equals(bean.getKey())) return true;
        }
        return false;
    }

    /**
     * Removes a pending delayed reset so it cannot repaint after teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * ButterKnife.bind fills the view fields through this class's ViewBinder. itemView is set by
     * hand because the binder does not touch it.
     */
    static class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvExtra;
        TextView tvExtra2;
        TextView tvRank;
        TextView tvAlias;
        TextView tvPrice;
        TextView tvUpPercent;
        TextView getTvPriceEqual;
        ImageView imgTagKline;
        ImageView imgChange;
        ImageView imgLogo;
        ImageView imgWarning;
        RelativeLayout layoutCoinItem;
        TextView mtvRemark;
        RelativeLayout mRlRemark;
        View itemView;

        /**
         * super must run first. bind then assigns every view field, so the holder is complete when
         * the constructor returns.
         */
        CoinViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Footer row holding the login button and the add and manage areas.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        Button btnLogin;
        TextView tvAdd;
        FrameLayout layoutAdd;
        TextView tvManage;
        FrameLayout layoutManage;
        View itemView;

        AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single empty-state row of a self group with no coins.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmpty;
        GridView gridView;
        TextView tvChangeRecommend;
        TextView tvAddRecommend;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain holder for one grid cell, stored as that cell's tag. It is not a RecyclerView holder.
     */
    static class RecommendViewHolder {
        TextView tvName;
        TextView tvAliasName;
        TextView tvExchangeName;
        CheckBox cb;

        public RecommendViewHolder(TextView tvName, TextView tvAliasName, TextView tvExchangeName, CheckBox cb) {
            this.tvName = tvName;
            this.tvAliasName = tvAliasName;
            this.tvExchangeName = tvExchangeName;
            this.cb = cb;
        }
    }

    /**
     * Holder for contracts whose contractId is "999". It has no fields, and onBindDataViewHolder
     * sets nothing on it.
     */
    static class RiskViewHolder extends RecyclerView.ViewHolder {

        public RiskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row taps and long presses, the edit and add actions, and the two
     * recommendation buttons of the empty state.
     */
    public interface OnItemClick {
        void onClick(Coin coin);

        void onLongClick(Coin coin);

        void onEditClick();

        void onAddClick();

        void onAddRecommendClick(ArrayList<RecommendBean> coins);

        void onChangeRecommendClick();
    }

    /**
     * Clears last_change on every coin and repaints with forResume true, which schedules no
     * further round. Both the adapter and the list are held weakly, so a pending message keeps
     * neither alive. If the list has been collected, the message does nothing.
     */
    static class RefreshUiHandler extends Handler {
        private WeakReference<RvCoinListAdapter> mAdapter;
        private WeakReference<ArrayList<Coin>> dataList;

        RefreshUiHandler(RvCoinListAdapter adapter, ArrayList<Coin> coins) {
            mAdapter = new WeakReference<>(adapter);
            dataList = new WeakReference<>(coins);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dataList != null && dataList.get() != null) {
                for (Coin coin : dataList.get()) {
                    coin.last_change = 0;
                }
                mAdapter.get().notifyDataSetChanged(true);
            }
        }
    }
}
