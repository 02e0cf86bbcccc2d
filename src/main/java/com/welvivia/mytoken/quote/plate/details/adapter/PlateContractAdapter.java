/*
 * Shows one row per BlockChainContractAddress entry, with its blockchain name and contract
 * address. The row count follows the list size, and a null list gives no rows.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.plate.BlockChainContractAddress;

import java.util.ArrayList;

public class PlateContractAdapter extends RecyclerView.Adapter<PlateContractAdapter.ItemViewHolder> {

    private ArrayList<BlockChainContractAddress> dataList;
    private Context mContext;

    public PlateContractAdapter(Context mContext, ArrayList<BlockChainContractAddress> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public PlateContractAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contract_address, parent, false);
        return new PlateContractAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null entry returns before anything is set.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;
        BlockChainContractAddress bean = dataList.get(position);
        // Text is set only when a field is non-empty; otherwise the view keeps whatever text it
        // already has, which on a recycled holder is the last row it showed.
        if (!TextUtils.isEmpty(bean.blockchain)) {
            holder.mTvName.setText(bean.blockchain);
        }
        if (!TextUtils.isEmpty(bean.contract_address)) {
            holder.mTvAddress.setText(bean.contract_address);
        }
    }

    @Override
    public int getItemCount() {
        // Has no extra rows, so each adapter position is the same as its list index.
        return dataList == null ? 0 : dataList.size();
    }


    static
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once from the inflated item_contract_address layout in the constructor.
         */
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvAddress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAddress = itemView.findViewById(R.id.tv_address);
        }

    }
}
