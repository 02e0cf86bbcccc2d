/*
 * Builds an inline coin-information panel with three parts: a horizontal strip of group tags from
 * smartList, up to two blockchain contract rows with shortened addresses and copy icons, and a
 * two-column grid of key/value items from dataList. Each constructor stores its inputs and then
 * calls init. init inflates the layout, computes the column width, then runs initView and initData
 * in that order, so every field must be assigned before init is called. Two grid keys become links
 * to monitoring screens. Which MonitoringCoinActivity entry is used depends on whether a
 * MonitoringBean or the four price strings were supplied.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinInformationBean;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.model.SmartContractBean;
import com.welvivia.mytoken.model.SmartGroupInfoBean;
import com.welvivia.mytoken.quote.detail.introduce.wight.DashLineView;
import com.welvivia.mytoken.quote.detail.monitor.MonitoringCoinActivity;
import com.welvivia.mytoken.quote.detail.monitor.MonitoringListActivity;
import com.welvivia.mytoken.quote.dialog.DialogPlateAdapter;
import com.welvivia.mytoken.tools.Utils;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;

public class CoinInformationView extends LinearLayout {
    private Context mContext;
    /**
     * Number of grid items per row, and also the most contract rows initView fills.
     */
    private static final int COLUM_COUNT = 2;
    private ArrayList<CoinInformationBean> dataList;
    private ArrayList<SmartGroupInfoBean> smartList;
    private ArrayList<SmartContractBean> contractList;
    /**
     * Set only by the second constructor. When non-null, it takes priority over the four strings
     * below for the market-value link.
     */
    private MonitoringBean monitoringBean;
    /**
     * These four strings are set only by the first constructor. The market-value link passes them
     * only when none of them is empty.
     */
    private String currencyId;
    private String symbol;
    private String marketValue;
    private String currentPrice;
    /**
     * Pixel width given to every grid item in initData. It is computed once in init.
     */
    private int itemWidth;

    public CoinInformationView(Context context, ArrayList<CoinInformationBean> dataList, ArrayList<SmartGroupInfoBean> smartInfo, ArrayList<SmartContractBean> contractList, String currencyId, String symbol, String marketValue, String currentPrice) {
        super(context);
        this.mContext = context;
        this.dataList = dataList;
        this.smartList = smartInfo;
        this.contractList = contractList;
        this.currencyId = currencyId;
        this.symbol = symbol;
        this.marketValue = marketValue;
        this.currentPrice = currentPrice;
        init();
    }

    /**
     * This constructor leaves currencyId, symbol, marketValue and currentPrice null. The
     * market-value link therefore uses monitoringBean, or falls back to the no-argument start when
     * that is null.
     */
    public CoinInformationView(Context context, ArrayList<CoinInformationBean> dataList, ArrayList<SmartGroupInfoBean> smartInfo, ArrayList<SmartContractBean> contractList, MonitoringBean monitoringBean) {
        super(context);
        this.mContext = context;
        this.dataList = dataList;
        this.smartList = smartInfo;
        this.contractList = contractList;
        this.monitoringBean = monitoringBean;
        init();
    }

    private void init() {
        // Inflates into this view itself, so the findViewById calls that follow search the
        // inflated children.
        inflate(mContext, R.layout.view_coin_information, this);
        // Half of the screen width left after two 20dp side margins, minus a half margin for the
        // gap. For example, 1080px wide with a 60px margin and a 24px half margin gives (1080 -
        // 120) / 2 - 24 = 456.
        itemWidth = (PhoneUtils.getPhoneWidth(mContext) - ResourceUtils.getDimen(R.dimen.dimen_20dp) * 2) / 2 - ResourceUtils.getDimen(R.dimen.margin_default_half);
        initView();
        initData();
    }

    private void initView() {
        RecyclerView recyclerPlate = findViewById(R.id.rv_data);
        AppCompatTextView tvChainName1 = findViewById(R.id.tv_chain_name);
        AppCompatTextView tvChain1 = findViewById(R.id.tv_chain_address);
        AppCompatImageView tvCopy1 = findViewById(R.id.iv_copy);
        AppCompatTextView tvChainName2 = findViewById(R.id.tv_chain_name_s);
        AppCompatTextView tvChain2 = findViewById(R.id.tv_chain_address_s);
        AppCompatImageView tvCopy2 = findViewById(R.id.iv_copy_s);
        ImageView ivDismiss=findViewById(R.id.ll_dismiss);
        recyclerPlate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerPlate.setAdapter(new DialogPlateAdapter(mContext, smartList));
        // Only the first two contracts are shown: i == 0 fills the first row of views and i == 1
        // the second. Further entries are ignored, and with a null or empty list both rows keep
        // their layout defaults.
        if (this.contractList != null && this.contractList.size() != 0) {
            for (int i = 0; i < Math.min(COLUM_COUNT, this.contractList.size()); i++) {
                if (i == 0) {
                    tvChainName1.setText(TextUtils.isEmpty(contractList.get(i).blockchain) ? "--" : contractList.get(i).blockchain);
                    // With a chain name, a missing address shows "--" in gray. Without a chain
                    // name, a missing address shows a single space, so a row with neither value
                    // reads "--" followed by a blank.
                    if (!TextUtils.isEmpty(contractList.get(i).blockchain)) {
                        tvChain1.setText(TextUtils.isEmpty(contractList.get(i).contract_address) ? "--" : hideContractAddress(contractList.get(i).contract_address.trim()));
                        if (TextUtils.isEmpty(contractList.get(i).contract_address)) {
                            tvChain1.setTextColor(ResourceUtils.getColor(R.color.text_gray3));
                        }
                    } else {
                        tvChain1.setText(TextUtils.isEmpty(contractList.get(i).contract_address) ? " " : hideContractAddress(contractList.get(i).contract_address.trim()));
                    }
                    // GONE removes the copy icon from the layout when there is nothing to copy.
                    tvCopy1.setVisibility(TextUtils.isEmpty(contractList.get(i).contract_address) ? View.GONE : View.VISIBLE);
                    tvCopy1.setOnClickListener(view -> {
                        // Reads index 0 again at click time and copies the full address, not the
                        // shortened text shown on screen.
                        if (TextUtils.isEmpty(contractList.get(0).contract_address)) return;
                        ClipboardManager clipboardManager = mContext.getSystemService(ClipboardManager.class);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("url", contractList.get(0).contract_address));
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                    });
                } else {
                    tvChainName2.setText(TextUtils.isEmpty(contractList.get(i).blockchain) ? "--" : contractList.get(i).blockchain);
                    tvChain2.setText(TextUtils.isEmpty(contractList.get(i).contract_address) ? "- -" : hideContractAddress(contractList.get(i).contract_address.trim()));
                    tvCopy2.setVisibility(TextUtils.isEmpty(contractList.get(i).contract_address) ? View.GONE : View.VISIBLE);
                    // Copies the trimmed second address in full, not its shortened form.
                    tvCopy2.setOnClickListener(view -> {
                        ClipboardManager clipboardManager = mContext.getSystemService(ClipboardManager.class);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("url", contractList.get(1).contract_address.trim()));
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                    });
                }
            }
        }
    }

    private void initData() {
        LinearLayout linearLayout = findViewById(R.id.ll_information);
        // A null or empty list leaves the grid container without children.
        if (dataList != null && dataList.size() != 0) {
            LinearLayout lLayout = null;
            for (int i = 0; i < dataList.size(); i++) {
                boolean needAddDivider = false;
                // Every even index starts a new row. Because i starts at 0, lLayout is assigned
                // before its first use.
                if (i % COLUM_COUNT == 0) {
                    lLayout = new LinearLayout(mContext);
                    lLayout.setOrientation(HORIZONTAL);
                    linearLayout.addView(lLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    // The divider is added only after a row's first item, so a full row holds the
                    // children item, divider, item.
                    needAddDivider = true;
                }


                CoinInformationBean bean = dataList.get(i);
                View v = LayoutInflater.from(mContext).inflate(R.layout.view_coin_kv_item, lLayout, false);
                TextView tvKey = v.findViewById(R.id.tvKey);
                TextView tvValue = v.findViewById(R.id.tvValue);
                DashLineView dashLineView=v.findViewById(R.id.line_dash);
                dashLineView.setVisibility(bean.isShowDashLine());
                tvKey.setText(TextUtils.isEmpty(bean.getKey()) ? "--" : bean.getKey());
                // A key with a description opens a dialog showing that text when tapped.
                if (bean.hasDescribe()) {
                    tvKey.setOnClickListener(v1 -> DialogUtils.showToastDialog(mContext, bean.describe));
                }
                tvValue.setText(TextUtils.isEmpty(bean.v) ? "" : bean.v);
                // The market-value item routes in priority order: the MonitoringBean, then the
                // four price strings if all are non-empty, otherwise the bare monitoring screen.
                if ("expected_market_value".equals(bean.key)) {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    if (monitoringBean != null) {
                        v.setOnClickListener(view -> MonitoringCoinActivity.start(mContext, monitoringBean));
                    } else if (!TextUtils.isEmpty(currencyId) && !TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(marketValue) && !TextUtils.isEmpty(currentPrice)) {
                        v.setOnClickListener(view -> MonitoringCoinActivity.start(mContext, currencyId, marketValue, symbol, currentPrice));
                    } else {
                        v.setOnClickListener(view -> MonitoringCoinActivity.start(mContext));
                    }
                } else if ("value_realization_degree".equals(bean.key)) {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    v.setOnClickListener(view -> MonitoringListActivity.start(mContext));
                }
                // Every item gets 6dp of bottom spacing here. After the loop, the last row's items
                // are set back to zero.
                v.setPadding(0, 0,0, Utils.dp2px(getContext(),6));
                // A fixed itemWidth keeps both columns the same width whatever their text length.
                lLayout.addView(v, new LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                if (needAddDivider) {
                    lLayout.addView(LayoutInflater.from(mContext).inflate(R.layout.view_coin_kv_item_divider2, lLayout, false), new LayoutParams(ResourceUtils.getDimen(R.dimen.dp32), LayoutParams.MATCH_PARENT));
                }
            }
            // After the loop, lLayout is the last row, and child 0 is its first item.
            lLayout.getChildAt(0).setPadding(0, 0, 0, 0);
            // the last row has no second item when the item count is odd
            View lastRowSecond = lLayout.getChildAt(2);
            if (lastRowSecond != null) {
                lastRowSecond.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 隐藏合约地址
     */
    public String hideContractAddress(String contractAddress) {
        // Only non-blank strings longer than 10 characters are shortened. Shorter or blank input
        // is returned unchanged.
        if (!StringUtils.isBlank(contractAddress) && contractAddress.length() > 10) {
            int end = contractAddress.length() - 4;
            StringBuilder sb = new StringBuilder();
            boolean need = false;
            for (int i = 0; i < contractAddress.length(); i++) {
                // Keeps the first 6 and last 4 characters and inserts "..." once for everything
                // between. A 42-character address gives end = 38, so indices 6 to 37 collapse and
                // the result is 6 + 3 + 4 = 13 characters. An 11-character input also becomes 13
                // characters.
                if (i < 6 || i >= end) {
                    sb.append(contractAddress.charAt(i));
                } else {
                    if (!need) {
                        sb.append("...");
                        need = true;
                    }
                }
            }
            contractAddress = sb.toString();
        }
        return contractAddress;
    }

}
