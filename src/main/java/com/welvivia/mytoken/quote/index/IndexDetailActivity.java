/*
 * Shows the detail screen for one market index, named by the id in the launching intent. onCreate
 * rejects a missing id and sets up a custom toolbar with back, title and follow controls. After
 * 200 ms it shows the refresh spinner and loads the detail, and the same loader runs on
 * pull-to-refresh and chart refresh. A successful load fills the follow button, header texts and
 * chart, then rebuilds the content sections. The gray header layout replaces the normal one when
 * the first section's first item has gray_position "1". The follow button sends the current follow
 * state and flips it only after the server reports success.
 */
package com.welvivia.mytoken.quote.index;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.VpSwipeRefreshLayout;
import com.welvivia.mytoken.coinasset.view.AssetPercentView;
import com.welvivia.mytoken.index.request.IndexFollowRequest;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectPercent;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.index.IndexDetail;
import com.welvivia.mytoken.model.list.IndexFollowBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.kline.DetailChartModel;
import com.welvivia.mytoken.quote.detail.kline.DetailChatView;
import com.welvivia.mytoken.quote.detail.notifi.QuoteNotifyView;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class IndexDetailActivity extends BaseToolbarActivity {
    /**
     * Intent extra keys written by toIndexDetail and read in onCreate; both sides use these
     * constants, so they must stay in step.
     */
    private static final String MARKET_INDEX_ID = "marketIndexId";
    private static final String MARKET_INDEX_NAME = "marketIndexName";

    /**
     * Comes from the last successful load and is flipped by toSubscribe after each successful
     * follow request; it is also the state sent with that request.
     */
    private boolean isFollow;
    private String indexId;
    /**
     * Created lazily by the first description or left-right row and then shared as the one
     * LayoutParams instance for all such rows.
     */
    private LinearLayout.LayoutParams leftRightParams;
    /**
     * Holds only the most recent detail request; each load replaces it, so destroy can cancel only
     * the latest one.
     */
    private IndexDetailRequest indexDetailRequest;
    /**
     * Null until the first successful load; setUpViews and the app-bar offset listener skip their
     * work while it is null.
     */
    private IndexDetail indexDetail;
    private DetailChartModel detailChartModel;
    private static final int SHOW_MORE = 150;

    /**
     * Found in the custom toolbar view rather than bound by the binder, so they stay null if
     * onCreate returns before the toolbar is set up.
     */
    private TextView tvSubscribe;
    private TextView tvTitle;

    // Bound by IndexDetailActivity$$ViewBinder
    QuoteNotifyView layoutNotify;
    /**
     * These fields must stay non-private and keep their names, because the binder in the same
     * package assigns them directly.
     */
    TextView tvName;
    AutoResizeTextView tvPrice;
    TextView tvAmountValue;
    DetailChatView detailChart;
    LinearLayout layoutHeaderContent;
    TextView tvPinName;
    TextView tvPinPrice;
    TextView tvPinPercent;
    RelativeLayout layoutPin;
    CollapsingToolbarLayout collapsingToolBar;
    AppBarLayout appBarLayout;
    LinearLayout layoutProject;
    VpSwipeRefreshLayout layoutRefresh;

    LinearLayout llGrayHead;
    TextView tvGrayTitle;
    TextView tvGrayNumber;

    TextView tvIndexGrayDay;
    TextView tvIndexWeek;
    TextView tvIndexGrayMon;

    TextView tvPriceWhole;
    TextView tvEtfPrice;
    TextView tvGrayRatio;

    TextView tvWholePriceName;
    TextView tvEtfPriceName;
    TextView tvGrayRatioName;

    LinearLayout llEtfPrice;
    LinearLayout llGrayRatio;

    @Override
    public void onCreate() {
        // Binding has to follow setContentView, since the binder searches the layout that call
        // inflates.
        setContentView(R.layout.activity_index_detail);
        ButterKnife.bind(this);
        indexId = getIntent().getStringExtra(MARKET_INDEX_ID);
        // A missing or empty index id closes the screen before any view setup or network request.
        if (TextUtils.isEmpty(indexId)) {
            finish();
            return;
        }
        // Without a support action bar the method stops here, so the toolbar, refresh, chart
        // listeners and the first load are never set up.
        if (getSupportActionBar() == null) {
            return;
        }
        String name = getIntent().getStringExtra(MARKET_INDEX_NAME);
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_plate_details, null, false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, layoutParams);
        View iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> onBackPressed());
        tvSubscribe = view.findViewById(R.id.tv_subscribe);
        tvTitle = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(name)) {
            // For an English UI and index id 20 or 25, the intent's name is replaced by a string
            // resource: njs for 20, dqs for 25.
            if (ResourceUtils.getResString(R.string.language).equals("en_US") && ("20".equals(indexId) || "25".equals(indexId))) {
                name = ResourceUtils.getResString("20".equals(indexId) ? R.string.njs : R.string.dqs);
            }
            tvTitle.setText(name);
        }
        tvSubscribe.setOnClickListener(v -> toSubscribe(indexId));
        // The view model is obtained before any load is started, so onSuccess can always post the
        // chart data to it.
        detailChartModel = ViewModelProviders.of(this).get(DetailChartModel.class);
        detailChart.initObserve();
        // The first load is posted with a 200 ms delay on layoutRefresh; it turns the spinner on
        // first, and the load callbacks turn it off.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadIndexDetail();
        }, 200);
        // Pull-to-refresh and the chart's own refresh both call loadIndexDetail, so each creates a
        // fresh request.
        layoutRefresh.setOnRefreshListener(this::loadIndexDetail);
        detailChart.setOnKlineRefreshListener(this::loadIndexDetail);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded.
            layoutRefresh.setEnabled(verticalOffset == 0);
            if (indexDetail == null) {
                return;
            }
            // Elevation is applied only when fully collapsed; with a scroll range of 600, offset
            // -600 sets it, while -599 resets it to 0.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                ViewCompat.setElevation(appBarLayout, ResourceUtils.getDimen(R.dimen.evation));
            } else {
                ViewCompat.setElevation(appBarLayout, 0);
            }
        });
    }

    /**
     * Each call builds a new request and replaces indexDetailRequest, so an earlier request still
     * in flight can call back but can no longer be cancelled by destroy.
     */
    private void loadIndexDetail() {
        indexDetailRequest = new IndexDetailRequest(new DataCallback<Result<IndexDetail>>() {
            @Override
            public void onSuccess(Result<IndexDetail> result) {

                // layoutRefresh is null after the binder's unbind has run, so the callback stops
                // here before touching any view.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // On a failed result the spinner is already stopped and the server's message is
                // shown; the previous indexDetail and views are kept.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                indexDetail = result.data;
                isFollow = indexDetail.getIsFollow();
                // When isFollow is true the button gets item_unfollow_btn and the follower string;
                // when false, item_follow_btn and followed. toSubscribe uses the same pairing
                // after it flips the flag.
                tvSubscribe.setBackground(ResourceUtils.getDrawable(isFollow ? R.drawable.item_unfollow_btn : R.drawable.item_follow_btn));
                tvSubscribe.setText(ResourceUtils.getResString(isFollow ? R.string.follower : R.string.followed));
                // Texts and sections are filled before the chart is posted, and isIndex is set on
                // the chart data before postValue hands it to the view model.
                setUpViews();
                indexDetail.coinDetailChart.isIndex = true;
                detailChartModel.getDetailChart().postValue(indexDetail.coinDetailChart);
                detailChart.setFrom(1);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only stop the spinner; no message is shown and the current views stay as
                // they are.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        indexDetailRequest.setParams(indexId);
        indexDetailRequest.doRequest(null);
    }


    private void setUpViews() {
        if (indexDetail == null) {
            return;
        }
        // Ids 20 and 25 show the description title instead of the description, matching their
        // special toolbar title in onCreate.
        tvName.setText("20".equals(indexId) || "25".equals(indexId) ? indexDetail.getDescriptionTitle() : indexDetail.getDescription());
        tvPrice.setText(indexDetail.priceDisplay);
        tvAmountValue.setText(indexDetail.getChangePercent());
        // The sections are rebuilt from scratch on every successful load.
        setUpInfo(indexDetail.sectionList);
    }

    private void setUpInfo(ArrayList<ProjectSection> sectionList) {
        // Old sections are removed before the list is checked, so a null or empty list leaves the
        // area empty.
        layoutProject.removeAllViews();
        if (sectionList == null || sectionList.size() == 0) return;
        for (int i = 0; i < sectionList.size(); i++) {
            ProjectSection section = sectionList.get(i);
            if (i == 0) {
                // If the first section has no contents, the method returns and none of the later
                // sections are added either.
                if (section.contentList == null || section.contentList.size() == 0) return;
                // An empty gray_position on the first section's first item selects the normal
                // section layout.
                if (section == null || section.contentList == null || section.contentList.get(i) == null || TextUtils.isEmpty(section.contentList.get(i).gray_position)) {
                    layoutProject.addView(setUpSection(section, i == 0));
                } else {
                    // Only "1" switches to the gray layout, hiding the chart's more and horizontal
                    // controls and filling the gray header. Any other non-empty value adds nothing
                    // for the first section, while later sections are still added.
                    if (section.contentList.get(i).gray_position.equals("1")) {
                        layoutProject.addView(setGrayView(section));
                        detailChart.setLayoutMoresetVisibility(false);
                        detailChart.setKlineHorizontalVisibility(false);
                        setGrayHead();
                    }
                }
            } else {
                // Later sections always use the normal layout with isFirst false, so an untitled
                // one gets the spacer view.
                layoutProject.addView(setUpSection(section, i == 0));
            }
        }
    }


    private void setGrayHead() {


        // The gray header replaces the normal name, price and change texts.
        llGrayHead.setVisibility(View.VISIBLE);
        tvAmountValue.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        // The anchor value is put into all three label formats only when it is non-empty;
        // otherwise the labels keep their layout text.
        if (!TextUtils.isEmpty(indexDetail.anchor)) {
            tvWholePriceName.setText(ResourceUtils.getResString(R.string.index_gray_whole_price, indexDetail.anchor));
            tvEtfPriceName.setText(ResourceUtils.getResString(R.string.index_gray_etf_price, indexDetail.anchor));
            tvGrayRatioName.setText(ResourceUtils.getResString(R.string.index_gray_ratio, indexDetail.anchor));

        }
        tvGrayTitle.setText(indexDetail.getDescription());
        // Each value is set only when non-empty, so an empty field leaves the text from the layout
        // or from the previous load.
        if (!TextUtils.isEmpty(indexDetail.priceDisplay)) {
            tvGrayNumber.setText(indexDetail.priceDisplay);
        }
        if (!TextUtils.isEmpty(indexDetail.percent_change_24h)) {
            tvIndexGrayDay.setText(indexDetail.percent_change_24h);
        }
        if (!TextUtils.isEmpty(indexDetail.seven_day)) {
            tvIndexWeek.setText(indexDetail.seven_day);
        }
        if (!TextUtils.isEmpty(indexDetail.one_month)) {
            tvIndexGrayMon.setText(indexDetail.one_month);
        }
        if (!TextUtils.isEmpty(indexDetail.price_display_cny)) {
            tvPriceWhole.setText(indexDetail.price_display_cny);
        }
        if (!TextUtils.isEmpty(indexDetail.usstocks_price_display)) {
            // The literal "- -" hides the whole ETF row; any other non-empty value shows it with
            // that text.
            if (indexDetail.usstocks_price_display.equals("- -")) {
                llEtfPrice.setVisibility(View.GONE);

            } else {
                llEtfPrice.setVisibility(View.VISIBLE);
                tvEtfPrice.setText(indexDetail.usstocks_price_display);
            }

        }
        if (!TextUtils.isEmpty(indexDetail.index_price_overrate)) {
            if (indexDetail.index_price_overrate.equals("- -")) {
                llGrayRatio.setVisibility(View.GONE);
            } else {
                llGrayRatio.setVisibility(View.VISIBLE);
                // The overrate string is parsed as a double, so a non-numeric value other than "-
                // -" throws NumberFormatException. The formatted value gets a "%" suffix and its
                // text colour comes from getItemColor on that same formatted string.
                String value = MoneyUtils.formatPercent(Double.valueOf(indexDetail.index_price_overrate).doubleValue());
                tvGrayRatio.setText(value + "%");
                tvGrayRatio.setTextColor(indexDetail.getItemColor(value));

            }

        }
    }

    /**
     * Builds the gray introduction block from the first content item only, and is called by
     * setUpInfo only after it has checked that the content list is non-empty. Each text is set
     * only when its value is non-empty, so empty values keep the layout's defaults.
     */
    public View setGrayView(ProjectSection section) {

        View view = getLayoutInflater().inflate(R.layout.item_index_introduce, null);
        TextView tvContentAbbreviation = view.findViewById(R.id.tv_content_abbreviation);
        TextView tvContentName = view.findViewById(R.id.tv_content_name);
        TextView tvContentOfficial = view.findViewById(R.id.tv_content_official);
        TextView tvIntroduceContent = view.findViewById(R.id.tv_introduce_content);
        if (section.contentList != null && section.contentList.get(0) != null) {
            if (!TextUtils.isEmpty(section.contentList.get(0).index_abbreviation)) {
                tvContentAbbreviation.setText(section.contentList.get(0).index_abbreviation);
            }
            if (!TextUtils.isEmpty(section.contentList.get(0).index_name)) {
                tvContentName.setText(section.contentList.get(0).index_name);
            }
            if (!TextUtils.isEmpty(section.contentList.get(0).index_url)) {
                tvContentOfficial.setText(section.contentList.get(0).index_url);
            }
            if (!TextUtils.isEmpty(section.contentList.get(0).index_introduce)) {
                tvIntroduceContent.setText(section.contentList.get(0).index_introduce);
            }
        }

        return view;

    }

    private View setUpSection(ProjectSection section, boolean isFirst) {
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content_index, null);
        TextView tvSection = view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = view.findViewById(R.id.layout_normal);
        View viewSpace = view.findViewById(R.id.viewSpace);
        // An untitled section hides its title; the spacer is shown only for sections after the
        // first, while a titled section always hides it.
        if (TextUtils.isEmpty(section.title)) {
            tvSection.setVisibility(View.GONE);
            if (!isFirst) viewSpace.setVisibility(View.VISIBLE);
        } else {
            tvSection.setText(section.title);
            viewSpace.setVisibility(View.GONE);
        }
        ArrayList<ProjectContent> contentList = section.contentList;
        if (contentList != null && contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                ProjectContent content = contentList.get(i);
                // One content item can add several views, because each flag is checked on its own.
                // Full text is added only when the item is neither an item row nor a link icon.
                if (content.isFullText() && !content.isItemRow() && !content.isLinkIcon()) {
                    layoutNormal.addView(createDes(content));
                }
                if (content.isRightLeft()) {
                    layoutNormal.addView(createLeftRight(content));
                }
                if (content.isItemRow()) {
                    layoutNormal.addView(createItemRow(content.linkList));
                }
                if (content.isLinkIcon()) {
                    layoutNormal.addView(createLinkIcon(content.linkList));
                }
                if (content.isPercent()) {
                    layoutNormal.addView(createPieChart(content.percentList));
                }
                // A margined divider goes between contents but not after the last, so 3 contents
                // get 2 dividers.
                if (i != contentList.size() - 1) {
                    layoutNormal.addView(createLine(true));
                }
            }
        }
        return view;
    }

    private LinearLayout createPieChart(ArrayList<ProjectPercent> percentList) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_pie_chart, null);
        // A null or empty percent list returns the inflated layout with no data set on the chart.
        if (percentList != null && percentList.size() > 0) {
            AssetPercentView chart = layout.findViewById(R.id.viewPieChart);
            chart.setData(percentList);
        }
        return layout;
    }

    /**
     * Lays the links out in rows of six equally wide icons inside a padded container; a null list
     * gives an empty padded container.
     */
    private LinearLayout createLinkIcon(final ArrayList<ProjectLink> linkList) {
        int rightPadding = ResourceUtils.getDimen(R.dimen.fab_margin);
        int topPadding = ResourceUtils.getDimen(R.dimen.margin_default_half);
        LinearLayout layoutIconLink = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layoutIconLink.setPadding(rightPadding, topPadding, rightPadding, topPadding);
        layoutIconLink.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Six items share the width left after the side padding; for example a 1080 px screen with
        // 48 px padding gives (1080 - 96) / 6 = 164 px per icon.
        int itemWidth = (PhoneUtils.getPhoneWidth(IndexDetailActivity.this) - rightPadding * 2) / 6;
        int itemHeight = ResourceUtils.getDimen(R.dimen.project_link_view_height);
        LinearLayout linearLayout = null;
        int count = 0;
        // One LayoutParams instance with fixed width and height is shared by every icon.
        LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        while (linkList != null && count < linkList.size()) {
            int mod = count % 6;
            ProjectLink link = linkList.get(count);
            // A new horizontal row starts whenever count is a multiple of six, so 13 links make
            // rows of 6, 6 and 1.
            if (mod == 0) {
                linearLayout = new LinearLayout(IndexDetailActivity.this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                layoutIconLink.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View linkView = getLayoutInflater().inflate(R.layout.item_view_img_text, null);
            TextView tvName = linkView.findViewById(R.id.tvName);
            ImageView imgIcon = linkView.findViewById(R.id.imgIcon);
            tvName.setText(link.title);
            ImageUtils.getInstance().displayImage(imgIcon, link.img, 2);
            // Tapping an icon hands the link's link value to SchemaUtils.processSchemaMsg with an
            // empty extra argument.
            linkView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(IndexDetailActivity.this, link.link, ""));
            linearLayout.addView(linkView, itemparams);
            count++;

        }
        return layoutIconLink;
    }

    /**
     * Builds one full-width, fixed-height row per link, each followed by a divider without
     * margins, including after the last row, so 3 links give 3 dividers.
     */
    private LinearLayout createItemRow(final ArrayList<ProjectLink> linkList) {
        LinearLayout layoutIconLink = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layoutIconLink.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int count = 0;
        LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.project_row_view_height));
        while (linkList != null && count < linkList.size()) {
            ProjectLink link = linkList.get(count);
            View linkView = getLayoutInflater().inflate(R.layout.item_preoject_item_row, null);
            TextView tvName = linkView.findViewById(R.id.tvName);
            ImageView imgLogo = linkView.findViewById(R.id.imgLogo);
            tvName.setText(link.title);
            ImageUtils.getInstance().displayImage(imgLogo, link.img, 2);
            linkView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(IndexDetailActivity.this, link.link, ""));
            layoutIconLink.addView(linkView, itemparams);
            layoutIconLink.addView(createLine(false));
            count++;
        }
        return layoutIconLink;
    }

    private void setUpHtml(TextView tv, String tvData) {
        // RichText renders the HTML into the text view; tapping an image opens the gallery with
        // all image URLs found in the HTML, and the tapped position is not passed on.
        RichText.fromHtml(tvData).autoPlay(true).clickable(true).imageClick((imageUrls, position) -> showImg(imageUrls)).clickable(true).size(Integer.MAX_VALUE, Integer.MIN_VALUE).cache(CacheType.all).into(tv);

    }

    private void showImg(List<String> list) {
        GalleryActivity.showMediaList(this, list);
    }

    private View createDes(ProjectContent content) {
        View itemView = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        TextView textContent = itemView.findViewById(R.id.tv_description);
        String des = content.content;
        if (content.isHtml()) {
            setUpHtml(textContent, des);
        } else {
            textContent.setText(des);
        }
        // The shared params are created once and then reused by every later description and
        // left-right row.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemView.setLayoutParams(leftRightParams);

        return itemView;
    }

    private View createLeftRight(ProjectContent content) {
        View itemView = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        tvName.setText(content.caption);
        if (content.isHtml()) {
            setUpHtml(tvContent, content.content);
        } else {
            tvContent.setText(content.content);
        }
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemView.setLayoutParams(leftRightParams);
        return itemView;
    }

    /**
     * Returns a 1-pixel-high divider coloured with line_color, with fab_margin on both sides when
     * requested.
     */
    private View createLine(boolean marginHorizontal) {
        View line = new View(this);
        // The params are built for each line, so each call's marginHorizontal decides the
        // margins for that line.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (marginHorizontal) {
            params.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0, ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        }
        line.setLayoutParams(params);
        line.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
        return line;
    }

    /**
     * Cancels only the latest detail load; follow requests are not tracked, so they cannot be
     * cancelled here.
     */
    @Override
    public void destroy() {
        if (indexDetailRequest != null) {
            indexDetailRequest.cancelRequest();
        }
    }

    //关注
    public void toSubscribe(String indexId) {
        // On success the toast is chosen from the old state, then text and background switch to
        // the other pairing and the flag flips. For example, with isFollow true the toast is
        // follow_suc, the text becomes followed with item_follow_btn, and isFollow becomes false.
        // Errors are ignored and the button stays unchanged.
        IndexFollowRequest request = new IndexFollowRequest(new DataCallback<Result<IndexFollowBean>>() {
            @Override
            public void onSuccess(Result<IndexFollowBean> result) {
                if (result.isSuccess() && tvSubscribe != null) {
                    ToastUtils.makeToast(ResourceUtils.getResString(isFollow ? R.string.follow_suc : R.string.un_follow_suc));
                    tvSubscribe.setText(ResourceUtils.getResString(isFollow ? R.string.followed : R.string.follower));
                    tvSubscribe.setBackground(ResourceUtils.getDrawable(isFollow ? R.drawable.item_follow_btn : R.drawable.item_unfollow_btn));
                    isFollow = !isFollow;
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // The flag sent here is the state before the tap; it is changed only in onSuccess.
        request.setParam(indexId, isFollow);
        request.doRequest(null);
    }

    public static void toIndexDetail(Context context, String indexId, String indexName) {
        // An empty id starts nothing, which matches onCreate finishing on an empty id.
        if (TextUtils.isEmpty(indexId)) return;
        Intent intent = new Intent(context, IndexDetailActivity.class);
        intent.putExtra(MARKET_INDEX_ID, indexId);
        intent.putExtra(MARKET_INDEX_NAME, indexName);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as an application
        // context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
