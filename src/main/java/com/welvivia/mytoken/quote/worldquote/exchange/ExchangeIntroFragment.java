/*
 * Shows the detail page of one exchange: logo, name, tags, an HTML description, rank and other
 * figures, country, website rows, a row of icons built from an ExchangePV, and extra captioned
 * HTML sections. onAfterCreate reads the market id from the arguments and calls loadExchange,
 * which sends an ExchangeIntroRequest. On success the MarketInfo is stored in marketInfo, and
 * processData redraws every section from it, with setUpInfos and setUpMds covering the figures and
 * the extra sections. Pulling the refresh layout repeats the same load, and each redraw first
 * clears the containers it fills so rows don't pile up. ButterKnife fills the view fields in
 * onCreateView and nulls them in onDestroyView, so callbacks that arrive later must check them
 * first.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExchangePV;
import com.welvivia.mytoken.model.IcoNewsItem;
import com.welvivia.mytoken.model.MarketInfo;
import com.welvivia.mytoken.model.Result;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class ExchangeIntroFragment extends BaseFragment {
    ImageView imgIco;
    TextView tvName;
    TextView tvWebsite;
    TagView tagView;
    LinearLayout layoutNormal;
    TextView tvDescription;
    LinearLayout layoutNormalBody;
    LinearLayout layoutWeb;
    TextView tvRank;
    TextView tvPaiming;
    TextView tvVolum;
    TextView tvVolum24H;
    TextView tvZijin;
    TextView tvZijinChiyou;
    TextView tvPair;
    TextView tvPairNum;
    TextView tvFollow;
    TextView tvFollowNum;
    TextView tvFangwen;
    LinearLayout tvFangWenNum;
    LinearLayout llPair;
    TextView tvCountry;
    TextView country;
    LinearLayout llWebsite;
    SwipeRefreshLayout layoutRefresh;
    TextView tvWebsiteName;
    /**
     * These are the two icon addresses used by createPvViews: one image for each filled slot and
     * one for each empty slot.
     */
    private String fullUrl = "https://cdn.quotes.example/full_people.png";
    private String emptyUrl = "https://cdn.quotes.example/empty_people.png";

    private String marketId;
    private boolean nightMode;
    private MarketInfo marketInfo;
    /**
     * This square size is shared by every icon createPvViews adds. It is built in onAfterCreate
     * before the first load starts, so it is set by the time a response arrives.
     */
    private LinearLayout.LayoutParams pvParams;

    private GoToMarketFragment goToMarketFragment;


    public void setGotoMarketListener(GoToMarketFragment goToMarketFragment) {
        this.goToMarketFragment = goToMarketFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflating without a parent leaves the root unattached. ButterKnife.bind then fills the
        // view fields that onAfterCreate and every later redraw read.
        View v = inflater.inflate(R.layout.activity_exchange_detail, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Both sides use pv_img_width, so each icon is square.
        pvParams = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.pv_img_width),
                ResourceUtils.getDimen(R.dimen.pv_img_width));
        nightMode = SettingHelper.isNightMode();
        // The fragment needs arguments holding tagMarketId. That value is sent as the market_id
        // request parameter on every load and refresh.
        marketId = getArguments().getString("tagMarketId");
        loadExchange();
        // A pull reloads the same market, and both callbacks in loadExchange stop the spinner.
        layoutRefresh.setOnRefreshListener(() -> loadExchange());
        // Toggle between the collapsed and the expanded description
        tvDescription.setOnClickListener(view -> {
            // A tap at 4 lines expands the description to 200 lines, and any other value collapses
            // it to 4. If the layout starts at some other value, the first tap collapses it.
            int lines = tvDescription.getMaxLines();
            if (lines == 4) {
                tvDescription.setMaxLines(200);
            } else {
                tvDescription.setMaxLines(4);
            }
        });


    }


    private void loadExchange() {
        ExchangeIntroRequest request = new ExchangeIntroRequest(new DataCallback<Result<MarketInfo>>() {
            @Override
            public void onSuccess(Result<MarketInfo> result) {
                // A response can arrive after onDestroyView has nulled the bound views. The null
                // check on layoutRefresh then drops it instead of touching released views.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // On a failed result the spinner stops, but marketInfo and the screen keep the
                // previous data.
                if (!result.isSuccess(true)) {
                    return;
                }
                marketInfo = result.data;
                processData();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        // setParams fills the market_id parameter that doRequest sends. The response is delivered
        // to the callback above.
        request.setParams(marketId);
        request.doRequest(null);
    }

    private void processData() {
        if (marketInfo == null) {
            return;
        }
        // The website label and container are hidden when there are no spare websites, but the
        // rows below are still rebuilt.
        if (marketInfo.spareWebsite == null || marketInfo.spareWebsite.size() == 0) {
            tvWebsiteName.setVisibility(View.GONE);
            llWebsite.setVisibility(View.GONE);
        } else {
            tvWebsiteName.setVisibility(View.VISIBLE);
            llWebsite.setVisibility(View.VISIBLE);
        }
        // Clearing first means a refresh replaces rows instead of adding to them.
        llWebsite.removeAllViews();

        // Inflating with llWebsite as the parent attaches the row and returns llWebsite itself.
        // findViewById therefore finds the first tv_url in the freshly cleared container, and that
        // row shows exchangeThrough. Each spare website then adds one more row, so two entries
        // give three rows in all.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_spare_website, llWebsite);
        TextView tvUrl = view.findViewById(R.id.tv_url);
        tvUrl.setText(marketInfo.exchangeThrough);
        if (marketInfo.spareWebsite != null) {
            for (int i = 0; i < marketInfo.spareWebsite.size(); i++) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_spare_website, null);
                tvUrl = view.findViewById(R.id.tv_url);
                tvUrl.setText(marketInfo.spareWebsite.get(i).name);
                llWebsite.addView(view);
            }
        }

        ImageUtils.getInstance().displayImage(imgIco, marketInfo.logo, 3);

        // The code falls back to alias only when name is null; an empty name is shown as it is.
        tvName.setText(marketInfo.name != null ? marketInfo.name : marketInfo.alias);
        // An empty website leaves the previous text in place.
        if (!TextUtils.isEmpty(marketInfo.website)) {
            tvWebsite.setText(marketInfo.website);
        }

        ArrayList<String> tags = marketInfo.tags;

        // Tags are cleared before the visibility check, so an empty list after a refresh leaves
        // none behind.
        tagView.removeAllTags();
        if (tags == null || tags.size() == 0) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                Tag tagf;
                // Text colour follows the night-mode flag read once in onAfterCreate. The
                // background colour is the same in both modes.
                tagf = new Tag(tag, ResourceUtils.getColor(R.color.bg_tag_ico),
                        ResourceUtils.getColor(nightMode ? R.color.white : R.color.black_light), 0, 11);
                tagView.addTag(tagf);
            }
        }


        layoutNormalBody.setVisibility(View.VISIBLE);
        // The description is rendered as HTML from getDescriptionCn. Tapping an image opens the
        // gallery with the whole list of image URLs, not only the tapped one.
        RichText.fromHtml(marketInfo.getDescriptionCn())
                .autoPlay(true)
                .clickable(true)
                .imageClick((imageUrls, position) -> showImg(imageUrls))
                .clickable(true)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all)
                .into(tvDescription);

        // Both methods read marketInfo, which the null check at the top guarantees is set here.
        setUpInfos();
        setUpMds();


    }

    private void setUpMds() {
        ArrayList<IcoNewsItem> mds = marketInfo.webList;
        // The container is cleared before the empty check, so an empty list after a refresh leaves
        // nothing stale.
        layoutWeb.removeAllViews();
        if (mds == null || mds.size() == 0) {
            layoutWeb.setVisibility(View.GONE);
            return;
        }
        layoutWeb.setVisibility(View.VISIBLE);
        for (IcoNewsItem item : mds) {
            View view = getLayoutInflater().inflate(R.layout.view_ico_detail_md, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_markdown);
            // setUpHtml does nothing for empty content, so the inflated text view keeps what the
            // layout defines.
            setUpHtml(tvContent, item.content);
            tvTitle.setText(item.caption);
            layoutWeb.addView(view);
        }
    }

    private void setUpInfos() {
        // Only a whole number below 1000 is shown: 42 gives NO.42, while 1500, a null rank or text
        // such as abc all show the no_rank string. isInteger accepts a leading sign, so -5 passes
        // and shows NO.-5.
        if (marketInfo.rank == null || !isInteger(marketInfo.rank)) {
            tvRank.setText(ResourceUtils.getResString(R.string.no_rank));
        } else {
            if (Integer.parseInt(marketInfo.rank) < 1000) {
                tvRank.setText("NO." + marketInfo.rank);
            } else {
                tvRank.setText(ResourceUtils.getResString(R.string.no_rank));
            }
        }
        tvVolum.setText(marketInfo.volume_24h_display_App);
        tvZijin.setText(marketInfo.balance_volume_display);
        tvPairNum.setText(marketInfo.online_pair_num);
        // An empty favorite count is formatted as 0; otherwise the string goes to
        // MoneyUtils.fmtMicrometer unchanged.
        tvFollowNum.setText(MoneyUtils.fmtMicrometer(TextUtils.isEmpty(marketInfo.favorite_num) ? "0" : marketInfo.favorite_num + ""));
        // Tapping the pairs row asks the host activity to switch to its market page. It does
        // nothing when the host is not an ExchangeDetailsActivity.
        llPair.setOnClickListener(view -> {
            if (getActivity() != null && getActivity() instanceof ExchangeDetailsActivity) {
                ((ExchangeDetailsActivity) getActivity()).goToMarketFragment();
            }
        });
        if (TextUtils.isEmpty(marketInfo.country_name)) {
            country.setText("--");
        } else {
            country.setText(marketInfo.country_name);
        }

        // The icon row is rebuilt from the exchangePv counts on every redraw.
        createPvViews(tvFangWenNum, marketInfo.exchangePv);

        ArrayList<IcoNewsItem> items = marketInfo.infoList;
        layoutNormal.setVisibility(View.VISIBLE);
    }

    private void createPvViews(LinearLayout linearLayout, ExchangePV pv) {
        // The container is cleared even when pv is null, so a response without counts removes the
        // old icons. Filled icons come first, then empty ones: full 3 and empty 2 give five icons,
        // and the first three show fullUrl. A zero or negative count adds no icons of that kind.
        if (linearLayout == null) {
            return;
        }
        linearLayout.removeAllViews();
        if (pv == null) {
            return;
        }
        for (int i = 0; i < pv.full; i++) {
            ImageView imageView = new ImageView(getActivity());
            linearLayout.addView(imageView, pvParams);
            ImageUtils.getInstance().displayImage(imageView, fullUrl, 1);
        }
        for (int i = 0; i < pv.empty; i++) {
            ImageView imageView = new ImageView(getActivity());
            linearLayout.addView(imageView, pvParams);
            ImageUtils.getInstance().displayImage(imageView, emptyUrl, 1);
        }
    }

    private boolean isInteger(String s) {
        // The pattern matches an optional plus or minus sign followed by one or more digits and
        // nothing else. So 12 and +7 pass, while 1.5, an empty string and 12a fail.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(s).matches();
    }

    private LinearLayout.LayoutParams leftRightParams;

    /**
     * Builds a row with a caption on the left and content on the right. Link items get blue text:
     * content starting with an anchor tag is rendered as HTML, and anything else is plain text
     * that opens item.link on a row tap, doing nothing when the link is empty. Markdown and HTML
     * items are rendered with RichText, and every other item is plain text.
     */
    private View createLeftRight(IcoNewsItem item) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvLeft = view.findViewById(R.id.tv_name);
        TextView tvRight = view.findViewById(R.id.tv_content);
        tvLeft.setText(item.caption);
        if (item.isLink()) {
            tvRight.setTextColor(ResourceUtils.getColor(R.color.blue));
            if (item.content.startsWith("<a href")) {
                setUpHtml(tvRight, item.content);
            } else {
                tvRight.setText(item.content);
                view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(item.link)) {
                        return;
                    }
                    IntentUtils.open(item.link, getContext());
                });
            }
        } else if (item.isMarkDown()) {
            RichText.fromMarkdown(item.content)
                    .autoPlay(true)
                    .clickable(true)
                    .imageClick((urls, position) -> showImg(urls))
                    .urlClick(s -> {
                        IntentUtils.open(s, getContext());
                        return true;
                    })
                    .into(tvRight);
        } else if (item.isHtml()) {
            setUpHtml(tvRight, item.content);
        } else {
            tvRight.setText(item.content);
        }
        // The layout params are created once and reused for every row built afterwards.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    private LinearLayout.LayoutParams lineParams;

    /**
     * Builds a divider one pixel high that spans the width minus fab_margin on each side. Its
     * params are created once and reused.
     */
    private View createLine() {
        View view = new View(getContext());
        if (lineParams == null) {
            lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0,
                    ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        }
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
        return view;
    }

    private void setUpHtml(TextView textView, String content) {
        // The method returns without changes for empty content or a null view.
        if (TextUtils.isEmpty(content) || textView == null) {
            return;
        }
        RichText.fromHtml(content)
                .autoPlay(true)
                .clickable(true)
                .imageClick((urls, position) -> showImg(urls))
                .urlClick(s -> {
                    IntentUtils.open(s, getContext());
                    return true;
                })
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all)
                .into(textView);
    }

    /**
     * The tapped position is dropped, so the gallery receives only the URL list.
     */
    private void showImg(List<String> urls) {
        GalleryActivity.showMediaList(getContext(), urls);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the parent's teardown nulls every bound view, and the load callbacks
        // check for that before updating anything.
        ButterKnife.unbind(this);
    }
}
