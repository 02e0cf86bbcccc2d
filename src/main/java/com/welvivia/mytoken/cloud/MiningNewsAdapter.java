/*
 * Shows a list of News items as rows in a RecyclerView by answering the data hooks of
 * LoadMoreAdapter (count, view type, holder creation and binding) from the list given to the
 * constructor. Each row shows a main image, a media avatar, the title, the source and the creation
 * time formatted with seconds. Tapping a row passes that row's News to the listener set through
 * setOnClickListener.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class MiningNewsAdapter extends LoadMoreAdapter {

    OnClickListener onClickListener;
    /**
     * Held by reference and not copied, so items the caller adds to the same list appear once the
     * adapter is notified.
     */
    private ArrayList<News> dataList;

    public MiningNewsAdapter(Context context, ArrayList<News> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateDataViewHolder, the only holder factory here, always building
        // an ItemViewHolder.
        MiningNewsAdapter.ItemViewHolder viewHolder = (MiningNewsAdapter.ItemViewHolder) holder;
        News news = dataList.get(position);
        ImageUtils.getInstance().displayImage(viewHolder.mImg, news.imgUrl, 1);
        ImageUtils.getInstance().displayImage(viewHolder.mImgAvatar, news.mediaAvatar, 1);
        viewHolder.mTvTitle.setText(news.title);
        viewHolder.mTvSource.setText(news.source);
        viewHolder.mTvDate.setText(DateFormatUtils.getDateTimeWithSeconds(news.createdAt));
        // The shared row layout has a favorite checkbox, but this list hides it for every row.
        viewHolder.mCbFavorite.setVisibility(View.GONE);
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps, and a null listener makes taps do nothing; the lambda captures this row's news.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onClickListener == null) {
                return;
            }
            onClickListener.onClick(news);
        });
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row has the same type, so one holder kind covers the whole list.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_subscribe_view layout; it is inflated against the parent for layout
        // params but not attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscribe_view, parent, false);
        return new MiningNewsAdapter.ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private CheckBox mCbFavorite;
        private ImageView mImgAvatar;
        private TextView mTvSource;
        private TextView mTvDate;
        private TextView mTvOffline;
        private ImageView mImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mCbFavorite = itemView.findViewById(R.id.cbFavorite);
            mImgAvatar = itemView.findViewById(R.id.img_avatar);
            mTvSource = itemView.findViewById(R.id.tv_source);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mImg = itemView.findViewById(R.id.img);
            mTvOffline = itemView.findViewById(R.id.tv_offline);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    interface OnClickListener {
        void onClick(News news);
    }
}
