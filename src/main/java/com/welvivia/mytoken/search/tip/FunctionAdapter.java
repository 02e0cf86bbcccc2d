/*
 * Shows up to six feature tiles, each with a title, an explanation and a logo, taken from the list
 * that SearchFunctionBean.getHotFunction() returns when the adapter is built. Tapping a tile
 * passes its url, with every space removed, and its name to SchemaUtils.processSchemaMsg, then
 * records the click through UmengStatisticsUtils. dataList is assigned only in initData, so item
 * count and binding always read the same list.
 */
package com.welvivia.mytoken.search.tip;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.SearchFunctionBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<SearchFunctionBean> dataList;

    public FunctionAdapter(Context context) {
        this.mContext = context;
        initData();
    }

    private void initData() {
        this.dataList = SearchFunctionBean.getHotFunction();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_function, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Positions out of range and null entries return before any binding, so the holder keeps
        // whatever it showed before.
        if (dataList == null || dataList.size() <= 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }

        // An empty name or explain skips setText, so that view keeps its earlier text.
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            holder.mTvTitle.setText(dataList.get(position).name);
        }
        if (!TextUtils.isEmpty(dataList.get(position).explain)) {
            holder.mTvContent.setText(dataList.get(position).explain);
        }

        ImageUtils.getInstance().displayImage(holder.mIvBg, dataList.get(position).logo, 2);

        holder.itemView.setOnClickListener(v -> {
            // The tap does nothing, and no click is recorded, unless both url and name are
            // non-empty.
            if (!TextUtils.isEmpty(dataList.get(position).url) && !TextUtils.isEmpty(dataList.get(position).name)) {
                // replaceAll removes every space, so "a b c" reaches SchemaUtils as "abc".
                SchemaUtils.processSchemaMsg(mContext, dataList.get(position).url.replaceAll(" ", ""), dataList.get(position).name);
                UmengStatisticsUtils.clickSearchTab("特色功能点击");
            }

        });
    }

    @Override
    public int getItemCount() {
        // Capped at six: a list of 9 shows 6 tiles, a list of 4 shows 4, and a null list shows
        // none.
        return dataList == null ? 0 : Math.min(dataList.size(), 6);
    }

    /**
     * Looks up the three views once per inflated item layout, so binding does not call
     * findViewById again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvBg;
        private TextView mTvTitle;
        private TextView mTvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvBg = (AppCompatImageView) itemView.findViewById(R.id.iv_bg);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);

        }
    }
}
