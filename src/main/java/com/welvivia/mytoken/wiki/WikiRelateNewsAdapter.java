/*
 * Feeds a load-more list that can start with one project header row, followed by related news
 * rows. getDataCount, getDataViewType and onBindDataViewHolder all shift on whether projectDetail
 * is set: with it, position 0 is the header (view type 2) and news item i sits at position i + 1.
 * The header is rebuilt on every bind by walking the project's sections and contents, inflating
 * description, left-right, link-row and icon-grid views into one LinearLayout. The news list is
 * held by reference, so its owner changes it in place and then calls notifyDataSetChanged.
 */
package com.welvivia.mytoken.wiki;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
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
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.push.SchemaUtils;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class WikiRelateNewsAdapter extends LoadMoreAdapter {


/**
* 显示更多
*/
private static final int SHOW_MORE = 150;

/**
 * Keeps the caller's list instance rather than a copy; projectDetail may be null here and supplied
 * later through setProjectDetail.
 */
public WikiRelateNewsAdapter(Context context, ArrayList<News> newsArrayList, ProjectDetail projectDetail) {
        super(context);
        this.newsList = newsArrayList;
        this.projectDetail = projectDetail;
        }

@Override
public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class that onCreateDataViewHolder picked for this view type, not
        // on the position itself.
        if (holder instanceof ProViewHolder) {
        ProViewHolder viewHolder = (ProViewHolder) holder;
        setUpProjectDetail(projectDetail, viewHolder.layoutContent);
        } else {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The header takes position 0 when projectDetail is set, so the index is shifted back by
        // one: position 3 reads news item 2, while without a header position 3 reads item 3.
        News news = newsList.get(projectDetail != null ? position - 1 : position);
        // Both visibility states are set explicitly because holders are recycled; a row without an
        // image would otherwise keep the visibility of the row it last showed.
        if (TextUtils.isEmpty(news.imgUrl)) {
        viewHolder.img.setVisibility(View.GONE);
        } else {
        viewHolder.img.setVisibility(View.VISIBLE);
        ImageUtils.getInstance().displayImage(viewHolder.img, news.imgUrl, 2);
        }
        // The upper text shows the wiki extra string and the lower one the news title.
        viewHolder.tvTitle.setText(news.getWikiExtra());
        viewHolder.tvContent.setText(news.title);
        }

        }

@Override
protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes only from getDataViewType for position 0 with a project present; every
        // other type gets a news row.
        if (viewType == 2) {
        return new ProViewHolder(getInflater().inflate(R.layout.item_project, parent, false));
        } else {
        return new ViewHolder(getInflater().inflate(R.layout.item_wiki_news, parent, false));
        }
        }

@Override
protected int getDataCount() {
        // Counts news items plus one header when projectDetail is set: 20 news and a project give
        // 21, a project with no list gives 1, and 20 news without a project give 20.
        if (projectDetail == null) {
        if (newsList != null) {
        return newsList.size();
        }
        }

        if (newsList == null && projectDetail != null) {
        return 1;
        }

        return newsList.size() + 1;
        }

@Override
protected int getDataViewType(int position) {
        // Must agree with the index offset in onBindDataViewHolder and the count in getDataCount,
        // which all key on projectDetail being non-null.
        if (position == 0 && projectDetail != null) {
        return 2;
        } else {
        return 0;
        }
        }


//项目详情
private void setUpProjectDetail(ProjectDetail projectDetail, LinearLayout layoutContent) {
        // With no project or no sections the container is not touched, so it keeps whatever views
        // it already holds.
        if (projectDetail == null)
        return;
        ArrayList<ProjectSection> projectSectionList = projectDetail.projectSectionList;
        if (projectSectionList != null && projectSectionList.size() > 0) {
        setUpContent(projectSectionList, layoutContent);
        }
        }

