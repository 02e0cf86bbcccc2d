/*
 * Screen for picking a network route, laid out like the language screen: an "OK" text view in the
 * action bar and a RecyclerView backed by a RouteAdapter that calls select to recolor OK. Tapping
 * OK saves the adapter's selected route URL and sequence number in preferences under
 * SELECTED_ROUTE and SELECTED_ROUTE_SEQ_NUMBER, switches ApiConfig to that URL and closes the
 * screen. destroy hands cleanup to the adapter.
 */
package com.welvivia.mytoken.about;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.ApiConfig;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class RouteActivity extends BaseToolbarActivity implements RouteAdapter.SelectAction {
    /**
     * Public preference keys under which the chosen route URL and its sequence number are saved.
     */
    public static final String SELECTED_ROUTE = "selected_route";
    public static final String SELECTED_ROUTE_SEQ_NUMBER = "selected_route_seq_number";
    RecyclerView rvRoute;

    private RouteAdapter routeAdapter;
    private TextView title;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(R.string.route);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        View view = getLayoutInflater().inflate(R.layout.language_ok, null);
        title = view.findViewById(R.id.tv_title);
        title.setText("OK");
        getSupportActionBar().setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END));
        rvRoute.addItemDecoration(new DividerItemDecoration(this));
        rvRoute.setLayoutManager(new LinearLayoutManager(this));
        routeAdapter = new RouteAdapter(this, this);
        rvRoute.setAdapter(routeAdapter);

        // The URL and index are saved first, and then the API base is switched to the same URL.
        title.setOnClickListener(v -> {
            String url = routeAdapter.getSelectedRoute();
            int index = routeAdapter.getSelectedSeqNumber();
            PreferenceUtils.setPrefString(SELECTED_ROUTE, url);
            PreferenceUtils.setPrefInt(SELECTED_ROUTE_SEQ_NUMBER, index);
            ApiConfig.getInstance().changeApi(url);
            finish();
        });
    }

    @Override
    public void destroy() {
        routeAdapter.onDestroy();
    }

    @Override
    public void select(boolean select) {
        // Same rule as the language screen: only a true argument recolors the text, white at night
        // and black by day.
        if (select) {
            if (SettingHelper.isNightMode()) {
                title.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                title.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        }
    }
}
