/*
 * Strategy screen with three tabs (a strategy list and two grid pages) and a header that shows one
 * selected contract with its live price. onCreate binds the views, builds the tabs and requests
 * the futures groups. On success, the first contract of the second group becomes the selection,
 * its name and price are shown, and its ticker is subscribed over the socket. Tapping the
 * transaction label opens the BottomDialogUtils sheet over the loaded list, and choosing a group
 * switches the selection and subscribes again. Each incoming tick is parsed from protobuf and
 * updates the price text, coloured by whether the price rose.
 */
package com.welvivia.mytoken.quantification;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.ListSocketClient;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.base.socket.StringEventCallBack;
import com.welvivia.mytoken.base.socket.StringSocketRequest;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesGroup;
import com.welvivia.mytoken.proto.Request;
import com.welvivia.mytoken.quantification.adapter.StrategyPagerAdapter;
import com.welvivia.mytoken.quantification.fragment.StrategyListFragment;
import com.welvivia.mytoken.quantification.request.StrategyResquest;
import com.welvivia.mytoken.quote.contract.HistoryRecordActivity;
import com.welvivia.mytoken.quote.contract.quantification.fragment.CoinGridFragment;

import java.util.ArrayList;
import java.util.List;

public class StrategyActivity extends BaseToolbarActivity implements SocketStatusListener {
    TabLayout tlTitleStrategy;
    View strategyLine;
    ViewPager flContainerStrategy;
    TextView tvRecordStrategy;
    TextView tvTransaction;
    TextView tvPrice;
    SlidingTabLayout tabTitle;
    /**
     * Static so other classes can reach the tabs and pager through the getters. They are set in
     * initData and cleared in onDestroy.
     */
    private static TabLayout mTabLayout;
    private static ViewPager mViewPager;
    private List<Fragment> mList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private StrategyListFragment strategyFragment;
    /**
     * Starts empty and is replaced wholesale by result.data when loadData succeeds; the dialog and
     * its tap handler both index into it.
     */
    private ArrayList<FuturesGroup> dataList = new ArrayList<>();
    /**
     * Id of the selected contract; ticks whose contract id does not match it are ignored.
     */
    private String id;
    private String anchor;
    private String symbol;
    private String priceDisplay;
    /**
     * Overwritten on every subscribeTicker call.
     */
    String futureRequestId;

    @Override
    public void onCreate() {
        // The order matters: the layout must be set before bind so the fields resolve, and
        // loadData runs last because its callback writes to views that initView and initData have
        // already set up.
        setContentView(R.layout.activity_quantification);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The identity check clears the statics only if they still point at this instance's views,
        // so destroying an older instance does not wipe a newer one's references.
        if (mTabLayout == tlTitleStrategy) {
            mTabLayout = null;
        }
        if (mViewPager == flContainerStrategy) {
            mViewPager = null;
        }
        super.onDestroy();
    }

    public static TabLayout getTabLayout() {
        return mTabLayout;
    }

    public static ViewPager getViewPager() {
        return mViewPager;
    }

    private void initView() {
        // tvRightMenu comes from the base toolbar activity and opens the same history screen as
        // tvRecordStrategy.
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(ResourceUtils.getResString(R.string.history_recond));
        tvRightMenu.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        tvRightMenu.setOnClickListener(view -> {
            startActivity(new Intent(this, HistoryRecordActivity.class));
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.strategy_plan));
        }

