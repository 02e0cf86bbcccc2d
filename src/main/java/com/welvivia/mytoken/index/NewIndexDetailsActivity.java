/*
 * Shows the details screen for one index: a header of current values, a trend chart with a
 * tappable legend, period buttons and a footer of descriptions. onCreate reads the title, index id
 * and colour from the intent, then sets up the toolbar and link button. It picks one LiveData
 * stream of IndexChartViewModel by index id and schedules loadData. loadData fetches the details,
 * fills the header and footer, and rebuilds the period buttons; the default or checked button asks
 * the view model for trend data. The matching observer turns that data into series, legend entries
 * and axis bounds held in fields, and legend taps later edit those same fields and redraw.
 */
package com.welvivia.mytoken.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.index.adapter.IndexLegendAdapter;
import com.welvivia.mytoken.index.request.IndexDetailsRequest;
import com.welvivia.mytoken.index.request.IndexFollowRequest;
import com.welvivia.mytoken.index.view.IndexChartView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.IndexInformationBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.ExtInfo;
import com.welvivia.mytoken.model.list.IndexDetailsBean;
import com.welvivia.mytoken.model.list.IndexFollowBean;
import com.welvivia.mytoken.model.list.IndexTrendOption;
import com.welvivia.mytoken.model.list.ProjectInfo;
import com.welvivia.mytoken.model.list.ProjectListInfo;
import com.welvivia.mytoken.model.list.chart.IndexChartData;
import com.welvivia.mytoken.model.list.chart.IndexLegend;
import com.welvivia.mytoken.model.list.market.ChainTransferBean;
import com.welvivia.mytoken.model.list.market.MarketIndexBean;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;
import com.welvivia.mytoken.model.list.market.SearchTrend;
import com.welvivia.mytoken.model.list.market.SearchTrendBean;
import com.welvivia.mytoken.model.list.market.TransferIndexBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * The index id string selects almost every branch: 50–54 use market data, 55–56 transfer data and
 * 57 search data, while 60–65 only change the header.
 */
public class NewIndexDetailsActivity extends BaseToolbarActivity {
    /**
     * The fields up to rvLegend have no modifier because the binder in the same package assigns
     * them in bind and clears them in unbind.
     */
    AppCompatTextView tvLink;
    AppCompatTextView tvHotContent;
    AppCompatTextView tvIncreaseContent;
    LinearLayout llHot;
    SwipeRefreshLayout layoutRefresh;

    TextView tvLayoutValue;
    TextView tvLayoutIntro;
    TextView tvLayoutTag;

    RelativeLayout llRoot1;
    TextView tvLayoutValue1;
    TextView tvLayoutIntro1;
    TextView tvLayoutValue2;
    TextView tvLayoutIntro2;

    LinearLayout llRoot2;

    TextView tvHot;
    RelativeLayout rlHot;

    AppCompatTextView tvHotTitle;
    AppCompatTextView tvIncreaseTitle;
    AppCompatTextView mTvTitle;
    AppCompatTextView tvSubTitle;
    AppCompatTextView tvLightTitle;
    RadioGroup rgContainer;
    LinearLayout llProject;

    IndexChartView indexChart;
    RecyclerView rvLegend;


    /**
     * Subscribe button from the custom toolbar view. It is looked up in onCreate rather than
     * bound, so it is set only when an action bar exists.
     */
    private TextView tvSubscribe;
    /**
     * Index name from the last details reply, used as the label of the first market series and
     * legend entry. It stays null until loadData succeeds, and that success is also when the first
     * trend load starts.
     */
    private String legendName;
    /**
     * Created on the first setLegendAdapter call and then kept. It shares legendList, so the
     * observers rebuild that list in place and only notify.
     */
    private IndexLegendAdapter mAdapter;

    private String indexId;//指标id
    private int textColor;//颜色
    /**
     * Options of the first trend category in the details reply. The period buttons are built from
     * this list and matched back to it by name when checked.
     */
    private ArrayList<IndexTrendOption> optionList;//虚线图亲求参数列表
    /**
     * Legend taps add or remove whole series here, and the chart is redrawn from this list.
     */
    private ArrayList<ArrayList<IndexChartData>> searchDataList = new ArrayList<>();//搜索指数数据

    /**
     * Left- and right-axis series of the transfer chart. The observer refills them, and legend
     * taps add or remove one series list.
     */
    ArrayList<ArrayList<IndexChartData>> leftList = new ArrayList<>();
    ArrayList<ArrayList<IndexChartData>> rightList = new ArrayList<>();
    /**
     * Axis bounds; each pair starts at 0 and only widens, so the range always includes zero. The
     * transfer fields cover the two left series, the ahr fields the market line, and the search
     * fields all search series.
     */
    float transferMinNum = 0;
    float transferMaxNum = 0;
    float transferMinValue = 0;
    float transferMaxValue = 0;
    float ahrMinNum = 0;
    float ahrMaxNum = 0;
    float searchMinNum = 0;
    float searchMaxNum = 0;
    /**
     * Market rows, each pairing the index value with the price at the same position. They are kept
     * so that legend taps can redraw without new data.
     */
    private ArrayList<MarketTrendBean> dataList = new ArrayList<>();

