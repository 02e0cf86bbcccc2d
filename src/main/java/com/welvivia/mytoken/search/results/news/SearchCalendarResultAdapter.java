/*
 * Renders calendar search results as rows of title, content, a dot-prefixed calendar date and an
 * image, on top of LoadMoreAdapter. It reads the very list the owning fragment fills, so appended
 * or cleared items show once the fragment notifies it, and it reports that list's size as the data
 * count for a single view type.
 */
package com.welvivia.mytoken.search.results.news;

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
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.searchresult.DetailsBean;

import java.util.ArrayList;

public class SearchCalendarResultAdapter extends LoadMoreAdapter {
    private ArrayList<DetailsBean> dataList;

    public SearchCalendarResultAdapter(Context context, ArrayList<DetailsBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions outside the list and null entries leave the holder untouched, so it keeps
        // whatever it showed before.
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size() || dataList.get(i) == null)
            return;
        DetailsBean bean = dataList.get(i);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Empty or null text is set as an empty string, so a recycled row never keeps an older
        // item's text.
        holder.mTvSymbol.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        holder.mTvDesc.setText(!TextUtils.isEmpty(bean.content) ? bean.content : "");
        // The date comes from calendarTime, not a publish time.
        holder.mTvTime.setText("·" + DateFormatUtils.formatDate(bean.calendarTime));
        ImageUtils.getInstance().displayImage(holder.mIvLogo, bean.image, 1);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_calendar, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // A null list reports zero rows rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int i) {
        // Every row uses the same layout, so one view type covers all positions.
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTime;
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvTag;
        private AppCompatTextView mTvDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
