/*
 * Shows one grid order as a tabbed screen. initView reads the order fields from the launching
 * Intent and sets the toolbar title, then initData picks the tab titles and builds a PageAdapter
 * that carries those fields into each page. onCreate binds views before initView and initData,
 * because initData needs the bound views and the values initView stored. PageAdapter chooses each
 * page's fragment by matching its title text to resource strings, so the titles list and getItem
 * must use the same resources.
 */
package com.welvivia.mytoken.quote.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.contract.quantification.fragment.CoinFinishedFragment;
import com.welvivia.mytoken.quote.contract.quantification.fragment.CoinGridDetalsFragment;
import com.welvivia.mytoken.quote.contract.quantification.fragment.InRunningFragment;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;
import java.util.List;

public class CoinContractDetailsActivity extends BaseToolbarActivity {
    SlidingTabLayout tabFutures;
    NoScrollViewPager vpFutures;

    private String orderId;
    private String pair;
    private String leverage;
    private String force_price;
    private String total_contract;
    private String order_side;
    private String run_or_history;
    /**
     * Public, and holds the Intent value, which is 0 when the extra is absent.
     */
    public int tabListSize;
    private boolean isCoinContract;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onCreate() {
        setContentView(R.layout.fragment_contract_pager);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ToolbarView toolbarView = new ToolbarView(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(toolbarView);
        }

        Intent intent = getIntent();
        isCoinContract = intent.getBooleanExtra("isCoinContract", false);
        orderId = intent.getStringExtra("order_id");
        pair = intent.getStringExtra("pair");
        leverage = intent.getStringExtra("leverage");
        force_price = intent.getStringExtra("force_price");
        total_contract = intent.getStringExtra("total_contract");
        order_side = intent.getStringExtra("order_side");
        run_or_history = intent.getStringExtra("run_or_history");
        tabListSize = getIntent().getIntExtra("tabListSize", 0);

        // pair must be non-null and non-empty; a null pair throws NullPointerException and an
        // empty one throws StringIndexOutOfBoundsException. Its first character is dropped and
        // underscores are removed, so "Xab_cd" shows as "abcd".
        toolbarView.setTitle(ResourceUtils.getResString(R.string.contract_details, pair.substring(1).replace("_", "").trim()));
    }

    private void initData() {

        // Only exactly 2 yields the two-tab layout; 0, 3 or a missing extra give three tabs with
        // the executing page in the middle.
        if (getIntent().getIntExtra("tabListSize", 0) == 2) {//历史
            titles.add(ResourceUtils.getResString(R.string.contract_grid_details));
            titles.add(ResourceUtils.getResString(R.string.finished));
        } else {
            titles.add(ResourceUtils.getResString(R.string.contract_grid_details));
            titles.add(ResourceUtils.getResString(R.string.contract_executing));
            titles.add(ResourceUtils.getResString(R.string.finished));
        }

        // The limit equals the tab count, so every page stays alive and is not recreated when the
        // user swipes back to it.
        vpFutures.setOffscreenPageLimit(titles.size());
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), titles, orderId, pair, leverage,
                force_price, total_contract, order_side, run_or_history,tabListSize, isCoinContract);
        vpFutures.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        tabFutures.setViewPager(vpFutures);
    }

    /**
     * Lets a page rename its own tab. position must be within the tab count, and the call does
     * nothing while tabFutures is null.
     */
    public void setTabTitle(int position, String title) {
        if (tabFutures != null) {
            tabFutures.getTitleView(position).setText(title);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Static, so it holds no reference to the activity. It keeps its own fields for the order
     * values and reads the shared titles list on every getItem.
     */
    public static class PageAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;
        private String orderId;
        private String pair;
        private String leverage;
        private String force_price;
        private String total_contract;
        private String order_side;
        private String run_or_history;
        private int tabListSize;
        private boolean isCoinContract;

        public PageAdapter(FragmentManager fm, List<String> titles, String orderId, String pair, String leverage,
                           String force_price, String total_contract, String order_side, String run_or_history, int tabListSize, boolean isCoinContract) {
            super(fm);
            this.titles = titles;
            this.orderId = orderId;
            this.pair = pair;
            this.leverage = leverage;
            this.force_price = force_price;
            this.total_contract = total_contract;
            this.order_side = order_side;
            this.run_or_history = run_or_history;
            this.tabListSize = tabListSize;
            this.isCoinContract = isCoinContract;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list or a null title yields a CoinFinishedFragment with no arguments. A
            // position outside the list still throws on get.
            if(titles == null || titles.get(position) == null) {
                return new CoinFinishedFragment();
            }
            // Titles are compared by text against freshly resolved resource strings, so a page
            // kind depends only on its title text.
            if (titles.get(position).equals(ResourceUtils.getResString(R.string.contract_grid_details))) {
                CoinGridDetalsFragment coinGridDetalsFragment = new CoinGridDetalsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putString("pair", pair);
                bundle.putString("run_or_history", run_or_history);
                bundle.putBoolean("isCoinContract", isCoinContract);
                coinGridDetalsFragment.setArguments(bundle);
                return coinGridDetalsFragment;
            } else if (titles.get(position).equals(ResourceUtils.getResString(R.string.contract_executing))) {
                // Only this page receives leverage, force price, contract total and side.
                InRunningFragment inRunningFragment = new InRunningFragment();
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putString("pair", pair);
                bundle.putString("leverage", leverage);
                bundle.putString("force_price", force_price);
                bundle.putString("total_contract", total_contract);
                bundle.putString("order_side", order_side);
                bundle.putBoolean("isCoinContract", isCoinContract);
                inRunningFragment.setArguments(bundle);
                return inRunningFragment;
            } else if (titles.get(position).equals(ResourceUtils.getResString(R.string.finished))) {
                CoinFinishedFragment coinFinishedFragment = new CoinFinishedFragment();
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putInt("tabListSize", tabListSize);
                bundle.putBoolean("isCoinContract", isCoinContract);
                coinFinishedFragment.setArguments(bundle);
                return coinFinishedFragment;
            }
            // A title that matches none of the three strings falls back to an argument-less
            // CoinFinishedFragment, the same as the null case.
            return new CoinFinishedFragment();
        }

        @Override
        public int getCount() {
            // The page count follows the titles list, so titles is filled before the adapter is
            // attached; a null list throws here.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