    private String showLine = "all";//折线展示状态 all 都展示，left展示左边，right展示右边，none都不展示
    private IndexChartViewModel viewModel;

    /**
     * Follow state sent with the subscribe request. loadData sets it from the reply, and each
     * successful subscribe call inverts it.
     */
    private boolean isFollow = true;
    /**
     * Series colours chosen by position: the transfer chart uses the first three, and search gives
     * group i the colour at index i.
     */
    private int[] colors = {Color.parseColor("#7A9222"), Color.parseColor("#ECCB1A"), Color.parseColor("#922B22"),
            Color.parseColor("#249222"), Color.parseColor("#925422"), Color.parseColor("#402292"),
            Color.parseColor("#732292"), Color.parseColor("#228592")};
    /**
     * Entries shown by the legend adapter. Every observer clears and refills this same list
     * instance.
     */
    private ArrayList<IndexLegend> legendList = new ArrayList<>();

    /**
     * Builds the market chart from one MarketIndexBean. It pairs kline and btc_trends by position
     * up to the shorter list, tracks value bounds, writes two legend entries and draws with both
     * lines shown. A null bean, a null chart or either list null leaves the previous chart in
     * place.
     */
    private Observer<MarketIndexBean> ahrObserver = bean -> {
        if (bean == null || indexChart == null) {
            return;
        }
        ArrayList<MarketTrendBean> kline = bean.kline;
        ArrayList<MarketTrendBean> btc_trends = bean.btc_trends;
        if (kline == null || btc_trends == null) {
            return;
        }
        // Bounds restart at 0 for each reply. For example, closes 3, 5, 4 give max 5 and min 0,
        // and a later close of -2 would lower min to -2.
        dataList.clear();
        ahrMaxNum = 0;
        ahrMinNum = 0;
        // For 53 and 54 both the bounds and the stored value use the close times 100, so a close
        // of 0.25 is bounded and stored as 25.
        if ("53".equals(indexId) || "54".equals(indexId)) {
            //53、54 指标的数值需要*100显示
            for (int i = 0; i < Math.min(kline.size(), btc_trends.size()); i++) {
                // A null row stops the handler mid-loop. dataList keeps the rows built so far, the
                // legend is not rebuilt and the chart is not redrawn.
                if (i < 0 || i >= kline.size() || i >= btc_trends.size() || kline.get(i) == null
                        || btc_trends.get(i) == null) {
                    return;
                }
                if (kline.get(i).getClose() * 100 > ahrMaxNum) {
                    ahrMaxNum = kline.get(i).getClose() * 100;
                } else if (kline.get(i).getClose() * 100 < ahrMinNum) {
                    ahrMinNum = kline.get(i).getClose() * 100;
                }
                // The last argument labels the price series; only 54 gets the ETH wording.
                dataList.add(new MarketTrendBean(String.valueOf(kline.get(i).getClose() * 100), kline.get(i).time, btc_trends.get(i).price, legendName,
                        "54".equals(indexId) ? "ETH价格" : "BTC价格"));
            }
        } else {
            for (int i = 0; i < Math.min(kline.size(), btc_trends.size()); i++) {
                if (i < 0 || i >= kline.size() || i >= btc_trends.size() || kline.get(i) == null
                        || btc_trends.get(i) == null) {
                    return;
                }
                if (kline.get(i).getClose() > ahrMaxNum) {
                    ahrMaxNum = kline.get(i).getClose();
                } else if (kline.get(i).getClose() < ahrMinNum) {
                    ahrMinNum = kline.get(i).getClose();
                }
                // Here the close field is stored as given, while the bounds use getClose().
                dataList.add(new MarketTrendBean(kline.get(i).close, kline.get(i).time, btc_trends.get(i).price, legendName,
                        "54".equals(indexId) ? "ETH价格" : "BTC价格"));
            }
        }

        // The first legend entry is the index line, marked as left, and the second is the price
        // line, marked as right. The click handler in setLegendAdapter reads isLeft to decide
        // which side to toggle.
        legendList.clear();
        legendList.add(new IndexLegend(ResourceUtils.getColor(R.color.text_blue), legendName, true));
        if ("54".equals(indexId)) {
            legendList.add(new IndexLegend(ResourceUtils.getColor(R.color.text_annotation),
                    ResourceUtils.getResString(R.string.eth_price), false));
        } else {
            legendList.add(new IndexLegend(ResourceUtils.getColor(R.color.text_annotation),
                    ResourceUtils.getResString(R.string.btc_price), false));

        }
        // Each new reply resets the visible sides to both lines, discarding any earlier legend
        // toggling.
        showLine = "all";
        setLegendAdapter();
        indexChart.loadOtherChart(dataList, indexId, ahrMinNum, ahrMaxNum, showLine);
    };

