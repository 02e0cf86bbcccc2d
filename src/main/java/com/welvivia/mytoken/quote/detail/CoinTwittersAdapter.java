/*
 * Renders a list of TwitterNews items as rows of a load-more base adapter, which asks this
 * subclass for the data count, the view type and the binding of each row. Each bind fills the row
 * from the item at that position and shows or hides the optional parts: content, image grid,
 * repost block and translation. Taps on the content or the repost go to SchemaUtils, while a tap
 * on the whole row goes either to SchemaUtils or to the in-app web page. The adapter keeps the
 * list reference it was given, so the owner changes that list and then notifies the adapter.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.MultiImageView;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.TwitterNews;
import com.welvivia.mytoken.model.TwittersReModel;
import com.welvivia.mytoken.model.news.Media;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class CoinTwittersAdapter extends LoadMoreAdapter {

    private ArrayList<TwitterNews> twitterNewsList;

    public CoinTwittersAdapter(Context context, ArrayList<TwitterNews> twitterNewsList) {
        super(context);
        this.twitterNewsList = twitterNewsList;
    }

    /**
     * All data rows share one layout, so a single view type, 0, is returned.
     */
    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_twitter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each optional view is set to visible or gone on every bind, because a recycled holder
        // keeps the state of the row it showed before.
        ViewHolder viewHolder = (ViewHolder) holder;
        final TwitterNews news = twitterNewsList.get(position);
        ImageUtils.getInstance().displayImage(viewHolder.imgAvatar, news.social_avatar,
                ImageUtils.DisplayType.CIRCLE, 1);
        viewHolder.tvName.setText(news.social_nickname);
        viewHolder.tvExtra.setText(news.getExtra());
        viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvTranslation.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvContent.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                SchemaUtils.processSchemaMsg(context, news.link, "");
            }
        });
        // Null content becomes an empty string before HTML parsing, and the content view is then
        // hidden when the content is null or empty.
        viewHolder.tvContent.setText(news.content == null ? "" : Html.fromHtml(news.content));
        if (TextUtils.isEmpty(news.content)) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }
        ArrayList<Media> mediaList = news.mediaList;
        if (mediaList != null && mediaList.size() > 0) {
            viewHolder.imageTwitter.setVisibility(View.VISIBLE);
            viewHolder.imageTwitter.setUpImages(mediaList);
        } else {
            viewHolder.imageTwitter.setVisibility(View.GONE);
        }
        // The repost text, its click target and its images are set only when a repost model is
        // present; otherwise the whole block is hidden, so its children may still hold older
        // values but are not shown.
        final TwittersReModel reModel = news.retwitterModel;
        if (reModel == null) {
            viewHolder.layoutReTwitter.setVisibility(View.GONE);
        } else {
            viewHolder.layoutReTwitter.setVisibility(View.VISIBLE);
            viewHolder.tvReTwitter.setText(Html.fromHtml(news.getReTwitterContent()));
            viewHolder.layoutReTwitter.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    SchemaUtils.processSchemaMsg(context, reModel.link, "");
                }
            });
            ArrayList<Media> reTwitterMediaList = reModel.mediaList;
            if (reTwitterMediaList != null && reTwitterMediaList.size() > 0) {
                viewHolder.imageReTwitter.setVisibility(View.VISIBLE);
                viewHolder.imageReTwitter.setUpImages(reTwitterMediaList);
            } else {
                viewHolder.imageReTwitter.setVisibility(View.GONE);
            }
        }
        // The translation shows only when the item has one and the app's language string resource
        // is zh_CN; in any other case both the toggle and the translation block are hidden.
        if (!TextUtils.isEmpty(news.content_translation)
                && "zh_CN".equals(ResourceUtils.getResString(R.string.language))) {
            viewHolder.tvTranslation.setText(Html.fromHtml(news.content_translation));
            viewHolder.btnTranslation.setVisibility(View.VISIBLE);
            viewHolder.layoutTranslation.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnTranslation.setVisibility(View.GONE);
            viewHolder.layoutTranslation.setVisibility(View.GONE);
        }
        // Weibo items go to SchemaUtils with their link, other items with a non-empty link open
        // H5WebInfoActivity, and items with no link do nothing.
        viewHolder.view.setOnClickListener(view -> {
            if (news != null && news.isWeibo()) {
                SchemaUtils.processSchemaMsg(context, news.link, "");
            } else if (news != null && !TextUtils.isEmpty(news.link)) {
                H5WebInfoActivity.toURL(context, news.link, "", "");
            }
        });
    }

    /**
     * Reports the size of the shared list, so it reflects items the owning fragment has added once
     * the adapter is notified.
     */
    @Override
    protected int getDataCount() {
        return twitterNewsList.size();
    }

    /**
     * Holds the views of one row; ButterKnife fills them in the constructor, and view keeps the
     * row root for the whole-row click.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        TextView tvExtra;
        TextView tvContent;
        TextView tvTranslation;
        LinearLayout layoutTranslation;
        TextView btnTranslation;

        LinearLayout layoutReTwitter;
        TextView tvReTwitter;
        MultiImageView imageReTwitter;

        MultiImageView imageTwitter;

        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
