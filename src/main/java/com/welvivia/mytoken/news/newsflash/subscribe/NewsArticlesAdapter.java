/*
 * Renders News items in one row layout on top of LoadMoreAdapter, supplying the data count, a
 * single view type and the row holders that the base class asks for. The list is held by
 * reference, not copied, so items the owner adds to it show once the owner calls a notify method.
 * Each bound row shows an optional picture, title, author, avatar and posting day. Tapping a row
 * opens the detail screen for that item's id.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsArticlesAdapter extends LoadMoreAdapter {
    private ArrayList<News> dataList;
    /**
     * One formatter is shared by every row and keeps only the calendar day, in the device's
     * default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public NewsArticlesAdapter(Context context, ArrayList<News> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows, so the adapter can be built before data exists.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same layout, so a single type value is enough.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params and leaves
        // attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_subscribe_view, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        News news = dataList.get(position);
        // Holders are recycled, so each branch sets visibility explicitly, so that a row doesn't
        // keep the picture state of the item it showed before.
        if (Utils.isEmpty(news.imgUrl)) {
            itemViewHolder.mImg.setVisibility(View.GONE);
        } else {
            itemViewHolder.mImg.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(itemViewHolder.mImg,
                    news.imgUrl, ImageUtils.DisplayType.ROUND, 0);
        }
        // An empty title is written as an empty string rather than skipped, so that a recycled row
        // doesn't show a stale title.
        if (!Utils.isEmpty(news.title)) {
            itemViewHolder.mTvTitle.setText(news.title);
        } else {
            itemViewHolder.mTvTitle.setText("");
        }
        if (!Utils.isEmpty(news.mediaAuthor)) {
            itemViewHolder.mTvSource.setText(news.mediaAuthor);
            itemViewHolder.mTvSource.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.mTvSource.setVisibility(View.GONE);
        }
        if (!Utils.isEmpty(news.mediaAvatar)) {
            itemViewHolder.mImgAvatar.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(itemViewHolder.mImgAvatar,
                    news.mediaAvatar, ImageUtils.DisplayType.CIRCLE, 1);
        } else {
            itemViewHolder.mImgAvatar.setVisibility(View.GONE);
        }
        // postedAt is in seconds. The 1000L literal makes the product long, so for example
        // 1,600,000,000 seconds becomes 1,600,000,000,000 milliseconds rather than overflowing the
        // int range.
        Date postDate = new Date(news.postedAt * 1000L);
        itemViewHolder.mTvDate.setText(simpleDateFormat.format(postDate));
        // The favorite checkbox in the shared layout is always hidden in this list.
        itemViewHolder.mCbFavorite.setVisibility(View.GONE);
        // A new listener is set on each bind so that it captures this row's News. A tap does
        // nothing unless both link and id are non-empty, and only the id is passed on.
        itemViewHolder.mLlNewsRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!TextUtils.isEmpty(news.link) && !TextUtils.isEmpty(news.id)) {
                    ShareNewsDetailActivity.toNewsDetail(context, news.id);
                }
            }
        });
    }

    /**
     * Caches the row's child views once per inflated row, so that binding doesn't search the view
     * tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlNewsRoot;
        private TextView mTvTitle;
        private CheckBox mCbFavorite;
        private ImageView mImgAvatar;
        private TextView mTvSource;
        private TextView mTvDate;
        private ImageView mImg;
        private TextView mTvOffline;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mLlNewsRoot = itemView.findViewById(R.id.ll_news_root);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mCbFavorite = itemView.findViewById(R.id.cbFavorite);
            mImgAvatar = itemView.findViewById(R.id.img_avatar);
            mTvSource = itemView.findViewById(R.id.tv_source);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mImg = itemView.findViewById(R.id.img);
            mTvOffline = itemView.findViewById(R.id.tv_offline);
        }
    }
}
