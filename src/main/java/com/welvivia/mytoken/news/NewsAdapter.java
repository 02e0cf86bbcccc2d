/*
 * Shows news articles in a list. getView inflates or reuses an item_news row, keeps its ViewHolder
 * in the view's tag, and fills in the image, title, author avatar, author name and a yyyy-MM-dd
 * date from the News at that position. A debounced tap on the row root passes the article's link
 * to SchemaUtils when the link is not empty.
 */
package com.welvivia.mytoken.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends BaseAdapter {

    private ArrayList<News> newsList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * SimpleDateFormat is not thread-safe, so this single shared instance depends on getView being
     * called from one thread. It formats in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public NewsAdapter(Context context, ArrayList<News> newsList) {
        this.context = context;
        this.newsList = newsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (newsList != null)
            return newsList.size();
        else
            return 0;
    }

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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_news, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final News news = newsList.get(position);
        // Each optional view is set both ways, visible or gone, because recycled rows keep the
        // state of the item they last showed.
        if (TextUtils.isEmpty(news.imgUrl))
            viewHolder.img.setVisibility(View.GONE);
        else {
            viewHolder.img.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.img, news.imgUrl, ImageUtils.DisplayType.ROUND, 0);
        }
        if (!TextUtils.isEmpty(news.title)) {
            viewHolder.tvTitle.setText(news.title);
        } else {
            // An empty title is written as "" so a recycled row's old title does not remain.
            viewHolder.tvTitle.setText("");
        }
        if (!Utils.isEmpty(news.avatar)) {
            viewHolder.imgAvater.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.imgAvater, news.avatar, ImageUtils.DisplayType.CIRCLE, 1);
        } else
            viewHolder.imgAvater.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(news.author)) {
            viewHolder.tvSource.setText(news.author);
            viewHolder.tvSource.setVisibility(View.VISIBLE);
        } else
            viewHolder.tvSource.setVisibility(View.GONE);
        // postedAt holds seconds, and the long literal makes the product a long, so the
        // multiplication cannot overflow int. For example, 1500000000 seconds becomes
        // 1500000000000 milliseconds.
        Date date = new Date(news.postedAt * 1000L);
        viewHolder.tvDate.setText(simpleDateFormat.format(date));
        // A new listener is set on each bind so the click captures this row's News, not one from
        // an earlier use of the view.
        viewHolder.llNewsRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A null or empty link makes the click do nothing.
                if (!TextUtils.isEmpty(news.link))
                    SchemaUtils.processSchemaMsg(context, news.link, "");
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView tvTitle;
        ImageView imgAvater;
        LinearLayout llNewsRoot;
        TextView tvSource;
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
