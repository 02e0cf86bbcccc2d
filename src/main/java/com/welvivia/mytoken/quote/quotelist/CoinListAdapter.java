/*
 * Feeds a ListView with one row per Coin. When the list is an own group, it appends one footer row
 * that shows the group name and, for users not logged in by email, a login button. getCount,
 * getItemViewType and getView agree on this layout: indices below coinList.size() are coin rows of
 * type 0, and index coinList.size() is the footer of type 1. A Handler works on the same coin
 * list. notifyDataSetChanged(false) refreshes the rows and queues a reset of every coin's
 * last_change one second later, and that reset refreshes again without queuing another. destroy
 * removes any reset still pending.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class CoinListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Coin> coinList;
    private boolean isBySelf;
    /**
     * Zeroes last_change on every coin, then refreshes with true, which does not queue another
     * reset, so the cycle stops here. The no-argument Handler is tied to the looper of the thread
     * that created the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (coinList == null) {
                return;
            }
            for (Coin coin : coinList) {
                coin.last_change = 0;
            }
            notifyDataSetChanged(true);
        }
    };
    private CoinGroup coinGroup;

    /**
     * Chains to the boolean constructor and then sets the same three fields again, plus coinGroup,
     * which the footer row reads for its title. isSelfGroup is called on item first, so item must
     * be non-null.
     */
    public CoinListAdapter(Context context, ArrayList<Coin> coinList, CoinGroup item) {
        this(context, coinList, item.isSelfGroup());
        this.context = context;
        this.coinList = coinList;
        this.isBySelf = item.isSelfGroup();
        this.coinGroup = item;
    }

    /**
     * Leaves coinGroup null; setQuoteItem can supply it later.
     */
    public CoinListAdapter(Context context, ArrayList<Coin> coinList, boolean isBySelf) {
        this.context = context;
        this.coinList = coinList;
        this.isBySelf = isBySelf;
    }

    /**
     * A null item is ignored, so the previous group and footer setting stay in place.
     */
    public void setQuoteItem(CoinGroup item) {
        if (item == null) {
            return;
        }
        this.isBySelf = item.isSelfGroup();
        this.coinGroup = item;
    }

    /**
     * Own groups get one row more than there are coins, for the footer, so 5 coins give 6 rows. An
     * own group with a null list still shows just the footer.
     */
    @Override
    public int getCount() {
        if (coinList != null) {
            int listSize = coinList.size();
            if (isBySelf) {
                listSize += 1;
            }
            return listSize;
        } else if (isBySelf) {
            return 1;
        }
        return 0;
    }

    /**
     * Callers pass coin positions only; the footer position has no matching list entry.
     */
    @Override
    public Coin getItem(int position) {
        return coinList != null ? coinList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 reuses convertView together with its stored ViewHolder. Type 1 inflates a fresh
        // footer every time and leaves viewHolder null, which makes the method return early below.
        int i = getItemViewType(position);
        ViewHolder viewHolder = null;
        switch (i) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_coin_quote, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                break;
            case 1:
                // The footer is rebuilt on every call, so the login state and group name are read
                // again each time.
                convertView = LayoutInflater.from(context).inflate(R.layout.view_star, null);
                Button btnLogin = convertView.findViewById(R.id.btn_login);
                User user = User.getLoginUser();
                TextView tvAdd = convertView.findViewById(R.id.tv_add);
                tvAdd.setText(ResourceUtils.getResString(R.string.quote_self_edit, coinGroup.getName()));
                // The login button shows when no user is logged in or the user did not log in by
                // email. Tapping it opens LoginActivity.
                if (user == null || !user.isLoginByEmail()) {
                    btnLogin.setVisibility(View.VISIBLE);
                    btnLogin.setOnClickListener(v -> {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    });
                } else {
                    btnLogin.setVisibility(View.GONE);
                }
                break;
            default:
        }

        // Only footer rows reach this point with a null holder.
        if (null == viewHolder){
            return convertView;
        }

        Coin coin = coinList.get(position);
        viewHolder.tvName.setText(coin.symbol);
        // isCMC rows hide the alias and show a market-cap figure formatted by
        // MoneyUtils.getYNumber. Other rows show the anchor as the alias and coin.getExtra as the
        // extra text.
        if (coin.isCMC()) {
            viewHolder.tvAlias.setVisibility(View.INVISIBLE);
            String yNumber = MoneyUtils.getYNumber(String.valueOf(coin.market_cap_display_cny));
            viewHolder.tvExtra.setText(yNumber);
            viewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPriceWithoutSymbol()));
            viewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
            viewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
        } else {
            viewHolder.tvAlias.setVisibility(View.VISIBLE);
            viewHolder.tvAlias.setText(coin.anchor);
            viewHolder.tvExtra.setText(coin.getExtra());
            if (SettingHelper.isMainShowRmb() && !TextUtils.isEmpty(coin.getExtraEqual(false))) {
                viewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPriceWithoutSymbol()));
                viewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                viewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
            } else {
                viewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPriceWithoutSymbol()));
                viewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                viewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
            }
        }
        // INVISIBLE still reserves the icon's space, so the row layout does not shift when the
        // change icon comes and goes.
        Drawable drawableRes = coin.getLastChangeDrawable();
        if (drawableRes != null) {
            viewHolder.imgChange.setImageDrawable(drawableRes);
            viewHolder.imgChange.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgChange.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
        viewHolder.tvUpPercent.setText(coin.getPercent());
        viewHolder.tvUpPercent.setTextColor(coin.getTextColor());

        // An empty logo clears the bitmap explicitly; otherwise a recycled row would keep the
        // previous coin's logo.
        if (TextUtils.isEmpty(coin.logo)) {
            viewHolder.imgLogo.setImageBitmap(null);
        } else {
            ImageUtils.getInstance().displayImage(viewHolder.imgLogo, coin.logo, 1);
        }
        // setBackground exists from API 16 (JELLY_BEAN), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewHolder.tvUpPercent.setBackground(coin.getUpDrawable());
        } else {
            viewHolder.tvUpPercent.setBackgroundDrawable(coin.getUpDrawable());
        }
        // The warning icon uses GONE, so it takes no space when absent. When shown, its image is
        // loaded from priceErrorIcon.
        if (coin.isPriceWarning()) {
            viewHolder.imgWarning.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.imgWarning, coin.priceErrorIcon, 1);
        } else {
            viewHolder.imgWarning.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Two view types let ListView keep coin rows and the footer in separate recycling pools.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only an own group has a footer, placed just after the last coin. With 5 coins, position 5 is
     * type 1 and positions 0 to 4 are type 0.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        if (isBySelf && position == (coinList == null ? 0 : coinList.size())) {
            itemViewType = 1;  //Only the last self item needs this type
        }

        return itemViewType;
    }

    /**
     * Drops the pending reset and any queued message, so the handler no longer touches coinList
     * after the owner is gone.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The fields are package-private so the binder in the same package can assign them.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvExtra;
        TextView tvPrice;
        TextView tvUpPercent;
        TextView getTvPriceEqual;
        ImageView imgChange;
        ImageView imgWarning;
        ImageView imgLogo;
        TextView tvRank;
        TextView tvAlias;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Always refreshes at once. With false, any pending reset is cancelled and a new one is
     * queued: after 1000 ms the runnable sends message -1, and handleMessage zeroes last_change
     * and calls this method with true. Refreshes at 0 ms and at 600 ms therefore leave a single
     * reset, at 1600 ms.
     */
    public void notifyDataSetChanged(boolean delay) {
        notifyDataSetChanged();
        if (delay) return;
        // Clears an already pending fade so rapid refreshes don't stack them.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            handler.sendMessage(handler.obtainMessage(-1));
        }, 1000);
    }
}
