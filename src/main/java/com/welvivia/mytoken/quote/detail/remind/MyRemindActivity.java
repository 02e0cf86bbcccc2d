/*
 * Shows the user's price reminders grouped by market. It requests the market list and, when the
 * list is non-empty, builds one MyRemindFragment per market inside scrollable tabs over a
 * swipe-lockable pager; otherwise it shows an empty view. The toolbar's edit and done items switch
 * selection mode on and off. In edit mode, swiping and tab clicks are locked, so the bottom bar's
 * select-all and delete always act on the same fragment, fragments.get(vpRemind.getCurrentItem()).
 * This relies on the fragments list sharing the pager's order.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.MyRemindMarketBean;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class MyRemindActivity extends BaseToolbarActivity {
    LinearLayout llEmpty;
    TabLayout tabRemind;
    NoScrollViewPager vpRemind;
    LinearLayout llAllCheck;
    TextView tvDelete;
    LinearLayout ll;
    View view;
    ImageView ivAllSelect;
    /**
     * Filled in onPrepareOptionsMenu. The menu click handler toggles their visibility, so edit and
     * done depend on the menu having been prepared.
     */
    MenuItem editMenu;
    MenuItem doneMenu;


    private RemindTabAdapter adapter;
    /**
     * Holds one fragment per market, in the order of the request result. An index here equals a
     * pager position, and every edit, select-all and delete lookup depends on that.
     */
    private ArrayList<MyRemindFragment> fragments = new ArrayList<>();

    public static void toMyRemind(Context context) {
        Intent intent = new Intent(context, MyRemindActivity.class);
        // NEW_TASK lets this start from a non-Activity Context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_remind);
        // Must run before any of the view fields below are touched; until then they are null.
        ButterKnife.bind(this);
        ColorUtils.checkUserConfig();
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.my_remind);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉默认标题内容
        getSupportActionBar().setCustomView(toolbarView);

        // The listener always returns false after handling the edit and done items.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_edit:
                    // Edit only takes effect while the tabs are visible, which happens only after
                    // a non-empty market list loads. In the empty state the item does nothing.
                    if (tabRemind.getVisibility() == View.VISIBLE) {
                        editMenu.setVisible(false);
                        doneMenu.setVisible(true);
                        ll.setVisibility(View.VISIBLE);
                        vpRemind.setScrollble(false);
                        // The TabLayout's first child is the strip holding the tab views. Making
                        // each tab unclickable, together with setScrollble(false), keeps the
                        // current page fixed while rows are being selected.
                        LinearLayout llTab = (LinearLayout) tabRemind.getChildAt(0);
                        for (int i = 0; i < llTab.getChildCount(); i++) {
                            View child = llTab.getChildAt(i);
                            if (child != null) {
                                child.setClickable(false);
                            }
                        }
                        // Only the fragment on screen enters selection mode; the other fragments
                        // are not told.
                        fragments.get(vpRemind.getCurrentItem()).setIsShowSelected(true);
                    }
                    break;
                // Done reverses edit: it restores swiping and tab clicks and resets the select-all
                // icon to level 1. The current fragment then hides its selection, which clears its
                // selected rows.
                case R.id.action_done:
                    editMenu.setVisible(true);
                    doneMenu.setVisible(false);
                    ll.setVisibility(View.GONE);
                    vpRemind.setScrollble(true);
                    LinearLayout llTab = (LinearLayout) tabRemind.getChildAt(0);
                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);
                        if (child != null) {
                            child.setClickable(true);
                        }
                    }
                    tabRemind.setEnabled(true);
                    ivAllSelect.getDrawable().setLevel(1);
                    fragments.get(vpRemind.getCurrentItem()).setIsShowSelected(false);
                    break;
                default:
                    break;
            }
            return false;
        });
        RemindMarketRequest request = new RemindMarketRequest(new DataCallback<Result<ArrayList<MyRemindMarketBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<MyRemindMarketBean>> result) {
                // A null result, null data or an empty list all lead to the empty view.
                if (result != null && result.data != null && result.data.size() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    vpRemind.setVisibility(View.VISIBLE);
                    tabRemind.setVisibility(View.VISIBLE);
                    ArrayList<MyRemindMarketBean> data = result.data;
                    for (int i = 0; i < data.size(); i++) {
                        // The second argument is true only for i == 0, the first tab.
                        fragments.add(MyRemindFragment.getFragment(data.get(i).marketId, i == 0));
                    }
                    adapter = new RemindTabAdapter(getSupportFragmentManager(), data, fragments);
                    vpRemind.setAdapter(adapter);

                    tabRemind.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // setupWithViewPager builds the tabs from the adapter, so it runs after
                    // setAdapter.
                    tabRemind.setupWithViewPager(vpRemind);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    vpRemind.setVisibility(View.GONE);
                    tabRemind.setVisibility(View.GONE);
                }
            }

            // On error the views keep their layout-defined visibility.
            @Override
            public void onError(int errorCode, String error) {

            }
        });
        // Parameters are set before the request is sent.
        request.setParams();
        request.doRequest(null);
        // The select-all icon's drawable level records its state: 1 means not all selected, 2
        // means all selected. The delete button turns blue when everything is selected and
        // help_button_view when cleared, the same colours setDeleteBackground uses.
        llAllCheck.setOnClickListener(view -> {
            MyRemindFragment fragment = fragments.get(vpRemind.getCurrentItem());
            if (ivAllSelect.getDrawable().getLevel() == 1) {
                ivAllSelect.getDrawable().setLevel(2);
                fragment.setAllChecked(true);
                tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            } else {
                ivAllSelect.getDrawable().setLevel(1);
                fragment.setAllChecked(false);
                tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.help_button_view));
            }
        });
        tvDelete.setOnClickListener(V -> fragments.get(vpRemind.getCurrentItem()).deleteAll());
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The items are looked up each time the menu is prepared, because the toolbar listener
        // needs them to swap edit and done.
        editMenu = menu.findItem(R.id.action_edit);
        doneMenu = menu.findItem(R.id.action_done);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_remind, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Recolours the delete button: blue when hasSelected is true, help_button_view otherwise.
     */
    public void setDeleteBackground(boolean hasSelected) {
        if (hasSelected) {
            tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
        } else {
            tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.help_button_view));
        }
    }
}
