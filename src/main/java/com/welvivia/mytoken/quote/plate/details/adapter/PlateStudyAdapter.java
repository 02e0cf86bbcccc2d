/*
 * Shows study course entries as rows with a title, a formatted post time and a thumbnail, and
 * opens the news detail screen for an entry's id on tap. The adapter reads the caller's list by
 * reference and reports zero rows when it is null.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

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
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.plate.PlateCourseBean;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;

import java.util.ArrayList;

public class PlateStudyAdapter extends RecyclerView.Adapter<PlateStudyAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<PlateCourseBean> dataList;


    public PlateStudyAdapter(Context mContext, ArrayList<PlateCourseBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so RecyclerView attaches it
        // itself while the layout params still come from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_study, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Null or empty lists, out-of-range positions and null entries return before any view is
        // touched.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (this.dataList.get(position) == null) {
            return;
        }
        final PlateCourseBean bean = dataList.get(position);
        // An empty title clears the text, and the time is always overwritten.
        if (!TextUtils.isEmpty(bean.title)) {
            holder.mTvTitle.setText(bean.title);
        } else {
            holder.mTvTitle.setText("");
        }
        // posted_at is passed directly to DateFormatUtils.formatDate, which decides the text
        // shown.
        holder.mTvTime.setText(DateFormatUtils.formatDate(bean.posted_at));
        // The thumbnail is loaded from photo_abstract into the row's image view through the shared
        // ImageUtils instance.
        ImageUtils.getInstance().displayImage(holder.mIvImg, bean.photo_abstract, 2);

        // The id is checked when the row is tapped, and an empty id makes the tap do nothing.
        holder.itemView.setOnClickListener((View v) -> {
            if (!TextUtils.isEmpty(bean.id)) {
                ShareNewsDetailActivity.toNewsDetail(mContext, bean.id);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the three child views, found once when the row is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvTime;
        private AppCompatImageView mIvImg;

        public ItemViewHolder(View view) {
            super(view);
            mTvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
            mTvTime = (AppCompatTextView) view.findViewById(R.id.tv_time);
            mIvImg = (AppCompatImageView) view.findViewById(R.id.iv_img);
        }
    }
}
