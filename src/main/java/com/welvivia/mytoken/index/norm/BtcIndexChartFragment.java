/*
 * Shows one index chart, chosen by an id string, together with a row of period radio buttons and a
 * detail panel that fills in when a point is tapped. A NormViewModel scoped to the activity
 * supplies two streams. The option stream rebuilds the radio buttons and requests data for the
 * default period, and a change of radio button requests data for the chosen period. The market
 * stream draws the chart with the helper for the id, switches the extra panels and the legend, and
 * installs a selection listener that reads the same kline list. The fragment must be built through
 * getFragment, and onAfterCreate runs after onCreateView has bound the views.
 */
package com.welvivia.mytoken.index.norm;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.index.adapter.RainBowLegendAdapter;
import com.welvivia.mytoken.index.chart.CustomLineChart;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.IndexTrendOption;
import com.welvivia.mytoken.model.list.RainBowBean;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;
import com.welvivia.mytoken.search.tip.FlowLayoutManager;

import java.util.ArrayList;

public class BtcIndexChartFragment extends BaseFragment {
    LinearLayout llRetrace;
    LinearLayout llRate;
    TextView tvIntro;
    TextView tvIntroduce;
    LinearLayout llChartIntroduce;
    TextView tvTime;
    LinearLayout llTransactionRate;
    LinearLayout llTransactionValue;
    LinearLayout llAverage;
    RecyclerView rvLegend;
    TextView tvLegend;
    RadioGroup rgContainer;
    CustomLineChart lineChart;
    /**
     * indexId is read once from the arguments and drives both switch statements. The market
     * observer ignores data while it is null.
     */
    String indexId;
    private NormViewModel viewModel;
    /**
     * Holds the latest non-empty option list; the radio listener matches a button's text against
     * names in it to find the period and limit to load.
     */
    private ArrayList<IndexTrendOption> options;
    /**
     * Holds the rainbow legend entries from the latest market response; getLineTitle looks band
     * titles up here.
     */
    private ArrayList<RainBowBean> colorList;
    private ArrayList<Float> rainbowList = new ArrayList<>();

