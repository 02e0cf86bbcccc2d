/*
 * Shows market indexes as RecyclerView rows, each with a name, a type label, a price, a colored
 * percent change and a small filled trend line. The list is shared by reference: the adapter reads
 * indexList on every bind and count, so callers change that list and then notify. Tapping a row or
 * its chart opens the index detail screen. notifyDataSetChanged(false) also arms a one-second
 * timer. The Handler message from that timer clears last_change on every index and redraws without
 * arming it again.
 */
package com.welvivia.mytoken.quote.index;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.base.ui.view.AutofitTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.index.Index;
import com.welvivia.mytoken.model.index.KlineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: index列表
 **/
public class IndexListAdapter2 extends LoadMoreWithRefreshAdapter {
    public ArrayList<Index> indexList;
    public OnIndexClick onIndexClick;

    public IndexListAdapter2(Context context, ArrayList<Index> list, OnIndexClick onIndexClick) {
        super(context);
        indexList = list;
        this.onIndexClick = onIndexClick;
        // Overrides the inherited REFRESH_SPACE with 10 * 1000 = 10000 for this adapter.
        REFRESH_SPACE = 10 * 1000;
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_view_index2,parent,false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        Index index = indexList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.atvName.setText(index.getName());
        viewHolder.tvPercent.setText(index.getPercent());
        viewHolder.tvPercent.setTextColor(index.getColor());
        viewHolder.tvPrice.setText(index.getPrice());
        // Captures the index for this bind; the listener is replaced on every bind, so a recycled
        // row opens the index it currently shows.
        viewHolder.view.setOnClickListener(v -> IndexDetailActivity.toIndexDetail(context, index.marketIndexId, index.name));
        viewHolder.lineChart.setOnClickListener(v -> {
        });
        viewHolder.lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            // Forwards a single tap on the chart to the same detail screen the row click opens, so
            // tapping the chart behaves like tapping the rest of the row.
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                IndexDetailActivity.toIndexDetail(context, index.marketIndexId, index.name);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        // An index whose id is "0" shows its title in the type label; every other index shows its
        // alias.
        if (index.id.equals("0")) {
            viewHolder.tvType.setText(index.title);
        } else {
            viewHolder.tvType.setText(index.alias);
        }
        List<KlineBean> klineBeans = indexList.get(position).trend.kline;
        Log.e("Tag-kline.size", klineBeans.size() + "");
        // An empty kline list hides the chart with INVISIBLE, which keeps its space in the row.
        // Both branches set visibility, so a recycled row never keeps a chart shown for an earlier
        // index.
        if (klineBeans.size() > 0) {
            viewHolder.lineChart.setVisibility(View.VISIBLE);
            initChart(viewHolder.lineChart, klineBeans);
        } else {
            viewHolder.lineChart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getDataCount() {
        return indexList.size();
    }

    /**
     * Holds the bound row views. view keeps the row root for the click listener; the other fields
     * are filled by the generated ViewBinder during ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView atvName;
        TextView tvType;
        TextView tvPrice;
        TextView tvPercent;
        LineChart lineChart;
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Configures the chart as a bare sparkline: no description, axes, grid, legend, zoom or
     * highlights, and a zero minimum offset. Each kline becomes an Entry with x = time and y =
     * close, built in list order. It runs on every bind and replaces any earlier data before
     * invalidate redraws.
     */
    private void initChart(LineChart lineChart, List<KlineBean> klines) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setClickable(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText("");

        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.getAxisRight().setDrawGridLines(false);

        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setMinOffset(0);

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < klines.size(); i++) {
            entries.add(new Entry(klines.get(i).getTime(), klines.get(i).getClose()));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));


        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Created without a Looper, so it handles messages on the thread that built the adapter. Its
     * message clears last_change on every index, then redraws with currentChange true, which
     * schedules no further reset.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (indexList == null) return;
            for (Index index :
                    indexList) {
                index.last_change = 0;
            }
            notifyDataSetChanged(true);
        }
    };

    /**
     * Always notifies at once. With currentChange false it also cancels any pending reset and
     * schedules a new one a second later. For example, calls at 0 s and 0.5 s leave a single reset
     * at about 1.5 s.
     */
    public void notifyDataSetChanged(boolean currentChange) {
        notifyDataSetChanged();
        if (currentChange) return;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> handler.sendMessage(handler.obtainMessage(-1)), 1 * 1000);
    }

    public interface OnIndexClick {
        void onIndexClick(Index index);
    }
}
