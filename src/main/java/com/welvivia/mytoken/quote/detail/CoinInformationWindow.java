/*
 * Shows coin information as a full-width popup window with three parts: group tags, up to two
 * contract rows with shortened addresses and copy icons, and a two-column key/value grid. Each
 * constructor stores its inputs and then calls init. init inflates the popup layout, sets it as
 * the content view, sizes and configures the window, then fills the views through initView and
 * initData. A dismiss icon closes the popup, and each monitoring link closes it right after
 * starting the target activity. The market-value link takes its MonitoringCoinActivity entry from
 * the MonitoringBean if one is given, otherwise from the four price strings.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;

public class CoinInformationWindow extends PopupWindow {

    private Context mContext;
    /**
     * Items per grid row, and also the cap on how many contracts initView displays.
     */
    private static final int COLUM_COUNT = 2;
    private ArrayList<CoinInformationBean> dataList;
    private ArrayList<SmartGroupInfoBean> smartList;
    private ArrayList<SmartContractBean> contractList;
    /**
     * Only the second constructor sets this. When non-null, it decides the market-value link ahead
     * of the price strings.
     */
    private MonitoringBean monitoringBean;
    /**
     * currencyId, symbol, marketValue and currentPrice come only from the first constructor. They
     * are used together, and only when all four are non-empty.
     */
    private String currencyId;
    private String symbol;
    private String marketValue;
    private String currentPrice;
    /**
     * Width in pixels of each grid cell, computed in init before initData uses it.
     */
    private int itemWidth;


    public CoinInformationWindow(Context context, ArrayList<CoinInformationBean> dataList, ArrayList<SmartGroupInfoBean> smartInfo, ArrayList<SmartContractBean> contractList, String currencyId, String symbol, String marketValue, String currentPrice) {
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
     * Leaves the four price strings null, so the market-value link depends on monitoringBean alone
     * or on the no-argument fallback.
     */
    public CoinInformationWindow(Context context, ArrayList<CoinInformationBean> dataList, ArrayList<SmartGroupInfoBean> smartInfo, ArrayList<SmartContractBean> contractList, MonitoringBean monitoringBean) {
        super(context);
        this.mContext = context;
        this.dataList = dataList;
        this.smartList = smartInfo;
        this.contractList = contractList;
        this.monitoringBean = monitoringBean;
        init();
    }

    private void init() {
        // Inflated with a null parent, so the root's own layout attributes are not applied. The
        // window size comes from setWidth and setHeight below.
        View popView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.window_coin_information, null);
        this.setContentView(popView);
        // Half the screen width after two fab_margin insets, minus a half margin. For example, a
        // 1080px screen with a 48px inset and a 24px half margin gives (1080 - 96) / 2 - 24 = 468.
        itemWidth = (PhoneUtils.getPhoneWidth(mContext) - ResourceUtils.getDimen(R.dimen.fab_margin) * 2) / 2 - ResourceUtils.getDimen(R.dimen.margin_default_half);
        //设置view参数
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background lets PopupWindow handle outside touches and the back key, which
        // older Android versions require before outside-touch dismissal works.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);// 设置PopupWindow可获得焦点
        // Together with focusable, this lets a tap outside the content close the popup.
        this.setOutsideTouchable(true);// 设置PopupWindow可触摸补充区域
        this.setTouchable(true); // 设置PopupWindow可触摸
        initView(popView);
        initData(popView);
    }

    private void initView(View popView) {
        RecyclerView recyclerPlate = popView.findViewById(R.id.rv_data);
        AppCompatTextView tvChainName1 = popView.findViewById(R.id.tv_chain_name);
        AppCompatTextView tvChain1 = popView.findViewById(R.id.tv_chain_address);
        AppCompatImageView tvCopy1 = popView.findViewById(R.id.iv_copy);
        AppCompatTextView tvChainName2 = popView.findViewById(R.id.tv_chain_name_s);
        AppCompatTextView tvChain2 = popView.findViewById(R.id.tv_chain_address_s);
        AppCompatImageView tvCopy2 = popView.findViewById(R.id.iv_copy_s);
        ImageView ivDismiss = popView.findViewById(R.id.ll_dismiss);
        // The dismiss icon closes the popup.
        ivDismiss.setOnClickListener(view -> dismiss());

        recyclerPlate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerPlate.setAdapter(new DialogPlateAdapter(mContext, smartList));
        // The contract at index 0 fills the first row of views and the one at index 1 fills the
        // second. Anything beyond two is not shown, and a null or empty list leaves both rows
        // untouched.
        if (this.contractList != null && this.contractList.size() != 0) {
            for (int i = 0; i < Math.min(COLUM_COUNT, this.contractList.size()); i++) {
                if (i == 0) {
                    tvChainName1.setText(TextUtils.isEmpty(contractList.get(i).blockchain) ? "--" : contractList.get(i).blockchain);
                    // With a chain name, a missing address reads "--" in the lighter color.
                    // Without a chain name, a missing address becomes a single space.
                    if (!TextUtils.isEmpty(contractList.get(i).blockchain)) {
                        tvChain1.setText(TextUtils.isEmpty(contractList.get(i).contract_address) ? "--" : hideContractAddress(contractList.get(i).contract_address.trim()));
                        if (TextUtils.isEmpty(contractList.get(i).contract_address)) {
                            tvChain1.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
                        }
                    } else {
                        tvChain1.setText(TextUtils.isEmpty(contractList.get(i).contract_address) ? " " : hideContractAddress(contractList.get(i).contract_address.trim()));
                    }
                    // INVISIBLE keeps the icon's space, so the address column does not shift when
                    // there is nothing to copy.
                    tvCopy1.setVisibility(TextUtils.isEmpty(contractList.get(i).contract_address) ? View.INVISIBLE : View.VISIBLE);
                    tvCopy1.setOnClickListener(view -> {
                        // At click time this copies the full first address, not the shortened text
                        // on screen.
                        if (TextUtils.isEmpty(contractList.get(0).contract_address)) return;
                        ClipboardManager clipboardManager = mContext.getSystemService(ClipboardManager.class);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("url", contractList.get(0).contract_address));
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                    });
                } else {
                    tvChainName2.setText(TextUtils.isEmpty(contractList.get(i).blockchain) ? "--" : contractList.get(i).blockchain);
                    tvChain2.setText(TextUtils.isEmpty(contractList.get(i).contract_address) ? "- -" : hideContractAddress(contractList.get(i).contract_address.trim()));
                    tvCopy2.setVisibility(TextUtils.isEmpty(contractList.get(i).contract_address) ? View.INVISIBLE : View.VISIBLE);
                    // Copies the trimmed, unshortened second address and shows a confirmation
                    // toast.
                    tvCopy2.setOnClickListener(view -> {
                        ClipboardManager clipboardManager = mContext.getSystemService(ClipboardManager.class);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("url", contractList.get(1).contract_address.trim()));
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                    });
                }
            }
        }
    }

    private void initData(View popView) {
        LinearLayout linearLayout = popView.findViewById(R.id.ll_information);
        // With no data, the grid container stays empty.
        if (dataList != null && dataList.size() != 0) {
            LinearLayout lLayout = null;
            // Starts true and flips at each new row, so row 1 gets false, row 2 true, row 3 false,
            // and so on. Only the even-numbered rows (2, 4, ...) receive the extra bottom padding
            // below.
            boolean showDrawableFirst = true;
            for (int i = 0; i < dataList.size(); i++) {
                boolean needAddDivider = false;
                // Even indices open a new horizontal row. Since i starts at 0, lLayout is set
                // before it is used.
                if (i % COLUM_COUNT == 0) {
                    showDrawableFirst = !showDrawableFirst;
                    lLayout = new LinearLayout(mContext);
                    lLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.addView(lLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Marks that the divider should follow this row's first item, giving each full
                    // row the children item, divider, item.
                    needAddDivider = true;
                }


                CoinInformationBean bean = dataList.get(i);
                View v = LayoutInflater.from(mContext).inflate(R.layout.view_coin_kv_item, lLayout, false);
                TextView tvKey = v.findViewById(R.id.tvKey);
                TextView tvValue = v.findViewById(R.id.tvValue);
                DashLineView dashLineView = v.findViewById(R.id.line_dash);
                dashLineView.setVisibility(bean.isShowDashLine());
                if (showDrawableFirst) {
                    v.setPadding(0, 0, 0, ResourceUtils.getDimen(R.dimen.dp8));
                    v.setPadding(0, 0, 0, ResourceUtils.getDimen(R.dimen.dp8));
                }
                tvKey.setText(TextUtils.isEmpty(bean.getKey()) ? "--" : bean.getKey());
                // Tapping a key that has a description shows that description in a dialog.
                if (bean.hasDescribe()) {
                    tvKey.setOnClickListener(v1 -> DialogUtils.showToastDialog(mContext, bean.describe));
                }
                tvValue.setText(TextUtils.isEmpty(bean.v) ? "" : bean.v);
                // Priority for the market-value link: the MonitoringBean first, then the four
                // price strings when all are non-empty, otherwise the plain monitoring screen.
                // Every branch dismisses the popup after starting the activity.
                if ("expected_market_value".equals(bean.key)) {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    if (monitoringBean != null) {
                        v.setOnClickListener(view -> {
                            MonitoringCoinActivity.start(mContext, monitoringBean);
                            dismiss();
                        });
                    } else if (!TextUtils.isEmpty(currencyId) && !TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(marketValue) && !TextUtils.isEmpty(currentPrice)) {
                        v.setOnClickListener(view -> {
                            MonitoringCoinActivity.start(mContext, currencyId, marketValue, symbol, currentPrice);
                            dismiss();
                        });
                    } else {
                        v.setOnClickListener(view -> {
                            MonitoringCoinActivity.start(mContext);
                            dismiss();
                        });
                    }
                } else if ("value_realization_degree".equals(bean.key)) {
                    // The value-realization item is highlighted in blue and opens the monitoring
                    // list, then closes the popup.
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    v.setOnClickListener(view -> {
                        MonitoringListActivity.start(mContext);
                        dismiss();
                    });
                }
                // Each item takes the fixed itemWidth, so both columns line up across rows.
                lLayout.addView(v, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                if (needAddDivider) {
                    // The divider between the two columns is fab_margin wide and fills the row's
                    // height.
                    lLayout.addView(LayoutInflater.from(mContext).inflate(R.layout.view_coin_kv_item_divider, lLayout, false), new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.fab_margin), LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * 隐藏合约地址
     */
    public String hideContractAddress(String contractAddress) {
        // Blank strings and strings of 10 characters or fewer are returned as given. Longer ones
        // keep their first 6 and last 4 characters.
        if (!StringUtils.isBlank(contractAddress) && contractAddress.length() > 10) {
            int end = contractAddress.length() - 4;
            StringBuilder sb = new StringBuilder();
            boolean need = false;
            for (int i = 0; i < contractAddress.length(); i++) {
                // Characters from index 6 up to, but not including, length - 4 are replaced by a
                // single "...". For a 42-character address, end = 38, so the result is 6 + 3 + 4 =
                // 13 characters.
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
