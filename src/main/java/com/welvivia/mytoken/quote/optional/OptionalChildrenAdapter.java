/*
 * Binds a list of OptionalListBean rows, each showing a symbol, a market name, a description split
 * into two colours, and a follow checkbox. The checked flag lives in each bean, so it survives
 * rebinding and can be read by whoever owns the list. When isSearch is true, each checkbox change
 * also sends a follow or unfollow request for coinItem's group; on failure the flag is flipped
 * back and the list is redrawn. Tapping a row goes through the checkbox, so the checkbox listener
 * is the only path that updates the bean.
 */
package com.welvivia.mytoken.quote.optional;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.OptionalListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.watchlist.CoinStarRequest;
import com.welvivia.mytoken.watchlist.CoinUnStartRequest;

import java.util.ArrayList;

public class OptionalChildrenAdapter extends RecyclerView.Adapter<OptionalChildrenAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference, so setChecked on its beans changes the caller's own objects.
     */
    private ArrayList<OptionalListBean> dataList;
    private CoinGroup coinItem;
    private boolean isSearch;// 搜索面板进入时 此值为true

    public OptionalChildrenAdapter(Context context, ArrayList<OptionalListBean> dataList, CoinGroup coinItem, boolean isSearch) {
        mContext = context;
        this.dataList = dataList;
        this.coinItem = coinItem;
        this.isSearch = isSearch;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_optional_emtry_child, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Out-of-range positions and null entries return early, leaving the holder's previous
        // content in place.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;


        final OptionalListBean bean = dataList.get(position);
        holder.mTvTitle.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
        holder.mTvIndex.setText(TextUtils.isEmpty(bean.market_name) ? "" : bean.market_name);

        if (TextUtils.isEmpty(bean.getDesc())) {
            holder.mTvDesc.setText("");
            holder.mTvDesc2.setText("");
        } else {
            String subDesc = bean.getDesc();
            // islash is the index of the first space. For "BTC +2.5%" it is 3, so mTvDesc gets
            // "BTC" and mTvDesc2 gets "+2.5%" (trim drops the leading space). For "a b c", only
            // the first space splits: "a" and "b c".
            int islash = subDesc.indexOf(" ");
            // 以空格分割时 前部分和后部分文字为2个颜色
            if (islash != -1) {
                holder.mTvDesc.setText(subDesc.substring(0, islash).trim());
                holder.mTvDesc2.setText(subDesc.substring(islash).trim());
                holder.mTvDesc2.setTextColor(bean.getColor2());
                holder.mTvDesc2.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDesc.setText(subDesc);
                holder.mTvDesc2.setVisibility(View.GONE);
            }
        }

        // 复用的ViewHolder上仍挂着上一个条目的监听 先移除再设置选中状态
        holder.mCbFollow.setOnCheckedChangeListener(null);
        // Without the listener removed, setting the bound state would fire it and send a follow or
        // unfollow request on every bind.
        holder.mCbFollow.setChecked(bean.isChecked());
        holder.mCbFollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The bean is updated in every mode; outside search mode only this flag changes, and
            // nothing is sent from here.
            bean.setChecked(isChecked);
            if (isSearch) { // 搜索面板进入时才使用
                if (bean.isChecked()) {
                    doFollowRequest(bean);
                } else {
                    doRemoveFollow(bean);
                }
            }
        });

        // Tapping anywhere on the row toggles the same state as the checkbox and keeps the two in
        // step. The checkbox's listener then sends the request, so the row sends none itself.
        holder.itemView.setOnClickListener(v -> {
            bean.setChecked(!bean.isChecked());
            holder.mCbFollow.setChecked(bean.isChecked());
        });

    }

    /**
     * The checkbox already shows the new state. A request that fails or is refused sets the bean
     * back, and the row is drawn again from it.
     */
    public void doFollowRequest(OptionalListBean bean) {
        CoinStarRequest request = new CoinStarRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A reply that arrives but is not a success goes through onError, so both kinds of
                // failure revert in the same way.
                if (!result.isSuccess()) onError(result.code, result.message);
            }

            @Override
            public void onError(int code, String msg) {
                // notifyDataSetChanged rebinds every row. Binding sets the checkbox with its
                // listener removed, so the revert does not send an unfollow request.
                bean.setChecked(false);
                notifyDataSetChanged();
            }
        });
        // The request names the group in coinItem and the coin by its com_id and market_id.
        request.setParams(coinItem, bean.com_id, bean.market_id);
        request.doRequest(null);
    }


    /**
     * Mirrors doFollowRequest: on failure the bean is set back to checked and all rows are
     * redrawn.
     */
    public void doRemoveFollow(OptionalListBean bean) {
        CoinUnStartRequest coinUnStartRequest = new CoinUnStartRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) onError(result.code, result.message);
            }

            @Override
            public void onError(int code, String msg) {
                bean.setChecked(true);
                notifyDataSetChanged();
            }
        });
        coinUnStartRequest.setParams(coinItem, bean.com_id, bean.market_id);
        coinUnStartRequest.doRequest(null);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, matching the null check in onBindViewHolder.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The views are looked up once, when a row is inflated, and reused on every later bind of that
     * holder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvIndex;
        private AppCompatTextView mTvDesc;
        private AppCompatTextView mTvDesc2;
        private AppCompatCheckBox mCbFollow;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvIndex = itemView.findViewById(R.id.tv_index);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mTvDesc2 = itemView.findViewById(R.id.tv_desc2);
            mCbFollow = itemView.findViewById(R.id.cb_follow);

        }
    }
}
