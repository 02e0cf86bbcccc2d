/*
 * Flattens grouped search results into one list of rows and shows them in a RecyclerView. The
 * constructor keeps the groups and calls initData, which turns each ItemDataFormat into TypeData
 * rows in typeDataList. TypeData.getType picks each row's view type from whichever field is set.
 * onCreateViewHolder inflates a layout for that type. onBindViewHolder fills the row and attaches
 * a click handler that reports to OnAction and, for most rows, logs a Umeng event with the tab
 * name and the row's positionTag. typeDataList is built only once, in the constructor.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.db.model.ItemDataFormat;
import com.welvivia.mytoken.db.model.Pair;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class SearchLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Quick, pair and item-data rows share one layout and ItemViewHolder; only title and future
     * rows have their own.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM_DATA = 1;
    private static final int TYPE_PAIR = 2;
    private static final int TYPE_QUICK = 3;
    private static final int TYPE_FUTURE = 4;
    private ArrayList<ItemDataFormat> itemDataFormatList;

    /**
     * One entry per adapter position; getItemCount, getItemViewType and onBindViewHolder all index
     * into it.
     */
    private ArrayList<TypeData> typeDataList;

    private LayoutInflater layoutInflater;

    private OnAction onAction;
    private String tabName;

    public SearchLocalAdapter(Context context, String tabName, ArrayList<ItemDataFormat> itemDataFormatList, OnAction onAction) {
        this.itemDataFormatList = itemDataFormatList;
        // On a NullPointerException from LayoutInflater.from, the constructor returns before
        // initData, so typeDataList, onAction and tabName stay null.
        try {
            layoutInflater = LayoutInflater.from(context);
        } catch (NullPointerException e) {
            return;
        }
        this.onAction = onAction;
        this.tabName = tabName;
        // Needs itemDataFormatList, which is assigned first in the constructor.
        initData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = layoutInflater.inflate(R.layout.item_search_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == TYPE_FUTURE) {
            View view = layoutInflater.inflate(R.layout.item_quick_search_future, parent, false);
            return new FutureViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_quick_search, parent, false);
            return new ItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // typeData is captured by the click listeners below, so each click acts on the row that
        // was bound.
        TypeData typeData = typeDataList.get(position);
        switch (typeData.getType()) {
            case TYPE_QUICK:
                ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
                // Quick, pair and item-data rows reuse the same holders, so every case sets
                // imgLogo visibility explicitly instead of trusting the recycled state.
                itemViewHolder.imgLogo.setVisibility(View.GONE);
                itemViewHolder.tvName.setText(typeData.quick);
                itemViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View v) {
                        // Quick rows pass isChange as true and log position "-1", since they carry
                        // no positionTag. Pair rows pass false.
                        onAction.onQuickClick(typeData.quick, true);
                        Umeng.searchAssociateClick(tabName, "-1");
                    }
                });
                break;
            case TYPE_PAIR:
                itemViewHolder = ((ItemViewHolder) holder);
                itemViewHolder.imgLogo.setVisibility(View.GONE);
                itemViewHolder.tvName.setText(typeData.pair.pair);
                itemViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View v) {
                        onAction.onQuickClick(typeData.pair.pair, false);
                        // positionTag is the pair's index within its group; the third pair logs
                        // "2".
                        Umeng.searchAssociateClick(tabName, typeData.positionTag);
                    }
                });
                break;
            case TYPE_ITEM_DATA:
                itemViewHolder = ((ItemViewHolder) holder);
                itemViewHolder.imgSearch.setVisibility(View.GONE);
                ItemData itemData = typeData.itemData;
                // Capital, celebrity and proper_noun entries show no logo. Every other category
                // loads its logo as a round image.
                if ("capital".equals(itemData.category)
                        || "celebrity".equals(itemData.category)
                        || ("proper_noun").equals(itemData.category)) {
                    itemViewHolder.imgLogo.setVisibility(View.GONE);
                } else {
                    itemViewHolder.imgLogo.setVisibility(View.VISIBLE);
                    ImageUtils.getInstance().displayImage(itemViewHolder.imgLogo, itemData.logo, ImageUtils.DisplayType.ROUND, 1);
                }
                itemViewHolder.tvName.setText(itemData.getShowName());
                itemViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View v) {
                        onAction.onItemDataClick(typeData.itemData);
                        Umeng.searchAssociateClick(tabName, typeData.positionTag);
                    }
                });
                break;
            case TYPE_FUTURE:
                FutureViewHolder futureViewHolder = ((FutureViewHolder) holder);
                ItemData future = typeData.itemData;
                // For example, symbol BTC, anchor USDT and contract name Quarterly give "BTC/USDT
                // Quarterly".
                futureViewHolder.tvFutureType.setText(future.future_symbol + "/" + future.future_anchor + " " + future.contract_type_name);
                futureViewHolder.tvMarketName.setText(future.market_name);
                // Future rows use a plain OnClickListener and send no Umeng event.
                futureViewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction.onItemDataClick(future);
                    }
                });
                break;
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The first row's title hides its divider so the list does not open with a
                // separator.
                if (position == 0) {
                    titleViewHolder.viewDivider.setVisibility(View.GONE);
                } else {
                    titleViewHolder.viewDivider.setVisibility(View.VISIBLE);
                }
                titleViewHolder.tvName.setText(typeData.title);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is recomputed from the TypeData's fields on every call; nothing caches it.
        return typeDataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return typeDataList.size();
    }

    /**
     * Rebuilds typeDataList from the groups in order, and keys it does not recognize add no rows.
     * A quick group gives one row, while pair, future, exchange and currency groups give one row
     * per element tagged with its index. Capital, celebrity and proper_noun groups give a title
     * row followed by their items.
     */
    private void initData() {
        if (typeDataList == null) {
            typeDataList = new ArrayList<>();
        } else {
            typeDataList.clear();
        }
        for (ItemDataFormat itemDataFormat : itemDataFormatList) {
            if ("quick".equals(itemDataFormat.key)) {
                TypeData typeData = new TypeData();
                typeData.quick = itemDataFormat.quickWord;
                typeDataList.add(typeData);
            } else if ("pair".equals(itemDataFormat.key)) {
                ArrayList<Pair> pairList = itemDataFormat.pairList;
                for (int i = 0; i < pairList.size(); i++) {
                    Pair pair = pairList.get(i);
                    TypeData typeData = new TypeData();
                    typeData.pair = pair;
                    typeData.positionTag = String.valueOf(i);
                    typeDataList.add(typeData);
                }
            } else if ("future".equals(itemDataFormat.key)) {
                // The key only chooses this loop. Whether a row renders as a future is decided
                // later by itemData.category in getType.
                ArrayList<ItemData> itemDataList = itemDataFormat.itemDataList;
                for (int i = 0; i < itemDataList.size(); i++) {
                    ItemData itemData = itemDataList.get(i);
                    TypeData typeData = new TypeData();
                    typeData.itemData = itemData;
                    typeData.positionTag = String.valueOf(i);
                    typeDataList.add(typeData);
                }
            } else if ("exchange".equals(itemDataFormat.key) || "currency".equals(itemDataFormat.key)) {
                ArrayList<ItemData> itemDataList = itemDataFormat.itemDataList;
                for (int i = 0; i < itemDataList.size(); i++) {
                    ItemData itemData = itemDataList.get(i);
                    TypeData typeData = new TypeData();
                    typeData.itemData = itemData;
                    typeData.positionTag = String.valueOf(i);
                    typeDataList.add(typeData);
                }
            } else if ("capital".equals(itemDataFormat.key) || "celebrity".equals(itemDataFormat.key) || "proper_noun".equals(itemDataFormat.key)) {
                ArrayList<ItemData> itemDataList = itemDataFormat.itemDataList;
                // An empty or null group is skipped entirely, so no title appears without items
                // under it.
                if (itemDataList == null || itemDataList.size() == 0) {
                    continue;
                }
                TypeData title = new TypeData();
                title.title = ItemDataFormat.getTitle(itemDataFormat.key);
                typeDataList.add(title);
                String titleName = title.title;
                for (int i = 0; i < itemDataList.size(); i++) {
                    ItemData itemData = itemDataList.get(i);
                    TypeData typeData = new TypeData();
                    typeData.itemData = itemData;
                    // With title T, the third item is tagged "T_2", which keeps tags distinct
                    // across sections.
                    typeData.positionTag = titleName + "_" + i;
                    typeDataList.add(typeData);
                }

            }
        }
    }

    /**
     * Its fields are filled by TitleViewHolder$$ViewBinder through ButterKnife.bind.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        View viewDivider;
        TextView tvName;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One flattened row. Which field is set decides the row's type, and a TypeData with none of
     * them set counts as a title.
     */
    public class TypeData {
        public String title;
        public String quick;
        public Pair pair;
        public ItemData itemData;
        //埋点
        public String positionTag;

        /**
         * Checks run in a fixed order: a non-empty quick word, then pair, then itemData, and
         * otherwise title. When itemData is set, its category must be non-null, because equals is
         * called on it directly.
         */
        public int getType() {
            if (!TextUtils.isEmpty(quick)) {
                return TYPE_QUICK;
            }
            if (pair != null) {
                return TYPE_PAIR;
            }
            if (itemData != null) {
                if (itemData.category.equals("future")) {
                    return TYPE_FUTURE;
                } else {
                    return TYPE_ITEM_DATA;
                }
            }
            return TYPE_TITLE;
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvName;
        ImageView imgSearch;
        /**
         * view holds the root item view so the adapter can attach the row's click listener.
         */
        View view;

        ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class FutureViewHolder extends RecyclerView.ViewHolder {
        TextView tvFutureType;
        TextView tvMarketName;
        View view;

        FutureViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks into the host screen. onQuickClick receives isChange as true for quick words and
     * false for pairs. onItemDataClick serves both item-data and future rows.
     */
    public interface OnAction {
        void onQuickClick(String quickWord, boolean isChange);

        void onItemDataClick(ItemData itemData);
    }
}
