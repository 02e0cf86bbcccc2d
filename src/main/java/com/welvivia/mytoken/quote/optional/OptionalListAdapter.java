/*
 * Shows a list of coins in a RecyclerView as one row per coin, followed by one footer row after
 * the last coin. getItemCount reports the list size plus one, and getItemViewType marks the
 * position equal to the list size as the footer. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder tells the two holder kinds apart with instanceof. Coin rows show the name,
 * price, change and tags taken from each Coin, and the footer offers login, manage and add
 * actions. Clicks are passed to an optional OnItemClick listener and are ignored while none is
 * set.
 */
package com.welvivia.mytoken.quote.optional;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;
import com.welvivia.mytoken.remark.MemorandumActivity;

import java.util.ArrayList;

/**
 * The caller's list is kept by reference rather than copied, so the caller must notify the adapter
 * after changing it.
 */
public class OptionalListAdapter extends RecyclerView.Adapter {
    private Context context;
    private User user;

    private ArrayList<Coin> dataList;
    /**
     * Read once in the constructor, so a later night-mode switch only restyles rows once a new
     * adapter is built.
     */
    private boolean isNight;
    /**
     * Coin rows use view type 0, so any view type other than this one gets the coin layout.
     */
    private static final int VIEW_TYPE_ADD = 2;

