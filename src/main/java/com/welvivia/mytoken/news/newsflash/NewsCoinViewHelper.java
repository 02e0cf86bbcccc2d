/*
 * Fills a LinearLayout with one clickable row per coin, showing its logo, symbol, price and
 * percent change. updateCoinViews reuses the rows already in the container, drops extra rows from
 * the end and inflates new ones when needed, so after each call the container has exactly one
 * child per coin. Each row stores its CoinViewHolder as the view tag, and later calls read it back
 * instead of looking the views up again.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class NewsCoinViewHelper {
    /**
     * A null container is ignored, and a null or empty list clears and hides the container. Every
     * call sets the text colors and the click listener again on each row, because a reused row
     * still holds the values of the coin it showed before.
     */
    public static void updateCoinViews(LinearLayout coinContainer, ArrayList<Coin> coins) {
        if (coinContainer == null) return;
        if (coins == null || coins.size() == 0) {
            coinContainer.removeAllViews();
            coinContainer.setVisibility(View.GONE);
        } else {
            coinContainer.setVisibility(View.VISIBLE);
            int coinMarginTop = ResourceUtils.getDimen(R.dimen.news_coin_margin_top);
            int childCount = coinContainer.getChildCount();
            int viewCount = coins.size();
            // Extra rows are removed from the end. For example, with 5 children and 3 coins,
            // removeViews(3, 2) drops the children at indices 3 and 4 and keeps indices 0 to 2 for
            // reuse.
            if (viewCount < childCount) {
                coinContainer.removeViews(viewCount, childCount - viewCount);
            }
            for (int i = 0; i < viewCount; i++) {
                final Coin coin = coins.get(i);
                CoinViewHolder holder;
                if (i < childCount) {
                    View child = coinContainer.getChildAt(i);
                    // Reuse only works if every existing child was added by this method, so that
                    // its tag holds a CoinViewHolder.
                    holder = (CoinViewHolder) child.getTag();
                } else {
                    View view = LayoutInflater.from(coinContainer.getContext()).inflate(R.layout.item_news_coin, null);
                    holder = new CoinViewHolder(view);
                    view.setTag(holder);
                    // Each child needs its own params so the first one keeps a zero top margin
                    LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i == 0) {
                        childParams.topMargin = 0;
                    } else {
                        childParams.topMargin = coinMarginTop;
                    }
                    coinContainer.addView(view, childParams);
                }
                ImageUtils.getInstance().displayImage(holder.imgCoin, coin.logo, 1);
                if (SettingHelper.isNightMode()) {
                    holder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
                    holder.tvSymbol.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
                } else {
                    holder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.black));
                    holder.tvSymbol.setTextColor(ResourceUtils.getColor(R.color.black));
                }
                holder.tvSymbol.setText(coin.symbol);
                holder.tvPrice.setText(coin.getPrice());
                holder.tvPercent.setText(coin.getPercent());
                holder.tvPercent.setTextColor(coin.getColor());
                // The listener captures the coin from this loop pass. Replacing it on reused rows
                // makes a tap open the coin that the row shows now, not the one it showed earlier.
                holder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        CoinDetailActivity.toDetail(view.getContext(), coin);
                    }
                });
            }
        }
    }

    /**
     * Holds the row's root view, which gets the click listener, and the four child views that
     * ButterKnife fills in the constructor.
     */
    static class CoinViewHolder {
        private View view;
        ImageView imgCoin;
        TextView tvSymbol;
        TextView tvPrice;
        AutoResizeTextView tvPercent;

        CoinViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
