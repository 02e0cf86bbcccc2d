/*
 * Lets the user reorder the saved K-line periods by long-press dragging cells in a five-column
 * grid, then save that order. initData parses the JSON list from preferences into dataList. The
 * adapter and the ItemTouchHelper callback share that list, so each drag rearranges it in place.
 * Tapping save writes dataList back as JSON and broadcasts ACTION_CHANGE_GRANULARITY. When there
 * are at least four periods it also posts their ids in order, and a successful post closes the
 * screen.
 */
package com.welvivia.mytoken.quote.detail.sort;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.period.UpdateKlineRequest;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @Description: K 线周期配置
 */
public class TimeGranularityActivity extends BaseToolbarActivity {
    /**
     * Preference key under which the period list is stored as a Gson JSON array of LinePeriod.
     */
    public static final String KLINE_PERIODS_CONFIG = "klinePeriodsConfig";
    public static final String ACTION_CHANGE_GRANULARITY = "changeGranularity";
    RecyclerView rvData;
    private TimeGranularityAdapter mAdapter;
    private ArrayList<LinePeriod> dataList = new ArrayList<>();
    private ArrayList<Integer> idList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TimeGranularityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_time_granularity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.toolbar_time_granularity_layout, null);
        // Hides the default title and home button so the custom toolbar is all the action bar
        // shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(toolbarView, params);
        toolbarView.findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        toolbarView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            // dataList already holds the dragged order, because onMove swaps its entries directly.
            PreferenceUtils.setPrefString(KLINE_PERIODS_CONFIG, new Gson().toJson(dataList));
            sendBroadcast(new android.content.Intent(ACTION_CHANGE_GRANULARITY));
            // Runs after the preference write and broadcast, so the new order is kept locally even
            // when the request is skipped or fails.
            doRequest();
        });
    }

    private void initData() {
        // The TypeToken subclass carries the full generic type, so Gson builds LinePeriod elements
        // rather than untyped maps.
        ArrayList<LinePeriod> savedPeriods = new Gson().fromJson(PreferenceUtils.getPrefString(
                KLINE_PERIODS_CONFIG, ""), new TypeToken<ArrayList<LinePeriod>>() {
        }.getType());
        // Gson yields null when nothing has been saved yet
        if (savedPeriods != null) {
            dataList.addAll(savedPeriods);
        }

        // dataList is never null here; when it is empty the grid gets no layout manager or
        // adapter, and mAdapter stays null.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        rvData.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new TimeGranularityAdapter(this, dataList);
        rvData.setAdapter(mAdapter);
        // Turns on the drag callbacks below for this grid; helper is set by a field initializer,
        // so it already exists when onCreate runs.
        helper.attachToRecyclerView(rvData);
    }


    private void doRequest() {
        UpdateKlineRequest request = new UpdateKlineRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                onBackPressed();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        if (dataList == null || dataList.size() == 0)
            return;
        idList.clear();
        for (LinePeriod linePeriod : dataList) {
            idList.add(linePeriod.id);
        }
        // With fewer than four periods no request is sent and the screen stays open; the first
        // four ids are the cells the adapter styles as selected.
        if (idList.size() < 4)
            return;
        request.setParam(idList);
        request.doRequest(this);
    }

    private ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlag = 0;
            // Grids allow dragging in all four directions and vertical lists only up and down; any
            // other layout manager gets no drag. Swipe flags are zero, so swiping is off.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP
                        | ItemTouchHelper.DOWN;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlag, 0);

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Shifts the item one slot at a time so the others keep their order. For example,
            // moving from 1 to 3 swaps (1,2) then (2,3): the item lands at 3 and the items from 2
            // and 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(dataList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(dataList, i, i - 1);
                }
            }
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state here is a drag start, since swiping is off; the phone buzzes for
            // 70 ms as feedback.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                android.os.Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Runs when the drag ends. It clears the item's background, then rebinds every cell,
            // because the selected styling depends on position and notifyItemMoved alone does not
            // restyle cells.
            viewHolder.itemView.setBackgroundColor(0);
            mAdapter.notifyDataSetChanged();
        }
    });

}
