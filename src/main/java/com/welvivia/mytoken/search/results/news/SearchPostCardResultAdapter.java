/*
 * Shows search-result post cards in a RecyclerView by overriding the data hooks of
 * LoadMoreAdapter. The constructor keeps the caller's list by reference, so edits the caller makes
 * to it are what later binds read. Each row shows an exchange name and date line, a title and an
 * image, and opens the item's link when tapped.
 */
package com.welvivia.mytoken.search.results.news;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class SearchPostCardResultAdapter extends LoadMoreAdapter {

    private ArrayList<DetailsBean> dataList;

    public SearchPostCardResultAdapter(Context context, ArrayList<DetailsBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list, an out-of-range position or a null entry returns early without touching
        // the views, so a recycled holder keeps what it showed before.
        if (dataList == null || dataList.size() == 0) return;
        if (position < 0 || position >= dataList.size()) return;
        if (dataList.get(position) == null) return;

        DetailsBean bean = dataList.get(position);
        ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
        // A null or empty exchange name becomes an empty segment, so the line then starts with the
        // two spaces before the date.
        SpannableStringBuilder builder = new SpannableStringUtil.Builder()
                .append(TextUtils.isEmpty(bean.exchange_name) ? "" : bean.exchange_name)
                .setForegroundColor(ResourceUtils.getColor(R.color.text_color))
                .append("  ")
                .append(DateFormatUtils.getMonthDayTime(bean.created_at))
                .setForegroundColor(ResourceUtils.getColor(R.color.text_sub_color))
                .create();
        itemViewHolder.mTvIntro.setText(builder);
        itemViewHolder.mTvDesc.setText(!TextUtils.isEmpty(bean.title) ? bean.title : "");
        // The logo wins when present; otherwise imgUrl is shown, even when it is empty too.
        if (!TextUtils.isEmpty(bean.logo)) {
            ImageUtils.getInstance().displayImage(itemViewHolder.mIvLogo, bean.logo, 1);

        } else {
            ImageUtils.getInstance().displayImage(itemViewHolder.mIvLogo, bean.imgUrl, 1);
        }
        // The listener is set on every bind so a recycled view opens the link of the bean it now
        // shows.
        itemViewHolder.itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(context, bean.link, bean.title));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_post_card, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows, matching the guard in onBindDataViewHolder.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows share one layout, so the type is always 0.
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvIntro;
        private AppCompatTextView mTvDesc;

        public ItemViewHolder(View view) {
            super(view);
            mIvLogo = view.findViewById(R.id.iv_logo);
            mTvIntro = view.findViewById(R.id.tv_intro);
            mTvDesc = view.findViewById(R.id.tv_desc);
        }
    }
}