private void setUpContent(ArrayList<ProjectSection> projectsectionList, LinearLayout layoutContent) {
        if (layoutContent == null)
        return;
        // Clearing first keeps repeated binds of the header from stacking a second copy of every
        // section.
        layoutContent.removeAllViews();
        for (ProjectSection section : projectsectionList) {
        layoutContent.addView(setUpSection(section, layoutContent));
        }

        }

private View setUpSection(ProjectSection section, LinearLayout layoutContent) {
        // Inflated against the container so its layout params resolve, but not attached;
        // setUpContent adds it.
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content, layoutContent, false);
        TextView tvSection = (TextView) view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = (LinearLayout) view.findViewById(R.id.layout_normal);
        // The title is only ever hidden here, which holds because each section view is freshly
        // inflated.
        if (TextUtils.isEmpty(section.title)) {
        tvSection.setVisibility(View.GONE);
        } else {
        tvSection.setText(section.title);
        }
        ArrayList<ProjectContent> contentList = section.contentList;
        if (contentList != null && contentList.size() > 0) {
        // The type checks are independent, so one content item can add more than one view; a
        // full-text item becomes a description only when it is neither a row of links nor a link
        // icon.
        for (int i = 0; i < contentList.size(); i++) {
        ProjectContent content = contentList.get(i);
        if (content.isFullText() && !content.isItemRow() && !content.isLinkIcon()) {
        //全文，非行式，非链接图标
        layoutNormal.addView(createDes(content));
        }
        if (content.isRightLeft()) {
        //左右
        layoutNormal.addView(createLeftRight(content));
        }
        if (content.isItemRow()) {
        //一行一个
        layoutNormal.addView(createItemRow(content.linkList));
        }
        if (content.isLinkIcon()) {
        //链接图标
        layoutNormal.addView(createLinkIcon(content.linkList));
        }
        // Inset dividers go between items only: three contents get two dividers, none after the
        // last.
        if (i != contentList.size() - 1) {
        layoutNormal.addView(createLine(true));
        }
        }
        }
        return view;
        }

/**
 * Lays links out in a grid of six per row, splitting the screen width less both side paddings
 * evenly. With a 1080 px screen and 48 px padding the width is 984 and each cell 164 px; 8 links
 * fill one row of 6 and a second row of 2.
 */
private LinearLayout createLinkIcon(ArrayList<ProjectLink> linkList) {
        int paddingSize = ResourceUtils.getDimen(R.dimen.fab_margin);
        int paddingSizeHalf = ResourceUtils.getDimen(R.dimen.margin_default_half);
        LinearLayout layoutContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layoutContainer.setPadding(paddingSize, paddingSizeHalf, paddingSize, paddingSizeHalf);
        layoutContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        LinearLayout columnContainer = null;
        int width = PhoneUtils.getPhoneWidth(getContext()) - 2 * paddingSize;
        int itemWidth = width / 6;
        // One params object is shared by every cell, so all cells have the same fixed width and
        // height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ResourceUtils.getDimen(R.dimen.project_link_view_height));
        for (int i = 0; linkList != null && i < linkList.size(); i++) {
        ProjectLink link = linkList.get(i);
        // Every sixth link, starting with the first, opens a new horizontal row, so
        // columnContainer is set before the first addView below.
        if (i % 6 == 0) {
        columnContainer = new LinearLayout(getContext());
        columnContainer.setOrientation(LinearLayout.HORIZONTAL);
        layoutContainer.addView(columnContainer, new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        }
        View view = getLayoutInflater().inflate(R.layout.item_view_img_text, null);
        TextView tvName = view.findViewById(R.id.tvName);
        ImageView img = view.findViewById(R.id.imgIcon);
        tvName.setText(link.title);
        ImageUtils.getInstance().displayImage(img, link.img, 2);
        // A tap hands the link string to SchemaUtils with an empty second argument.
        view.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), link.link, ""));

        columnContainer.addView(view, layoutParams);
        }
        return layoutContainer;
        }

/**
 * Stacks one full-width row per link, each followed by a divider without side margins, including
 * after the last row; a null list yields an empty container.
 */
