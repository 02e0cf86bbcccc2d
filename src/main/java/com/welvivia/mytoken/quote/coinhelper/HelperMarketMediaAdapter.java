/*
 * Renders a mixed feed from one NewsFlash list. Each item's type field is its view type: 1 gives a
 * media article card, and any other value gives a news-flash card with two vote buttons. Colours,
 * background ids and arrow drawables are resolved once in the constructor and shared by every
 * bind. Tapping a vote button changes the item's state, redraws the whole list, then sends the new
 * state through NewsFlashPointRequest. Media cards open the article detail, while flash cards ask
 * a hosting MainActivity to switch to its news-flash view.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.news.newsflash.NewsFlashPointRequest;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class HelperMarketMediaAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Text colour for vote buttons that are not selected. It is chosen once from the night-mode
     * setting at construction time.
     */
    private int colorGrey;
    private int colorRed;
    private int colorGreen;
    // News flash
    private ArrayList<NewsFlash> newsFlashes;
    /**
     * The three bg fields hold drawable resource ids for setBackgroundResource. The four icon
     * fields are Drawable instances shared across all holders.
     */
    private int bgGray;
    private int bgRed;
    private int bgGreen;
    private Drawable upIconGrey;
    private Drawable downIconGrey;
    private Drawable upIconEnable;
    private Drawable downiconEnable;

    /**
     * Night mode is read only here, so a mode change after construction shows up only in a newly
     * built adapter.
     */
    HelperMarketMediaAdapter(Context context, ArrayList<NewsFlash> newsFlashes) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.newsFlashes = newsFlashes;
        colorGrey = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        colorRed = ResourceUtils.getColor(R.color.text_red2);
        colorGreen = ResourceUtils.getColor(R.color.text_green2);
        // News flash init
        bgGray = SettingHelper.isNightMode() ? R.drawable.bg_news_gray_dark : R.drawable.bg_news_gray;
        bgRed = R.drawable.bg_news_helper_red;
        bgGreen = R.drawable.bg_news_helper_green;
        upIconGrey = ResourceUtils.getDrawable(R.drawable.ic_up_grey);
        downIconGrey = ResourceUtils.getDrawable(R.drawable.ic_down_grey);
        upIconEnable = ResourceUtils.getDrawable(R.drawable.ic_up_white);
        downiconEnable = ResourceUtils.getDrawable(R.drawable.ic_down_white);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets the media layout. Every other type value gets the news-flash
        // layout.
        if (viewType == 1) {
            return new MediaNewsViewHolder(layoutInflater.inflate(R.layout.item_helper_market_media2, parent, false));
        } else {
            return new NewsFlashViewHolder(layoutInflater.inflate(R.layout.item_helper_market_newsflash, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaNewsViewHolder) {
            MediaNewsViewHolder mediaNewsViewHolder = (MediaNewsViewHolder) holder;
            // Images get rounded corners whose radius is the helper_item_space dimension, and they
            // are requested at 300 by 300.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ResourceUtils.getDimen(R.dimen.helper_item_space))).override(300, 300);
            if (newsFlashes == null) {
                return;
            }
            if (newsFlashes.get(position) == null) {
                return;
            }
            // Title, category and image are cleared when empty. The author is set only when
            // non-empty, otherwise a recycled holder keeps whatever it showed before.
            if (!TextUtils.isEmpty(newsFlashes.get(position).photo_abstract)) {
                Glide.with(AppApplication.getInstance())
                        .load(newsFlashes.get(position).photo_abstract)
                        .apply(options)
                        .into(mediaNewsViewHolder.ivMediaBg);
            } else {
                // Clearing cancels any pending Glide load into this recycled view, so an earlier
                // item's image cannot arrive after the view is emptied.
                Glide.with(AppApplication.getInstance()).clear(mediaNewsViewHolder.ivMediaBg);
                mediaNewsViewHolder.ivMediaBg.setImageDrawable(null);
            }
            mediaNewsViewHolder.tvMediaTitle.setText("");
            if (!TextUtils.isEmpty(newsFlashes.get(position).title)) {
                mediaNewsViewHolder.tvMediaTitle.setText(newsFlashes.get(position).title);
            }
            mediaNewsViewHolder.tvCategory.setText("");
            if (newsFlashes.get(position).relationCategory != null && newsFlashes.get(position).relationCategory.size() != 0) {
                if (newsFlashes.get(position).relationCategory.get(0) != null) {
                    String categoryName = newsFlashes.get(position).relationCategory.get(0).name;
                    if (!TextUtils.isEmpty(categoryName)) {
                        // Cuts everything from the first full-width "（" to the end of the name.
                        // Example: "Name（X）" becomes "Name".
                        if (categoryName.contains("（")) {
                            String extra = categoryName.substring(categoryName.indexOf("（"), categoryName.length());
                            categoryName = categoryName.replace(extra, "");
                        }
                        mediaNewsViewHolder.tvCategory.setText(categoryName);
                    }
                }
            }
            // Opens the article detail for this item's id, using the application context rather
            // than the adapter's context.
            mediaNewsViewHolder.view.setOnClickListener(v -> ShareNewsDetailActivity.toNewsDetail(AppApplication.getInstance(), newsFlashes.get(position).id));
            /* 加载头像*/
            ImageUtils
                    .getInstance()
                    .displayImage(mediaNewsViewHolder.iv_avatar, newsFlashes.get(position).avatar, ImageUtils.DisplayType.CIRCLE, 2);
            /* 加载作者名称*/
            String author = newsFlashes.get(position).source;
            if (!TextUtils.isEmpty(author)) {
                mediaNewsViewHolder.tv_author.setText(author);
            }
            // postedAt is treated as seconds and multiplied by 1000 to give the milliseconds
            // passed to Utils.l2SDay.
            mediaNewsViewHolder.tv_time.setText(Utils.l2SDay(Long.valueOf(newsFlashes.get(position).postedAt * 1000L)));
        } else if (holder instanceof NewsFlashViewHolder) {
            NewsFlashViewHolder newsFlashViewHolder = (NewsFlashViewHolder) holder;
            if (newsFlashes == null) {
                return;
            }
            if (newsFlashes.get(position) == null) {
                return;
            }
            NewsFlash newsFlash = newsFlashes.get(position);
            // Title and source are written only when non-empty. A recycled holder can therefore
            // keep the previous item's text in either view.
            if (!TextUtils.isEmpty(newsFlashes.get(position).title)) {
                newsFlashViewHolder.tvTitle.setText(newsFlashes.get(position).title);
            }
            if (!TextUtils.isEmpty(newsFlashes.get(position).sourceName)) {
                newsFlashViewHolder.tvAnchor.setText(newsFlashes.get(position).sourceName);
            }
            // publishedAt is converted from seconds to milliseconds in the same way as postedAt on
            // media cards.
            newsFlashViewHolder.tvUpateTime.setText(Utils.l2SMonthDayTime(Long.valueOf(newsFlashes.get(position).publishedAt * 1000L)));
            newsFlashViewHolder.tvFull.setText(newsFlashes.get(position).getFullCount());
            newsFlashViewHolder.tvEmpty.setText(newsFlashes.get(position).getEmptyCount());
            // State 1 highlights the full button and state -1 highlights the empty button, while 0
            // greys both. Any other value matches no case, so the buttons keep their previous
            // styling.
            switch (newsFlash.getMeState()) {
                case 1:
                    newsFlashViewHolder.rlEmpty.setBackgroundResource(bgGray);
                    newsFlashViewHolder.tvEmpty.setTextColor(colorGrey);
                    newsFlashViewHolder.tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    // With isRedUp true, a selected full button is red and a selected empty button
                    // is green. With it false, the colours swap.
                    newsFlashViewHolder.rlFull.setBackgroundResource(User.isRedUp() ? bgRed : bgGreen);
                    newsFlashViewHolder.tvFull.setTextColor(ResourceUtils.getColor(R.color.white));
                    newsFlashViewHolder.tvFull.setCompoundDrawables(upIconEnable, null, null, null);
                    break;

                case 0:
                    newsFlashViewHolder.rlEmpty.setBackgroundResource(bgGray);
                    newsFlashViewHolder.tvEmpty.setTextColor(colorGrey);
                    newsFlashViewHolder.tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    newsFlashViewHolder.rlFull.setBackgroundResource(bgGray);
                    newsFlashViewHolder.tvFull.setTextColor(colorGrey);
                    newsFlashViewHolder.tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    break;

                case -1:
                    newsFlashViewHolder.rlEmpty.setBackgroundResource(User.isRedUp() ? bgGreen : bgRed);
                    newsFlashViewHolder.tvEmpty.setTextColor(ResourceUtils.getColor(R.color.white));
                    newsFlashViewHolder.tvEmpty.setCompoundDrawables(downiconEnable, null, null, null);
                    newsFlashViewHolder.rlFull.setBackgroundResource(bgGray);
                    newsFlashViewHolder.tvFull.setTextColor(colorGrey);
                    newsFlashViewHolder.tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    break;
            }

            // Passes -1 to state first, so the notifyDataSetChanged redraw restyles this row
            // through the switch above. actionPoint then sends the value getMeState returns at
            // that point.
            newsFlashViewHolder.rlEmpty.setOnClickListener(v -> {
                newsFlash.state(-1);
                notifyDataSetChanged();
                actionPoint(newsFlash);
            });
            newsFlashViewHolder.rlFull.setOnClickListener(v -> {
                newsFlash.state(1);
                notifyDataSetChanged();
                actionPoint(newsFlash);
            });
            // Does nothing unless the adapter was built with a MainActivity as its context.
            newsFlashViewHolder.view.setOnClickListener(v -> {
                if (context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.toMediaNewsFlash();
                }
            });
        }
    }

    /**
     * Sends the item's id and current state. Both callbacks are empty, so a failed request is not
     * reported and the local state set by the click stays in place.
     */
    private void actionPoint(NewsFlash newsFlash) {
        NewsFlashPointRequest request = new NewsFlashPointRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setParams(newsFlash.id, newsFlash.getMeState());
        request.doRequest(null);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, and onCreateViewHolder maps 1 to the media
        // card.
        return newsFlashes.get(position).type;
    }

    @Override
    public int getItemCount() {
        return newsFlashes.size();
    }

    /**
     * Inner holders whose views are filled by their generated ViewBinder classes. view keeps
     * itemView so bind can attach the card's click listener.
     */
    class MediaNewsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMediaBg;
        AppCompatTextView tvCategory;
        AppCompatTextView tvMediaTitle;
        // Bottom bar
        ImageView iv_avatar;
        TextView tv_author;
        TextView tv_time;
        View view;

        MediaNewsViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    class NewsFlashViewHolder extends RecyclerView.ViewHolder {
        TextView tvAnchor;
        TextView tvUpateTime;
        TextView tvTitle;
        TextView tvFull;
        RelativeLayout rlFull;
        TextView tvEmpty;
        RelativeLayout rlEmpty;
        View view;

        NewsFlashViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
