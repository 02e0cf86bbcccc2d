/*
 * Shows every coin group handed over by toAllGroup, split into sections by category name and laid
 * out as rows of three tappable names. onCreate turns the static originGroupList into FormatGroup
 * sections through processFormat and getTargetFormatGroup, sorts them by weight, and then
 * createViews inflates one block per section, with processGroupView filling its grid. A tap goes
 * through onGroupClick, which either hands the group back to the caller or opens another screen.
 * The self-format section is kept so that onResume can rebuild just that grid, and destroy clears
 * the shared static list.
 */
package com.welvivia.mytoken.quote.group;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.quote.market.CoinListActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.watchlist.GroupTabsActivity;

import java.util.ArrayList;
import java.util.Collections;

public class AllGroupActivity extends BaseToolbarActivity {

    /**
     * Names per row. processGroupView uses it both to divide the cell width and to decide where a
     * new row starts.
     */
    private static final int COLUME_COUNT = 3;

    /**
     * Static, so it lives beyond this instance. toAllGroup fills it and destroy sets it to null.
     */
    private static ArrayList<CoinGroup> originGroupList;
    private ArrayList<FormatGroup> formatGroupList;
    private int itemHeight;
    private int itemMargin;
    /**
     * Cell width in pixels, worked out on the first processGroupView call. A value of 0 means it
     * has not been computed yet.
     */
    private int itemWith;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams lineLayoutParams;

    LinearLayout layoutContent;
    View iv_back;
    View tv_watch_list;

    public static final String TAG_GROUP = "tagGroup";

