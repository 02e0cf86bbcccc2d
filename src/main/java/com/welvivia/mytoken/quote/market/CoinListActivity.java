/*
 * Shows a coin list as a SortLayout header above a QuoteFragment in fl_root. The list is for a
 * CoinGroup built from the intent's group type and id. The activity serves as the fragment's
 * clear, sort and status callbacks. onSortAction keeps a sort choice and forwards it, and onClear
 * resets both. getParentSort reports the kept item, and isParentHidden reports whether the
 * activity is paused. An optional showMarketCap extra decides how the header's market-cap column
 * is set up.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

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
import com.welvivia.mytoken.tools.Utils;

public class CoinListActivity extends BaseToolbarActivity implements SortLayout.OnSortAction, ClearSort, ParentSort, ParentStatusListener {
    private static final String TAG_TITLE = "titleTag";
    private static final String GROUP_TYPE = "groupType";
    private static final String ID = "Id";
    /**
     * Key for the optional market-cap extra; only the five-argument toNewListing sets it.
     */
    private static final String marketCap = "showMarketCap";

    FrameLayout flRoot;
    SortLayout sortLayout;

    public static void toNewListing(Context context, String title, int groupType, String id) {
        Intent intent = new Intent(context, CoinListActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(GROUP_TYPE, groupType);
        intent.putExtra(ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toNewListing(Context context, String title, int groupType, String id, String showMarketCap) {
        Intent intent = new Intent(context, CoinListActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(GROUP_TYPE, groupType);
        intent.putExtra(ID, id);
        intent.putExtra(marketCap, showMarketCap);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String title;
    private String marketType;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_new_listing);

        ButterKnife.bind(this);

        if (getIntent() != null && !Utils.isEmpty((String) getIntent().getExtras().get(TAG_TITLE))) {
            getSupportActionBar().setTitle((String) getIntent().getExtras().get(TAG_TITLE));
        }
        CoinGroup coinGroup = new CoinGroup();
        coinGroup.setType((Integer) getIntent().getExtras().get(GROUP_TYPE));
        coinGroup.setId((String) getIntent().getExtras().get(ID));

        // Null when the four-argument launcher was used.
        marketType = (String) getIntent().getExtras().get(marketCap);
        sortLayout.prossName(false);
        sortLayout.setUpWithExchange(this);
        // Cases: "0" calls showMarketCap; null or empty calls prossMarketCap; any other non-empty
        // value, such as "1", calls neither.
        if (!TextUtils.isEmpty(marketType)) {
            if (marketType.equals("0")) {
                sortLayout.showMarketCap();
            }
        } else {
            sortLayout.prossMarketCap();
        }

        quoteFragment = new QuoteFragment();
        quoteFragment.setCurrentItem(coinGroup);
        // Market cap is switched off on the fragment whatever the extra holds; the extra only
        // steers the sort header.
        quoteFragment.setShowMarketCap(false);
        quoteFragment.setClearSort(this);
        quoteFragment.setParentSort(this);
        quoteFragment.setParentStatusListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, quoteFragment)
                .commit();

    }

    /**
     * Created in onCreate; onSortAction and onClear call it without a null check.
     */
    private QuoteFragment quoteFragment;
    private SortItem sortItem;

    @Override
    public void onSortAction(SortItem sortItem) {
        // A non-SORT item clears the kept sort without telling the fragment; a SORT item is both
        // kept and pushed to the fragment.
        this.sortItem = null;
        if (sortItem.type == SortItemType.SORT) {
            this.sortItem = sortItem;
            quoteFragment.setCurrentSortItem(sortItem);
        }
    }

    @Override
    public void onClear() {
        // Resets the header, the kept sort and the fragment's sort together, so getParentSort
        // returns null afterwards.
        if (sortLayout != null) sortLayout.clear();
        sortItem = null;
        quoteFragment.setCurrentSortItem(null);
    }

    @Override
    public SortItem getParentSort() {
        return sortItem;
    }

    @Override
    public SortItem getParentLimit() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Set by onPause and cleared by onResume; it is false until the first pause.
     */
    private boolean isPaused;

    @Override
    public boolean isParentHidden() {
        // Paused counts as hidden, so between onPause and onResume the fragment sees its parent as
        // hidden.
        return isPaused;
    }

    @Override
    public void destroy() {

    }
}
