/*
 * Shows one smart group's coin quotes under a collapsible notice. toHotConceptDetail passes a
 * title and a group id as extras. onCreate splits the title into a toolbar title and an optional
 * description, sets up the sort bar and puts a configured QuoteFragment into fl_root. The activity
 * then serves that fragment as its sort source, clear handler and hidden-state source.
 * onSortAction and onClear write sortItem, getParentSort returns it, and isParentHidden reports
 * whether the activity is paused.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.quote.quotelist.QuoteFragment;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.ParentSort;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Utils;

public class HotConcepDetailActivity extends BaseToolbarActivity implements SortLayout.OnSortAction, ClearSort, ParentSort, ParentStatusListener {
    FrameLayout flRoot;
    SortLayout sortLayout;
    CollapsingToolbarLayout ctbLayout;
    TextView tvNotice;
    private QuoteFragment quoteFragment;
    private SortItem sortItem;
    private String title;
    private static final String TAG_TITLE = "titleTag";
    private static final String SMART_GROUP_ID = "smartGroupId";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context. onCreate
     * reads both extras back under the same keys.
     */
    public static void toHotConceptDetail(Context context, String tagTitle, int smartGroupId) {
        Intent intent = new Intent(context, HotConcepDetailActivity.class);
        intent.putExtra(TAG_TITLE, tagTitle);
        intent.putExtra(SMART_GROUP_ID, smartGroupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Holds the text after '=' in the title extra. It stays empty when there is none, which hides
     * ctbLayout below.
     */
    private String des = "";

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_hot_plate_detail);
        ButterKnife.bind(this);
        if (getIntent() != null && !Utils.isEmpty((String) getIntent().getExtras().get(TAG_TITLE))) {
            // The title extra has the form "name=description"
            String titleT = (String) getIntent().getExtras().get(TAG_TITLE);
            // A title without '=' makes onCreate return here, before the sort bar, the notice and
            // the fragment are set up.
            if (!titleT.contains("=")){
                return;
            }
            // Split example: "DeFi=Lending coins" gives title "DeFi" and des "Lending coins".
            // "DeFi=" gives only ["DeFi"], because trailing empty parts are dropped, so des stays
            // empty. "a=b=c" gives three parts, so des also stays empty.
            String[] tt = titleT.split("=");
            // The split yields no parts only when the title consists solely of '=' characters,
            // such as "==". In that case onCreate returns.
            if (tt.length > 0){
                getSupportActionBar().setTitle(tt[0]);
                if (tt.length == 2){
                    des = tt[1];
                }
            }else {
               return;
            }
        }
        sortLayout.prossName(false);
        sortLayout.setUpWithExchange(this);
        sortLayout.prossMarketCap();
        CoinGroup coinGroup = new CoinGroup();
        // toHotConceptDetail stored the group id as an int, so it comes back from the extras as an
        // Integer.
        coinGroup.setSmartGroupId((Integer) getIntent().getExtras().get(SMART_GROUP_ID));
        coinGroup.isPlatDetail = true;
        // This replaces the reference ButterKnife bound with a fresh lookup of the same id.
        ctbLayout = (CollapsingToolbarLayout) findViewById(R.id.ctb_layout);
        if (!Utils.isEmpty(des)){
            ctbLayout.setVisibility(View.VISIBLE);
            tvNotice.setText(des);
        }else {
            ctbLayout.setVisibility(View.GONE);
        }
        tvNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               // isExpand starts true, so the first tap removes the line limit and the next tap
               // returns to three lines.
               if (isExpand) {
                   tvNotice.setMaxLines(Integer.MAX_VALUE);
                   tvNotice.setEllipsize(null);
               } else {
                   tvNotice.setMaxLines(3);
                   tvNotice.setEllipsize(null);
               }
               isExpand = !isExpand;
            }
        });
        quoteFragment = new QuoteFragment();
        quoteFragment.setCurrentItem(coinGroup);
        quoteFragment.setShowMarketCap(true);
        quoteFragment.setClearSort(this);
        quoteFragment.setParentSort(this);
        quoteFragment.setParentStatusListener(this);
        // The fragment gets its group, market-cap flag and the three callbacks before the
        // transaction commits.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, quoteFragment).commit();
    }

    private boolean isExpand = true;

    @Override
    public void onSortAction(SortItem bean) {
        // sortItem is cleared first. A bean of any type other than SORT therefore leaves
        // getParentSort returning null, but the fragment is not sent that null.
        sortItem = null;
        if (bean.type == SortItemType.SORT) {
            sortItem = bean;
            quoteFragment.setCurrentSortItem(sortItem);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClear() {
        // After clearing the sort bar, null is also pushed to the fragment, so it drops any sort
        // order.
        if (sortLayout != null) {
            sortLayout.clear();
        }
        sortItem = null;
        quoteFragment.setCurrentSortItem(sortItem);
    }

    @Override
    public SortItem getParentSort() {
        return sortItem;
    }

    @Override
    public SortItem getParentLimit() {
        // This screen never supplies a limit to the fragment.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * True from onPause until the next onResume. isParentHidden passes it to the fragment as the
     * screen's hidden state.
     */
    private boolean isPaused;

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public boolean isParentHidden() {
        return isPaused;
    }
}
