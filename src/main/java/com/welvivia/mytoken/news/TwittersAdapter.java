/*
 * Backs an AdapterView list of TwitterNews items, with one item_twitter row per entry. getView
 * reuses a row's ViewHolder through the view tag, then fills the row on every call: avatar,
 * nickname, extra line, HTML content, attached images, an optional retweet block and an optional
 * translation. Because rows are recycled, each optional part is explicitly shown or hidden, so
 * nothing carries over from the previous item.
 */
package com.welvivia.mytoken.news;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.view.MultiImageView;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.model.TwitterNews;
import com.welvivia.mytoken.model.TwittersReModel;
import com.welvivia.mytoken.model.news.Media;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class TwittersAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and getCount reads its current size, so the caller must call
     * notifyDataSetChanged after changing the list.
     */
    private ArrayList<TwitterNews> newsArrayList;

    public TwittersAdapter(Context context, ArrayList<TwitterNews> newsArrayList) {
        this.context = context;
        this.newsArrayList = newsArrayList;
    }

    @Override
    public int getCount() {
        return newsArrayList.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0. Rows read their data directly
     * from newsArrayList by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the view lookups run once
        // per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_twitter,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TwitterNews news = newsArrayList.get(position);
        ImageUtils.getInstance().displayImage(holder.imgAvatar, news.social_avatar, ImageUtils.DisplayType.CIRCLE, 2);
        holder.tvName.setText(news.social_nickname);

        holder.tvExtra.setText(news.getExtra());
        // Link spans in the HTML text become clickable. The listener below opens news.link through
        // IntentUtils.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvTranslation.setMovementMethod(LinkMovementMethod.getInstance());
        // A new listener is attached on every bind, so it captures this position's news rather
        // than the item the row showed before.
        holder.tvContent.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                IntentUtils.open(news.link,context);
            }
        });
        // Null content becomes an empty string before Html.fromHtml, and the view is hidden when
        // the content is null or empty.
        holder.tvContent.setText(Html.fromHtml(news.content == null ? "" : news.content));
        if (TextUtils.isEmpty(news.content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        // image
        ArrayList<Media> mediaList = news.mediaList;
        // Images are shown only for a non-empty mediaList. A null or empty list hides the view, so
        // a recycled row does not keep the previous item's images.
        if (mediaList != null && mediaList.size() > 0) {
            holder.imageTwitter.setVisibility(View.VISIBLE);
            holder.imageTwitter.setUpImages(mediaList);
        }else {
            holder.imageTwitter.setVisibility(View.GONE);
        }


        final TwittersReModel reModel = news.retwitterModel;
        // The retweet block appears only when retwitterModel exists. Its text is
        // news.getReTwitterContent() rendered as HTML, and a tap passes reModel.link to
        // SchemaUtils.processSchemaMsg.
        if (reModel == null){
            holder.layoutReTwitter.setVisibility(View.GONE);
        }else {
            holder.layoutReTwitter.setVisibility(View.VISIBLE);
            holder.tvReTwitter.setText(Html.fromHtml(news.getReTwitterContent()));

            holder.layoutReTwitter.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    SchemaUtils.processSchemaMsg(context, reModel.link, "");
                }
            });

            ArrayList<Media> reModelMediaList = reModel.mediaList;
            if (reModelMediaList != null && reModelMediaList.size() > 0){
                holder.imageReTwitter.setVisibility(View.VISIBLE);
                holder.imageReTwitter.setUpImages(reModelMediaList);
            }else {
                holder.imageReTwitter.setVisibility(View.GONE);
            }
        }


        // The translation and its button are shown together only when content_translation is
        // non-empty; otherwise both are hidden.
        if (!TextUtils.isEmpty(news.content_translation)) {
            holder.tvTranslation.setText(Html.fromHtml(news.content_translation));
            holder.btnTranslation.setVisibility(View.VISIBLE);
            holder.layoutTranslation.setVisibility(View.VISIBLE);
        } else {
            holder.btnTranslation.setVisibility(View.GONE);
            holder.layoutTranslation.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Its fields match the ids bound in TwittersAdapter$ViewHolder$$ViewBinder, and
     * ButterKnife.bind in the constructor fills them.
     */
    static class ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        TextView tvExtra;
        TextView tvContent;
        MultiImageView imageTwitter;
        TextView tvTranslation;
        LinearLayout layoutTranslation;
        TextView btnTranslation;
        LinearLayout layoutReTwitter;
        TextView tvReTwitter;
        MultiImageView imageReTwitter;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