    /**
     * Sets the static list before starting, because the Intent carries no extras. The result
     * returns to the fragment under requestCode.
     */
    public static void toAllGroup(Fragment fragment, ArrayList<CoinGroup> allGroupList, int requestCode
    ) {
        Intent intent = new Intent(fragment.getContext(), AllGroupActivity.class);
        originGroupList = allGroupList;
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The last self-format section and its grid container. onResume redraws only this pair.
     */
    private FormatGroup selfGroup;
    private LinearLayout selfGroupView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_all_group);
        // Binding has to come before the listener setup below, which uses iv_back and
        // tv_watch_list.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        formatGroupList = new ArrayList<>();
        // Both dimensions are read before createViews because processGroupView sizes every cell
        // from them.
        itemHeight = ResourceUtils.getDimen(R.dimen.all_group_item_height2);
        itemMargin = ResourceUtils.getDimen(R.dimen.all_group_item_margin2);
        processFormat();
        // FormatGroup.compareTo orders by weight, highest first, so sections are added in
        // descending weight.
        Collections.sort(formatGroupList);
        createViews();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_watch_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGroupManager();
            }
        });
    }

    private void createViews() {
        // With no sections, nothing is added and layoutContent stays empty.
        if (formatGroupList == null || formatGroupList.size() == 0) {
            return;
        }
        for (FormatGroup group : formatGroupList) {
            View view = getLayoutInflater().inflate(R.layout.view_all_group, null);
            TextView tvGroupName = view.findViewById(R.id.tvName);
            tvGroupName.setText(group.name);
            TextView tvDetail = view.findViewById(R.id.tvDetail);
            LinearLayout contentView = view.findViewById(R.id.layoutContent);
            // If several sections are self-format, the last one seen is the one kept.
            if (group.isSelfFormat()) {
                selfGroupView = contentView;
                selfGroup = group;
            }
            processGroupView(contentView, group);
            layoutContent.addView(view);
        }
    }

    private void processGroupView(LinearLayout contentView, FormatGroup group) {
        // Clearing first lets onResume call this again on the same container without duplicating
        // rows.
        contentView.removeAllViews();
        ArrayList<CoinGroup> coinGroupList = group.coinGroupList;
        if (itemWith == 0) {
            // The shorter screen side is used, so orientation makes no difference. It takes off
            // 20dp of padding on each side and two gaps between cells. Example: a 1080 px side, 60
            // px for 20dp and a 30 px margin give (1080 - 120 - 60) / 3 = 300 px, and a full row
            // of 300*3 + 30*2 = 960 px fits.
            itemWith = (Math.min(PhoneUtils.getPhoneWidth(this),
                    PhoneUtils.getPhoneHeight(this)) - ResourceUtils.getDimen(R.dimen.dimen_20dp) * 2 - itemMargin * 2) / COLUME_COUNT;
        }
        LinearLayout itemLayout = null;
        for (int i = 0; i < coinGroupList.size(); i++) {
            itemParams = new LinearLayout.LayoutParams(itemWith, itemHeight);
            // Indexes 0, 3, 6 and so on each start a new horizontal row. Only rows after the first
            // get itemMargin above them, and only cells after the first in a row get itemMargin on
            // the left, so 7 names make rows of 3, 3 and 1.
            if (i % COLUME_COUNT == 0) {
                itemLayout = new LinearLayout(this);
                lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                if (i == 0) {
                    lineLayoutParams.setMargins(0, 0, 0, 0);
                } else {
                    lineLayoutParams.setMargins(0, itemMargin, 0, 0);
                }
                contentView.addView(itemLayout, lineLayoutParams);
                itemParams.setMargins(0, 0, 0, 0);
            } else {
                itemParams.setMargins(itemMargin, 0, 0, 0);
            }
            final CoinGroup coinGroup = coinGroupList.get(i);
            View v = getLayoutInflater().inflate(R.layout.item_view_all_group, null);
            TextView text = v.findViewById(R.id.tvName);
            text.setText(coinGroup.getName());
            text.setOnClickListener(v1 -> onGroupClick(coinGroup));
            // itemLayout is set by the time this runs, because index 0 always takes the new-row
            // branch first.
            itemLayout.addView(v, itemParams);
        }
    }

    /**
     * Checks run in this order. hasQuoteTab returns the group to the caller under TAG_GROUP and closes.
     * isTop opens the tab screen, web groups open their link, and anything else opens the coin
     * list.
     */
    private void onGroupClick(CoinGroup group) {
        if (group.hasQuoteTab()) {
            Intent intent = new Intent();
            intent.putExtra(TAG_GROUP, group);
            setResult(RESULT_OK, intent);
            finish();
        } else if (group.isTop()) {
            MarketGroupTabActivity.start(this, group);
        } else if (group.isWeb()) {
            H5WebInfoActivity.toURL(this, group.link, group.title, "");
        } else {
            CoinListActivity.toNewListing(this, group.name, group.type, group.id);
        }
    }

    private void toGroupManager() {
        GroupTabsActivity.toGroupTabs(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the self section is rebuilt, and only when CoinGroupList.checkChange returns true.
        // Its list is replaced by getMyGroupList before the grid is redrawn.
        if (selfGroup != null && CoinGroupList.checkChange()) {
            selfGroup.coinGroupList = CoinGroupList.getMyGroupList();
            processGroupView(selfGroupView, selfGroup);
        }
    }

    @Override
    public void destroy() {
        // After this, an opening that skips toAllGroup finds null in processFormat and shows no
        // sections.
        originGroupList = null;
    }

    private void processFormat() {
        if (originGroupList == null) {
            return;
        }
        for (CoinGroup group : originGroupList) {
            // getTargetFormatGroup returns a section with the same categoryName, so the name check
            // in addItemGroup passes and each CoinGroup lands in exactly one section.
            FormatGroup targetFormatGroup = getTargetFormatGroup(group);
            targetFormatGroup.addItemGroup(group);
        }
    }

    private FormatGroup getTargetFormatGroup(CoinGroup group) {
        FormatGroup targetGroup = null;
        // The scan has no break. A section is only created when none matches, so at most one can
        // match.
        for (FormatGroup formatGroup : formatGroupList) {
            if (TextUtils.equals(group.categoryName, formatGroup.name)) {
                targetGroup = formatGroup;
            }
        }
        if (targetGroup == null) {
            // The first group seen in a category decides whether the whole section is self-format.
            targetGroup = new FormatGroup(group.categoryName, group.isSelfGroup());
            try {
                // A null or non-numeric categoryWeight throws NumberFormatException. Weight then
                // stays 0, which sorts after any positive weight.
                int weight = Integer.parseInt(group.categoryWeight);
                targetGroup.weight = weight;
            } catch (NumberFormatException e) {
            }
            formatGroupList.add(targetGroup);
        }
        return targetGroup;
    }
}
