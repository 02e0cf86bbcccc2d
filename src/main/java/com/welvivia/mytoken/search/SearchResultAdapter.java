/*
 * Turns a list of search results of several kinds into one flat list of rows for a RecyclerView
 * and draws each row. initDataList runs once from the constructor and walks resultList into
 * dataList. It adds a title row for some sections and, when a section asks for collapsing, keeps
 * the rows past its collapse count behind a single "view more" row. Each TypeData row reports its
 * view type from whichever field is set; onCreateDataViewHolder inflates the matching layout and
 * onBindDataViewHolder fills it and routes taps to the OnAction callbacks or to deeplinks. addData
 * appends a later page of one result kind, and tapping a "view more" row splices its hidden rows
 * back into dataList.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.MyImageDowloader;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.db.model.ItemDataFormat;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.SearchFuture;
import com.welvivia.mytoken.model.search.SearchAppFunction;
import com.welvivia.mytoken.model.search.SearchMarket;
import com.welvivia.mytoken.model.search.SearchNews;
import com.welvivia.mytoken.model.search.SearchNewsFlash;
import com.welvivia.mytoken.model.search.SearchOther;
import com.welvivia.mytoken.model.search.SearchProject;
import com.welvivia.mytoken.model.search.SearchResult;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.Umeng;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends LoadMoreAdapter {
    /**
     * The view-type codes only need to be distinct from each other. TYPE_COIN, 0, is also what
     * getViewType returns for a row with no field set.
     */
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_COIN = 0;
    private static final int TYPE_EXCH_MARKET = 3;
    private static final int TYPE_EXCH_SYMBOL = 4;
    private static final int TYPE_PROJECT = 5;
    private static final int TYPE_OTHER = 6;
    private static final int TYPE_NEWS = 7;
    private static final int TYPE_APP = 8;
    private static final int TYPE_VIEW_MORE = 9;
    private static final int TYPE_FUTURE = 10;
    private static final int TYPE_NEWSFLASH = 11;
    /**
     * One LayoutParams instance is reused for every tag view added by createTagsView. Its right
     * margin is set each time a new tag line starts, so all tags share the same margin.
     */
    private LinearLayout.LayoutParams wrapParams;
    /**
     * Smallest width counted for a tag. Narrower tags are counted as this wide, and a tag strip
     * narrower than this value gets no tags at all.
     */
    private int minTagWidth;
    /**
     * Raw results handed to the constructor; only initDataList reads them.
     */
    private ArrayList<SearchResult> resultList;
    /**
     * Flattened rows, one per data position of the RecyclerView. getDataCount and getDataViewType
     * read it, and the "view more" click edits it in place.
     */
    private ArrayList<TypeData> dataList;
    /**
     * Maximum number of tag lines createTagsView builds. With 1, tags stop at the first one that
     * no longer fits on the first line.
     */
    private static final int MAX_LINE = 1;
    /**
     * Search text, used only to format the fallback title of exchange-listing sections.
     */
    private String keyWord;

    /**
     * Receiver for row taps; it may be null, and most row click handlers return without doing
     * anything in that case.
     */
    private OnAction onAction;

    public SearchResultAdapter(Context chart, ArrayList<SearchResult> resultList, String keyWord, OnAction onAction) {
        super(chart);
        // Both dimensions wrap content; createTagsView later sets the right margin on this same
        // object.
        wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.resultList = resultList;
        this.keyWord = keyWord;
        this.onAction = onAction;
        // Read once here, so every tag built by this adapter uses the same minimum width.
        minTagWidth = ResourceUtils.getDimen(R.dimen.tag_min_width);
        // Built in the constructor, so the row count is already known before the first layout
        // pass.
        initDataList();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's type comes from the TypeData at this position, so the holder cast in each case
        // matches what onCreateDataViewHolder built for the same type.
        TypeData data = dataList.get(position);
        switch (data.getViewType()) {
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The title at position 0 hides its divider so the list does not open with a
                // separator line, while any later title shows it to separate sections. Both
                // branches set visibility because holders are recycled between positions.
                if (position == 0) {
                    titleViewHolder.viewDivider.setVisibility(View.GONE);
                } else {
                    titleViewHolder.viewDivider.setVisibility(View.VISIBLE);
                }
                titleViewHolder.tvName.setText(data.title);
                break;
            case TYPE_COIN:
                CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
                final Coin coin = data.coin;
                coinViewHolder.tvName.setText(coin.symbol);
                coinViewHolder.tvExtra.setText(coin.getMarketAliasAndTradeLegal());
                coinViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPrice()));
                // CMC coins show their alias and a second global price; other coins show "/" plus
                // the anchor and the anchor price. For an anchor of USDT the alias text becomes
                // "/USDT".
                if (coin.isCMC()) {
                    coinViewHolder.tvAlias.setText(coin.getAlias());
                    coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
                } else {
                    coinViewHolder.tvAlias.setText("/" + coin.anchor);
                    coinViewHolder.getTvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
                }
                // Without a change drawable the arrow is made INVISIBLE rather than GONE, so it
                // keeps its space and the row's layout is the same either way.
                Drawable ivChangeDrawable = coin.getLastChangeDrawable();
                if (ivChangeDrawable != null) {
                    coinViewHolder.imgChange.setImageDrawable(ivChangeDrawable);
                    coinViewHolder.imgChange.setVisibility(View.VISIBLE);
                } else {
                    coinViewHolder.imgChange.setVisibility(View.INVISIBLE);
                }
                coinViewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
                coinViewHolder.tvUpPercent.setText(coin.getPercent());
                coinViewHolder.tvUpPercent.setTextColor(coin.getTextColor());
                ImageUtils.getInstance().displayImage(coinViewHolder.imgLogo, coin.logo, 1);
                // View.setBackground exists only from API 16 (JELLY_BEAN). Older devices get the
                // same drawable through setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    coinViewHolder.tvUpPercent.setBackground(coin.getUpDrawable());
                } else {
                    coinViewHolder.tvUpPercent.setBackgroundDrawable(coin.getUpDrawable());
                }
                // The warning icon is shown and loaded only for coins flagged by isPriceWarning.
                // Otherwise it is set to GONE, so a recycled row does not keep an icon from an
                // earlier coin.
                if (coin.isPriceWarning()) {
                    coinViewHolder.imgWarning.setVisibility(View.VISIBLE);
                    ImageUtils.getInstance().displayImage(coinViewHolder.imgWarning, coin.priceErrorIcon, 1);
                } else {
                    coinViewHolder.imgWarning.setVisibility(View.GONE);
                }

                // Every bind replaces the row's listener, and the final coin captured here is the
                // one reported. A recycled row therefore never reports a coin it showed before.
                coinViewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        // The null check comes before the analytics call, so no click event is
                        // logged when there is no receiver.
                        if (onAction == null) return;
                        Umeng.searchPairItemClick();
                        onAction.onCoinClick(coin);
                    }
                });
                break;
            case TYPE_EXCH_MARKET:
                ProjectViewHolder exchViewHolder = (ProjectViewHolder) holder;
                final SearchMarket searchMarket = data.market;
                // This holder type also serves project, other and app rows. The wide image is
                // hidden and the logo made visible on every bind instead of relying on the
                // layout's defaults.
                exchViewHolder.imgUrl.setVisibility(View.GONE);
                exchViewHolder.imgLogo.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(exchViewHolder.imgLogo, searchMarket.logo, ImageUtils.DisplayType.ROUND, 1);
                exchViewHolder.tvName.setText(searchMarket.getName());
                // The tag strip's width is unknown until layout, so tag building waits for the
                // next pre-draw pass. The listener removes itself first so it runs once per bind,
                // then returns true to let that draw continue.
                exchViewHolder.layoutTags.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        exchViewHolder.layoutTags.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = exchViewHolder.layoutTags.getWidth();
                        createTagsView(width, exchViewHolder.layoutTags, searchMarket.tags);
                        return true;
                    }
                });
                // Taps on the row and taps on the description both open the market with isTrade
                // false. The description carries its own identical listener.
                exchViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onMarketClick(searchMarket, false);
                        Umeng.searchExchangeItemClick();
                    }
                });
                exchViewHolder.tvDes.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onMarketClick(searchMarket, false);
                        Umeng.searchExchangeItemClick();
                    }
                });
                break;
            case TYPE_EXCH_SYMBOL:
                TradeViewHolder tradeViewHolder = (TradeViewHolder) holder;
                final SearchMarket tradeMarket = data.marketTrade;

                // The trade row's logo is made visible on each bind before its image loads.
                tradeViewHolder.imgLogo.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(tradeViewHolder.imgLogo, tradeMarket.logo, ImageUtils.DisplayType.ROUND, 1);
                tradeViewHolder.tvName.setText(tradeMarket.getName());
                // Exchange-listing rows use the market's trade message as their description, and
                // their taps report isTrade true.
                tradeViewHolder.tvDes.setText(tradeMarket.getTradeMsg());
                tradeViewHolder.layoutTags.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tradeViewHolder.layoutTags.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = tradeViewHolder.layoutTags.getWidth();
                        createTagsView(width, tradeViewHolder.layoutTags, tradeMarket.tags);
                        return true;
                    }
                });
                tradeViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onMarketClick(tradeMarket, true);
                        Umeng.searchExchangeItembClick();
                    }
                });
                break;
            case TYPE_PROJECT:
                ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;
                final SearchProject searchProject = data.project;
                // Project rows, like market rows, reset the shared holder's image visibility and
                // build tags after layout, with the short intro as the description.
                projectViewHolder.imgUrl.setVisibility(View.GONE);
                projectViewHolder.imgLogo.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(projectViewHolder.imgLogo, searchProject.logo, ImageUtils.DisplayType.ROUND, 1);
                projectViewHolder.tvName.setText(searchProject.getName());
                projectViewHolder.tvDes.setText(searchProject.briefIntro);
                projectViewHolder.layoutTags.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        projectViewHolder.layoutTags.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = projectViewHolder.layoutTags.getWidth();
                        createTagsView(width, projectViewHolder.layoutTags, searchProject.tags);
                        return true;
                    }
                });
                projectViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onProjectClick(searchProject);
                        Umeng.searchCoinItemClick();
                    }
                });
                break;
            case TYPE_OTHER:
                ProjectViewHolder otherViewHolder = (ProjectViewHolder) holder;
                final SearchOther other = data.other;
                otherViewHolder.imgUrl.setVisibility(View.GONE);
                // Entries keyed "proper_noun" show no logo. "celebrity" entries load imgUrl1 into
                // the logo slot, and every other key loads logo. Tapping a visible logo opens the
                // gallery with a one-item list holding other.logo.
                if ("proper_noun".equals(other.key)) {
                    otherViewHolder.imgLogo.setVisibility(View.GONE);
                } else {
                    otherViewHolder.imgLogo.setVisibility(View.VISIBLE);
                    if ("celebrity".equals(other.key)) {
                        ImageUtils.getInstance().displayImage(otherViewHolder.imgLogo, other.imgUrl1, ImageUtils.DisplayType.ROUND, 1);
                    } else {
                        ImageUtils.getInstance().displayImage(otherViewHolder.imgLogo, other.logo, ImageUtils.DisplayType.ROUND, 1);
                    }
                    otherViewHolder.imgLogo.setOnClickListener(new OnClickListenerWithCheck() {
                        @Override
                        public void onTrulyClick(View view) {
                            List<String> imgUrlList = new ArrayList<>();
                            imgUrlList.add(other.logo);
                            showImg(imgUrlList);
                        }
                    });
                }
                // Celebrity names come from getName(), while other keys use the raw name field.
                if ("celebrity".equals(other.key)) {
                    otherViewHolder.tvName.setText(other.getName());
                } else {
                    otherViewHolder.tvName.setText(other.name);
                }
                // The description is HTML; after parsing, replaceBlankLine drops one trailing
                // blank line. An empty description sets "" so a recycled row does not keep the
                // previous text.
                if (!TextUtils.isEmpty(other.description)) {
                    otherViewHolder.tvDes.setText(replaceBlankLine(Html.fromHtml(other.description)));
                } else {
                    otherViewHolder.tvDes.setText("");
                }
                otherViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onOtherClick(other);
                        Umeng.searchNewsOtherClick();
                    }
                });
                // The description repeats the row's listener, so tapping either place opens the
                // same entry.
                otherViewHolder.tvDes.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onOtherClick(other);
                        Umeng.searchNewsOtherClick();
                    }
                });
                break;
            case TYPE_NEWS:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                final SearchNews news = data.news;
                newsViewHolder.tvName.setText(news.title);
                newsViewHolder.tvDes.setText(news.getDes());
                newsViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        if (onAction == null) return;
                        onAction.onNewsClick(news);
                        Umeng.searchNewsItemClick();
                    }
                });
                break;
            case TYPE_APP:
                ProjectViewHolder appViewHolder = (ProjectViewHolder) holder;
                final SearchAppFunction appFunction = data.appFunction;
                // App rows never show the small logo; the wide image is shown only when imgUrl is
                // non-empty.
                appViewHolder.imgLogo.setVisibility(View.GONE);
                if (TextUtils.isEmpty(appFunction.imgUrl)) {
                    appViewHolder.imgUrl.setVisibility(View.GONE);
                } else {
                    appViewHolder.imgUrl.setVisibility(View.VISIBLE);
                    // The banner spans the screen width minus fab_margin on both sides and keeps a
                    // 16:9 ratio using integer division. For a 1080-pixel screen and a 48-pixel
                    // margin, the width is 984 and the height is 984*9/16 = 553.
                    int imgWidth = PhoneUtils.getPhoneWidth(context) - ResourceUtils.getDimen(R.dimen.fab_margin) * 2;
                    int imgHeight = imgWidth * 9 / 16;
                    // The cast assumes the image's parent in this layout is a RelativeLayout; any
                    // other parent type makes it throw ClassCastException.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appViewHolder.imgUrl.getLayoutParams();
                    params.width = imgWidth;
                    params.height = imgHeight;
                    appViewHolder.imgUrl.setLayoutParams(params);
                    ImageUtils.getInstance().displayImage(appViewHolder.imgUrl, appFunction.imgUrl, 0);
                }

                appViewHolder.tvName.setText(appFunction.name);
                // RichText renders the description into tvDes. Tapping any image inside it opens
                // the function's deeplink the same way a row tap does.
                RichText.from(appFunction.description).imageDownloader(new MyImageDowloader()).imageClick((imageUrls, imagePosition) -> SchemaUtils.processSchemaMsg(context, appFunction.deeplink, appFunction.name)).into(appViewHolder.tvDes);
                // App rows show no tags, and a recycled holder may still carry tags from a market
                // or project row, so the strip is emptied.
                appViewHolder.layoutTags.removeAllViews();
                appViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        // App rows do not go through onAction. The deeplink and name are handed
                        // straight to SchemaUtils with the adapter's context.
                        SchemaUtils.processSchemaMsg(context, appFunction.deeplink, appFunction.name);
                    }
                });
                break;
            case TYPE_VIEW_MORE:
                // Captured before the click so the handler knows which hidden rows belong to this
                // "view more" entry.
                final ArrayList<TypeData> moreTypeDataList = data.moreTypeDataList;
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.itemView.setOnClickListener(view -> {
                    Umeng.searchExchangeMoreClick();
                    // The row's position is looked up at click time because earlier expansions
                    // above it shift positions. A negative index means the row is no longer in
                    // dataList, so nothing happens.
                    int currentPosition = dataList.indexOf(data);
                    if (currentPosition < 0) return;
                    // The "view more" row is replaced by its hidden rows. The first hidden row
                    // takes the old position and is reported as a change, and the rest are
                    // reported as inserted. For three hidden rows, one change and two inserts are
                    // announced.
                    dataList.remove(currentPosition);
                    dataList.addAll(currentPosition, moreTypeDataList);
                    notifyItemChanged(currentPosition);
                    notifyItemRangeInserted(currentPosition, moreTypeDataList.size() - 1);
                });
                break;
            case TYPE_FUTURE:
                FutureViewHolder futureViewHolder = (FutureViewHolder) holder;
                final SearchFuture searchFuture = data.searchFuture;
                // The name joins symbol and contract type with a space. The extra line holds the
                // market name, the 24-hour volume shortened by MoneyUtils.getLargeNumber from its
                // string form, and the anchor.
                futureViewHolder.tvName.setText(searchFuture.symbol + " " + searchFuture.contractType);
                futureViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(searchFuture.priceDisplay));
                futureViewHolder.tvExtra.setText(searchFuture.marketName + " " +
                        MoneyUtils.getLargeNumber(searchFuture.volumeTweityfourh+"") + " " + searchFuture.anchor);

                futureViewHolder.tvAlias.setText(searchFuture.contractName);
                // The legal-currency price is prefixed with "≈" to mark it as an equivalent of the
                // contract price.
                futureViewHolder.tvExtraEqual.setText("≈" + DataFormatUtils.formatPrice(searchFuture.legalCurrencyPrice));

                futureViewHolder.tvUpPercent.setText(searchFuture.getPercent());
                futureViewHolder.tvUpPercent.setTextColor(searchFuture.getTextColor());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    futureViewHolder.tvUpPercent.setBackground(searchFuture.getUpDrawable());
                } else {
                    futureViewHolder.tvUpPercent.setBackgroundDrawable(searchFuture.getUpDrawable());
                }

                // Future taps go to onFutureClick with the model captured at this bind.
                futureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAction.onFutureClick(searchFuture);
                    }
                });

                break;
            case TYPE_NEWSFLASH:
                NewsFlashViewHolder newsFlashViewHolder = (NewsFlashViewHolder) holder;
                SearchNewsFlash newsFlash = data.newsFlash;
                newsFlashViewHolder.tvTitle.setText(newsFlash.title);
                newsFlashViewHolder.tvTime.setText(DateFormatUtils.getDateTimeWithSeconds(newsFlash.publishedAt));
                newsFlashViewHolder.tvName.setText(newsFlash.sourceName);
                newsFlashViewHolder.tvContent.setText(newsFlash.content);

                // The expanded state is stored on the SearchNewsFlash model itself, so it survives
                // holder recycling. The content shows only while isExpandable is true.
                if (newsFlash.isExpandable) {
                    newsFlashViewHolder.tvContent.setVisibility(View.VISIBLE);
                } else {
                    newsFlashViewHolder.tvContent.setVisibility(View.GONE);
                }

                // Each tap flips isExpandable and calls notifyDataSetChanged, which rebinds every
                // visible row so this one picks up its new visibility.
                newsFlashViewHolder.itemView.setOnClickListener(view -> {
                    if (newsFlash.isExpandable) {
                        newsFlash.isExpandable = false;
                        notifyDataSetChanged();
                    } else {
                        newsFlash.isExpandable = true;
                        notifyDataSetChanged();
                    }
                });

                break;
            default:
                break;
        }
    }

    private void showImg(List<String> urlList) {
        // Opens GalleryActivity with the given image URLs, using the adapter's context.
        GalleryActivity.showMediaList(context, urlList);
    }

    /**
     * 创建tags view
     */
    private void createTagsView(int width, LinearLayout layoutTags, ArrayList<String> tags) {
        // Fills layoutTags with at most MAX_LINE horizontal lines of tag views. Clearing first
        // matters because the same strip is reused by recycled rows of several types.
        if (layoutTags == null) return;
        layoutTags.removeAllViews();
        // Null tags leave the strip empty. So does a width below minTagWidth, which includes the
        // width of 0 reported by a view that has not been laid out.
        if (tags == null || minTagWidth > width) {
            return;
        }
        LinearLayout ll = null;
        boolean isFirstLine = true;
        int currentLineWidthSum = 0;
        int lineCount = 0;
        // Example with width 300, minTagWidth 60 and tags measuring 100, 150 and 80: the first tag
        // starts line one (sum 100) and the second fits (sum 250). The third pushes the sum to
        // 330, and since one line already exists the method returns, leaving two tags shown. The
        // sum counts clamped measured widths only, not the margins in wrapParams.
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            // Inflated without a parent, so the tag view gets its layout params only when it is
            // added with wrapParams.
            View view = getInflater().inflate(R.layout.view_exch_tag, null);
            TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
            tvTag.setText(tag);
            int tagViewWidth = measureWidth(view);
            // A tag wider than the strip is counted at the strip's width, and a narrower one at
            // minTagWidth. Only the counted value changes; the view itself is added with
            // wrap-content params.
            if (tagViewWidth > width) {
                tagViewWidth = width;
            }
            if (tagViewWidth < minTagWidth) {
                tagViewWidth = minTagWidth;
            }
            currentLineWidthSum += tagViewWidth;
            // A new line starts for the first tag and whenever the running sum passes width. The
            // overflowing tag then opens the new line, with its own width as the new sum. Once
            // MAX_LINE lines exist, the method returns instead of starting another.
            if (currentLineWidthSum > width || isFirstLine) {
                if (lineCount >= MAX_LINE) {
                    return;
                }
                ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only lines after the first get a small top gap above them.
                if (!isFirstLine) {
                    lineParams.setMargins(0, ResourceUtils.getDimen(R.dimen.padding_tiny), 0, 0);
                }
                layoutTags.addView(ll, lineParams);
                wrapParams.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.padding_tiny), 0);
                lineCount++;
                isFirstLine = false;
                currentLineWidthSum = tagViewWidth;
            }
            ll.addView(view, wrapParams);
        }
    }

    /**
     * 获取view宽度
     */
    public int measureWidth(View view) {
        // Measures the view with AT_MOST the screen's width and height, so the result is its
        // wrap-content width capped at the screen width. The view does not need to be attached for
        // this.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST));
        return view.getMeasuredWidth();
    }

    /**
     * Each view type maps to one layout and holder. Exchange-market, project, other and app rows
     * all share item_search_project and ProjectViewHolder, which is why binding resets that
     * holder's shared views. An unknown type returns null.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                view = getInflater().inflate(R.layout.item_search_title, parent, false);
                return new TitleViewHolder(view);
            case TYPE_COIN:
                view = getInflater().inflate(R.layout.view_coin_quote, parent, false);
                return new CoinViewHolder(view);
            case TYPE_EXCH_MARKET:
                view = getInflater().inflate(R.layout.item_search_project, parent, false);
                return new ProjectViewHolder(view);
            case TYPE_EXCH_SYMBOL:
                view = getInflater().inflate(R.layout.item_search_market_trade, parent, false);
                return new TradeViewHolder(view);
            case TYPE_PROJECT:
                view = getInflater().inflate(R.layout.item_search_project, parent, false);
                return new ProjectViewHolder(view);
            case TYPE_OTHER:
                view = getInflater().inflate(R.layout.item_search_project, parent, false);
                return new ProjectViewHolder(view);
            case TYPE_NEWS:
                view = getInflater().inflate(R.layout.item_search_news, parent, false);
                return new NewsViewHolder(view);
            case TYPE_APP:
                view = getInflater().inflate(R.layout.item_search_project, parent, false);
                return new ProjectViewHolder(view);
            case TYPE_VIEW_MORE:
                view = getInflater().inflate(R.layout.item_search_view_more, parent, false);
                return new MoreViewHolder(view);
            case TYPE_FUTURE:
                view = getInflater().inflate(R.layout.view_future_search_item, parent, false);
                return new FutureViewHolder(view);
            case TYPE_NEWSFLASH:
                view = getInflater().inflate(R.layout.item_search_newsflash, parent, false);
                return new NewsFlashViewHolder(view);
            default:
                break;
        }

        return null;
    }

    private CharSequence replaceBlankLine(CharSequence source) {
        // Only a SpannableStringBuilder is edited, in place, and only when its text ends with two
        // newlines. Those two characters are removed, so "Intro\n\n" becomes "Intro" while
        // "Intro\n\n\n" becomes "Intro\n". Any other CharSequence is returned unchanged.
        if (source instanceof SpannableStringBuilder) {
            if (source.toString().endsWith("\n\n")) {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) source;
                spannableStringBuilder.replace(spannableStringBuilder.length() - 2, spannableStringBuilder.length(), "");
            }
        }
        return source;
    }

    /**
     * Counts dataList rows only; rows hidden inside a "view more" entry are not counted until it
     * is expanded.
     */
    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    /**
     * Delegates to TypeData.getViewType, the same rule onBindDataViewHolder switches on, so
     * created and bound holders agree.
     */
    @Override
    protected int getDataViewType(int position) {
        return dataList.get(position).getViewType();
    }

    /**
     * Appends rows from the first SearchResult whose hasData() is true and ignores all later ones.
     * The rows are added without a title and without collapsing. A null or empty list, or one in
     * which no result has data, changes nothing.
     */
    public void addData(ArrayList<SearchResult> resultList) {
        if (resultList == null || resultList.size() == 0) return;
        SearchResult searchResult = null;
        for (SearchResult tmpResult : resultList) {
            if (tmpResult.hasData()) {
                searchResult = tmpResult;
                break;
            }
        }
        if (searchResult == null) {
            return;
        }
        // For each key, the new rows go to the end of dataList and the insert is announced from
        // the first new index. With 20 rows before and 10 new ones, the call is
        // notifyItemRangeInserted(20, 10).
        if ("newsFlash".equals(searchResult.key)) {
            for (SearchNewsFlash searchNewsFlash : searchResult.newsFlashList) {
                TypeData data = new TypeData();
                data.newsFlash = searchNewsFlash;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.newsFlashList.size(), searchResult.newsFlashList.size());
        }

        if ("future".equals(searchResult.key)) {
            for (SearchFuture searchFuture : searchResult.searchFutureList) {
                TypeData data = new TypeData();
                data.searchFuture = searchFuture;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.searchFutureList.size(), searchResult.searchFutureList.size());
        }

        if ("pair".equals(searchResult.key)) {
            for (Coin coin : searchResult.coinList) {
                TypeData data = new TypeData();
                data.coin = coin;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.coinList.size(), searchResult.coinList.size());
        }

        // "exchange_market" appends market rows, while the next block builds marketTrade rows from
        // the same marketList field for the two listing keys.
        if ("exchange_market".equals(searchResult.key)) {
            for (SearchMarket searchMarket : searchResult.marketList) {
                TypeData data = new TypeData();
                data.market = searchMarket;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.marketList.size(), searchResult.marketList.size());
        }
        if ("exchange_symbol".equals(searchResult.key) || "exchange_pair".equals(searchResult.key)) {
            for (SearchMarket searchTradeMarket : searchResult.marketList) {
                TypeData data = new TypeData();
                data.marketTrade = searchTradeMarket;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.marketList.size(), searchResult.marketList.size());
        }
        if ("currency".equals(searchResult.key)) {
            for (SearchProject project : searchResult.projectList) {
                TypeData data = new TypeData();
                data.project = project;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.projectList.size(), searchResult.projectList.size());
        }
        if ("news".equals(searchResult.key)) {
            for (SearchNews searchNews : searchResult.newsList) {
                TypeData data = new TypeData();
                data.news = searchNews;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.newsList.size(), searchResult.newsList.size());
        }
        // For these three keys, a non-empty otherList is also required before anything is
        // appended.
        if (("capital".equals(searchResult.key) || "celebrity".equals(searchResult.key) || "proper_noun".equals(searchResult.key))
                && searchResult.otherList != null && searchResult.otherList.size() > 0) {
            for (SearchOther other : searchResult.otherList) {
                TypeData data = new TypeData();
                data.other = other;
                dataList.add(data);
            }
            notifyItemRangeInserted(dataList.size() - searchResult.otherList.size(), searchResult.otherList.size());
        }
    }

    /**
     * Rebuilds dataList from resultList, reusing the list object when it already exists. Each
     * result goes to the first branch whose key matches and whose list is non-empty. Results with
     * other keys or empty lists add no rows.
     */
    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        for (SearchResult searchResult : resultList) {
            // A fresh hidden-row list per result, so each section's "view more" row expands only
            // that section.
            ArrayList<TypeData> moreDataList = new ArrayList<>();
            // Pair, future, newsFlash, exchange_market and currency sections add no title row; the
            // listing, other, news and app sections below start with one.
            if ("pair".equals(searchResult.key) && searchResult.coinList != null && searchResult.coinList.size() > 0) {
                for (int i = 0; i < searchResult.coinList.size(); i++) {
                    Coin item = searchResult.coinList.get(i);
                    TypeData data = new TypeData();
                    data.coin = item;
                    // Collapse example with isNeedCollapse() true and collapseCount 3 over 5
                    // coins: coins 0 to 2 become rows, the "view more" row is added when i reaches
                    // 3, and coins 3 and 4 go into moreDataList. With 3 or fewer coins no "view
                    // more" row is created. With collapseCount 0, only the "view more" row is
                    // shown.
                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            // The more row holds a reference to moreDataList, which keeps filling
                            // after the row is added, so later items still end up behind it.
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if ("future".equals(searchResult.key) && searchResult.searchFutureList != null && searchResult.searchFutureList.size() > 0) {
                for (int i = 0; i < searchResult.searchFutureList.size(); i++) {
                    SearchFuture searchFuture = searchResult.searchFutureList.get(i);
                    TypeData data = new TypeData();
                    data.searchFuture = searchFuture;
                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            }
            else if ("newsFlash".equals(searchResult.key) && searchResult.newsFlashList != null && searchResult.newsFlashList.size() > 0) {
                for (int i = 0; i < searchResult.newsFlashList.size(); i++) {
                    SearchNewsFlash searchNewsFlash = searchResult.newsFlashList.get(i);
                    TypeData data = new TypeData();
                    data.newsFlash = searchNewsFlash;
                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if ("exchange_market".equals(searchResult.key) && searchResult.marketList != null && searchResult.marketList.size() > 0) {
                for (int i = 0; i < searchResult.marketList.size(); i++) {
                    SearchMarket item = searchResult.marketList.get(i);
                    TypeData data = new TypeData();
                    data.market = item;

                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if (("exchange_symbol".equals(searchResult.key) || "exchange_pair".equals(searchResult.key))
                    && searchResult.marketList != null && searchResult.marketList.size() > 0) {
                // Exchange-listing sections start with a title row: the result's own title when
                // present, otherwise the exchang_listing string formatted with keyWord. The title
                // is added before the loop, so collapsing never hides it.
                TypeData pdata = new TypeData();
                if (!TextUtils.isEmpty(searchResult.title)) {
                    pdata.title = searchResult.title;
                } else {
                    pdata.title = ResourceUtils.getResString(R.string.exchang_listing, keyWord);
                }
                dataList.add(pdata);
                for (int i = 0; i < searchResult.marketList.size(); i++) {
                    SearchMarket searchMarket = searchResult.marketList.get(i);
                    TypeData data = new TypeData();
                    data.marketTrade = searchMarket;
                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if ("currency".equals(searchResult.key) && searchResult.projectList != null && searchResult.projectList.size() > 0) {
                for (int i = 0; i < searchResult.projectList.size(); i++) {
                    SearchProject searchProject = searchResult.projectList.get(i);
                    TypeData data = new TypeData();
                    data.project = searchProject;

                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if (("capital".equals(searchResult.key) || "celebrity".equals(searchResult.key) || "proper_noun".equals(searchResult.key))
                    && searchResult.otherList != null && searchResult.otherList.size() > 0) {
                // Other-type sections take their title from ItemDataFormat.getTitle by key, and
                // their items then collapse the same way as coins.
                TypeData pdata = new TypeData();
                pdata.title = ItemDataFormat.getTitle(searchResult.key);
                dataList.add(pdata);
                for (int i = 0; i < searchResult.otherList.size(); i++) {
                    SearchOther searchOther = searchResult.otherList.get(i);
                    TypeData data = new TypeData();
                    data.other = searchOther;

                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if ("news".equals(searchResult.key) && searchResult.newsList != null && searchResult.newsList.size() > 0) {
                // News sections also open with a title row from ItemDataFormat.getTitle.
                TypeData pdata = new TypeData();
                pdata.title = ItemDataFormat.getTitle(searchResult.key);
                dataList.add(pdata);
                for (int i = 0; i < searchResult.newsList.size(); i++) {
                    SearchNews searchNews = searchResult.newsList.get(i);
                    TypeData data = new TypeData();
                    data.news = searchNews;

                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            } else if ("app_function".equals(searchResult.key) && searchResult.appFunctionList != null && searchResult.appFunctionList.size() > 0) {
                // App-function sections get a title row too; their items later bind into
                // ProjectViewHolder as TYPE_APP.
                TypeData pdata = new TypeData();
                pdata.title = ItemDataFormat.getTitle(searchResult.key);
                dataList.add(pdata);
                for (int i = 0; i < searchResult.appFunctionList.size(); i++) {
                    SearchAppFunction searchAppFunction = searchResult.appFunctionList.get(i);
                    TypeData data = new TypeData();
                    data.appFunction = searchAppFunction;

                    if (searchResult.isNeedCollapse() && i >= searchResult.collapseCount) {
                        if (i == searchResult.collapseCount) {
                            TypeData moreData = new TypeData();
                            moreData.moreTypeDataList = moreDataList;
                            dataList.add(moreData);
                        }
                        moreDataList.add(data);
                    } else {
                        dataList.add(data);
                    }
                }
            }
        }
    }

    /**
     * One row of the flat list. The code that builds rows sets one content field per row, or only
     * title, or only moreTypeDataList. getViewType picks the type from the first field found set,
     * in a fixed order.
     */
    public class TypeData {
        public String title;
        public Coin coin;
        public SearchMarket market;
        public SearchMarket marketTrade;
        public SearchProject project;
        public SearchOther other;
        public SearchNews news;

        public SearchAppFunction appFunction;
        public SearchFuture searchFuture;
        public SearchNewsFlash newsFlash;
        public ArrayList<TypeData> moreTypeDataList;

        /**
         * The order of checks decides ties: title wins over everything, searchFuture is checked
         * before coin, and moreTypeDataList before newsFlash. A row with nothing set falls back to
         * TYPE_COIN.
         */
        public int getViewType() {
            // An empty title string counts as no title, hence TextUtils.isEmpty rather than a null
            // check.
            if (!TextUtils.isEmpty(title)) {
                return TYPE_TITLE;
            } else if (searchFuture != null) {
                return TYPE_FUTURE;
            } else if (coin != null) {
                return TYPE_COIN;
            } else if (market != null) {
                return TYPE_EXCH_MARKET;
            } else if (marketTrade != null) {
                return TYPE_EXCH_SYMBOL;
            } else if (project != null) {
                return TYPE_PROJECT;
            } else if (other != null) {
                return TYPE_OTHER;
            } else if (news != null) {
                return TYPE_NEWS;
            } else if (appFunction != null) {
                return TYPE_APP;
            } else if (moreTypeDataList != null) {
                return TYPE_VIEW_MORE;
            } else if (newsFlash != null) {
                return TYPE_NEWSFLASH;
            } else {
                return TYPE_COIN;
            }
        }
    }

    /**
     * ButterKnife.bind fills the view fields through
     * SearchResultAdapter$FutureViewHolder$$ViewBinder. The itemView field shadows the inherited
     * one, and both refer to the same row view after construction.
     */
    static class FutureViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        TextView tvName;
        TextView tvAlias;
        TextView tvPrice;
        ImageView imgWarning;
        LinearLayout ll;
        TextView tvExtra;
        TextView tvExtraEqual;
        ImageView imgChange;
        TextView tvUpPercent;
        RelativeLayout layoutCoinItem;
        View itemView;

        FutureViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views are bound by SearchResultAdapter$CoinViewHolder$$ViewBinder. itemView is kept in a
     * field of its own so onBindDataViewHolder can attach the row's click listener to it.
     */
    static class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvExtra;
        TextView tvPrice;
        TextView tvUpPercent;
        TextView getTvPriceEqual;
        ImageView imgChange;
        ImageView imgLogo;
        ImageView imgWarning;
        TextView tvRank;
        TextView tvAlias;
        View itemView;

        CoinViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for section title rows; onBindDataViewHolder toggles viewDivider by position.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        View viewDivider;
        TextView tvName;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by exchange-market, project, other and app rows. view is the row root that their
     * click listeners attach to.
     */
    static class ProjectViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvName;
        LinearLayout layoutTags;
        TextView tvDes;
        ImageView imgUrl;
        View view;

        ProjectViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for exchange-listing rows; view is the root used for the row's tap.
     */
    static class TradeViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvName;
        LinearLayout layoutTags;
        TextView tvDes;
        View view;

        TradeViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for news rows, bound by its ViewBinder; view is the row root that receives the click
     * listener.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDes;
        ImageView imgDetailTag;
        View view;

        NewsViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no view fields; the whole row is the tap target set in onBindDataViewHolder.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {

        MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for news-flash rows; itemView is stored again so the expand toggle can be set on the
     * whole row.
     */
    static class NewsFlashViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvName;
        TextView tvContent;
        View itemView;

        public NewsFlashViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row taps. isTrade is true for exchange-listing rows and false for
     * exchange-market rows. App-function and news-flash rows do not call this interface.
     */
    public interface OnAction {
        void onCoinClick(Coin coinQuote);

        void onMarketClick(SearchMarket searchResultExchange, boolean isTrade);

        void onProjectClick(SearchProject searchResultProject);

        void onOtherClick(SearchOther searchResultOther);

        void onNewsClick(SearchNews searchNews);

        void onFutureClick(SearchFuture searchFuture);
    }
}
