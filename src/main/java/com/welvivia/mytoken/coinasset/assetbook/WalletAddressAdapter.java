/*
 * Turns a grouped wallet list into one flat row list for a RecyclerView: each WalletAddedList
 * becomes a title row carrying its currency_type, followed by one item row per WalletBean it
 * holds. getItemViewType reads the row kind from TypeData, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, so all three rely on the flat list and
 * notifyDataSetChanged staying in step. Taps on a row's delete icon are passed out through
 * OnAction with the wallet's id; the adapter does not drop the row itself, and new rows arrive
 * only through changeData.
 */
package com.welvivia.mytoken.coinasset.assetbook;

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
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.WalletAddedList;
import com.welvivia.mytoken.model.WalletBean;

import java.util.ArrayList;

public class WalletAddressAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Rows in display order; every row built here has either title or bean set, never both.
     */
    private ArrayList<TypeData> list;
    /**
     * Read once in the constructor, so a theme switch while the adapter lives does not recolor
     * existing headers.
     */
    private boolean isNightMode = false;
    private OnAction onAction;
    /**
     * These codes are also what getItemViewType returns, so TITLE and ITEM must stay distinct.
     */
    private static final int TITLE = 1;
    private static final int ITEM = 2;

    public class TypeData {
        public String title;
        public WalletBean bean;

        /**
         * A row counts as a header only when title is non-empty: a group whose currency_type is
         * null or empty yields an ITEM row with no bean, which onBindViewHolder leaves unbound.
         */
        public int getType() {
            if (!TextUtils.isEmpty(title)) {
                return TITLE;
            }
            return ITEM;
        }
    }

    /**
     * The grouped list and every group's inner list must be non-null, since both are walked with
     * size().
     */
    public WalletAddressAdapter(Context context, ArrayList<WalletAddedList> list, OnAction onAction) {
        inflater = LayoutInflater.from(context);
        initData(list);
        isNightMode = SettingHelper.isNightMode();
        this.onAction = onAction;
    }

    /**
     * Rebuilds all rows from the grouped data, then redraws everything. Example: group A with two
     * wallets and group B with one give [A, wallet, wallet, B, wallet], five rows, with headers at
     * positions 0 and 3.
     */
    public void changeData(ArrayList<WalletAddedList> list) {

        if (this.list == null) {
            this.list = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).currency_type;
                this.list.add(typeData);

                for (int j = 0; j < list.get(i).list.size(); j++) {
                    TypeData itemData = new TypeData();
                    itemData.bean = list.get(i).list.get(j);
                    this.list.add(itemData);
                }
            }


        } else {
            // Clearing first keeps rows from an earlier load from piling up ahead of the new ones.
            this.list.clear();
            for (int i = 0; i < list.size(); i++) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).currency_type;
                this.list.add(typeData);

                for (int j = 0; j < list.get(i).list.size(); j++) {
                    TypeData itemData = new TypeData();
                    itemData.bean = list.get(i).list.get(j);
                    this.list.add(itemData);
                }
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Fills rows only when none exist yet; the constructor calls it while list is still null, so
     * the guard passes there.
     */
    private void initData(ArrayList<WalletAddedList> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).currency_type;
                this.list.add(typeData);

                for (int j = 0; j < list.get(i).list.size(); j++) {
                    TypeData itemData = new TypeData();
                    itemData.bean = list.get(i).list.get(j);
                    this.list.add(itemData);
                }
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TITLE gets the wallet row layout.
        if (viewType == TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_future_title, parent, false));
        }
        return new BeanHolder(inflater.inflate(R.layout.item_wallet_added, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class rather than the stored type; the two agree because
        // holders are created from getItemViewType.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(list.get(position).title);
            if (isNightMode) {
                ((TitleHolder) holder).tvTitle.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                ((TitleHolder) holder).tvTitle.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        } else if (holder instanceof BeanHolder) {
            WalletBean bean = list.get(position).bean;

            // Only an ITEM row built from an empty title has no bean, and such a row is skipped.
            if (bean == null) {
                return;
            }

            ((BeanHolder) holder).tv_address.setText(bean.getAddress());
            ((BeanHolder) holder).tvBookName.setText(bean.asset_book_name);

            ((BeanHolder) holder).iv_delete.setOnClickListener(view -> {
                // The lambda captures this row's bean, so the id sent is the one bound to the
                // tapped row.
                onAction.delete(bean.id);
            });


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position must lie in 0 to getItemCount() minus 1, or the list lookup throws.
        return list.get(position).getType();


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class BeanHolder extends RecyclerView.ViewHolder {

        TextView tv_address;
        TextView tvBookName;
        ImageView iv_delete;

        public BeanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAction {
        /**
         * Receives the id of the wallet whose delete icon was tapped; confirming, deleting and
         * refreshing are left to the implementer.
         */
        void delete(String address_id);
    }


}
