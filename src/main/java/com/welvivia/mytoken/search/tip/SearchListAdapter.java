/*
 * Shows one category of hot-search results, chosen by the position given to the constructor: 0
 * coins, 1 plates, 2 exchanges, 3 news. The constructor loads that category's list from
 * HotSearchList once. onCreateViewHolder, onBindViewHolder and getItemCount all switch on that
 * same stored position, so every row uses the same holder type and layout. getItemCount caps the
 * rows per category. Tapping a row opens the matching detail screen and logs a statistics event.
 */
package com.welvivia.mytoken.search.tip;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.HotSearchList;
import com.welvivia.mytoken.model.SearchHotConceptPlate;
import com.welvivia.mytoken.model.SearchHotSearchCurrency;
import com.welvivia.mytoken.model.SearchHotSearchMarket;
import com.welvivia.mytoken.model.SearchMediaNews;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and as the context for starting detail activities.
     */
    private Context mContext;

    /**
     * Category index fixed at construction; it decides which list field is filled and which holder
     * type every row uses, and any value outside 0 to 3 gives an empty adapter.
     */
    private int mPosition;

    /**
     * Only the list matching mPosition is ever assigned; the other three stay null.
     */
    private ArrayList<SearchHotSearchCurrency> hotCoinList;

    private ArrayList<SearchHotConceptPlate> hotPlateList;

    private ArrayList<SearchHotSearchMarket> hotExchangeList;

    private ArrayList<SearchMediaNews> hotNewsList;

    public SearchListAdapter(Context context, int position) {
        mContext = context;
        mPosition = position;
        initData(position);
    }

    /**
     * Runs only from the constructor, so the chosen list is fetched once; a later
     * notifyDataSetChanged rebinds whatever that list object holds.
     */
    private void initData(int position) {
        switch (position) {
            case 0:
                // 热搜币种
                hotCoinList = HotSearchList.getHotCoin();
                break;
            case 1:
                // 热搜板块
                hotPlateList = HotSearchList.getHotPlate();
                break;
            case 2:
                // 热搜交易所
                hotExchangeList = HotSearchList.getHotExchange();
                break;
            case 3:
                // 热搜资讯
                hotNewsList = HotSearchList.getHotNews();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mPosition) {
            case 0:
                // 热搜币种
                return new CoinViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_coin, parent, false));
            case 1:
                // 热搜板块
                return new PlateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_plate, parent, false));
            case 2:
                // 热搜交易所
                return new ExchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_exch, parent, false));
            case 3:
                // 热搜资讯
                return new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_news, parent, false));
            // With an unknown category getItemCount returns 0, so RecyclerView requests no holder;
            // this branch only gives the switch a return value.
            default:
                return new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_news, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mPosition) {
            case 0:
                // 热搜币种
                if (hotCoinList != null && hotCoinList.size() > 0 && position >= 0 && position < hotCoinList.size() && hotCoinList.get(position) != null) {
                    CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
                    // Ranks are two digits: index 0 shows "01", index 8 shows "09", index 9 shows
                    // "10"; with getItemCount capped at 10, no rank goes past "10".
                    if (position < 9) {
                        coinViewHolder.mTvRank.setText("0" + (position + 1));
                    } else {
                        coinViewHolder.mTvRank.setText(String.valueOf(position + 1));
                    }

                    coinViewHolder.mTvRank.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    // An empty symbol leaves the text view's current content unchanged, and the
                    // same applies to the percent text and color below.
                    if (!TextUtils.isEmpty(hotCoinList.get(position).symbol)) {
                        coinViewHolder.mTvCoinName.setText(hotCoinList.get(position).symbol);
                    }

                    // getTextValue and getTextColor come from the item itself; the color is
                    // applied only when the text is non-empty.
                    if (!TextUtils.isEmpty(hotCoinList.get(position).getTextValue())) {
                        coinViewHolder.mTvCoinPercent.setText(hotCoinList.get(position).getTextValue());
                        coinViewHolder.mTvCoinPercent.setTextColor(hotCoinList.get(position).getTextColor());
                    }

                    // The listener reads the list at the index captured when this row was bound,
                    // and opens the coin detail only if that item has a currency_id.
                    coinViewHolder.itemView.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(hotCoinList.get(position).currency_id)) {
                            CoinDetailActivity.toDetail(mContext, hotCoinList.get(position).currency_id);
                            // 热搜币种点击
                            UmengStatisticsUtils.clickSearchTab("热搜币种点击");
                        }
                    });
                }
                break;
            case 1:
                // 热搜板块
                if (hotPlateList == null || hotPlateList.size() <= 0 || position < 0 || position >= hotPlateList.size() || hotPlateList.get(position) == null) {
                    return;
                }
                // The cast holds because onCreateViewHolder builds a PlateViewHolder for the same
                // mPosition.
                PlateViewHolder plateViewHolder = (PlateViewHolder) holder;
                if (!TextUtils.isEmpty(hotPlateList.get(position).title)) {
                    plateViewHolder.mTvPlateTitle.setText(hotPlateList.get(position).title);
                }

                if (!TextUtils.isEmpty(hotPlateList.get(position).symbol)) {
                    plateViewHolder.mTvCoinName.setText(hotPlateList.get(position).symbol);
                }

                if (!TextUtils.isEmpty(hotPlateList.get(position).getTextValue())) {
                    plateViewHolder.mTvCoinPercent.setText(hotPlateList.get(position).getTextValue());
                    plateViewHolder.mTvCoinPercent.setTextColor(hotPlateList.get(position).getTextColor());
                }

                // Opens the plate detail with its title and its id converted to a string, then
                // logs the click.
                plateViewHolder.itemView.setOnClickListener(view -> {
                    PlateDetailsActivity.start(mContext, hotPlateList.get(position).title, String.valueOf(hotPlateList.get(position).id));
                    // 热门板块点击
                    UmengStatisticsUtils.clickSearchTab("热门板块点击");
                });
                break;
            case 2:
                // 热搜交易所
                if (hotExchangeList == null || hotExchangeList.size() <= 0 || position < 0 || position >= hotExchangeList.size() || hotExchangeList.get(position) == null) {
                    return;
                }

                ExchViewHolder exchViewHolder = (ExchViewHolder) holder;
                // The logo is loaded through ImageUtils on every bind of a valid item, before the
                // name is checked.
                ImageUtils.getInstance().displayImage(exchViewHolder.mIvLogo, hotExchangeList.get(position).logo, 1);
                // Alias wins over name: alias "" with name "X" shows "X"; if both are empty the
                // text is left unchanged.
                if (!TextUtils.isEmpty(hotExchangeList.get(position).alias)) {
                    exchViewHolder.mTvNickname.setText(hotExchangeList.get(position).alias);
                } else if (!TextUtils.isEmpty(hotExchangeList.get(position).name)) {
                    exchViewHolder.mTvNickname.setText(hotExchangeList.get(position).name);
                }

                exchViewHolder.itemView.setOnClickListener(view -> {
                    // Passes market_id and name, not alias, to the exchange screen.
                    ExchangeDetailsActivity.toExchangeInfo(mContext, hotExchangeList.get(position).market_id, hotExchangeList.get(position).name);
                    // 热门交易所点击
                    UmengStatisticsUtils.clickSearchTab("热门交易所点击");
                });
                break;
            case 3:
                // 热搜资讯
                if (hotNewsList == null || hotNewsList.size() <= 0 || position < 0 || position >= hotNewsList.size() || hotNewsList.get(position) == null) {
                    return;
                }

                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                if (!TextUtils.isEmpty(hotNewsList.get(position).title)) {
                    newsViewHolder.mTvContent.setText(hotNewsList.get(position).title);
                }

                newsViewHolder.itemView.setOnClickListener(view -> {
                    // News rows open the detail screen only when the item has a non-empty id.
                    if (!TextUtils.isEmpty(hotNewsList.get(position).id)) {
                        ShareNewsDetailActivity.toNewsDetail(mContext, hotNewsList.get(position).id);
                        // 热门资讯点击
                        UmengStatisticsUtils.clickSearchTab("热门资讯点击");
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row caps are 10 coins, 5 plates, 10 exchanges and 5 news items; for example, 12 loaded
        // coins show 10 rows and 3 plates show 3, while a null list gives 0.
        switch (mPosition) {
            case 0:
                // 热搜币种
                return hotCoinList != null ? Math.min(10, hotCoinList.size()) : 0;
            case 1:
                // 热搜板块
                return hotPlateList != null ? Math.min(5, hotPlateList.size()) : 0;
            case 2:
                // 热搜交易所
                return hotExchangeList != null ? Math.min(10, hotExchangeList.size()) : 0;
            case 3:
                // 热搜资讯
                return hotNewsList != null ? Math.min(5, hotNewsList.size()) : 0;

            default:
                return 0;
        }
    }

    /**
     * Holder for coin rows; views are looked up once per holder, and the outer adapter reads its
     * private fields directly, which Java allows for nested classes.
     */
    static class CoinViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRank;

        private AppCompatTextView mTvCoinName;

        private AppCompatTextView mTvCoinPercent;

        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mTvCoinName = itemView.findViewById(R.id.tv_coin_name);
            mTvCoinPercent = itemView.findViewById(R.id.tv_coin_percent);
        }
    }

    /**
     * Holder for plate rows: plate title, coin name and percent text.
     */
    static class PlateViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvPlateTitle;

        private AppCompatTextView mTvCoinName;

        private AppCompatTextView mTvCoinPercent;

        public PlateViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvPlateTitle = itemView.findViewById(R.id.tv_plate_title);
            mTvCoinName = itemView.findViewById(R.id.tv_coin_name);
            mTvCoinPercent = itemView.findViewById(R.id.tv_coin_percent);
        }
    }

    /**
     * Holder for exchange rows: logo image and display name.
     */
    static class ExchViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;

        private AppCompatTextView mTvNickname;

        public ExchViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvNickname = itemView.findViewById(R.id.tv_nickname);
        }
    }

    /**
     * Holder for news rows, which show only the title text.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvContent;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