    /**
     * Stores the id and title under "index_id" and "title", the keys onAfterCreate reads back.
     */
    public static BtcIndexChartFragment getFragment(String indexId, String title) {
        BtcIndexChartFragment fragment = new BtcIndexChartFragment();
        Bundle args = new Bundle();
        args.putString("index_id", indexId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_btc_index_chart, null, false);
        // Binding has to follow inflation, because the generated binder looks up ids inside this
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The arguments Bundle is dereferenced without a check, so the fragment must have been
        // created through getFragment.
        indexId = getArguments().getString("index_id");
        String title = getArguments().getString("title");
        // The checked id i is a button id assigned in the option observer, which is the button's
        // position in the option list. The loop checks and highlights the matching child and
        // clears the check and background of every other child.
        rgContainer.setOnCheckedChangeListener((radioGroup, i) -> {
            if (rgContainer.getChildCount() == 0) {
                return;
            }
            for (int j = 0; j < rgContainer.getChildCount(); j++) {
                if (i == rgContainer.getChildAt(j).getId()) {
                    ((RadioButton) rgContainer.getChildAt(j)).setChecked(true);
                    rgContainer.getChildAt(j)
                            .setBackground(ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_index_radio_button_night : R.drawable.bg_index_radio_button));
                    // Each option whose name equals the button text triggers a load. Options with
                    // no name are skipped, and two options with the same name would load twice.
                    for (IndexTrendOption indexTrendOption : options) {
                        if (indexTrendOption == null || TextUtils.isEmpty(indexTrendOption.name)) {
                            continue;
                        }
                        if (indexTrendOption.name.contentEquals(((RadioButton) rgContainer.getChildAt(j)).getText())) {
                            viewModel.loadMarketIndex(indexId, indexTrendOption.period, "usd", indexTrendOption.limit);
                        }
                    }
                } else {
                    ((RadioButton) rgContainer.getChildAt(j)).setChecked(false);
                    rgContainer.getChildAt(j).setBackground(null);
                }
            }
        });
        // Without an activity no ViewModel is obtained and neither observer is registered.
        if (getActivity() == null) {
            return;
        }
        viewModel = ViewModelProviders.of(getActivity()).get(NormViewModel.class);
        // The observers use the activity as their lifecycle owner, so they can outlive this
        // fragment's views; this is why they check whether the bound views have been set to null.
        viewModel.getOptionData().observe(getActivity(), indexTrendOptions -> {
            // An empty or null delivery leaves the existing buttons in place.
            if (indexTrendOptions == null || indexTrendOptions.size() == 0) {
                return;
            }
            if (rgContainer == null) {
                return;
            }
            options = indexTrendOptions;
            // Clearing first keeps a repeated delivery from adding duplicate buttons.
            rgContainer.removeAllViews();
            for (int i = 0; i < indexTrendOptions.size(); i++) {
                // Null entries are skipped, but i still becomes the id. For example, [A, null, B]
                // gives ids 0 and 2, which still line up with positions in options.
                if (indexTrendOptions.get(i) == null) {
                    continue;
                }
                IndexTrendOption option = indexTrendOptions.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_radio_button, rgContainer, false);
                AppCompatRadioButton radioButton = (AppCompatRadioButton) view.findViewById(R.id.radio_button);
                radioButton.setText(option.name);
                // An option counts as the default when is_default is 1. Only the default option is
                // checked and highlighted.
                radioButton.setChecked(option.is_default == 1);
                radioButton.setBackground(option.is_default == 1 ? ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_index_radio_button_night : R.drawable.bg_index_radio_button) : null);
                radioButton.setId(i);
                rgContainer.addView(radioButton);
                if (option.is_default == 1) {
                    // The default period is loaded as soon as its button is added, with the
                    // currency fixed to "usd".
                    viewModel.loadMarketIndex(indexId, option.period, "usd", option.limit);
                }
            }
        });
        viewModel.getMarketIndexData().observe(getActivity(), marketTrendResponse -> {
            // lineChart is null once the views are unbound, and indexId is null if arguments were
            // never read.
            if (marketTrendResponse == null || indexId == null || lineChart == null) {
                return;
            }
            // An empty kline leaves the chart and the panels in their previous state.
            if (marketTrendResponse.kline == null || marketTrendResponse.kline.size() == 0) {
                return;
            }
            ArrayList<MarketTrendBean> kline = marketTrendResponse.kline;
            // Each id gets its own chart helper and viewport offsets (left, top, right, bottom);
            // ids 20 to 27 share the stock chart. An unknown id draws nothing, but the panel
            // updates below still run.
            switch (indexId) {
                case "20":
                case "21":
                case "22":
                case "23":
                case "24":
                case "25":
                case "26":
                case "27":
                    lineChart.setViewPortOffsets(45, 35, 125, 70);
                    StockChartUtils.getInstance().initChart(lineChart, kline);
                    break;
                case "60":
                    lineChart.setViewPortOffsets(115, 35, 125, 70);
                    BTCRetraceChartUtils.getInstance().initChart(lineChart, kline);
                    break;
                case "61":
                    lineChart.setViewPortOffsets(115, 35, 125, 70);
                    BTCRateChartUtils.getInstance().initChart(lineChart, kline);
                    break;
                case "62":
                    lineChart.setViewPortOffsets(160, 35, 125, 70);
                    BtcTransactionValueUtils.getInstance().initChart(lineChart, kline);
                    break;
                case "63":
                    lineChart.setViewPortOffsets(145, 35, 125, 70);
                    BtcTransactionRateUtil.getInstance().initChart(lineChart, kline);
                    break;
                case "64":
                    lineChart.setViewPortOffsets(45, 35, 125, 70);
                    DollarIndexUtils.getInstance().initChart(lineChart, kline);
                    break;
                case "65":
                    lineChart.setViewPortOffsets(125, 35, 35, 70);
                    BTCAverageUtils.getInstance().initChart(lineChart, kline);
                    break;
                case "66":
                    lineChart.setViewPortOffsets(45, 35, 125, 70);
                    // The rainbow chart is the only helper that also receives the rainbow band
                    // list.
                    RainBowChartUtils.getInstance().initChart(lineChart, kline, marketTrendResponse.rainbow);
                    break;
                default:
            }
            // Each extra panel is visible only for its own id; for any other id it is hidden.
            llRetrace.setVisibility("60".equals(indexId) ? View.VISIBLE : View.GONE);
            llRate.setVisibility("61".equals(indexId) ? View.VISIBLE : View.GONE);
            llTransactionRate.setVisibility("63".equals(indexId) ? View.VISIBLE : View.GONE);
            llTransactionValue.setVisibility("62".equals(indexId) ? View.VISIBLE : View.GONE);
            llAverage.setVisibility("65".equals(indexId) ? View.VISIBLE : View.GONE);
            // colorList is replaced on every response, including with null when the response has
            // no rainbow.
            colorList = marketTrendResponse.rainbow;
            // The legend appears only when bands are present; otherwise the visibility of rvLegend
            // and tvLegend is left unchanged. tvLegend copies rvLegend's visibility.
            if (colorList != null && colorList.size() != 0) {
                rvLegend.setVisibility(View.VISIBLE);
                rvLegend.setLayoutManager(new FlowLayoutManager(0));
                rvLegend.setAdapter(new RainBowLegendAdapter(getContext(), colorList));
                tvLegend.setVisibility(rvLegend.getVisibility());
            }
            // The listener is replaced on each response and captures that response's kline, so an
            // entry's index in its data set is used as a position in kline.
            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    if (kline == null || kline.size() == 0) {
                        return;
                    }
                    if (lineChart.getLineData() == null) {
                        return;
                    }
                    if (lineChart.getLineData().getDataSetForEntry(e) == null) {
                        return;
                    }
                    if (lineChart.getLineData().getDataSetForEntry(e).getEntryIndex(e) < 0) {
                        return;
                    }
                    // The guards above reject taps that cannot be mapped to kline. For example,
                    // with 5 points an entry index of 5 or more is ignored.
                    if (lineChart.getLineData().getDataSetForEntry(e).getEntryIndex(e) >= kline.size()) {
                        return;
                    }
                    // The panel is shown on the first valid tap and stays visible, because
                    // onNothingSelected does nothing.
                    llChartIntroduce.setVisibility(View.VISIBLE);
                    int index = lineChart.getLineData().getDataSetForEntry(e).getEntryIndex(e);
                    switch (indexId) {
                        case "20":
                        case "21":
                        case "22":
                        case "23":
                        case "24":
                        case "25":
                        case "26":
                        case "27":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            // title comes from the arguments and may be null, in which case the
                            // text starts with "null".
                            tvIntro.setText(title + ":" + kline.get(index).getClose());
                            break;
                        case "60":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            // The close value is treated as a fraction and multiplied by 100
                            // before "%" is appended, so 0.25 becomes 25 before formatting.
                            tvIntro.setText(ResourceUtils.getResString(R.string.retrace_text, MoneyUtils.formatPercent(kline.get(index).getClose() * 100) + "%"));
                            tvIntroduce.setText(ResourceUtils.getResString(R.string.btc_price_text, MoneyUtils.formatPercent(kline.get(index).close_price)));
                            break;
                        case "61":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            tvIntro.setText(ResourceUtils.getResString(R.string.market_rate_text, MoneyUtils.formatPercent(kline.get(index).getClose() * 100) + "%"));
                            tvIntroduce.setText(ResourceUtils.getResString(R.string.btc_price_text, MoneyUtils.formatPercent(kline.get(index).close_price)));
                            break;
                        case "62":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            // For id 62 the headline value is marketcap, turned into a string
                            // before getLargeNumber formats it.
                            tvIntro.setText(ResourceUtils.getResString(R.string.exchange_value_placeholder, MoneyUtils.getLargeNumber(String.valueOf(kline.get(index).marketcap))));
                            tvIntroduce.setText(ResourceUtils.getResString(R.string.btc_price_text, MoneyUtils.formatPercent(kline.get(index).close_price)));
                            break;
                        case "63":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            tvIntro.setText(ResourceUtils.getResString(R.string.exchange_rate_placeholder, MoneyUtils.formatPercent(kline.get(index).getClose() * 100) + "%"));
                            tvIntroduce.setText(ResourceUtils.getResString(R.string.btc_price_text, MoneyUtils.formatPercent(kline.get(index).close_price)));
                            break;
                        case "64":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            tvIntro.setText(ResourceUtils.getResString(R.string.usd_index_s, MoneyUtils.formatPercent(kline.get(index).close_price)));
                            // tvIntroduce is hidden only for id 64. Since indexId never changes
                            // for a fragment, no other case needs to show it again.
                            tvIntroduce.setVisibility(View.GONE);
                            break;
                        case "65":
                            tvTime.setText(DateFormatUtils.formatDate(kline.get(index).time));
                            tvIntro.setText(ResourceUtils.getResString(R.string.btc_average_s, MoneyUtils.formatPercent(kline.get(index).forecast_price)));
                            tvIntroduce.setText(ResourceUtils.getResString(R.string.btc_price_text, MoneyUtils.formatPercent(kline.get(index).close_price)));
                            break;
                        case "66":
                            tvTime.setText(TextUtils.isEmpty(DateFormatUtils.formatDate(kline.get(index).time)) ? "" : DateFormatUtils.formatDate(kline.get(index).time));
                            // For the rainbow chart, y10 is the price, and the nine other y values
                            // are the bands compared against it.
                            tvIntro.setText(ResourceUtils.getResString(R.string.btc_price_text, MoneyUtils.formatPercent(kline.get(index).y10)));
                            MarketTrendBean item = kline.get(index);
                            // show the rainbow band that lies closest to the price (y10)
                            float abs1 = Math.abs(item.getY1() - item.getY10());
                            float abs2 = Math.abs(item.getY2() - item.getY10());
                            float abs3 = Math.abs(item.getY3() - item.getY10());
                            float abs4 = Math.abs(item.getY4() - item.getY10());
                            float abs5 = Math.abs(item.getY5() - item.getY10());
                            float abs6 = Math.abs(item.getY6() - item.getY10());
                            float abs7 = Math.abs(item.getY7() - item.getY10());
                            float abs8 = Math.abs(item.getY8() - item.getY10());
                            float abs9 = Math.abs(item.getY9() - item.getY10());
                            // min is the smallest of the nine distances from y10 to the bands.
                            float min = Math.min(abs1, Math.min(abs2, Math.min(abs3, Math.min(abs4, Math.min(abs5, Math.min(abs6, Math.min(abs7, Math.min(abs8, abs9))))))));
                            // The chain tests the bands in order, so a tie goes to the lower band.
                            // For example, with y10 = 100, y3 = 98 and y4 = 102, both distances
                            // are 2 and y3 is shown. The last branch, y9, is reached only when
                            // none of y1 to y8 matches min.
                            tvIntroduce.setText(min == abs1 ? (getLineTitle("y1") + item.y1) :
                                    min == abs2 ? (getLineTitle("y2") + item.y2) :
                                            min == abs3 ? (getLineTitle("y3") + item.y3) :
                                                    min == abs4 ? (getLineTitle("y4") + item.y4) :
                                                            min == abs5 ? (getLineTitle("y5") + item.y5) :
                                                                    min == abs6 ? (getLineTitle("y6") + item.y6) :
                                                                            min == abs7 ? (getLineTitle("y7") + item.y7) :
                                                                                    min == abs8 ? (getLineTitle("y8") + item.y8) :
                                                                                            (getLineTitle("y9") + item.y9 + ""));
                    }
                }

                @Override
                public void onNothingSelected() {
                }
            });

        });
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields while the activity-scoped observers stay registered, which
        // is why the observers check for null views.
        ButterKnife.unbind(this);
    }

    /**
     * Returns the title of the band whose key equals key, followed by ": $", or "" when nothing
     * matches, so the caller then shows only the number. It iterates colorList as set by the
     * latest market response.
     */
    public String getLineTitle(String key) {
        for (RainBowBean bean : colorList) {
            if (bean == null) continue;
            if (TextUtils.isEmpty(bean.key)) continue;
            // An empty key matches nothing, so the method returns "".
            if (TextUtils.isEmpty(key)) continue;
            if (bean.key.equals(key)) {
                return bean.title + ": $";
            }
        }
        return "";
    }
}
