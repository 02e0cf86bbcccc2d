/*
 * Shows a list of news items through the load-more base adapter, reading rows from a list held by
 * reference. Each row shows an optional picture, the title, an optional author avatar and name,
 * and a day-level date. Tapping a row that has a link passes the link, with the adapter's context,
 * to the schema handler.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CoinNewsAdapter extends LoadMoreAdapter {

    private ArrayList<News> newsList;
    private LayoutInflater layoutInflater;
    /**
     * There is one formatter per adapter. It uses a year-month-day pattern in the device's default
     * time zone, so the same timestamp can show a different day elsewhere.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CoinNewsAdapter(Context context, ArrayList<News> newsList) {
        super(context);
        this.newsList = newsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final News news = newsList.get(position);
        // Each field's visibility or text is set explicitly because holders are reused and would
        // otherwise keep an earlier row's state.
        if (TextUtils.isEmpty(news.imgUrl)) {
            viewHolder.img.setVisibility(View.GONE);
        } else {
            viewHolder.img.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.img, news.imgUrl, ImageUtils.DisplayType.ROUND, 3);
        }
        if (!TextUtils.isEmpty(news.title)) {
            viewHolder.tvTitle.setText(news.title);
        } else {
            viewHolder.tvTitle.setText("");
        }

        if (!Utils.isEmpty(news.avatar)) {
            viewHolder.imgAvater.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.imgAvater, news.avatar, ImageUtils.DisplayType.CIRCLE, 1);
        } else {
            viewHolder.imgAvater.setVisibility(View.GONE);
        }

        // An empty author hides the source line but leaves its old text in the hidden view. That
        // text is replaced when a later row has an author.
        if (!TextUtils.isEmpty(news.author)) {
            viewHolder.tvSource.setText(news.author);
            viewHolder.tvSource.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSource.setVisibility(View.GONE);
        }
        // postedAt is taken as seconds. Multiplying by 1000L gives milliseconds as a long, e.g. 90
        // becomes 90000, and the formatter prints only the date part.
        Date date = new Date(news.postedAt * 1000L);
        viewHolder.tvDate.setText(simpleDateFormat.format(date));
        // Each bind attaches a new listener to the root layout, replacing the previous one, so a
        // tap acts on the news item bound last.
        viewHolder.llNewsRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Taps on rows without a link do nothing.
                if (!TextUtils.isEmpty(news.link)) {
                    SchemaUtils.processSchemaMsg(CoinNewsAdapter.this.context, news.link, "");
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int dataViewType) {
        View view = layoutInflater.inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return newsList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // There is only one row layout, so all positions share type 0.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvTitle;
        ImageView imgAvater;
        LinearLayout llNewsRoot;
        TextView tvSource;
        TextView tvDate;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
