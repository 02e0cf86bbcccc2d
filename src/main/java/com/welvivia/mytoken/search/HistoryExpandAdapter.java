/*
 * Feeds an expandable search-suggestion list from locally stored data, with up to four groups in a
 * fixed order: search history, hot keywords, hot exchanges and the exchange list. A group appears
 * only when its source has items. The types and dataList fields are kept in parallel, so a group
 * position indexes both. The history and hot-keyword groups each show a single child holding every
 * entry as tags, while the exchange groups show one row per market. When isSelf is true, the
 * history and hot-exchange groups are left out, the search icon on market rows is hidden and the
 * market group gets a different title; clicks are passed on to OnAction.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HotSearchData;
import com.welvivia.mytoken.model.HotSearchWorld;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;

import java.util.ArrayList;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class HistoryExpandAdapter extends BaseExpandableListAdapter {

    public Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> historyList; //本地历史搜索记录
    private ArrayList<HotSearchData> hotKeys; //后台提供热门搜索内容
    private ArrayList<Market> marketList; //交易所列表
    private ArrayList<Market> hotMarketList; //热门交易所列表
    /**
     * Entry i of types names group i, and entry i of dataList holds that group's items; initData
     * always adds to the two lists together.
     */
    private ArrayList<Type> types; //分组类型
    private ArrayList<ArrayList> dataList; //分组数据
    private boolean isNightMode;
    /**
     * Chooses the reduced mode described for this adapter; it is set once in the constructor.
     */
    private boolean isSelf;
    private OnAction onAction;

    public HistoryExpandAdapter(Context context, boolean isSelf, OnAction onAction) {
        this.context = context;
        this.isSelf = isSelf;
        layoutInflater = LayoutInflater.from(context);
        initData();
        this.onAction = onAction;
    }

    /**
     * Clears the existing lists instead of replacing them, so running it again rebuilds the groups
     * from current storage without leaving old groups behind.
     */
    private void initData() {
        if (this.types != null) {
            this.types.clear();
        } else {
            this.types = new ArrayList<>();
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList.clear();
        }
        layoutInflater = LayoutInflater.from(context);
        // getHistory returns null when nothing is stored; hasHistory treats null the same as an
        // empty list.
        historyList = HistoryManager.getHistory();
        marketList = MarketList.getNewLocalList();
        hotMarketList = MarketList.getNewHotList();
        isNightMode = SettingHelper.isNightMode();
        HotSearchWorld hotSearchWorld = HotSearchWorld.getLocalData();
        // Without local hot-search data, hotKeys keeps its previous value (null on the first run),
        // and hasHotKeys then decides whether the group is shown.
        if (hotSearchWorld != null) {
            hotKeys = hotSearchWorld.hotKeys;
        }

        // The order of these checks sets the group order. For example, with isSelf true, some hot
        // keys and some markets, the groups are [HOT_KEY, TOP_MARKET], so group 0 is the hot keys.
        if (hasHistory()) {
            types.add(Type.LOCAL_HISTORY);
            dataList.add(historyList);
        }

        if (hasHotKeys()) {
            types.add(Type.HOT_KEY);
            dataList.add(hotKeys);
        }
        if (hasHotMarketList()) {
            types.add(Type.HOT_MARKET);
            dataList.add(hotMarketList);
        }
        if (hasMarketList()) {
            types.add(Type.TOP_MARKET);
            dataList.add(marketList);
        }

    }

    private boolean hasHotMarketList() {
        return hotMarketList != null && hotMarketList.size() > 0 && !isSelf;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return types.size();
    }

    private boolean hasHistory() {
        return historyList != null && historyList.size() > 0 && !isSelf;
    }

    private boolean hasHotKeys() {
        return hotKeys != null && hotKeys.size() > 0;
    }

    private boolean hasMarketList() {
        return marketList != null && marketList.size() > 0;
    }

    private ArrayList getListByGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    private Type getTypeByGroup(int groupPosition) {
        return types.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList list = getListByGroup(groupPosition);
        Type type = getTypeByGroup(groupPosition);
        // With 5 history entries, LOCAL_HISTORY returns 1, because one TagView shows all 5. With
        // 30 markets, TOP_MARKET returns 30. HOT_MARKET is not matched here and falls to the final
        // return, which gives its list size.
        switch (type) {
            case LOCAL_HISTORY:
            case HOT_KEY:
                return 1;
            case TOP_MARKET:
                return list.size();
        }
        return list.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw list element; for the tag groups, childPosition is always 0, so this
        // yields only their first entry.
        ArrayList list = getListByGroup(groupPosition);
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, which is consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_search_group, null);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        TextView tvClear = (TextView) convertView.findViewById(R.id.tv_clear);
        Type type = getTypeByGroup(groupPosition);
        switch (type) {
            case LOCAL_HISTORY:
                tvGroupName.setText(R.string.search_history);
                tvClear.setVisibility(View.VISIBLE);
                tvClear.setOnClickListener(v -> {
                    if (onAction != null) {
                        onAction.onHistoryClearClick();
                    }
                });
                break;
            case HOT_KEY:
                tvGroupName.setText(R.string.hot_search);
                tvClear.setVisibility(View.GONE);
                break;
            case HOT_MARKET:
                tvGroupName.setText(R.string.asset_search_hot_exchange);
                tvClear.setVisibility(View.GONE);
                break;
            case TOP_MARKET:
                tvGroupName.setText(isSelf ? R.string.add_from_market : R.string.search_from_market);
                tvClear.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The type number from getChildType picks the layout: 1 is history tags, 3 is hot-keyword
        // tags, 0 and 2 are exchange-list rows, and 4 is hot-exchange rows.
        int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 1:
                // The tag container is inflated fresh on every call and convertView is ignored;
                // the tags are then rebuilt from the current historyList.
                convertView = layoutInflater.inflate(R.layout.view_search_history, null);
                TagView tagView = (TagView) convertView;
                tagView.removeAllTags();
                tagView.setOnTagClickListener((position, tag) -> {
                    if (onAction == null)
                        return;
                    // For history tags the displayed text is the stored search string itself, so
                    // it can be passed back as the key.
                    String key = tag.text.toString();
                    onAction.onTagClick(key);
                });
                for (String str : historyList) {
                    tagView.addTag(new Tag(str, ResourceUtils.getColor(R.color.bg_tag), ResourceUtils.getColor(isNightMode ? R.color.kline_title_dark : R.color.kline_title)));
                }
                break;
            case 0:
            case 2:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_market, null);
                }

                // Types 0 and 2 both come from the TOP_MARKET group, so marketList is indexed
                // directly by childPosition.
                Market market = marketList.get(childPosition);

                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
                tvName.setText(marketList.get(childPosition).getShowTag());

                ImageView imgSearch = (ImageView) convertView.findViewById(R.id.imgSearch);
                ImageView imgLogo = (ImageView) convertView.findViewById(R.id.imgLogo);
                // Clearing the image when there is no logo stops a reused row from still showing
                // the previous market's logo.
                if (TextUtils.isEmpty(market.logo)) {
                    imgLogo.setImageBitmap(null);
                } else {
                    ImageUtils.getInstance().displayImage(imgLogo, market.logo, 1);
                }
                imgSearch.setOnClickListener(v -> {
                    if (onAction != null) onAction.onSearchMarket(marketList.get(childPosition));
                });

                if (isSelf) {
                    imgSearch.setVisibility(View.GONE);
                }
                break;
            case 3:
                convertView = layoutInflater.inflate(R.layout.view_search_history, null);
                TagView hotKeyTagView = (TagView) convertView;
                hotKeyTagView.removeAllTags();
                hotKeyTagView.setOnTagClickListener((position, tag) -> {
                    if (onAction == null)
                        return;
                    // The tags were added in hotKeys order, so the tag position picks the matching
                    // item; its raw keyword is sent instead of the formatted text shown on the
                    // tag.
                    String key = hotKeys.get(position).keyword;
                    onAction.onHotSearch(key);
                });
                for (HotSearchData hotKey : hotKeys) {
                    hotKeyTagView.addTag(new Tag(hotKey.getFormat(), ResourceUtils.getColor(R.color.bg_tag), ResourceUtils.getColor(isNightMode ? R.color.kline_title_dark : R.color.kline_title)));
                }
                break;
            case 4:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_market, null);
                }

                Market hotMarket = hotMarketList.get(childPosition);

                TextView hotMarketName = (TextView) convertView.findViewById(R.id.tvName);
                hotMarketName.setText(hotMarketList.get(childPosition).getShowTag());

                ImageView hotImgSearch = (ImageView) convertView.findViewById(R.id.imgSearch);
                ImageView hotImgLogo = (ImageView) convertView.findViewById(R.id.imgLogo);
                if (TextUtils.isEmpty(hotMarket.logo)) {
                    hotImgLogo.setImageBitmap(null);
                } else {
                    ImageUtils.getInstance().displayImage(hotImgLogo, hotMarket.logo, 1);
                }
                hotImgSearch.setOnClickListener(v -> {
                    if (onAction != null)
                        onAction.onSearchMarket(hotMarketList.get(childPosition));
                });
                break;
        }
        return convertView;
    }

    @Override
    public int getChildTypeCount() {
        // Must cover every number getChildType returns, 0 through 4, because the list's view
        // recycling expects types in the range [0, count).
        return 5;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Type type = getTypeByGroup(groupPosition);
        switch (type) {
            case HOT_KEY:
                return 3;
            case LOCAL_HISTORY:
                return 1;
            case HOT_MARKET:
                return 4;
            case TOP_MARKET:
                // isSelf gives TOP_MARKET two type numbers; getChildView renders both through the
                // same market-row branch.
                return isSelf ? 2 : 0;
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group views are chosen through getTypeByGroup, so no group object is needed.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    private enum Type {
        LOCAL_HISTORY, HOT_KEY, HOT_MARKET, TOP_MARKET
    }

    public interface OnAction {
        void onTagClick(String key);

        void onHotSearch(String key);

        void onSearchMarket(Market market);

        void onHistoryClearClick();
    }
}
