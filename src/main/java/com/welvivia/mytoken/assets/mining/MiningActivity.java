/*
 * Shows four product lists on one scrolling screen: the now, future, locked and finished mining
 * lists. onCreate sets the layout, binds the views, styles each RecyclerView and gives it a layout
 * manager and an adapter, then sends one ProductsRequest. On success, the four lists from the
 * single ProductsBean reply replace the field lists and are passed to their adapters. A failed or
 * unsuccessful reply leaves the screen with the empty lists it started with.
 */
package com.welvivia.mytoken.assets.mining;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.ProductsRequest;
import com.welvivia.mytoken.assets.SpacesItemDecoration;
import com.welvivia.mytoken.assets.adapter.FinishAdapter;
import com.welvivia.mytoken.assets.adapter.LockingAdapter;
import com.welvivia.mytoken.assets.adapter.MiningAdapter;
import com.welvivia.mytoken.assets.adapter.ProdictAdapter;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.ProductsBean;

import java.util.ArrayList;
import java.util.List;

public class MiningActivity extends BaseToolbarActivity {
    // Views are bound by MiningActivity$$ViewBinder
    RecyclerView rvNowMining;
    RecyclerView rvFutureMining;
    RecyclerView rvLockMining;
    RecyclerView rvFinishMining;
    NestedScrollView scLayoutMining;
    /**
     * The four lists start empty so the adapters have something to show before the reply arrives,
     * and onSuccess later replaces these references.
     */
    private List<ProductsBean.PredictProductsBean>predictList=new ArrayList<>();
    private List<ProductsBean.MiningProductsBean> miningList=new ArrayList<>();
    private List<ProductsBean.FinishProductsBean> finishList=new ArrayList<>();
    private List<ProductsBean.LockingProductsBean>lockingList=new ArrayList<>();
    private MiningAdapter miningAdapter;
    private ProdictAdapter prodictAdapter;
    private FinishAdapter finishAdapter;
    private LockingAdapter lockingAdapter;

    @Override
    public void onCreate() {
        // The order matters: the layout must be set before binding, binding must come before
        // initView uses the fields, and initData must create the adapters before loadData's
        // callback uses them.
        setContentView(R.layout.activity_mining);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    private void initView() {
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.mining_title));
        // One SpacesItemDecoration, sized from the item_space dimension, is shared by all four
        // lists.
        int itemSpace=ResourceUtils.getDimen(R.dimen.item_space);
        SpacesItemDecoration itemDecoration=new SpacesItemDecoration(itemSpace);
        // With nested scrolling off, neither the outer NestedScrollView nor any of the lists
        // passes nested scroll events up to a parent.
        scLayoutMining.setNestedScrollingEnabled(false);
        rvNowMining.setNestedScrollingEnabled(false);
        rvFutureMining.setNestedScrollingEnabled(false);
        rvLockMining.setNestedScrollingEnabled(false);
        rvFinishMining.setNestedScrollingEnabled(false);
        rvNowMining.addItemDecoration(itemDecoration);
        rvFutureMining.addItemDecoration(itemDecoration);
        rvLockMining.addItemDecoration(itemDecoration);
        rvFinishMining.addItemDecoration(itemDecoration);
    }

    private void initData() {
        // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager nowManager = new LinearLayoutManager(this);
        LinearLayoutManager futureManager=new LinearLayoutManager(this);
        LinearLayoutManager lockManager=new LinearLayoutManager(this);
        LinearLayoutManager finishManager=new LinearLayoutManager(this);
        // The adapters are built on the initially empty field lists, and new data reaches them
        // later through each adapter's loadData rather than by filling these lists.
        finishAdapter=new FinishAdapter(this,finishList);
        lockingAdapter=new LockingAdapter(this,lockingList);
        miningAdapter=new MiningAdapter(this,miningList);
        prodictAdapter=new ProdictAdapter(this,predictList);
        rvNowMining.setLayoutManager(nowManager);
        rvFutureMining.setLayoutManager(futureManager);
        rvLockMining.setLayoutManager(lockManager);
        rvFinishMining.setLayoutManager(finishManager);
        rvFutureMining.setAdapter(prodictAdapter);
        rvLockMining.setAdapter(lockingAdapter);
        rvFinishMining.setAdapter(finishAdapter);
        rvNowMining.setAdapter(miningAdapter);
    }

    private void loadData(){
        ProductsRequest request=new ProductsRequest(new DataCallback<Result<ProductsBean>>() {
            @Override
            public void onSuccess(Result<ProductsBean> result) {
                // If the Result is not a success, nothing changes and the lists stay as they were.
                if (result.isSuccess()){
                    predictList = result.data.getPredictProducts();
                    miningList = result.data.getMiningProducts();
                    finishList = result.data.getFinishProducts();
                    lockingList = result.data.getLockingProducts();
                    // After the reassignments above, the fields point to the reply's lists rather
                    // than the ones given to the adapter constructors, so each adapter is handed
                    // its new list here.
                    prodictAdapter.loadData(predictList);
                    miningAdapter.loadData(miningList);
                    finishAdapter.loadData(finishList);
                    lockingAdapter.loadData(lockingList);
                }
            }

            // Errors are ignored, so a failed call shows no message and the lists stay empty.
            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    @Override
    public void destroy() {

    }
}