private LinearLayout createItemRow(ArrayList<ProjectLink> linkList) {

        LinearLayout layoutContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layoutContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.project_row_view_height));

        for (int i = 0; linkList != null && i < linkList.size(); i++) {
        ProjectLink link = linkList.get(i);
        View view = getLayoutInflater().inflate(R.layout.item_preoject_item_row, null);
        TextView tvName = view.findViewById(R.id.tvName);
        ImageView img = view.findViewById(R.id.imgLogo);
        tvName.setText(link.title);
        ImageUtils.getInstance().displayImage(img, link.img, 2);
        view.setOnClickListener(v -> {
        SchemaUtils.processSchemaMsg(getContext(), link.link, "");
        });
        layoutContainer.addView(view, layoutParams);
        layoutContainer.addView(createLine(false));
        }

        return layoutContainer;
        }

/**
 * Renders the HTML into the TextView with RichText and CacheType.all; tapping any image opens the
 * gallery with every image URL from the text, ignoring which one was tapped.
 */
private void setUpHtml(TextView tvDes, String s) {

        RichText.fromHtml(s)
        .autoPlay(true)
        .clickable(true)
        .imageClick((imageUrls, position) -> showImg(imageUrls))
        .clickable(true)
        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
        .cache(CacheType.all)
        .into(tvDes);

        }

private void showImg(List<String> imageUrls) {
        GalleryActivity.showMediaList(getContext(), imageUrls);
        }


/**
 * Shows the content as plain text or rendered HTML across the full width.
 */
private View createDes(ProjectContent content) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        TextView tvDes = view.findViewById(R.id.tv_description);
        String text = content.content;
        if (content.isHtml()) {
        setUpHtml(tvDes, text);
        } else {
        tvDes.setText(text);
        }
        // leftRightParams is created once and then shared by every description and left-right view
        // this adapter builds.
        if (leftRightParams == null) {
        leftRightParams = new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
        }

private LinearLayout.LayoutParams leftRightParams;

/**
 * Puts the caption in one text view and the content, plain or HTML, in the other.
 */
private View createLeftRight(ProjectContent content) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvName.setText(content.caption);
        if (content.isHtml()) {
        setUpHtml(tvContent, content.content);
        } else {
        tvContent.setText(content.content);
        }
        if (leftRightParams == null) {
        leftRightParams = new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
        }


/**
 * isMargin insets the divider by fab_margin on both sides; link rows use the full-width form.
 */
private View createLine(boolean isMargin) {
        View view = new View(getContext());
        // New params for every divider, so each call's isMargin decides its own margins.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1); // height is 1 px
        if (isMargin) {
        lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin),
        0,
        ResourceUtils.getDimen(R.dimen.fab_margin),
        0);
        }
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
        return view;
        }

/**
 * Wrappers over the inflater and context inherited from LoadMoreAdapter, used by the view
 * builders.
 */
private LayoutInflater getLayoutInflater() {
        return getInflater();
        }

private Context getContext() {
        return context;
        }

/**
 * Holder for one news row; ButterKnife.bind fills tvTitle, tvContent and img from item_wiki_news,
 * and view keeps the whole item view.
 */
static class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvTitle;
    TextView tvContent;
    ImageView img;
    View view;

    ViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        ButterKnife.bind(this, itemView);

    }
}

/**
 * Holder for the header row; only the section container is bound, and its children are rebuilt on
 * each bind.
 */
static class ProViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layoutContent;

    ProViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

/**
 * Both fields are read on every count, type and bind call; newsList is the caller's instance, so
 * its changes show here after a notify.
 */
private ProjectDetail projectDetail;
        private ArrayList<News> newsList;

/**
 * Setting a project inserts the header at position 0 and shifts every news row down one, so the
 * whole set is refreshed rather than one item.
 */
public void setProjectDetail(ProjectDetail projectDetail) {
        this.projectDetail = projectDetail;
        notifyDataSetChanged();
        }
        }