        tvRecordStrategy.setOnClickListener(view -> {
            startActivity(new Intent(this, HistoryRecordActivity.class));
        });
        tvTransaction.setOnClickListener(view -> {
            initDialog();
        });
    }

    private void initData() {
        mTabLayout = tlTitleStrategy;
        mViewPager = flContainerStrategy;
        mTitles.add(ResourceUtils.getResString(R.string.strategy_list));
        mTitles.add(ResourceUtils.getResString(R.string.coin_standard_grid));
        mTitles.add(ResourceUtils.getResString(R.string.usdt_standard_grid));

        // Titles and fragments must stay in the same order and count, because the pager adapter
        // receives both lists; the two grid pages are separate CoinGridFragment instances.
        strategyFragment = new StrategyListFragment();
        mList.add(strategyFragment);
        mList.add(new CoinGridFragment());
        mList.add(new CoinGridFragment());

        StrategyPagerAdapter strategyPagerAdapter = new StrategyPagerAdapter(getSupportFragmentManager(), mList, mTitles);
        flContainerStrategy.setAdapter(strategyPagerAdapter);
        // The limit equals the page count (3), so the pages on either side of the current one stay
        // loaded while swiping.
        flContainerStrategy.setOffscreenPageLimit(mTitles.size());
        // Both tab widgets follow the same pager, so a swipe or a tab tap keeps all three in step.
        tlTitleStrategy.setupWithViewPager(flContainerStrategy);

        tabTitle.setViewPager(flContainerStrategy);


    }

    private void initDialog() {
        // dialogBuild runs first because its dismiss handler nulls the shared listener; setting
        // the listener afterwards attaches it to this sheet, and it is read at tap time.
        BottomDialogUtils.getInstance().dialogBuild(this, dataList);
        BottomDialogUtils.getInstance().setOnClickListener((view, position) -> {
            // An empty list, or a chosen group without a first contract, returns early and keeps
            // the current selection and subscription.
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            if (dataList.get(position) == null || dataList.get(position).futuresList == null
                    || dataList.get(position).futuresList.size() == 0 ||
                    dataList.get(position).futuresList.get(0) == null) {
                return;
            }
            // The chosen group's first contract becomes the selection, the same rule loadData
            // applies to its default group.
            id = dataList.get(position).futuresList.get(0).id;
            symbol = dataList.get(position).futuresList.get(0).symbol;
            anchor = dataList.get(position).futuresList.get(0).anchor;
            priceDisplay = dataList.get(position).futuresList.get(0).priceDisplay;
            // An empty priceDisplay keeps the old price text rather than blanking it.
            if (!TextUtils.isEmpty(priceDisplay)) {
                tvPrice.setText(priceDisplay);
            }
            String contractName = dataList.get(position).futuresList.get(0).contractName;
            if (!TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(anchor)) {
                tvTransaction.setText(symbol + anchor);
            }
            // Ticks still arriving for the old contract are dropped in onSuc, because id has
            // already changed to the new one.
            subscribeTicker(id);
        });
    }

    private void loadData() {
        StrategyResquest resquest = new StrategyResquest(new DataCallback<Result<ArrayList<FuturesGroup>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesGroup>> result) {
                // A failed result is ignored silently; only onError shows a toast.
                if (result.isSuccess()) {
                    dataList = result.data;
                    if (dataList == null || dataList.size() == 0) {
                        return;
                    }
                    if (dataList.get(0) != null) {
                        if (dataList.get(0).futuresList == null || dataList.get(0).futuresList.size() == 0) {

                        } else {
                            String contractName = dataList.get(0).futuresList.get(0).contractName;
                        }
                    }
                    // The default contract comes from the second group (index 1), so a response
                    // with a single group sets no id and subscribes to nothing.
                    if (dataList.size() > 1 && dataList.get(1) != null) {
                        if (dataList.get(1).futuresList == null || dataList.get(1).futuresList.size() == 0) {

                        } else if (dataList.get(1).futuresList.get(0) == null) {

                        } else {
                            id = dataList.get(1).futuresList.get(0).id;
                            symbol = dataList.get(1).futuresList.get(0).symbol;
                            anchor = dataList.get(1).futuresList.get(0).anchor;
                            priceDisplay = dataList.get(1).futuresList.get(0).priceDisplay;
                            if (!TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(anchor)) {
                                tvTransaction.setText(symbol + anchor);
                            }
                            if (!TextUtils.isEmpty(priceDisplay)) {
                                tvPrice.setText(priceDisplay);
                            }
                        }
                    }
                    // id stays empty when the second group has no usable contract, and then no
                    // ticker is requested.
                    if (!TextUtils.isEmpty(id)) {
                        subscribeTicker(id);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        resquest.setParams("1370", "grid");
        resquest.doRequest(null);
    }

    private void subscribeTicker(String contractId) {
        // Registers this activity as a status listener; its onOpen, onClosed and destroy callbacks
        // do nothing.
        ListSocketClient.getInstance().registerStatusListener(this);
        ArrayList<String> futureList = new ArrayList<>();
        // The socket key is "f" followed by the contract id, e.g. id "42" gives "f42".
        futureList.add("f" + contractId);
        if (futureList.size() > 0) {
            futureRequestId = StringSocketRequest.requestFutureList(futureList, futureEventCallBack);
        }
    }

    private StringEventCallBack futureEventCallBack = new StringEventCallBack() {
        @Override
        public void onError(boolean isNetWorkConnect, Request.PBResponse response) {

        }

        @Override
        public void onSuc(Request.PBResponse response) {
            try {
                // The payload is parsed as PBFutureData and its tick is taken; a parse failure is
                // caught and printed below.
                Request.PBFuture pbFuture = Request.PBFutureData.parseFrom(response.getData()).getTick();
                Log.e("==pbFuture=======", pbFuture.toString());
                // Ticks arrive on the socket's thread, so the price view is updated on the main one.
                runOnUiThread(() -> {
                    // The tick's numeric contract id is turned into a string so it can be compared
                    // with id.
                    if (String.valueOf(pbFuture.getContractId()).equals(id)) {
                        // The first price shown keeps its existing colour, since there is nothing
                        // to compare it with.
                        if (TextUtils.isEmpty(tvPrice.getText().toString())) {
                            tvPrice.setText(MoneyUtils.getDecimalFormat(pbFuture.getPrice()).format(pbFuture.getPrice()));
                        } else {
                            // Commas are stripped before parsing the shown price, e.g. "1,234.5"
                            // becomes 1234.5; a new price of 1240 turns the text green, while an
                            // equal or lower price turns it red.
                            if (pbFuture.getPrice() > Double.parseDouble(tvPrice.getText().toString().replace(",", ""))) {
                                tvPrice.setTextColor(ResourceUtils.getColor(R.color.green));
                            } else {
                                tvPrice.setTextColor(ResourceUtils.getColor(R.color.red));
                            }
                            // The number format is chosen by MoneyUtils from the price value
                            // itself.
                            tvPrice.setText(MoneyUtils.getDecimalFormat(pbFuture.getPrice()).format(pbFuture.getPrice()));
                        }
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    @Override
    public void onClosed() {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Renames one sliding tab label and does nothing while tabTitle is unbound; the position must
     * be a valid tab index (0 to 2 here).
     */
    public void setTabTitle(int position, String title) {
        if (tabTitle != null) {
            tabTitle.getTitleView(position).setText(title);
        }
    }

}
