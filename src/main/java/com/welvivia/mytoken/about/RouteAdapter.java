/*
 * Shows a fixed list of server base routes in a RecyclerView, marking the chosen one with a check
 * and each route's measured reply time. The constructor builds the route list, restores the saved
 * choice from preferences, then sends one config request per route. Each successful reply stores
 * its elapsed milliseconds and redraws the list. Tapping a row notifies SelectAction and moves the
 * check. Callers read the choice through getSelectedRoute or getSelectedSeqNumber and call
 * onDestroy to cancel the requests. routeList and speedTestResult share indexes.
 */
package com.welvivia.mytoken.about;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.ConfigRequest;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    private SelectAction selectAction;
    private ArrayList<String> routeList;
    /**
     * Position of the checked row, kept within routeList by the fallback in getSelectedIndex and
     * by click tags.
     */
    private int selectedIndex;
    private Context context;

    private ArrayList<BaseRequest> speedTestList = new ArrayList<>();
    /**
     * Reply time in ms per route, at the same index as routeList; 0 means no successful reply yet.
     */
    private ArrayList<Long> speedTestResult = new ArrayList<>();

    public RouteAdapter(Context context, SelectAction selectAction) {
        this.selectAction = selectAction;
        this.context = context;

        layoutInflater = LayoutInflater.from(context);
        // The route list must exist before the saved-choice lookup and the speed test, since both
        // read it.
        getRouteList();
        getSelectedIndex();
        speedTest();
    }

    private void getRouteList() {
        routeList = new ArrayList<>();
        routeList.add("https://api.service.example/");
        routeList.add("http://preapi.service.example/");
    }

    private void getSelectedIndex() {
        String selectedRoute = PreferenceUtils.getPrefString("selected_route", "");
        selectedIndex = routeList.indexOf(selectedRoute);
        // A saved value that matches no route, including the empty default, gives -1, so the first
        // route is selected.
        if (selectedIndex == -1)
            selectedIndex = 0;
    }


    private void speedTest() {
        // One start time is shared by all requests, so each figure runs from the loop start to
        // that route's reply.
        final long currentTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < routeList.size(); i++) {
            // A zero placeholder is added before the request is sent, so the slot exists when the
            // reply sets it.
            speedTestResult.add((long) 0);
            ConfigRequest helperConfigRequest = new ConfigRequest(new DataCallback<Result<ConfigData>>() {
                @Override
                public void onSuccess(Result<ConfigData> result) {
                    // The reply is matched back to its slot through rootUrl, not the loop
                    // variable.
                    int routeIndex = routeList.indexOf(result.rootUrl);
                    speedTestResult.set(routeIndex, SystemClock.elapsedRealtime() - currentTime);
                    notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
            helperConfigRequest.doRequest(null, routeList.get(i));
            speedTestList.add(helperConfigRequest);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.view_item_route, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Long speedTestTime = speedTestResult.get(position);
        // For example, position 0 with 120 stored gives the argument "1 (120ms)"; with 0 stored it
        // gives "1 (--ms)".
        if (speedTestTime == 0) {
            viewHolder.tvLabel.setText(context.getString(R.string.route_seq_num, (position + 1) + " (--ms)"));
        } else
            viewHolder.tvLabel.setText(context.getString(R.string.route_seq_num, (position + 1) + " (" + speedTestTime + "ms)"));

        if (position == selectedIndex) {
            viewHolder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgCheck.setVisibility(View.GONE);
        }

        // The tag stores this row's position for the click listener to read back.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // The listener is notified before selectedIndex moves, so it cannot read the new
                // choice during this call.
                selectAction.select(true);
                selectedIndex = (int) v.getTag();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return routeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        ImageView imgCheck;
        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public int getSelectedSeqNumber() {
        // Converts to a 1-based number, so index 0 is reported as 1.
        return selectedIndex + 1;
    }

    public String getSelectedRoute() {
        return routeList.get(selectedIndex);
    }

    void onDestroy() {
        for (BaseRequest baseRequest : speedTestList) {
            // Cancels every request that speedTest started.
            baseRequest.cancelRequest();
        }
        speedTestList.clear();
    }

    interface SelectAction {
        void select(boolean isChanged);
    }
}
