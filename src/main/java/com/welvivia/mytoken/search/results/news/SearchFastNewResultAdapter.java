/*
 * Renders fast-news search results as rows whose description expands or collapses when the row is
 * tapped. The expanded state lives in each item's fastVisibility flag rather than in the holder,
 * so it follows the item when rows are recycled and rebound. The list is the one the owning
 * fragment fills, shared by reference.
 */
package com.welvivia.mytoken.search.results.news;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.searchresult.DetailsBean;

import java.util.ArrayList;

public class SearchFastNewResultAdapter extends LoadMoreAdapter {
    private ArrayList<DetailsBean> dataList;

    public SearchFastNewResultAdapter(Context context, ArrayList<DetailsBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size() || dataList.get(i) == null)
            return;
        DetailsBean bean = dataList.get(i);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.mTvTitle.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        // The source name is appended after a space only when present; with none, the line is just
        // the formatted publish date.
        holder.mTvIntro.setText(DateFormatUtils.formatDate(bean.publishedAt) + (TextUtils.isEmpty(bean.sourceName) ? "" : " " + bean.sourceName));
        holder.mTvDesc.setText(!TextUtils.isEmpty(bean.content) ? bean.content : "");
        // Restores the stored expand state on every bind, since a recycled holder may still show
        // another item's state.
        holder.mTvDesc.setVisibility(bean.fastVisibility ? View.VISIBLE : View.GONE);
        // Captures this bind's bean and holder and is replaced at the next bind, so a tap always
        // toggles the item currently shown; the view change and the flag flip happen together.
        holder.itemView.setOnClickListener(view -> {
            if (bean.fastVisibility) {
                holder.mTvDesc.setVisibility(View.GONE);
            } else {
                holder.mTvDesc.setVisibility(View.VISIBLE);
            }
            bean.fastVisibility = !bean.fastVisibility;
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_fast_news, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int i) {
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvIntro;
        private AppCompatTextView mTvDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvIntro = itemView.findViewById(R.id.tv_intro);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }

}
