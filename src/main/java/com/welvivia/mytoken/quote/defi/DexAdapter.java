/*
 * Feeds a load-more list of DEX rows from the DexBean list it shares with its owner, so changes
 * the owner makes to that list show after a notify call. LoadMoreAdapter drives it through the
 * data hooks: getDataCount gives the size, there is a single data view type, rows are inflated
 * from item_lock_project, and onBindDataViewHolder fills each entry. A row shows the logo, name,
 * 24h volume, the 24h change with its background, and the main chain with its locked amount. Taps
 * open the listener only for rows with a usable market id and a name; other rows show a wait
 * message.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DexBean;

import java.util.ArrayList;

public class DexAdapter extends LoadMoreAdapter {
    OnItemClickLister onItemClickLister;
    /**
     * This list is held by reference from the constructor, so the owner adds and clears entries in
     * place.
     */
    private ArrayList<DexBean> dataList;

    public DexAdapter(Context context, ArrayList<DexBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_lock_project, so that layout must contain every id looked up in
        // ItemViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lock_project, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Entries that fail these checks leave the recycled holder's views as they were.
        if (dataList != null && dataList.size() != 0 && dataList.size() > position && position >= 0 && dataList.get(position) != null) {
            if (!TextUtils.isEmpty(dataList.get(position).logo)) {
                ImageUtils.getInstance().displayImage(itemViewHolder.mIvCoin, dataList.get(position).logo, 1);
            }
            if (!TextUtils.isEmpty(dataList.get(position).name)) {
                itemViewHolder.mTvSymbol.setText(dataList.get(position).name);
            }
            if (!TextUtils.isEmpty(dataList.get(position).volume_24h_usd_display)) {
                itemViewHolder.mTvPrice.setText(dataList.get(position).volume_24h_usd_display);
            }
            // The text and the background both come from the bean and are only set together, when
            // percent_change_24h is present.
            if (!TextUtils.isEmpty(dataList.get(position).percent_change_24h)) {
                itemViewHolder.mTvUpPercent.setText(dataList.get(position).getRange());
                itemViewHolder.mTvUpPercent.setBackground(dataList.get(position).getBackGround());
            }

            // The line is built as main_chain_display, a space, then locked_24h_usd_display, and
            // it is written only when the locked amount is non-empty.
            if (!TextUtils.isEmpty(dataList.get(position).locked_24h_usd_display)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(dataList.get(position).main_chain_display);
                stringBuffer.append(" ");
                stringBuffer.append(dataList.get(position).locked_24h_usd_display);
                itemViewHolder.mTvMaxPrice.setText(stringBuffer);
            }
            itemViewHolder.itemView.setOnClickListener(view -> {
                // A market_id of "0" counts as missing, the same as an empty one. Any failed
                // check, including having no listener, shows the access_data_wait toast instead of
                // opening details.
                if (onItemClickLister != null && !TextUtils.isEmpty(dataList.get(position).market_id)
                        && !TextUtils.isEmpty(dataList.get(position).name) && !"0".equals(dataList.get(position).market_id)) {
                    onItemClickLister.callBack(position);
                } else {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.access_data_wait));
                }
            });
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // There is one data view type, so every data row uses the holder made in
        // onCreateDataViewHolder.
        return 0;
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void callBack(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvCoin;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvMaxPrice;
        private AutoResizeTextView mTvUpPercent;
        private AppCompatTextView mTvPrice;

        public ItemViewHolder(View view) {
            super(view);
            mIvCoin = (AppCompatImageView) view.findViewById(R.id.iv_coin);
            mTvSymbol = (AppCompatTextView) view.findViewById(R.id.tv_symbol);
            mTvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
            mTvMaxPrice = (AppCompatTextView) view.findViewById(R.id.tv_max_price);
            mTvUpPercent = (AutoResizeTextView) view.findViewById(R.id.tv_up_percent);
            mTvPrice = (AppCompatTextView) view.findViewById(R.id.tv_price);
        }
    }
}
