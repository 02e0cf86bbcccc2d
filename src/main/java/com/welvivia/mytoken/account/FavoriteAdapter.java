/*
 * Shows a list of News items as rows in a RecyclerView on top of LoadMoreAdapter, which gets the
 * count, view type, holders and row contents through getDataCount, getDataViewType,
 * onCreateDataViewHolder and onBindDataViewHolder. The adapter keeps a reference to the caller's
 * own ArrayList, so rows change only when the caller edits that list and notifies the adapter. Row
 * taps and favorite-checkbox toggles are passed out through OnAction with the item's id. The
 * hideFavorite flag hides the checkbox and shows the source field instead of the media author.
 */
package com.welvivia.mytoken.account;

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

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class FavoriteAdapter extends LoadMoreAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<News> list;
    private boolean hideFavorite = false;
    private OnAction onAction;

    /**
     * Callbacks to the owner; both receive the id field of the News item at the bound position.
     */
    public interface OnAction {
        void newsClick(String newsId);

        void doFavorite(String newsId);
    }

    public FavoriteAdapter(Context context, ArrayList<News> list, OnAction onAction, boolean hideFavorite) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.hideFavorite = hideFavorite;
        this.onAction = onAction;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
        // A position at or past list.size() is left untouched; with 3 items, position 3 binds
        // nothing.
        if (position >= list.size()) {
            return;
        }
        if (hideFavorite) {
            beanViewHolder.cbFavorite.setVisibility(View.GONE);
        } else {
            beanViewHolder.cbFavorite.setVisibility(View.VISIBLE);
        }
        // The old listener is removed before setChecked(true) so that resetting a recycled row
        // cannot fire the previous row's listener and send doFavorite for the wrong item. Every
        // bound row starts checked, so the first change the user makes is an uncheck.
        beanViewHolder.cbFavorite.setOnCheckedChangeListener(null);
        beanViewHolder.cbFavorite.setChecked(true);
        beanViewHolder.cbFavorite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAction.doFavorite(list.get(position).id);
        });
        beanViewHolder.tvTitle.setText(list.get(position).title);
        // An enabled value of 0 marks the item offline: it gets the offline label and a fixed
        // drawable instead of loading imgUrl, and the click handler below ignores taps on it.
        if (list.get(position).enabled == 0) {
            beanViewHolder.tvOffline.setVisibility(View.VISIBLE);
            beanViewHolder.img.setImageResource(R.drawable.news_offline_bg);
        } else {
            beanViewHolder.tvOffline.setVisibility(View.GONE);
            ImageUtils.getInstance().displayImage(beanViewHolder.img, list.get(position)
                    .imgUrl, ImageUtils.DisplayType.ROUND_BIG, 0);
        }
        // The avatar is hidden when mediaAvatar is empty, so a recycled row does not keep showing
        // the image of the item it held before.
        if (!TextUtils.isEmpty(list.get(position).mediaAvatar)) {
            beanViewHolder.imgAvatar.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(beanViewHolder.imgAvatar, list.get(position)
                    .mediaAvatar, ImageUtils.DisplayType.CIRCLE, 1);
        } else {
            beanViewHolder.imgAvatar.setVisibility(View.GONE);
        }
        // The same flag that hides the checkbox also picks the byline: source when hidden,
        // mediaAuthor otherwise.
        if (hideFavorite) {
            beanViewHolder.tvSource.setText(list.get(position).source);
        } else {
            beanViewHolder.tvSource.setText(list.get(position).mediaAuthor);
        }
        beanViewHolder.tvDate.setText(DateFormatUtils.getGitUpdateDate(list.get(position).postedAt));
        beanViewHolder.itemView.setOnClickListener(view -> {
            if (list.get(position).enabled == 0) return;
            onAction.newsClick(list.get(position).id);
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(layoutInflater.inflate(R.layout.item_subscribe_view, parent, false));
    }

    @Override
    protected int getDataCount() {
        return list.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        CheckBox cbFavorite;
        ImageView imgAvatar;
        TextView tvSource;
        TextView tvDate;
        TextView tvOffline;
        ImageView img;
        LinearLayout llNewsRoot;

        public BeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
