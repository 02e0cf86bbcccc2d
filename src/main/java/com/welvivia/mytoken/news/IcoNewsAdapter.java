/*
 * Feeds a list of project news rows. getCount reports the list size, treating null as empty.
 * getView inflates or reuses an item_news_ico row and keeps its ViewHolder in the view's tag. It
 * then fills in the logo, name, brief, a strip of tags and a multi-line subtitle from the
 * ProjectNews at that position. The night-mode flag is read once in the constructor, so an
 * existing adapter keeps the colors chosen at creation. Tapping a tag opens CoinListByTagActivity
 * for that CoinTag.
 */
package com.welvivia.mytoken.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.model.ProjectNews;
import com.welvivia.mytoken.quote.cointag.CoinListByTagActivity;

import java.util.ArrayList;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class IcoNewsAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so the owner's later changes to this list are what
     * getView reads.
     */
    private ArrayList<ProjectNews> newsList;
    private LayoutInflater inflater;
    private Context context;
    private boolean nightMode;
    private int borderSize;

    public IcoNewsAdapter(Context context, ArrayList<ProjectNews> newsList) {
        this.context = context;
        this.newsList = newsList;
        this.inflater = LayoutInflater.from(context);
        nightMode = SettingHelper.isNightMode();
        borderSize = 0;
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
        // Returns null for every position, and getItemId returns 0. Rows are bound straight from
        // newsList in getView instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so ButterKnife binding runs
        // only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_news_ico, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProjectNews news = newsList.get(position);

        ImageUtils.getInstance().displayImage(viewHolder.imgIco, news.logo, 2);
        viewHolder.tvName.setText(news.getName());
        viewHolder.tvBrief.setText(news.briefIntro);

        // The strip is cleared before any tags are added, because a recycled row would otherwise
        // keep the tags of the item it showed before.
        viewHolder.tagView.removeAllTags();
        ArrayList<CoinTag> tags = news.tags;
        viewHolder.tagView.removeAllTags();
        if (tags == null || tags.size() == 0) {
            viewHolder.tagView.setVisibility(View.GONE);
        } else {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                String tagStr = tags.get(i).name;
                int bgColor = ResourceUtils.getColor(R.color.bg_tag_ico);
                int textColor = ResourceUtils.getColor(nightMode ? R.color.white : R.color.black_light);
                int corner = ResourceUtils.getDimen(R.dimen.corner_tag);
                // Every tag gets the same background color, a text color picked by the night-mode
                // flag, the shared corner dimension and a text size of 12.
                Tag tag = new Tag(tagStr, bgColor, textColor, corner, 12);
                viewHolder.tagView.addTag(tag);
            }
            // The listener is replaced on each bind, so tagPosition indexes into this row's tags and
            // not those of a row that used the view earlier.
            viewHolder.tagView.setOnTagClickListener((tagPosition, text) -> {
                CoinTag tag = tags.get(tagPosition);
                CoinListByTagActivity.toCoinTag(context, tag);
            });
        }
        ArrayList<String> subTitleList = news.subTitles;
        // A null or empty subtitle list hides the view, so a recycled row's old subtitle is not
        // shown.
        if (subTitleList == null || subTitleList.size() == 0) {
            viewHolder.tvSubtitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            // Subtitles are joined in order with newlines. For example, ["A", "B", "C"] shows as
            // three lines, while a single entry shows alone with no newline.
            String subTitle = subTitleList.get(0);
            StringBuilder titleBuilder = new StringBuilder(subTitle);
            for (int i = 1; i < subTitleList.size(); i++) {
                String title = subTitleList.get(i);
                titleBuilder.append("\n");
                titleBuilder.append(title);
            }
            viewHolder.tvSubtitle.setText(titleBuilder.toString());
        }
        return convertView;
    }

    /**
     * Holds the row's views. The generated ViewBinder fills these fields when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder {
        ImageView imgIco;
        TextView tvName;
        TagView tagView;
        TextView tvBrief;
        TextView tvSubtitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
