/*
 * Screen that lists market indexes, started through toIndexList. onCreate sets the layout, binds
 * the views, installs a custom toolbar title, places an IndexListFragment in the container, wires
 * the share action and shows the current date. onCreateOptionsMenu reuses a shared menu resource
 * and shows only its second item.
 */
package com.welvivia.mytoken.quote.index;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.widget.ToolbarView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IndexListActivity extends BaseToolbarActivity {
    LinearLayout layoutFragment;
    TextView tvDate;

    public static void toIndexList(Context context) {
        Intent intent = new Intent(context, IndexListActivity.class);
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_index_list);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            ToolbarView toolbarView = new ToolbarView(this);
            toolbarView.setTitle(R.string.market_index_title);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(toolbarView);
        }
        IndexListFragment indexListFragment = IndexListFragment.getFragment();
        // replace swaps out any fragment already in the container. commitAllowingStateLoss avoids
        // the exception that commit throws after state has been saved, at the cost of possibly
        // losing this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragment, indexListFragment, "")
                .commitAllowingStateLoss();
        // Every menu click is reported as handled by returning true, including items other than
        // share.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share) {
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.setShareImg(true);
                // The shared image is a screenshot of the activity, taken using the toolbar height
                // and framed with the analysis title; the remaining share fields are passed as
                // null.
                shareDialog.setShareData(
                        ShareTool.getShareBurstFormat(ShareTool.activityShot(this, toolbar.getHeight()),
                                this, ResourceUtils.getResString(R.string.market_index_analyze), 6)
                        , null, null, null, null);
                shareDialog.show(getSupportFragmentManager(), "");
            }
            return true;
        });
        setDate();
    }

    private void setDate() {
        // Formats the device's current date in the default time zone as year-month-day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvDate.setText(dateFormat.format(new Date()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        // getItem works by position, so this relies on menu_web declaring at least two items in
        // this order.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void destroy() {

    }
}
