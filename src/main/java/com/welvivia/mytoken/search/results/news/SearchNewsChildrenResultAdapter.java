/*
 * Turns a list of search-result news items into rows of a load-more list. Each row shows the title
 * and a formatted posting date followed by the source, and opens the news detail screen when
 * tapped. The adapter keeps the caller's list reference, so the owner changes rows by mutating
 * that list and notifying. getDataCount reports its size to the load-more base, and every row uses
 * one view type.
 */
package com.welvivia.mytoken.search.results.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;

import java.util.ArrayList;

public class SearchNewsChildrenResultAdapter extends LoadMoreAdapter {
    private ArrayList<DetailsBean> dataList;

    public SearchNewsChildrenResultAdapter(Context context, ArrayList<DetailsBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout
                .item_search_news_childreen, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding for a missing list or an out-of-range position. For example, position 5
        // with 5 rows returns early and the recycled row keeps its old text.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        DetailsBean detailsBean = dataList.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.mTvTitle.setText(TextUtils.isEmpty(detailsBean.title) ? "" : detailsBean.title);
        // Puts the date first, then a space and the source only when the source is non-empty, so a
        // row with no source shows just the date.
        itemViewHolder.mTvIntro.setText(DateFormatUtils.formatDate(detailsBean.posted_at)
                + (TextUtils.isEmpty(detailsBean.source) ? "" : " " + detailsBean.source));
        // Re-set on every bind so that a recycled row opens the item it now shows; the lambda
        // captures this row's detailsBean.id.
        itemViewHolder.itemView.setOnClickListener((view) -> {
            ShareNewsDetailActivity.toNewsDetail(context, detailsBean.id);
        });
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows, so the base adapter shows nothing rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // All rows share view type 0, so every holder is an ItemViewHolder and the cast in
        // onBindDataViewHolder holds.
        return 0;
    }

    /**
     * Looks up the title and intro views once per inflated row so that binding does not search the
     * tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;
        private TextView mTvIntro;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }
}