    /**
     * Builds the transfer chart: two left-axis series from caption_flow and caption_out, and one
     * right-axis price series. All lists, bounds and legend entries are reset first, so a failed
     * reply leaves an emptied legend. The chart itself is redrawn only at the end.
     */
    private Observer<TransferIndexBean> transferObserver = bean -> {
        if (bean == null || indexChart == null) {
            return;
        }
        legendList.clear();
        leftList.clear();
        rightList.clear();
        transferMaxNum = 0;
        transferMinNum = 0;
        transferMaxValue = 0;
        transferMinValue = 0;
        ArrayList<ChainTransferBean> caption_flow = bean.caption_flow;
        ArrayList<ChainTransferBean> caption_out = bean.caption_out;
        ArrayList<ChainTransferBean> btc_price = bean.btc_price;
        // When a list is missing, the adapter is refreshed with the legend just cleared, so the
        // legend shows no entries while the chart keeps its last drawing.
        if (caption_flow == null || caption_out == null || btc_price == null) {
            notifyLegendChanged();
            return;
        }
        //左侧折线图  caption_flow 交易所转账自动打标和caption_out 交易所转出自动打标数据处理
        ArrayList<IndexChartData> transferInList = new ArrayList<>();
        // A null item returns before the chart is redrawn; the legend shows the entries built so
        // far.
        for (ChainTransferBean item : caption_flow) {
            if (item == null) {
                notifyLegendChanged();
                return;
            }
            // caption_flow feeds transferMinNum/transferMaxNum and caption_out feeds
            // transferMinValue/transferMaxValue. The chart later gets the larger of the two maxima
            // and the smaller of the two minima.
            if (item.rate > transferMaxNum) {
                transferMaxNum = item.rate;
            } else if (item.rate < transferMinNum) {
                transferMinNum = item.rate;
            }
            transferInList.add(new IndexChartData(item.ts, item.rate, colors[0],
                    ResourceUtils.getResString(R.string.transfer_in_exchange)));
        }
        legendList.add(new IndexLegend(colors[0], ResourceUtils.getResString(R.string.transfer_in_exchange), transferInList, true));
        leftList.add(transferInList);

        ArrayList<IndexChartData> transferOutList = new ArrayList<>();
        for (ChainTransferBean item : caption_out) {
            if (item == null) {
                notifyLegendChanged();
                return;
            }
            if (item.rate > transferMaxValue) {
                transferMaxValue = item.rate;
            } else if (item.rate < transferMinValue) {
                transferMinValue = item.rate;
            }
            transferOutList.add(new IndexChartData(item.ts, item.rate, colors[1],
                    ResourceUtils.getResString(R.string.transfer_out_exchange)));
        }
        legendList.add(new IndexLegend(colors[1], ResourceUtils.getResString(R.string.transfer_out_exchange), transferOutList, true));
        leftList.add(transferOutList);
        //右侧折线图 btc_price BTC/ETH价格
        ArrayList<IndexChartData> priceList = new ArrayList<>();
        // Price points update no bound. Only the two left series feed the values passed to
        // loadTransferChart.
        for (ChainTransferBean item : btc_price) {
            if (item == null) {
                notifyLegendChanged();
                return;
            }
            IndexChartData data;
            // 55 labels the price as BTC; the other transfer id, 56, gets ETH.
            data = new IndexChartData(item.ts, item.rate, colors[2], "55".equals(indexId) ? ResourceUtils.getResString(R.string.btc_price)
                    : ResourceUtils.getResString(R.string.eth_price));
            priceList.add(data);
        }
        rightList.add(priceList);
        if ("55".equals(indexId)) {
            legendList.add(new IndexLegend(colors[2], ResourceUtils.getResString(R.string.btc_price), priceList, false));
        } else {
            legendList.add(new IndexLegend(colors[2], ResourceUtils.getResString(R.string.eth_price), priceList, false));
        }

        if (leftList.size() == 0 && rightList.size() == 0) {
            return;
        }
        setLegendAdapter();
        // Example: a flow max of 8 and an out max of 12, with minimums 0 and -3, pass 12 and -3.
        // Here the max comes before the min, the reverse of loadOtherChart.
        indexChart.loadTransferChart(leftList, rightList, indexId, Math.max(transferMaxNum, transferMaxValue),
                Math.min(transferMinNum, transferMinValue));

    };
    /**
     * Builds one series per search group, coloured by the group's position, and draws them all.
     * The parameter shadows the dataList field, so the market rows are not touched here. A null or
     * empty reply returns before anything is cleared, keeping the previous chart and legend.
     */
    private Observer<ArrayList<SearchTrendBean>> searchObserver = dataList -> {
        if (dataList == null || dataList.size() == 0 || indexChart == null) {
            return;
        }
        legendList.clear();
        searchDataList.clear();
        searchMaxNum = 0;
        searchMinNum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<SearchTrend> list = dataList.get(i).trend_list;
            // A group without trend_list, or a null point, stops the handler after the legend has
            // been partly refilled. The legend then lists the earlier groups while the chart keeps
            // its last drawing.
            if (list == null) {
                notifyLegendChanged();
                return;
            }
            ArrayList<IndexChartData> chartDataList = new ArrayList<>();
            for (SearchTrend item : list) {
                if (item == null) {
                    notifyLegendChanged();
                    return;
                }
                // The bounds span every point of every group, starting from 0.
                if (item.index_value > searchMaxNum) {
                    searchMaxNum = item.index_value;
                } else if (item.index_value < searchMinNum) {
                    searchMinNum = item.index_value;
                }
                chartDataList.add(new IndexChartData(item.period, item.index_value, colors[i], dataList.get(i).name));
            }
            searchDataList.add(chartDataList);
            legendList.add(new IndexLegend(colors[i], dataList.get(i).name, chartDataList, true));
        }
        if (searchDataList.size() == 0) {
            return;
        }
        setLegendAdapter();
        // As in the transfer chart, the max comes before the min here.
        indexChart.loadSearchChart(searchDataList, searchMaxNum, searchMinNum);
    };

    /**
     * Launches the screen with the three extras that onCreate reads. The int colour is later
     * applied to tvLightTitle and to the header tags.
     */
    public static void start(Context context, String title, String indexId, int color) {
        Intent intent = new Intent();
        intent.setClass(context, NewIndexDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("indexId", indexId);
        intent.putExtra("textColor", color);
        context.startActivity(intent);
    }

    /**
     * Order matters. The layout and bindings come first because later steps use bound views, and
     * indexId must be read before the link setup and the observer choice. The first load is posted
     * 500 ms later, after the rest of setup.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_index_details);
        ButterKnife.bind(this);
        // Without a support action bar the method stops here, so no toolbar, link, observer,
        // period listener or load is set up.
        if (getSupportActionBar() == null) {
            return;
        }
        // The custom toolbar holds the back, title and subscribe views. Title, home and up display
        // are switched off so that only this view shows, at the action bar height.
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_plate_details, null, false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, layoutParams);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            onBackPressed();
        });
        tvSubscribe = view.findViewById(R.id.tv_subscribe);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        indexId = getIntent().getStringExtra("indexId");
        // Defaults to the sub-text colour when no extra was passed. setHeaderData compares against
        // that same colour to pick the neutral tag background.
        textColor = getIntent().getIntExtra("textColor",
                ResourceUtils.getColor(R.color.text_sub_color));

        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        tvLightTitle.setTextColor(textColor);
        // The handler reads isFollow at tap time, so a tap before loadData succeeds sends the
        // initial true.
        tvSubscribe.setOnClickListener(v -> {
            toSubscribe(indexId);
        });

        //增加跳转的按钮
        tvLink.setVisibility("53".equals(indexId) || "54".equals(indexId) || "55".equals(indexId)
                || "56".equals(indexId) || "57".equals(indexId) ? View.VISIBLE : View.GONE);
        // The link text has three cases: 53/54 get one string, 55/56 another and 57 the third. The
        // click handler picks its target with the same grouping, with 53 passing symbol BTC and 54
        // passing ETH.
        if (tvLink.getVisibility() == View.VISIBLE) {
            //设置按钮文字和点击跳转事件
            tvLink.setText(ResourceUtils.getResString("53".equals(indexId) || "54".equals(indexId) ? R.string.long_term_assistant :
                    "55".equals(indexId) || "56".equals(indexId) ? R.string.online_transfer : R.string.hot_search_list));
            tvLink.setOnClickListener(it -> {
                if ("55".equals(indexId) || "56".equals(indexId)) {
                    SchemaUtils.processSchemaMsg(this, "mytoken://toMain?pageTab=helper&pageItem=toChain", null);
                } else if ("53".equals(indexId) || "54".equals(indexId)) {
                    SchemaUtils.processSchemaMsg(this, "https://h5.app-host.example/tools/swing/long/?symbol="
                            + ("53".equals(indexId) ? "BTC" : "ETH"), null);
                } else {
                    SchemaUtils.processSchemaMsg(this, "mytoken://toMain?pageTab=quotation&pageItem=toHotSearch", null);
                }
            });
        }
        // Only one stream is observed per id. Ids outside 50–57 observe none and never load chart
        // data.
        viewModel = ViewModelProviders.of(this).get(IndexChartViewModel.class);
        //根据指标id 决定data的处理类型
        if ("50".equals(indexId) || "51".equals(indexId) || "52".equals(indexId) || "53".equals(indexId) || "54".equals(indexId)) {
            viewModel.getMarketIndexData().observe(this, ahrObserver);
        } else if ("55".equals(indexId) || "56".equals(indexId)) {
            viewModel.getTransferIndexData().observe(this, transferObserver);
        } else if ("57".equals(indexId)) {
            viewModel.getSearchIndexData().observe(this, searchObserver);
        }

        // RadioGroup passes the checked view id, which loadData set to the option's index in
        // optionList. Every other child is unchecked and loses its background. The checked child
        // gets the day or night background and loads data.
        rgContainer.setOnCheckedChangeListener((radioGroup, i) -> {
            if (rgContainer.getChildCount() == 0) {
                return;
            }
            for (int j = 0; j < rgContainer.getChildCount(); j++) {
                if (i != rgContainer.getChildAt(j).getId()) {
                    ((RadioButton) rgContainer.getChildAt(j)).setChecked(false);
                    rgContainer.getChildAt(j).setBackground(null);
                    continue;
                }
                ((RadioButton) rgContainer.getChildAt(j)).setChecked(true);
                rgContainer.getChildAt(j).setBackground(ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_index_radio_button_night :
                        R.drawable.bg_index_radio_button));
                // Options are matched to the button by name text, not by index, so each option
                // with that name starts a load.
                for (IndexTrendOption option : optionList) {
                    if (option == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(option.name)) {
                        // An option with an empty name is skipped; later options and buttons are
                        // still handled.
                        continue;
                    }
                    if (!option.name.contentEquals(((RadioButton) rgContainer.getChildAt(j)).getText())) {
                        continue;
                    }
                    //选中的按钮从服务器获取新的数据
                    if ("50".equals(indexId) || "51".equals(indexId) || "52".equals(indexId) || "53".equals(indexId) || "54".equals(indexId)) {
                        // Period and limit come from the option, and the currency is fixed to usd.
                        // Transfer loads pass keyword and limit; search loads pass only the
                        // keyword.
                        viewModel.loadMarketIndex(indexId, option.period, "usd", option.limit);
                        continue;
                    }
                    if ("55".equals(indexId) || "56".equals(indexId)) {
                        viewModel.loadTransferIndex(indexId, option.keyword, option.limit);
                        continue;
                    }
                    if ("57".equals(indexId)) {
                        viewModel.loadSearchIndex(option.keyword);
                    }

                }
            }
        });

        // The first load waits 500 ms and then shows the spinner. The null check skips the load if
        // the bound view was cleared by then.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            loadData(indexId);
            layoutRefresh.setRefreshing(true);
        }, 500);

        // Pull to refresh repeats the details request, which in turn reloads the default option's
        // trend.
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(indexId);
        });
    }

    /**
     * Requests the details for indexId and fills the screen from the reply; both callbacks stop
     * the spinner. The trend data is not part of this reply. For each option with is_default 1,
     * the view model is asked for it, and its observer then draws the chart.
     */
    private void loadData(String indexId) {
        IndexDetailsRequest request = new IndexDetailsRequest(new DataCallback<Result<IndexDetailsBean>>() {
            @Override
            public void onSuccess(Result<IndexDetailsBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A failed or empty result leaves every view as it was, apart from the stopped
                // spinner.
                if (!result.isSuccess() || result.data == null) {
                    return;
                }
                IndexDetailsBean bean = result.data;
                // The follow button mirrors the reply. isFollow true shows item_unfollow_btn with
                // the follower text, and false shows the other pair. toSubscribe swaps these after
                // each success.
                isFollow = bean.getIsFollow();
                tvSubscribe.setBackground(ResourceUtils.getDrawable(isFollow ? R.drawable.item_unfollow_btn :
                        R.drawable.item_follow_btn));
                tvSubscribe.setText(ResourceUtils.getResString(isFollow ? R.string.follower : R.string.followed));
                // This sets the layout's title view; the toolbar title set in onCreate keeps the
                // intent's title.
                mTvTitle.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
                legendName = bean.name;
                setHeaderData(bean);
                // The footer is rebuilt only when information rows exist, so an empty list keeps
                // the previous footer.
                if (result.data.general_information_format != null && result.data.general_information_format.size() != 0) {
                    setFooterData(result.data.general_information_format);
                }
                if (bean.ext_info != null) {
                    ExtInfo info = bean.ext_info;
                    // Every id except 57 shows the value and light texts and hides the hot block;
                    // 57 does the opposite.
                    if (!"57".equals(indexId)) {
                        llHot.setVisibility(View.GONE);
                        tvSubTitle.setVisibility(View.VISIBLE);
                        tvLightTitle.setVisibility(View.VISIBLE);
                        tvSubTitle.setText(info.getIndexValue(indexId));
                        // The light text takes index_change if it is set, else index_explain, else
                        // empty, and passes the result through getLightValue.
                        tvLightTitle.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ? TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain : info.index_change));
                    } else {
                        llHot.setVisibility(View.VISIBLE);
                        tvSubTitle.setVisibility(View.GONE);
                        tvLightTitle.setVisibility(View.GONE);
                        // Each hot or increase line is filled only when both value and group name
                        // are present, and a tap then opens PlateDetailsActivity for that group.
                        // Otherwise the view keeps its previous text.
                        if (info.hot != null && !TextUtils.isEmpty(info.hot.index_value)
                                && !TextUtils.isEmpty(info.hot.group_name)) {
                            tvHotContent.setText(MoneyUtils.formatPercent(info.hot.index_value) + "(" + info.hot.group_name + ")");
                            tvHotContent.setOnClickListener(v -> PlateDetailsActivity.start(NewIndexDetailsActivity.this, info.hot.group_name, info.hot.group_id));
                        }
                        if (info.increase != null && !TextUtils.isEmpty(info.increase.index_value)
                                && !TextUtils.isEmpty(info.increase.group_name)) {
                            tvIncreaseContent.setText(MoneyUtils.formatPercent(info.increase.index_value) + "(" + info.increase.group_name + ")");
                            tvIncreaseContent.setOnClickListener(v -> PlateDetailsActivity.start(NewIndexDetailsActivity.this, info.increase.group_name, info.increase.group_id));
                        }
                    }
                }
                // Only the first category's options are used, and only when that category has at
                // least one option.
                if (bean.trend_config != null && bean.trend_config.category_list != null
                        && bean.trend_config.category_list.size() != 0 && bean.trend_config.category_list.get(0) != null &&
                        bean.trend_config.category_list.get(0).trend_option != null && bean.trend_config.category_list.get(0).trend_option.size() != 0) {
                    optionList = bean.trend_config.category_list.get(0).trend_option;
                    // The buttons are rebuilt on every successful reply, so a refresh resets the
                    // selection to the default option.
                    rgContainer.removeAllViews();
                    for (int i = 0; i < optionList.size(); i++) {
                        if (optionList.get(i) == null) {
                            continue;
                        }
                        IndexTrendOption option = optionList.get(i);
                        // Each button is inflated from its own item layout and taken out of it by
                        // id. rgContainer is passed only for layout params, without attaching.
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) LayoutInflater.from(NewIndexDetailsActivity.this).inflate(R.layout.item_index_radio_button, rgContainer, false).findViewById(R.id.radio_button);
                        radioButton.setText(option.name);
                        radioButton.setChecked(option.is_default == 1);
                        radioButton.setBackground(option.is_default == 1 ? ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_index_radio_button_night :
                                R.drawable.bg_index_radio_button) : null);
                        // The id is the option's index in optionList, so skipped null options
                        // leave gaps. For example, options [A, null, C] give ids 0 and 2.
                        radioButton.setId(i);
                        rgContainer.addView(radioButton);
                        //如果是默认选中的需要从服务器获取详情数据
                        if (option.is_default == 1 && ("50".equals(indexId) || "51".equals(indexId) || "52".equals(indexId) || "53".equals(indexId) || "54".equals(indexId))) {
                            viewModel.loadMarketIndex(indexId, option.period, "usd", option.limit);
                        } else if (option.is_default == 1 && ("55".equals(indexId) || "56".equals(indexId))) {
                            viewModel.loadTransferIndex(indexId, option.keyword, option.limit);
                        } else if (option.is_default == 1 && "57".equals(indexId)) {
                            viewModel.loadSearchIndex(option.keyword);
                        }

                    }

                }
            }

            // Stops the spinner and shows the server message when there is one; the screen keeps
            // its previous data.
            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        request.setParam(indexId);
        request.doRequest(null);
    }

    //设置头部详情标签数据
    private void setHeaderData(IndexDetailsBean bean) {
        // Needs both ext_info and an id. 52, 60–63 and 65 use the single-value block llRoot1, and
        // every other id uses the two-value block llRoot2. The switch fills only the views of the
        // block shown, and ids without a case get only the visibility change.
        if (bean == null || bean.ext_info == null || indexId == null || TextUtils.isEmpty(indexId)) {
            return;
        }
        ExtInfo info = bean.ext_info;
        llRoot1.setVisibility("52".equals(indexId) || "65".equals(indexId)
                || "60".equals(indexId) || "61".equals(indexId) || "62".equals(indexId)
                || "63".equals(indexId) ? View.VISIBLE : View.GONE);
        //table展示
        llRoot2.setVisibility(llRoot1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        switch (indexId) {
            case "52":
                //当前累计涨幅
                tvLayoutValue.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutTag.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.current_cumulative_gain));
                tvLayoutTag.setTextColor(textColor);
                // The tag background follows textColor: the sub-text colour gives the common
                // block, green gives the light green one, and any other colour gives light red.
                tvLayoutTag.setBackground(ResourceUtils.getDrawable(textColor == ResourceUtils.
                        getColor(R.color.text_sub_color) ? R.drawable.bg_block_common :
                        textColor == ResourceUtils.getColor(R.color.green) ? R.drawable
                                .bg_block_light_green : R.drawable.bg_block_light_red));
                break;

            case "63":
                //BTC交易所余额占比
                tvLayoutValue.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                // No code here makes the tag visible again, so it stays hidden for the life of the
                // screen.
                tvLayoutTag.setVisibility(View.GONE);
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.btc_exchange_balance_ratio));
                break;

            case "62":
                //BTC交易所余额
                tvLayoutValue.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutTag.setVisibility(View.GONE);
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.btc_exchange_balance));
                break;
            case "60":
            case "61":
                tvLayoutValue.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutTag.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.current_drawdown));
                tvLayoutTag.setTextColor(textColor);
                tvLayoutTag.setBackground(ResourceUtils.getDrawable(textColor == ResourceUtils.
                        getColor(R.color.text_sub_color) ? R.drawable.bg_block_common :
                        textColor == ResourceUtils.getColor(R.color.green) ? R.drawable
                                .bg_block_light_green : R.drawable.bg_block_light_red));
                break;

            case "50":
                tvLayoutValue1.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.painic_and_greed_index));
                tvLayoutValue2.setTextColor(textColor);
                tvLayoutValue2.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                tvLayoutIntro2.setText(TextUtils.isEmpty(info.index_change_num) ? "" :
                        info.index_change_num);
                break;
            case "51":
                //AHR999
                tvLayoutValue1.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.ahr_title));
                tvLayoutValue2.setTextColor(textColor);
                tvLayoutValue2.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                tvLayoutIntro2.setText(TextUtils.isEmpty(info.index_change_num) ? "" :
                        info.index_change_num);
                break;
            case "53":
            case "54":
                //  长期持有助手
                tvLayoutValue1.setText((TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId)));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.long_term_assistant_1));
                tvLayoutIntro1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvLayoutValue2.setText(TextUtils.isEmpty(info.index_change_num) ? "" :
                        info.index_change_num);
                tvLayoutIntro2.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                // For 53 and 54 the caption under the first value becomes a blue link with the
                // same target as tvLink.
                tvLayoutIntro1.setOnClickListener(view -> {
                    SchemaUtils.processSchemaMsg(this, "https://h5.app-host.example/tools/swing/long/?symbol="
                            + ("53".equals(indexId) ? "BTC" : "ETH"), null);
                });
                break;
            case "55":
            case "56":
                // 链上监控
                tvLayoutValue1.setText((TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId)));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.on_chain_monitoring));
                tvLayoutIntro1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvLayoutValue2.setText(TextUtils.isEmpty(info.index_change_num) ? "" :
                        info.index_change_num);
                tvLayoutIntro2.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                tvLayoutIntro1.setOnClickListener(view -> {

                    SchemaUtils.processSchemaMsg(this, "mytoken://toMain?pageTab=helper&pageItem=toChain", null);
                });
                break;
            case "64":
                tvLayoutValue1.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.index_current_price));
                tvLayoutValue2.setTextColor(textColor);
                tvLayoutValue2.setText(info.getLightValue(TextUtils.isEmpty(info.index_change) ?
                        TextUtils.isEmpty(info.index_explain) ? "" : info.index_explain :
                        info.index_change));
                tvLayoutIntro2.setText(ResourceUtils.getResString(R.string.dollar_index_percentage));
                break;
            case "57":
                // A missing hot or increase block leaves that value empty.
                tvLayoutValue1.setText(info.hot == null ? "" : MoneyUtils.formatPercent(info.hot.index_value) + "(" + info.hot.group_name + ")");
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.current_hottest_sector));
                tvLayoutValue2.setText(info.increase == null ? "" : MoneyUtils.formatPercent(info.increase.index_value) + "(" + info.increase.group_name + ")");
                tvLayoutIntro2.setText(ResourceUtils.getResString(R.string.current_hot_spot));
                // Only 57 makes rlHot visible and attaches the hot-search link to tvHot.
                rlHot.setVisibility(View.VISIBLE);
                tvHot.setOnClickListener(view -> {
                    SchemaUtils.processSchemaMsg(this, "mytoken://toMain?pageTab=quotation&pageItem=toHotSearch", null);
                });
                break;
            case "65":
                tvLayoutValue.setText(TextUtils.isEmpty(info.getIndexValue(indexId)) ? "" :
                        info.getIndexValue(indexId));
                tvLayoutTag.setVisibility(View.GONE);
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.current_average));
                break;
        }

    }

    //设置尾部文字
    private void setFooterData(ArrayList<IndexInformationBean> list) {
        // Rebuilds llProject as a bold heading, one row per information item, then a logo image. A
        // null item returns at once, so the later rows and the closing logo are not added. Text
        // colours follow night mode as set at build time.
        if (list == null || list.size() == 0) {
            return;
        }
        //自定义footer数据
        llProject.removeAllViews();

        //文本说明
        TextView tvTitle = new TextView(this);
        tvTitle.setText(ResourceUtils.getResString(R.string.indicator_description));
        tvTitle.setPadding(dp2px(12), dp2px(10), dp2px(12), dp2px(10));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_color_night : R.color.text_color));
        llProject.addView(tvTitle);


        //循环添加头像说明
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                return;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.item_index_bottom, llProject, false);
            ImageView mImgLogo = view.findViewById(R.id.img_logo);
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            TextView mTvContent = view.findViewById(R.id.tv_content);
            // Logo, title and rich-text description come from the item, and missing text becomes
            // empty.
            ImageUtils.getInstance().displayImage(mImgLogo, list.get(i).logo, 1);
            mTvTitle.setText(TextUtils.isEmpty(list.get(i).title) ? "" : list.get(i).title);
            RichText.from(TextUtils.isEmpty(list.get(i).desc) ? "" :
                    list.get(i).desc).into(mTvContent);
            llProject.addView(view);
        }

        //底部logo
        ImageView imgContent = new ImageView(this);
        imgContent.setImageResource(R.drawable.icon_index_mytoken);
        imgContent.setPadding(0, dp2px(10), 0, dp2px(12));
        llProject.addView(imgContent);
    }

    /**
     * Converts dp to pixels with the screen density, rounding to the nearest pixel by adding 0.5
     * before truncating. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    protected int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding with scaledDensity, so the result also follows the user's font size;
     * for example, 10 sp at 2.0 gives 20 px.
     */
    protected int sp2px(float spValue) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }


    /**
     * 动态添加数据到底部
     *
     * @param list projectList
     */
    public void setProjectView(ArrayList<ProjectInfo> list) {
        // Replaces the footer with full-text entries only; entries whose isFullText is false are
        // skipped. The first null or empty ProjectInfo ends the whole loop through break, so later
        // groups are not shown.
        llProject.removeAllViews();
        for (ProjectInfo info : list) {
            if (info == null || info.list == null || info.list.size() == 0) {
                break;
            }
            for (ProjectListInfo listInfo : info.list) {
                if (listInfo.isFullText()) {
                    // Inflated without a parent, so the row's layout params from XML are not
                    // applied. The content text is made clickable.
                    View mView = (getLayoutInflater().inflate(R.layout.item_index_full_text, null));
                    AppCompatTextView mTvText = mView.findViewById(R.id.tv_title);
                    AppCompatTextView mTvContent = mView.findViewById(R.id.tv_content);
                    mTvText.setText(TextUtils.isEmpty(listInfo.caption) ? "" :
                            listInfo.caption);
                    RichText.from(TextUtils.isEmpty(listInfo.content) ? "" :
                            listInfo.content).clickable(true).into(mTvContent);
                    llProject.addView(mView);
                }
            }
        }


    }

    /**
     * 关注
     *
     * @param indexId String
     */
    public void toSubscribe(String indexId) {

        // Sends the current isFollow with the id. After a successful reply, the toast, text and
        // background switch to the opposite state and the flag is inverted, so the next tap sends
        // the other value. Errors change nothing.
        IndexFollowRequest request = new IndexFollowRequest(new DataCallback<Result<IndexFollowBean>>() {
            @Override
            public void onSuccess(Result<IndexFollowBean> result) {
                if (!result.isSuccess()) {
                    return;
                }
                if (tvSubscribe == null) {
                    return;
                }
                ToastUtils.makeToast(ResourceUtils.getResString(isFollow ? R.string.follow_suc :
                        R.string.un_follow_suc));
                tvSubscribe.setText(ResourceUtils.getResString(isFollow ? R.string.followed
                        : R.string.follower));
                tvSubscribe.setBackground(ResourceUtils.getDrawable(isFollow ? R.drawable.item_follow_btn :
                        R.drawable.item_unfollow_btn));
                // The flag flips only after the views are updated, because those branches read the
                // old value.
                isFollow = !isFollow;
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParam(indexId, isFollow);
        request.doRequest(null);
    }

    /**
     * The first call creates the adapter over legendList, sets a grid of min(size, 4) columns and
     * installs the click handler; later calls only refresh. The column count is fixed at that
     * first call, so a first legend of 2 entries keeps 2 columns even if a later legend has 3.
     */
    public void setLegendAdapter() {
        if (mAdapter == null) {
            mAdapter = new IndexLegendAdapter(this, legendList);
            rvLegend.setLayoutManager(new GridLayoutManager(this, Math.min(legendList.size(), 4)));
            rvLegend.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(indexLegend -> {
                // For market ids, a left-legend tap toggles the left line and a right-legend tap
                // toggles the right line. Examples: all with a left tap becomes right, right with
                // a left tap becomes all, and right with a right tap becomes none.
                if ("50".equals(indexId) || "51".equals(indexId) || "52".equals(indexId) || "53".equals(indexId) || "54".equals(indexId)) {
                    if ("all".equals(showLine)) {
                        if (indexLegend.isLeft) {
                            showLine = "right";
                        } else {
                            showLine = "left";
                        }
                    } else if ("left".equals(showLine)) {
                        if (indexLegend.isLeft) {
                            showLine = "none";
                        } else {
                            showLine = "all";
                        }
                    } else if ("right".equals(showLine)) {
                        if (indexLegend.isLeft) {
                            showLine = "all";
                        } else {
                            showLine = "none";
                        }
                    } else if ("none".equals(showLine)) {
                        if (indexLegend.isLeft) {
                            showLine = "left";
                        } else {
                            showLine = "right";
                        }
                    }
                    // Redraws from the kept dataList and bounds, without a new request.
                    indexChart.loadOtherChart(dataList, indexId, ahrMinNum, ahrMaxNum, showLine);
                } else if ("55".equals(indexId) || "56".equals(indexId)) {
                    // Transfer and search taps go by isShowLine on the tapped entry. True appends
                    // its series to the drawn lists and false removes it, so a series shown again
                    // is drawn after the others.
                    if (indexLegend.isShowLine) {
                        if (indexLegend.isLeft) {
                            leftList.add(indexLegend.list);
                        } else {
                            rightList.add(indexLegend.list);
                        }
                    } else {
                        if (indexLegend.isLeft) {
                            if (leftList.contains(indexLegend.list)) {
                                leftList.remove(indexLegend.list);
                            }
                        } else {
                            if (rightList.contains(indexLegend.list)) {
                                rightList.remove(indexLegend.list);
                            }
                        }
                    }
                    // The bounds stay those of the last reply, whichever series are hidden.
                    indexChart.loadTransferChart(leftList, rightList, indexId, Math.max(transferMaxNum,
                            transferMaxValue), Math.min(transferMinNum, transferMinValue));

                } else if ("57".equals(indexId)) {
                    if (indexLegend.isShowLine) {
                        searchDataList.add(indexLegend.list);
                    } else {
                        if (searchDataList.contains(indexLegend.list)) {
                            searchDataList.remove(indexLegend.list);
                        }
                    }
                    indexChart.loadSearchChart(searchDataList, searchMaxNum, searchMinNum);
                }


            });

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the legend only after setLegendAdapter has created the adapter. Before that, an
     * observer's early return leaves the cleared list undrawn.
     */
    private void notifyLegendChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroy() {

    }
}