    public OptionalListAdapter(Context context, ArrayList<Coin> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.isNight = SettingHelper.isNightMode();
        // Captured once, so logging in later does not hide the footer's login button on this
        // adapter instance.
        user = User.getLoginUser();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Stays null until setOnItemClick is called, and every click handler returns early while it is
     * null.
     */
    private OnItemClick onItemClick;

    @Override
    public int getItemViewType(int position) {
        // With 3 coins, positions 0 to 2 are coins and position 3 is the footer. A null list gives
        // a count of 0, so this method never runs with a null list.
        if (position == dataList.size()) {
            return VIEW_TYPE_ADD;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ADD) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_star_new, parent, false);
            viewHolder = new BottomViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_optional_list, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // If the config text or its loginTips is missing, the button keeps the text from its
            // layout.
            if (ConfigData.getConfigText() != null && ConfigData.getConfigText().loginTips != null) {
                bottomViewHolder.mBtnLogin.setText(ConfigData.getConfigText().loginTips.text);
            }
            // The button is hidden only for email logins. A user logged in any other way, or no
            // user at all, still sees it.
            if (user != null && user.isLoginByEmail()) {
                bottomViewHolder.mBtnLogin.setVisibility(View.GONE);
            } else {
                bottomViewHolder.mBtnLogin.setVisibility(View.VISIBLE);
                bottomViewHolder.mBtnLogin.setOnClickListener(view -> context.startActivity(new Intent(context, LoginActivity.class)));
            }
            // The listener field is read at click time rather than bind time, so a listener set
            // after binding still gets these clicks.
            bottomViewHolder.mLayoutManage.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    if (onItemClick == null) {
                        return;
                    }
                    onItemClick.onEditClick();
                }
            });
            bottomViewHolder.mLayoutAdd.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    if (onItemClick == null) {
                        return;
                    }
                    onItemClick.onAddClick();
                }
            });
        }

        // The two holder types never overlap, so at most one of these blocks runs for a given
        // holder.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // API 16 and above get a drawable selector as the background, and older devices get a
            // flat colour for the same theme.
            if (isNight) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemViewHolder.mLayoutCoinItem.setBackground(ResourceUtils.getDrawable(context, R.drawable.selector_lv_item3));
                } else {
                    itemViewHolder.mLayoutCoinItem.setBackgroundColor(ResourceUtils.getColor(R.color.bg_common_new_dark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemViewHolder.mLayoutCoinItem.setBackground(ResourceUtils.getDrawable(context, R.drawable.selector_lv_item_day2));
                } else {
                    itemViewHolder.mLayoutCoinItem.setBackgroundColor(ResourceUtils.getColor(R.color.bg_common_new_light));
                }
            }
            // Coin rows only ever have positions below the list size, so this index cannot reach
            // the footer position.
            final Coin coin = dataList.get(position);
            // Calling equals on the literal means a null is_notice hides the remark icon instead
            // of throwing.
            if ("1".equals(coin.is_notice)) {
                itemViewHolder.mRlRemark.setVisibility(View.VISIBLE);
                itemViewHolder.mRlRemark.setOnClickListener(view -> MemorandumActivity.toRemarkBook(context, coin));
            } else {
                itemViewHolder.mRlRemark.setVisibility(View.GONE);
            }


            itemViewHolder.mTvExtra.setText(coin.getMarketAliasAndTradeLegal());
            // A coin counts as a contract only when both contract_name and contractId are
            // non-empty. Its extra line then joins the market alias, the 24h volume from
            // getLargeNumber and the anchor.
            if (!TextUtils.isEmpty(coin.contract_name) && !TextUtils.isEmpty(coin.contractId)) {
                itemViewHolder.mTvName.setText(coin.contract_type);
                itemViewHolder.mTvAlias.setText(coin.contract_name);
                itemViewHolder.mTvExtra.setText(coin.getMarketAlias() + " " + MoneyUtils.getLargeNumber(coin.volume_24h) + " " + coin.anchor);
                itemViewHolder.mTvPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
                itemViewHolder.mTvPrice.setTextColor(coin.getLastChangeColor());
                itemViewHolder.mTvExtraEqual.setText(DataFormatUtils.formatPrice(coin.getExtraEqual(false)));
            } else {
                itemViewHolder.mTvName.setText(coin.symbol);
                // CMC coins show the first legal price with the second price as the equivalent.
                // Other coins show the anchor price with the first legal price as the equivalent,
                // and an alias built from the anchor, so anchor "BTC" shows "/BTC".
                if (coin.isCMC()) {
                    itemViewHolder.mTvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPrice()));
                    itemViewHolder.mTvPrice.setTextColor(coin.getLastChangeColor());
                    itemViewHolder.mTvExtraEqual.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
                    itemViewHolder.mTvAlias.setText(coin.getAlias());
                } else {
                    itemViewHolder.mTvPrice.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
                    itemViewHolder.mTvPrice.setTextColor(coin.getLastChangeColor());
                    itemViewHolder.mTvExtraEqual.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPrice()));
                    itemViewHolder.mTvAlias.setText("/" + coin.anchor);
                }
                itemViewHolder.mTvExtra.setText(coin.getMarketAliasAndTradeLegal());
            }

            Drawable lastChangeDrawable = coin.getLastChangeDrawable();
            if (lastChangeDrawable != null) {
                itemViewHolder.mImgChange.setImageDrawable(lastChangeDrawable);
                itemViewHolder.mImgChange.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between coins with and without a change indicator.
                itemViewHolder.mImgChange.setVisibility(View.INVISIBLE);
            }


            itemViewHolder.mTvUpPercent.setText(coin.getPercent());
            itemViewHolder.mTvUpPercent.setTextColor(coin.getTextColor2());
            ImageUtils.getInstance().displayImage(itemViewHolder.mImgLogo, coin.logo, 1);
            itemViewHolder.mTvUpPercent.setOnClickListener(view -> {
                if (coin.showKline()) {
                    CoinDetailActivity.toKlineDetail(context, coin);
                }
            });

            // The warning icon is loaded from priceErrorIcon only when the coin reports a price
            // warning. Otherwise the icon is removed from the layout.
            if (coin.isPriceWarning()) {
                itemViewHolder.mImgWarning.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(itemViewHolder.mImgWarning, coin.priceErrorIcon, 1);
            } else {
                itemViewHolder.mImgWarning.setVisibility(View.GONE);
            }

            if (coin.showKline()) {
                itemViewHolder.mImgTagKline.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mImgTagKline.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because recycled holders would otherwise keep
            // the lambda of a previous coin. Capturing the final coin makes each click report the
            // coin bound here.
            holder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    if (onItemClick == null) {
                        return;
                    }
                    onItemClick.onClick(coin);
                }
            });

            // Returning true even with no listener consumes the long press, so a normal click does
            // not also fire after it.
            holder.itemView.setOnLongClickListener(view -> {
                if (onItemClick == null) {
                    return true;
                }
                onItemClick.onLongClick(coin);
                return true;
            });
            // Tapping the percent opens the chart screen for this coin's com_id and market_id only
            // when showKline is true. Otherwise the tap does nothing.
            itemViewHolder.mTvUpPercent.setOnClickListener(view -> {
                if (coin.showKline()) {
                    CoinDetailChartActivity.toKlineDetail(context, coin.com_id, coin.market_id, true);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. An empty list gives exactly one
        // row, the footer.
        return dataList == null ? 0 : dataList.size() + 1;
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mImgLogo;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvAlias;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvExtra;
        private AppCompatTextView mTvExtraEqual;
        private AppCompatTextView mTvUpPercent;
        private AppCompatImageView mImgWarning;
        private AppCompatImageView mImgTagKline;
        private AppCompatImageView mImgChange;
        private RelativeLayout mLayoutCoinItem;
        private RelativeLayout mRlRemark;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mLayoutCoinItem = itemView.findViewById(R.id.layout_coin_item);
            mImgLogo = itemView.findViewById(R.id.img_logo);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAlias = itemView.findViewById(R.id.tv_alias);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mImgWarning = itemView.findViewById(R.id.img_warning);
            mTvExtra = itemView.findViewById(R.id.tv_extra);
            mRlRemark = itemView.findViewById(R.id.rl_remark);
            mTvExtraEqual = itemView.findViewById(R.id.tv_extra_equal);
            mImgChange = itemView.findViewById(R.id.img_change);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
            mImgTagKline = itemView.findViewById(R.id.img_tag_kline);
        }
    }

    /**
     * Holds the footer's login button and the manage and add areas whose clicks onBindViewHolder
     * forwards.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        private Button mBtnLogin;
        private FrameLayout mLayoutManage;
        private FrameLayout mLayoutAdd;


        public BottomViewHolder(View itemView) {
            super(itemView);
            mLayoutManage = itemView.findViewById(R.id.layout_manage);
            mLayoutAdd = itemView.findViewById(R.id.layout_add);
            mBtnLogin = itemView.findViewById(R.id.btn_login);
        }
    }

    /**
     * onEditClick and onAddClick come from the footer, and onClick and onLongClick come from coin
     * rows with that row's coin.
     */
    public interface OnItemClick {
        void onEditClick();

        void onAddClick();

        void onClick(Coin coin);

        void onLongClick(Coin coin);
    }
}
