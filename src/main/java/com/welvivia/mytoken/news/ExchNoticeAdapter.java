/*
 * Turns a list of exchange announcements into ListView rows of title, source and posting time,
 * reusing each row's view holder through the view's tag. Each bind also replaces the row's click
 * listener, which hands a non-empty link to SchemaUtils for routing. The list is the caller's own,
 * and a null list counts as empty.
 */
package com.welvivia.mytoken.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Exchange announcements: text rows of title, source and date, without images. A tap follows the
 * announcement's link.
 */
public class ExchNoticeAdapter extends BaseAdapter {

    /**
     * Held by reference. getItem and getView index it directly, so positions must stay below
     * getCount.
     */
    private ArrayList<News> newsList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Device time zone; used only from getView, as SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ExchNoticeAdapter(Context context, ArrayList<News> newsList) {
        this.context = context;
        this.newsList = newsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not stay with an announcement when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The first use of a row inflates it and stores its holder in the tag. Recycled rows read
        // the holder back instead of looking up the views again.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_exch_notice, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below reads this row's announcement. postedAt is multiplied
        // by 1000L as a long, so 90 seconds becomes 90000 ms without int overflow.
        final News news = newsList.get(position);
        viewHolder.tvTitle.setText(news.title);
        // The exchange's name, or the author when the source is not named.
        viewHolder.tvSource.setText(!TextUtils.isEmpty(news.sourceName) ? news.sourceName : news.author);
        // postedAt holds seconds.
        viewHolder.tvDate.setText(simpleDateFormat.format(new Date(news.postedAt * 1000L)));
        // Replaced on every bind, so a recycled row routes the announcement it now shows.
        convertView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A row without a link does nothing when tapped. The empty title means an http
                // link opens without a title.
                if (!TextUtils.isEmpty(news.link))
                    SchemaUtils.processSchemaMsg(context, news.link, "");
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvSource;
        TextView tvDate;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_notice_title);
            tvSource = view.findViewById(R.id.tv_notice_source);
            tvDate = view.findViewById(R.id.tv_notice_date);
        }
    }
}
