/*
 * Shows details for one item, identified by an id and a name passed in the launching Intent: logo,
 * name, website, description, tags and two lists. onCreate inflates the layout, binds the views,
 * reads the extras and then sends one network request. The request's callback fills every section
 * and hides those whose data is empty. A copy button puts the website text on the clipboard once a
 * response has set it, and tapping the description switches between full height and four lines.
 */
package com.welvivia.mytoken.quote.plate.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.BlockChainContractAddress;
import com.welvivia.mytoken.model.plate.PlateAppDetailBean;
import com.welvivia.mytoken.model.plate.RelationCurrencyList;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateAppCurrencyAdapter;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateContractAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateAppDetailrequest;
import com.welvivia.mytoken.search.tip.FlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class PlateAppDetailsActivity extends BaseToolbarActivity {

    // Views are bound by PlateAppDetailsActivity$$ViewBinder
    LinearLayout llContent;
    View lineContent;
    LinearLayout llRange;
    View lineRange;
    LinearLayout llContract;
    FlowLayout flRange;
    AppCompatImageView imgCopy;
    AppCompatTextView tvNoToken;
    AppCompatImageView ivLogo;
    AppCompatTextView tvName;
    AppCompatTextView tvLink;
    AppCompatTextView tvGoTo;
    AppCompatTextView tvContent;
    RecyclerView rvRange;
    RecyclerView rvToken;
    RecyclerView rvContract;
    private String dappId;
    private String name;
    /**
     * True means the next tap on the description expands it. Because it starts true, the first tap
     * shows every line.
     */
    private boolean isExpand = true;
    /**
     * Stays null until a response with a non-empty website arrives. While it is null or empty, the
     * copy button leaves the clipboard untouched.
     */
    private String webSiteString;
    private int from;

    /**
     * Launches the screen without a 'from' extra, so onCreate reads from as 0.
     */
    public static void start(Context context, String dappId, String name) {
        Intent intent = new Intent();
        intent.setClass(context, PlateAppDetailsActivity.class);
        intent.putExtra("dapp_id", dappId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
    /**
     * Uses the same extras as the shorter overload plus an int under 'from'. The keys must match
     * the ones read in onCreate.
     */
    public static void start(Context context, String dappId, String name, int from) {
        Intent intent = new Intent();
        intent.setClass(context, PlateAppDetailsActivity.class);
        intent.putExtra("dapp_id", dappId);
        intent.putExtra("name", name);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_plate_app_details);
        // Binding must come after setContentView, because the binder finds each field's view by id
        // in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Without a support action bar, onCreate returns here, before the extras are read or the
        // request is sent, so the screen stays unfilled.
        if (getSupportActionBar() == null) return;
        dappId = getIntent().getStringExtra("dapp_id");
        name = getIntent().getStringExtra("name");
        from = getIntent().getIntExtra("from", 0);
        // An empty or absent name leaves the default title in place.
        if (!TextUtils.isEmpty(name)) {
            getSupportActionBar().setTitle(name);
        }

        initView();

        initData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        imgCopy.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // Copying needs both the clipboard service and a website. If either is missing,
            // nothing is copied.
            if (cm != null && !TextUtils.isEmpty(webSiteString)) {
                ClipData mClipData = ClipData.newPlainText(null, webSiteString);
                cm.setPrimaryClip(mClipData);
                //获取粘贴板最近一次添加的数据条目
                if (cm.getPrimaryClip() != null && cm.hasPrimaryClip()) {
                    CharSequence addedText = cm.getPrimaryClip().getItemAt(0).getText();
                }
            }
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });
    }

    private void initData() {
        PlateAppDetailrequest request = new PlateAppDetailrequest(new DataCallback<Result<PlateAppDetailBean>>() {
            @Override
            public void onSuccess(Result<PlateAppDetailBean> result) {
                // The rvRange check skips the whole update once the bound fields have been
                // cleared, as unbind does, since every later step writes to a bound view.
                if (result.isSuccess() && rvRange != null) {
                    PlateAppDetailBean data = result.data;
                    ImageUtils.getInstance().displayImage(ivLogo, data.logo, ImageUtils.DisplayType.ROUND_BIG, 2);
                    tvName.setText(data.name);
                    // With no website, tvLink keeps its layout text, tvGoTo gets no click listener
                    // and webSiteString stays unset.
                    if (!TextUtils.isEmpty(data.website)) {
                        tvLink.setText(data.website);
                        webSiteString = data.website;
                        tvGoTo.setOnClickListener(view -> IntentUtils.open(data.website));
                    }
                    if (!TextUtils.isEmpty(data.description)) {
                        llContent.setVisibility(View.VISIBLE);
                        lineContent.setVisibility(View.VISIBLE);
                        RichText.from(data.description).into(tvContent);
                        // Each tap flips isExpand. The first tap, with it true, removes the line
                        // limit. The second tap cuts the text back to four lines, and so on.
                        // Ellipsizing is switched off in both cases.
                        tvContent.setOnClickListener(view -> {
                            if (isExpand) {
                                tvContent.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                tvContent.setMaxLines(4);
                            }
                            tvContent.setEllipsize(null);
                            isExpand = !isExpand;
                        });
                    } else {
                        llContent.setVisibility(View.GONE);
                        lineContent.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.type_name)) {
                        llRange.setVisibility(View.VISIBLE);
                        lineRange.setVisibility(View.VISIBLE);
                        // Each comma-separated part becomes one tag view in flRange. For example,
                        // "Game,Tool" gives two tags. String.split drops trailing empty parts, so
                        // "Game," gives one tag.
                        for (String tag : data.type_name.split(",")) {
                            // Inflating with flRange as parent but attachToRoot false gives the
                            // item layout parameters from flRange without adding it. The tag is
                            // added explicitly on a later line.
                            View view = LayoutInflater.from(PlateAppDetailsActivity.this).inflate(R.layout.item_plate_app_title, flRange, false);
                            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_tag);
                            textView.setText(tag);
                            flRange.addView(textView);
                            textView.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point));
                        }
                    } else {
                        llRange.setVisibility(View.GONE);
                        lineRange.setVisibility(View.GONE);
                    }

                    ArrayList<RelationCurrencyList> relationCurrencyLists = data.relation_currency_list;
                    // A null or empty currency list shows the tvNoToken message in place of the
                    // list.
                    if (relationCurrencyLists == null || relationCurrencyLists.size() == 0) {
                        tvNoToken.setVisibility(View.VISIBLE);
                        rvToken.setVisibility(View.GONE);
                    } else {
                        tvNoToken.setVisibility(View.GONE);
                        rvToken.setVisibility(View.VISIBLE);
                        rvToken.setLayoutManager(new LinearLayoutManager(PlateAppDetailsActivity.this));
                        rvToken.setAdapter(new PlateAppCurrencyAdapter(PlateAppDetailsActivity.this, relationCurrencyLists));
                    }

                    ArrayList<BlockChainContractAddress> contractLists = data.blockchain_contract_address;

                    // Only the llContract container is shown or hidden. rvContract gets a layout
                    // manager and adapter only when there is at least one address.
                    if (contractLists != null && contractLists.size() != 0) {
                        llContract.setVisibility(View.VISIBLE);
                        rvContract.setLayoutManager(new LinearLayoutManager(PlateAppDetailsActivity.this));
                        rvContract.setAdapter(new PlateContractAdapter(PlateAppDetailsActivity.this, contractLists));
                    } else {
                        llContract.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errCode, String message) {

            }
        });
        // The request takes the title name and the id read in onCreate. Either may be null when
        // its extra was not supplied.
        request.setParam(name, dappId);
        request.doRequest(null);
    }
}
