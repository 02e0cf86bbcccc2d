/*
 * Renders a timeline of news flashes in a RecyclerView, mixing date-header rows (type 2) and item
 * rows (type 0) drawn from one list. Item rows show the time, an optional title, content that
 * toggles between collapsed and full, a source or ad label, a share action and two vote buttons.
 * Taps change the NewsFlash object itself and call notifyDataSetChanged, so rows are redrawn from
 * the model; votes are also posted through actionPoint. Source and share taps go to the OnAction
 * given at construction.
 */
package com.welvivia.mytoken.news.exch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.news.newsflash.NewsFlashPointRequest;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class NewsFlashAdapter extends LoadMoreAdapter {

    /**
     * Kept by reference, so items the owner adds to this list appear after the next notify.
     */
    private ArrayList<NewsFlash> newsList;
    private int colorNormal;
    private int colorGold;
    private int colorGrey;
    private int colorRed;
    private int colorGreen;

    private Drawable bgGray;
    private Drawable bgRed;
    private Drawable bgGreen;
    private Drawable downIconGrey;
    private Drawable upIconGrey;
    private Drawable upIconEnable;
    private Drawable downiconEnable;
    /**
     * Invoked on every source and share tap without a null check, so a non-null OnAction is
     * required.
     */
    private OnAction onAction;


    public interface OnAction {
        void onSourceClick(NewsFlash newsFlash);

        void doShare(NewsFlash newsFlash);
    }

    public NewsFlashAdapter(Context context, ArrayList<NewsFlash> list, OnAction onAction) {
        super(context);
        newsList = list;
        this.onAction = onAction;
        initRes();
    }

    /**
     * Resolves colors and drawables once from the night-mode and isRedUp settings; rows use these
     * cached values, so they match the settings as of the last initRes call.
     */
    public void initRes() {
        colorNormal = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually);
        colorGold = ResourceUtils.getColor(R.color.gold);
        colorGrey = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        colorRed = ResourceUtils.getColor(R.color.red);
        colorGreen = ResourceUtils.getColor(R.color.green);

        bgGray = ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_news_gray_dark : R.drawable.bg_news_gray);
        bgRed = ResourceUtils.getDrawable(R.drawable.bg_news_red);
        bgGreen = ResourceUtils.getDrawable(R.drawable.bg_news_green);

        upIconGrey = ResourceUtils.getDrawable(R.drawable.ic_up_grey);
        downIconGrey = ResourceUtils.getDrawable(R.drawable.ic_down_grey);
        // With isRedUp the active up icon is red and the active down icon green; otherwise the
        // colors swap.
        upIconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        downiconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row kinds read their NewsFlash at the same position, so date headers are entries in
        // newsList too.
        NewsFlash newsFlash = newsList.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            //处理时间轴
            if (position == 1) {
                itemViewHolder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.lineTop.setVisibility(View.VISIBLE);
            }
            itemViewHolder.tvDate.setText(newsFlash.getTime());

            //处理标题
            if (TextUtils.isEmpty(newsFlash.title)) {
                itemViewHolder.tvTitle.setVisibility(View.GONE);
            } else {
                itemViewHolder.tvTitle.setText(newsFlash.title);
                itemViewHolder.tvTitle.setVisibility(View.VISIBLE);
            }

            //处理内容
            itemViewHolder.tvContent.setText(newsFlash.content);
            itemViewHolder.tvContentAll.setText(newsFlash.content);
            // The expanded flag lives on the model, so a recycled holder shows each item in the
            // state it was left in.
            if (newsFlash.showAllContent) {
                itemViewHolder.tvContentAll.setVisibility(View.VISIBLE);
                itemViewHolder.tvContent.setVisibility(View.GONE);
            } else {
                itemViewHolder.tvContentAll.setVisibility(View.GONE);
                itemViewHolder.tvContent.setVisibility(View.VISIBLE);
            }
            // Listeners are reassigned on every bind and capture this row's newsFlash, so a
            // recycled holder never acts on the item it showed before.
            itemViewHolder.tvContent.setOnClickListener(v -> {
                newsFlash.showAllContent = true;
                Umeng.newsFlashShare(newsFlash.id);
                notifyDataSetChanged();
            });
            itemViewHolder.tvContentAll.setOnClickListener(v -> {
                newsFlash.showAllContent = false;
                notifyDataSetChanged();
            });
            // Highlighted items turn the title and both content views red; the rest use the
            // mode-dependent normal color.
            if (newsFlash.isHightLight()) {
                itemViewHolder.tvContent.setTextColor(colorRed);
                itemViewHolder.tvContentAll.setTextColor(colorRed);
                itemViewHolder.tvTitle.setTextColor(colorRed);
            } else {
                itemViewHolder.tvContent.setTextColor(colorNormal);
                itemViewHolder.tvTitle.setTextColor(colorNormal);
                itemViewHolder.tvContentAll.setTextColor(colorNormal);
            }

            //处理来源
            if (newsFlash.isAd()) {
                itemViewHolder.tvSource.setText(ResourceUtils.getResString(R.string.ad));
                itemViewHolder.tvSource.setTextColor(colorGold);
            } else {
                itemViewHolder.tvSource.setText(ResourceUtils.getResString(R.string.source) + "：" + newsFlash.sourceName);
                itemViewHolder.tvSource.setTextColor(colorGrey);
            }
            itemViewHolder.tvSource.setOnClickListener(v -> onAction.onSourceClick(newsFlash));

            //处理分享
            itemViewHolder.tvShare.setOnClickListener(v -> onAction.doShare(newsFlash));

            //处理投票
            itemViewHolder.tvFull.setText(newsFlash.getFullCount());
            itemViewHolder.tvEmpty.setText(newsFlash.getEmptyCount());
            // The model is updated and redrawn first, then actionPoint reads the new state, so the
            // request carries the vote just made.
            itemViewHolder.tvEmpty.setOnClickListener(v -> {
                newsFlash.state(-1);
                notifyDataSetChanged();
                actionPoint(newsFlash);
            });

            itemViewHolder.tvFull.setOnClickListener(v -> {
                newsFlash.state(1);
                notifyDataSetChanged();
                actionPoint(newsFlash);
            });
            // -1 marks the down vote active, 1 the up vote, and 0 neither. For example, with
            // isRedUp and state 1, tvFull gets bgRed, red text and the red up icon, while tvEmpty
            // stays grey.
            switch (newsFlash.getMeState()) {
                case -1:
                    itemViewHolder.tvEmpty.setBackgroundDrawable(User.isRedUp() ? bgGreen : bgRed);
                    itemViewHolder.tvEmpty.setTextColor(User.isRedUp() ? colorGreen : colorRed);
                    itemViewHolder.tvEmpty.setCompoundDrawables(downiconEnable, null, null, null);
                    itemViewHolder.tvFull.setBackgroundDrawable(bgGray);
                    itemViewHolder.tvFull.setTextColor(colorGrey);
                    itemViewHolder.tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    break;
                case 0:
                    itemViewHolder.tvEmpty.setBackgroundDrawable(bgGray);
                    itemViewHolder.tvEmpty.setTextColor(colorGrey);
                    itemViewHolder.tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    itemViewHolder.tvFull.setBackgroundDrawable(bgGray);
                    itemViewHolder.tvFull.setTextColor(colorGrey);
                    itemViewHolder.tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    break;
                case 1:
                    itemViewHolder.tvEmpty.setBackgroundDrawable(bgGray);
                    itemViewHolder.tvEmpty.setTextColor(colorGrey);
                    itemViewHolder.tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    itemViewHolder.tvFull.setBackgroundDrawable(User.isRedUp() ? bgRed : bgGreen);
                    itemViewHolder.tvFull.setTextColor(User.isRedUp() ? colorRed : colorGreen);
                    itemViewHolder.tvFull.setCompoundDrawables(upIconEnable, null, null, null);
                    break;
            }
        }
        // Header rows show only the group time.
        if (holder instanceof DateViewHolder) {
            DateViewHolder viewHolder = (DateViewHolder) holder;
            viewHolder.tvTime.setText(newsFlash.getGroupTime());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 2 are built, the two values getDataViewType returns.
        switch (viewType) {
            case 0:
                return new ItemViewHolder(getInflater().inflate(R.layout.view_item_news_flash, parent, false));
            case 2:
                return new DateViewHolder(getInflater().inflate(R.layout.view_item_news_flash_date, parent, false));
            default:
                return null;
        }
    }

    @Override
    protected int getDataCount() {
        return newsList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        NewsFlash newsFlash = newsList.get(position);
        // An entry with isGroupItem set is type 2 and gets a DateViewHolder; any other is type 0
        // and gets an ItemViewHolder.
        if (newsFlash.isGroupItem) {
            return 2;
        } else {
            return 0;
        }
    }


    /**
     * Holds one item row's views; ButterKnife fills the fields from itemView as soon as the holder
     * is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        View lineTop;
        TextView tvDate;
        TextView tvSource;
        TextView tvTitle;
        TextView tvContent;
        TextView tvContentAll;
        TextView tvEmpty;
        TextView tvFull;
        TextView tvShare;

        View view;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, this.view);
        }
    }

    /**
     * Holds one date header row; only tvTime is bound.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        View view;

        DateViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, this.view);
        }
    }


    /**
     * Sends the item's id and its current vote state to the server. Both callbacks are empty, so
     * the vote already shown stays whatever the reply.
     */
    private void actionPoint(NewsFlash flash) {
        NewsFlashPointRequest request = new NewsFlashPointRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        request.setParams(flash.id, flash.getMeState());
        request.doRequest(null);
    }
}
