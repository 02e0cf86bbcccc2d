/*
 * Displays a coin's investment details: a mechanism block, a token allocation with a pie chart and
 * a selectable list, crowdfunding data, funding statistics, an institution list and related links.
 * onCreate reads the coin title from the arguments, and onCreateView inflates the layout and binds
 * the view fields. onAfterCreate sets up the chart and subscribes two observers to LiveData in a
 * CoinIntroductionViewModel owned by the parent fragment. Those observers fill the views whenever
 * data arrives. whenDestroy removes the observers, and onDestroyView unbinds the views. Each
 * observer returns early when its view field is null, so a late delivery after unbinding does
 * nothing.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduction.CoinAllocationList;
import com.welvivia.mytoken.model.introduction.InvestBean;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.model.introduction.StatisticsBean;
import com.welvivia.mytoken.quote.detail.introduce.adapter.BottomLinksAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.InvestCrowdAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.MessageAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;
import com.welvivia.mytoken.quote.detail.introduction.InvestmentAgencyAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CoinInvestFragment extends BaseFragment {
    /**
     * These view fields are set by the ViewBinder and are null before bind and after unbind.
     */
    RecyclerView rvLinks;
    LinearLayout llMechanism;
    LinearLayout llCrowd;
    LinearLayout llInstitutions;
    LinearLayout llAllocation;
    View viewTag;
    AppCompatTextView tvLinkTitle;
    AppCompatTextView tvMechanismTitle;
    AppCompatTextView tvMechanismValue;
    AppCompatTextView tvAllocationTitle;
    AppCompatTextView tvAllocationValue;
    PieChart pieChart;
    AppCompatTextView tvTitle;
    AppCompatTextView tvRate;
    AppCompatTextView tvNum;
    AppCompatTextView tvIntroduce;
    RecyclerView rvMessage;
    AppCompatTextView tvCrowdTitle;
    AppCompatTextView tvCrowdContent;
    RecyclerView rvCrowdData;
    AppCompatTextView tvInstitutionsTitle;
    RecyclerView rvInstitutionsData;
    /**
     * Argument keys shared by getFragment, which writes them, and onCreate, which reads them.
     */
    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    /**
     * Appended to token counts. When it is null or empty, the total and the per-entry number are
     * left unset.
     */
    private String coinTitle;

    /**
     * Stays null when the fragment has no parent, and whenDestroy checks for that.
     */
    private CoinIntroductionViewModel viewModel;
    /**
     * Nine colors, one per slice position. The click handler picks colors[position % 9], and the
     * data set repeats the same list for more than nine slices, so the tag color matches the
     * slice. For example, position 10 gets index 1.
     */
    private int[] colors = new int[]{Color.parseColor("#6720F6"),
            Color.parseColor("#8E57FC"),
            Color.parseColor("#BA9CF5"),
            Color.parseColor("#F6AC20"),
            Color.parseColor("#FFD077"),
            Color.parseColor("#FFE3AD"),
            Color.parseColor("#F66820"),
            Color.parseColor("#FF925B"),
            Color.parseColor("#FEC2A3")};
    /**
     * Formats numbers with thousands grouping and no fraction digits, e.g. 1234567 becomes
     * "1,234,567".
     */
    private DecimalFormat format = new DecimalFormat("#,###");


    /**
     * Stores both values in the arguments bundle, which the fragment can read again in onCreate.
     */
    public static CoinInvestFragment getFragment(String coinId, String coinTitle) {
        CoinInvestFragment fragment = new CoinInvestFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COIN_ID, coinId);
        bundle.putString(COIN_TITLE, coinTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Renders each InvestBean section independently. Each one is hidden, filled or left unchanged
     * depending on whether its data is present.
     */
    private Observer<InvestBean> observer = (InvestBean bean) -> {
        // A null tvMechanismTitle means the views are unbound, so nothing is touched.
        if (bean == null || tvMechanismTitle == null) {
            return;
        }
        // Shows the mechanism only when both title and value are non-empty; otherwise the whole
        // block is hidden.
        if (bean.mechanism != null && !TextUtils.isEmpty(bean.mechanism.title) && !TextUtils.isEmpty(bean.mechanism.value)) {
            tvMechanismTitle.setText(bean.mechanism.title);
            tvMechanismValue.setText(bean.mechanism.value);
        } else {
            llMechanism.setVisibility(View.GONE);
        }
        // If new_coin_allocation itself is null, the allocation block keeps its layout state.
        if (bean.new_coin_allocation != null) {
            ArrayList<CoinAllocationList> list = bean.new_coin_allocation.list;
            if (list == null || list.size() == 0) {
                llAllocation.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(bean.new_coin_allocation.title)) {
                    tvAllocationTitle.setText(bean.new_coin_allocation.title);
                }
                // Holds the sum of all non-null entries' num, despite its name. For example, nums
                // 600 and 400 give 1000, shown through the format as "1,000" together with the
                // coin title.
                double title = 0;
                // A NullPointerException while summing or formatting is printed and skipped. The
                // total text then stays unset, but the grid, detail panel and chart below are
                // still built.
                try {
                    for (CoinAllocationList coinAllocationList : list) {
                        if (coinAllocationList == null) {
                            continue;
                        }
                        title += coinAllocationList.num;
                    }
                    if (!TextUtils.isEmpty(coinTitle)) {
                        tvAllocationValue.setText(ResourceUtils.getResString(R.string.total_token_num, format.format(title), coinTitle));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Lists the allocation entries in a three-column grid.
                rvMessage.setLayoutManager(new GridLayoutManager(getContext(), 3));
                MessageAdapter adapter = new MessageAdapter(getContext(), list, 0);
                rvMessage.setAdapter(adapter);
                // The detail panel first shows entry 0, which matches the slice that setChartData
                // highlights. Rate gets a "%" suffix, so a rate of 25 reads "25%". Unlike the
                // click handler, an empty info here leaves tvIntroduce unchanged.
                if (list.get(0) != null) {
                    if (!TextUtils.isEmpty(list.get(0).role)) {
                        tvTitle.setText(list.get(0).role);
                    }
                    tvRate.setText(list.get(0).rate + "%");
                    if (!TextUtils.isEmpty(coinTitle)) {
                        tvNum.setText(format.format(list.get(0).num) + coinTitle);
                    }
                    if (!TextUtils.isEmpty(list.get(0).info)) {
                        tvIntroduce.setText(list.get(0).info);
                    }
                }

                // A tapped entry replaces the detail panel, including clearing the introduction
                // when info is empty, and recolors viewTag with that slice's color. It also
                // highlights the slice at the same position in data set 0 and passes the position
                // to the adapter.
                adapter.setOnItemClick((CoinAllocationList item, int position) -> {
                    if (item == null) return;
                    if (!TextUtils.isEmpty(item.role)) {
                        tvTitle.setText(item.role);
                    }
                    tvRate.setText(item.rate + "%");
                    if (!TextUtils.isEmpty(coinTitle)) {
                        tvNum.setText(format.format(item.num) + coinTitle);
                    }
                    if (!TextUtils.isEmpty(item.info)) {
                        tvIntroduce.setText(item.info);
                    } else {
                        tvIntroduce.setText("");
                    }
                    viewTag.setBackgroundColor(colors[position % 9]);
                    pieChart.highlightValue(position, 0, true);
                    adapter.refreshAdapter(position);
                });
                // Chart entries are built from the same list, so slice indexes line up with
                // adapter positions.
                setChartData(list);
            }
        }
        //众筹信息
        if (bean.crowd_list != null && bean.crowd_list.size() != 0) {
            // The crowdfunding block is shown only for a non-empty crowd_list and hidden
            // otherwise.
            llCrowd.setVisibility(View.VISIBLE);
            tvCrowdTitle.setText(ResourceUtils.getResString(R.string.crowdfunding_information));
            rvCrowdData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCrowdData.setAdapter(new InvestCrowdAdapter(getContext(), bean.crowd_list));
        } else {
            llCrowd.setVisibility(View.GONE);
        }
        //资金信息
        if (bean.statistics == null || bean.statistics.size() == 0) {

        } else {
            // Joins entries that have both title and content as "title: content" followed by three
            // spaces, e.g. "Raised: 100   Price: 2   ". When the list is null or empty,
            // tvCrowdContent keeps its previous text.
            StringBuilder statistics = new StringBuilder();
            for (StatisticsBean statistic : bean.statistics) {
                if (statistic == null) continue;
                if (!TextUtils.isEmpty(statistic.title) && !TextUtils.isEmpty(statistic.content)) {
                    statistics.append(statistic.title);
                    statistics.append(": ");
                    statistics.append(statistic.content);
                    statistics.append("   ");
                }
            }
            tvCrowdContent.setText(statistics);
        }
        //机构列表
        if (bean.institutions != null) {
            // When institutions is null the block's visibility is left as it is; an empty list
            // hides it.
            if (bean.institutions.list == null || bean.institutions.list.size() == 0) {
                llInstitutions.setVisibility(View.GONE);
            } else {
                llInstitutions.setVisibility(View.VISIBLE);
                tvInstitutionsTitle.setText(ResourceUtils.getResString(R.string.capital));
                InvestmentAgencyAdapter adapter = new InvestmentAgencyAdapter(getContext(), bean.institutions.list);
                rvInstitutionsData.setLayoutManager(new LinearLayoutManager(getContext()));
                rvInstitutionsData.setAdapter(adapter);
            }
        }
    };

    /**
     * A null or empty list, or unbound views, leaves the link section unchanged; otherwise it is
     * filled with a vertical list.
     */
    private Observer<ArrayList<LinkContent>> linkObserver = (ArrayList<LinkContent> list) -> {
        if (list == null || list.size() == 0 || rvLinks == null) {
            return;
        } else {
            tvLinkTitle.setText(ResourceUtils.getResString(R.string.related_links));
            rvLinks.setLayoutManager(new LinearLayoutManager(getContext()));
            rvLinks.setAdapter(new BottomLinksAdapter(getContext(), list));
        }
    };

    /**
     * Adds one entry per list item, null items included, with a value of 0, so chart indexes stay
     * equal to list positions. A rate of 25 becomes a value of 0.25.
     */
    private void setChartData(ArrayList<CoinAllocationList> list) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (CoinAllocationList coinAllocationList : list) {
            PieEntry pieEntry = new PieEntry(coinAllocationList == null ? 0f : coinAllocationList.rate / 100F, "");
            pieEntries.add(pieEntry);
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(colors);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(3f);
        PieData pieData = new PieData(pieDataSet);
        // A text size of 0 keeps slice values from being drawn; the numbers appear only in the
        // detail panel.
        pieData.setValueTextSize(0f);
        pieDataSet.setValueLinePart1Length(0.3f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieChart.setData(pieData);
        // Highlights slice 0 of data set 0 so that the chart agrees with the detail panel's
        // initial entry.
        pieChart.highlightValue(0f, 0, true);
        pieChart.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The title is kept for formatting token counts in the allocation section.
            coinTitle = getArguments().getString(COIN_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent.
        View view = inflater.inflate(R.layout.fragment_coin_invest, null, false);
        // Fills the view fields through the ViewBinder, and it must happen before any observer or
        // initChart uses them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
        initChart();
    }

    private void initData() {
        if (getParentFragment() == null) {
            return;
        }
        // The ViewModel is scoped to the parent fragment, so siblings using the same parent share
        // one instance and its data. The parent is also the lifecycle owner, so the subscriptions
        // can outlast this fragment's views, which is why whenDestroy removes them explicitly.
        // Without a parent nothing is observed and no data is shown.
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroductionViewModel.class);
        viewModel.getInvestData().observe(getParentFragment(), observer);
        viewModel.getLinkContent().observe(getParentFragment(), linkObserver);
    }

    private void initChart() {
        // The listener consumes every touch, so the chart ignores taps and drags. Slices are
        // highlighted only through list clicks.
        pieChart.setOnTouchListener((View v, MotionEvent event) -> true);
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(110);
        // center hole radius
        pieChart.setHoleRadius(58f);
        // Matching the hole radius, 58, makes the transparent ring coincide with the hole.
        pieChart.setTransparentCircleRadius(58f);
        // center text
        pieChart.setDrawCenterText(true);
        pieChart.setRotationEnabled(false);
        // Small slices are drawn at 5 degrees or more so they stay visible.
        pieChart.setMinAngleForSlices(5f);
        pieChart.setRotationAngle(0);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setExtraOffsets(2, 2, 2, 2);
        pieChart.getLegend().setEnabled(false);
    }


    /*=================================================================================================
     *======================================其余操作和声明周期 ===========================================
     *=================================================================================================
     */
    @Override
    public void whenDestroy() {
        // Both observers are removed only when the ViewModel and both LiveData objects exist.
        if (viewModel != null && viewModel.getInvestData() != null && viewModel.getLinkContent() != null) {
            viewModel.getInvestData().removeObserver(observer);
            viewModel.getLinkContent().removeObserver(linkObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, so any later delivery to the observers returns at their null
        // checks.
        ButterKnife.unbind(this);
    }
}
