/*
 * Shows a list of coins in one of two row styles, chosen once in the constructor by whether a coin
 * group was given. With a group, each row shows tag, name, exchange alias and a star; tapping the
 * star flips the coin's is_favorite flag, redraws the star and sends a star or unstar request for
 * that group. Without a group, each row shows a quote: price, percent change, anchor price, logo
 * and an optional price-warning icon, with text colors that follow night mode. Row views are kept
 * in a holder stored as the view's tag, so a recycled row skips inflation and view lookup. A null
 * coin list reads as an empty list.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.watchlist.CoinStarRequest;
import com.welvivia.mytoken.watchlist.CoinUnStartRequest;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Coin> coinList;
    /**
     * True exactly when a coin group was passed in; it never changes afterwards, so every row of
     * one adapter uses the same layout and holder type.
     */
    private boolean isBySelf;

    private CoinGroup coinGroup;
    /**
     * Created lazily by the first favorite request, holding only coinGroup.
     */
    private ArrayList<CoinGroup> tempGroupList;

    public SearchListAdapter(Context context, ArrayList<Coin> coinList, CoinGroup coinGroup) {
        this.context = context;
        this.coinList = coinList;

        this.coinGroup = coinGroup;

        isBySelf = coinGroup != null;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so the list view asks for no rows and getView never
        // reads the null list.
        if (coinList != null) {
            return coinList.size();
        }
        return 0;
    }

    @Override
    public Coin getItem(int position) {
        if (coinList != null) {
            return coinList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because the mode is fixed, a recycled convertView always carries the holder type of this
        // branch, which makes the casts of getTag safe to repeat.
        if (isBySelf) {
            ViewHolderMy holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_my_coin_item_search, null);
                holder = new ViewHolderMy(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderMy) convertView.getTag();
            }
            // The coin is read straight from the list; the position comes from the list view and
            // stays within getCount.
            Coin coin = coinList.get(position);
            holder.tvTag.setText(coin.getCoinName());
            holder.tvName.setText(coin.getSpannableName());
            holder.tvExchName.setText(coin.getMarketAlias());
            ImageView img = holder.imgStar;
            setStar(img, coin.is_favorite);
            // The listener is set again on every bind, replacing the one left by whatever coin
            // this recycled row showed before, so a tap always acts on the coin now on screen. The
            // request is sent with the new value before the flag flips: a coin with is_favorite
            // false sends a star request, then becomes true and shows the filled star. The local
            // flag changes at once and is not reset by the request's reply.
            holder.imgStar.setOnClickListener(v -> {
                doFavoriteRequest(coin, !coin.is_favorite);
                coin.is_favorite = !coin.is_favorite;
                setStar(img, coin.is_favorite);
            });
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_coin_quote, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Coin coin = coinList.get(position);
            holder.tvName.setText(coin.symbol);
            holder.tvExtra.setText(coin.getExtra());
            holder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPrice()));
            // Market-cap coins show their alias under the name; other coins show their anchor
            // currency.
            if (coin.isCMC()) {
                holder.tvAlias.setText(coin.getAlias());
            } else {
                holder.tvAlias.setText(coin.anchor);
            }
            holder.tvUpPercent.setText(coin.getPercent());
            holder.tvUpPercent.setTextColor(coin.getTextColor());
            holder.tvExtraQual.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
            // The change indicator is always hidden in search results, whatever state a recycled
            // row had.
            holder.imgChange.setVisibility(View.INVISIBLE);
            ImageUtils.getInstance().displayImage(holder.imgLogo, coin.logo, 1);
            // setBackground exists from API 16 (JELLY_BEAN); older devices need the deprecated
            // setBackgroundDrawable to set the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.tvUpPercent.setBackground(coin.getUpDrawable());
            } else {
                holder.tvUpPercent.setBackgroundDrawable(coin.getUpDrawable());
            }
            // Both branches set the icon visibility and the price color, because a recycled row
            // may still carry the warning state of the coin it showed before. GONE also removes
            // the icon's space from the layout.
            if (coin.isPriceWarning()) {
                holder.imgWarning.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(holder.imgWarning, coin.priceErrorIcon, 1);
                holder.tvPrice.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ?
                        R.color.kline_sub_title_dark : R.color.kline_sub_title));
            } else {
                holder.imgWarning.setVisibility(View.GONE);
                holder.tvPrice.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ?
                        R.color.kline_title_dark : R.color.kline_title));
            }
            // 不需要显示排名
        }
        return convertView;
    }

    /**
     * Does nothing when the adapter has no coin group, which matches the quote mode where no star
     * is shown. Otherwise it picks the star or unstar request from isFavorite, the value the coin
     * is about to take, and identifies the coin by group, com_id and market_id.
     */
    private void doFavoriteRequest(Coin coin, boolean isFavorite) {
        if (coinGroup == null) {
            return;
        }
        if (tempGroupList == null) {
            tempGroupList = new ArrayList<>();
            tempGroupList.add(coinGroup);
        }
        if (isFavorite) {
            // Both callbacks are empty, so neither success nor error changes the list or the
            // coin's flag.
            CoinStarRequest coinStarRequest = new CoinStarRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            coinStarRequest.setParams(coinGroup, coin.com_id, coin.market_id);
            coinStarRequest.doRequest(null);
        } else {
            CoinUnStartRequest coinUnStartRequest = new CoinUnStartRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            coinUnStartRequest.setParams(coinGroup, coin.com_id, coin.market_id);
            coinUnStartRequest.doRequest(null);
        }
    }

    /**
     * Chooses the filled or empty star drawable; the adapter calls it on bind and after each tap,
     * so the icon always mirrors is_favorite.
     */
    private void setStar(ImageView imageView, boolean isStar) {
        imageView.setImageResource(isStar ? R.drawable.star : R.drawable.unstar);
    }

    /**
     * Holder for the quote layout; ButterKnife.bind fills its fields from the inflated row.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvExtra;
        TextView tvPrice;
        TextView tvUpPercent;
        TextView tvExtraQual;
        ImageView imgChange;
        ImageView imgLogo;
        ImageView imgWarning;
        /**
         * Bound from the layout but left untouched by getView, so its text stays as the layout
         * sets it.
         */
        TextView tvRank;
        TextView tvAlias;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the group-mode layout with the star; its fields are filled the same way from the
     * row view.
     */
    class ViewHolderMy {
        TextView tvTag;
        TextView tvName;
        ImageView imgStar;
        TextView tvExchName;

        ViewHolderMy(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
