/*
 * Builds a flat, sectioned list for the quick-search screen and shows it in a RecyclerView with
 * four row kinds. initData reads the saved search history, the locally stored hot keywords and the
 * hot market list. For each non-empty source it appends a title row followed by its content: one
 * tag row for all history words, one tag row for all hot words, and one row per market.
 * getItemViewType returns each entry's type, onCreateViewHolder picks a layout and holder for it,
 * and onBindViewHolder fills the holder and routes clicks to the OnAction callback.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HotSearchData;
import com.welvivia.mytoken.model.HotSearchWorld;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class SearchQuickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Entries in display order; the adapter position is the index here, so getItemCount and
     * getItemViewType read this list directly.
     */
    private ArrayList<SearchQuickData> dataList;
    private OnAction onAction;
    /**
     * Read once in the constructor, so tag colors follow the mode that was active when this
     * adapter was built.
     */
    private boolean isNightMode;

    public SearchQuickAdapter(Context context, OnAction onAction) {
        layoutInflater = LayoutInflater.from(context);
        isNightMode = SettingHelper.isNightMode();
        this.onAction = onAction;
        initData();
    }

    /**
     * Reuses the existing list when there is one, so a rebuild after clearing keeps the same list
     * object; the caller must then notify the adapter. Example: two history words, no hot keys and
     * three markets give six entries: history title, history tag row, market title and three
     * market rows.
     */
    private void initData() {
        ArrayList<String> historyList = HistoryManager.getHistory();
        HotSearchWorld hotSearchWorld = HotSearchWorld.getLocalData();
        // hotKeys stays null when nothing is stored locally; the section check below treats that
        // the same as an empty list.
        ArrayList<HotSearchData> hotKeys = hotSearchWorld != null ? hotSearchWorld.hotKeys : null;
        ArrayList<Market> hotMarkets = MarketList.getNewHotList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }

        // 历史记录
        if (historyList != null && historyList.size() > 0) {
            // Only the history title passes true, so it is the only title row that shows the clear
            // button.
            dataList.add(SearchQuickData.getTitleData(ResourceUtils.getResString(R.string.search_history), true));
            dataList.add(SearchQuickData.getHistoryData(historyList));
        }
        // 热门搜索
        if (hotKeys != null && hotKeys.size() > 0) {
            dataList.add(SearchQuickData.getTitleData(ResourceUtils.getResString(R.string.hot_search), false));

            dataList.add(SearchQuickData.getHotData(hotKeys));
        }
        // 热门交易所
        if (hotMarkets != null && hotMarkets.size() > 0) {
            dataList.add(SearchQuickData.getTitleData(ResourceUtils.getResString(R.string.asset_search_hot_exchange),
                    false));
            // Markets get one entry each, while history and hot words are each grouped into a
            // single tag row.
            for (Market market : hotMarkets) {
                dataList.add(SearchQuickData.getMarketData(market));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HOT and HISTORY share one tag layout and holder, and the bind step tells them apart by
        // the entry's type. Any new entry type needs a case here, because the default returns no
        // holder.
        switch (viewType) {
            case SearchQuickData.TYPE_TITLE:
                return new TitleViewHolder(layoutInflater.inflate(R.layout.view_item_search_group,
                        parent, false));
            case SearchQuickData.TYPE_HOT:
            case SearchQuickData.TYPE_HISTORY:
                return new TagViewHolder(layoutInflater.inflate(R.layout.item_search_tags, parent, false));
            case SearchQuickData.TYPE_MARKET:
                return new MarketViewHolder(layoutInflater.inflate(R.layout.item_market, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for the type that getItemViewType reads from this same entry, so
        // the casts below match it.
        SearchQuickData data = dataList.get(position);
        switch (data.type) {
            case SearchQuickData.TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.tvGroupName.setText(data.title);
                // Holders are recycled, so the clear button is set both visible and gone here
                // rather than only shown.
                if (data.needClear) {
                    titleViewHolder.tvClear.setVisibility(View.VISIBLE);
                    titleViewHolder.tvClear.setOnClickListener(new OnClickListenerWithCheck() {
                        @Override
                        public void onTrulyClick(View view) {
                            // After the history is cleared, initData rebuilds the list without the
                            // history section. notifyDataSetChanged then redraws every row,
                            // because all later sections move up by two positions.
                            HistoryManager.clear();
                            initData();
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    titleViewHolder.tvClear.setVisibility(View.GONE);
                }
                break;
            case SearchQuickData.TYPE_HISTORY:
                Umeng.searchHistoryItemClick();
                TagViewHolder tagViewHolder = (TagViewHolder) holder;
                ArrayList<String> historyList = data.historyList;
                // A recycled holder may still carry tags from an earlier bind, so they are removed
                // before adding this entry's tags.
                tagViewHolder.tagView.removeAllTags();
                // The click index is the tag's position in the TagView. It matches historyList
                // because the tags are added in list order below, and the listener is replaced on
                // each bind so it reads this entry's list.
                tagViewHolder.tagView.setOnTagClickListener((index, tag) -> {
                    if (onAction == null) {
                        return;
                    }
                    onAction.onTagClick(historyList.get(index));
                });
                for (String key : historyList) {
                    Tag tag = new Tag(key, ResourceUtils.getColor(R.color.bg_tag),
                            ResourceUtils.getColor(isNightMode ? R.color.kline_title_dark : R.color.kline_title));
                    tagViewHolder.tagView.addTag(tag);
                }
                break;
            case SearchQuickData.TYPE_HOT:
                Umeng.searchHotsItemClick();
                TagViewHolder tagViewHolderHot = (TagViewHolder) holder;
                ArrayList<HotSearchData> hotKeys = data.hotKeys;
                tagViewHolderHot.tagView.removeAllTags();
                tagViewHolderHot.tagView.setOnTagClickListener((index, tag) -> {
                    if (onAction == null) {
                        return;
                    }
                    // The callback gets the raw keyword, not the formatted text shown on the tag.
                    onAction.onHotSearch(hotKeys.get(index).keyword);
                });
                for (HotSearchData key : hotKeys) {
                    Tag tag = new Tag(key.getFormat(), ResourceUtils.getColor(R.color.bg_tag),
                            ResourceUtils.getColor(isNightMode ? R.color.kline_title_dark : R.color.kline_title));
                    tagViewHolderHot.tagView.addTag(tag);
                }
                break;
            case SearchQuickData.TYPE_MARKET:
                Umeng.searchHotExItemClick();
                MarketViewHolder marketViewHolder = (MarketViewHolder) holder;
                Market market = data.market;
                // A market row has two click targets: the search icon reports
                // onSearchCoinBymarket, and the whole row reports onSearchMarket.
                marketViewHolder.imgSearch.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction != null) {
                            onAction.onSearchCoinBymarket(market);
                        }
                    }
                });
                ImageUtils.getInstance().displayImage(marketViewHolder.imgLogo, market.logo, 1);
                marketViewHolder.tvName.setText(market.getShowTag());
                marketViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction != null) {
                            onAction.onSearchMarket(market);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    /**
     * Fields are package-private so the binder class in this package can assign them during
     * ButterKnife.bind.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        TextView tvClear;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        TagView tagView;

        TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvName;
        ImageView imgSearch;
        /**
         * Holds the whole item view so the bind step can attach the row click to it; it is set
         * before binding and is not filled by the binder.
         */
        View view;

        MarketViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each click site checks for a null listener first, so passing null simply turns all four
     * actions off.
     */
    public interface OnAction {
        void onTagClick(String keyword);

        void onHotSearch(String keyword);

        void onSearchMarket(Market market);

        void onSearchCoinBymarket(Market market);
    }
}
