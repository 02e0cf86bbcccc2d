/*
 * Renders a list of DEX entries on top of LoadMoreAdapter, which calls this class for its data
 * count, view type, holder creation and binding. Each row shows a rank, logo, name, a five-icon
 * rating row, 24h volume and locked value. A click is passed to the registered OnItemClickLister
 * with the row position, but only when the entry has a nonempty name and a market_id other than
 * "0"; in every other case a fixed toast message is shown. pvParams is built once and shared by
 * every rating icon.
 */
package com.welvivia.mytoken.quote.exchange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DexBean;

import java.util.ArrayList;

public class ExchangeDexAdapter extends LoadMoreAdapter {
    private ArrayList<DexBean> dataList;
    private LinearLayout.LayoutParams pvParams;
    OnItemClickLister onItemClickLister;

    public ExchangeDexAdapter(Context context, ArrayList<DexBean> list) {
        super(context);
        this.dataList = list;
        pvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every icon added in createPvViews reuses these params, so each one gets the same end
        // margin, taken from the dp4 dimension.
        pvParams.setMarginEnd(ResourceUtils.getDimen(R.dimen.dp4));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bad positions and null entries return without touching the holder's views.
        if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0 || dataList.get(position) == null) {
            return;
        }
        DexBean bean = dataList.get(position);
        if (holder instanceof ItemViewHolder) {
            // Rank, name, volume and locked value are cleared when empty.
            if (!TextUtils.isEmpty(bean.rank)) {
                ((ItemViewHolder) holder).mTvRank.setText(bean.rank);
            } else {
                ((ItemViewHolder) holder).mTvRank.setText("");
            }
            ImageUtils.getInstance().displayImage(((ItemViewHolder) holder).mImgLogo, bean.logo, 1);
            if (!TextUtils.isEmpty(bean.name)) {
                ((ItemViewHolder) holder).mTvName.setText(bean.name);
            } else {
                ((ItemViewHolder) holder).mTvName.setText("");
            }
            // Rebuilds the rating row from bean.full; see createPvViews for how the count maps to
            // icons.
            createPvViews(((ItemViewHolder) holder).mLayoutPV, bean.full, bean.full_logo, bean.unfull_logo);

            if (!TextUtils.isEmpty(bean.volume_24h_usd_display)) {
                ((ItemViewHolder) holder).mTvTradeValue.setText(bean.volume_24h_usd_display);
            } else {
                ((ItemViewHolder) holder).mTvTradeValue.setText("");
            }

            if (!TextUtils.isEmpty(bean.locked_24h_usd_display)) {
                ((ItemViewHolder) holder).mTvOwnedValue.setText(bean.locked_24h_usd_display);
            } else {
                ((ItemViewHolder) holder).mTvOwnedValue.setText("");
            }
            holder.itemView.setOnClickListener(view -> {
                // The entry is checked at click time. An empty name or market_id, or a market_id
                // of "0", falls through to the toast even when a listener is set.
                if (onItemClickLister != null && !TextUtils.isEmpty(dataList.get(position).market_id) && !TextUtils.isEmpty(dataList.get(position).name) && !"0".equals(dataList.get(position).market_id)) {
                    onItemClickLister.callBack(position);
                } else {
                    ToastUtils.makeToast("马上接入数据，请稍等");
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_dex, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows share one view type, so onCreateDataViewHolder always builds an
        // ItemViewHolder.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero data rows.
        return dataList == null ? 0 : dataList.size();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvRank;
        private ImageView mImgLogo;
        private TextView mTvName;
        private LinearLayout mLayoutPV;
        private LinearLayout mLayoutValues;
        private TextView mTvTradeValue;
        private TextView mTvOwnedValue;
        private LinearLayout mLlRank;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mLlRank = itemView.findViewById(R.id.ll_rank);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mImgLogo = itemView.findViewById(R.id.img_logo);
            mLayoutValues = itemView.findViewById(R.id.layoutValues);
            mTvName = itemView.findViewById(R.id.tvName);
            mLayoutPV = itemView.findViewById(R.id.layoutPV);
            mTvTradeValue = itemView.findViewById(R.id.tvTradeValue);
            mTvOwnedValue = itemView.findViewById(R.id.tvOwnedValue);
        }
    }

    /**
     * Fills the layout with five icons: full_count filled ones followed by 5 - full_count empty
     * ones. For example, 3 gives three filled icons and two empty ones. Removing the old children
     * first keeps recycled rows from stacking icons. Counts above 5 return without changes.
     */
    private void createPvViews(LinearLayout layout, int full_count, String full_logo, String unfull_logo) {
        if (layout != null && full_count <= 5) {
            layout.removeAllViews();
            for (int i = 0; i < full_count; i++) {
                ImageView pv = new ImageView(context);
                layout.addView(pv, pvParams);
                pv.setImageResource(R.drawable.user_full);
            }
            for (int i = 0; i < 5 - full_count; i++) {
                ImageView pv = new ImageView(context);
                layout.addView(pv, pvParams);
                pv.setImageResource(R.drawable.user_empty);
            }
        }
    }

    /**
     * A null listener is accepted, in which case every click shows the toast.
     */
    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * Receives the adapter position of the clicked row; the fragment uses it to index its own
     * list.
     */
    public interface OnItemClickLister {
        void callBack(int position);
    }
}
