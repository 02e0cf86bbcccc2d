/*
 * Shows one deposit or withdrawal record, passed in as a Parcelable under TAG_TRANSACTION.
 * onCreate fills the amount, type, status, address, transaction id and time from that record. The
 * copy button puts the shown transaction id on the clipboard.
 */
package com.welvivia.mytoken.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.wallet.RechargeRecordBean;
import com.welvivia.mytoken.tools.Utils;

public class TransactionDetailActivity extends BaseToolbarActivity {

    TextView tvNums;
    TextView tvType;
    TextView tvStatus;
    TextView tvAddress;
    TextView tvTxid;
    TextView tvTime;
    TextView tvCopyTxid;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.withdraw_detail));
        RechargeRecordBean rechargeRecordBean = getIntent().getParcelableExtra("TAG_TRANSACTION");
        // A tag_type of 1 marks a deposit and prefixes the amount with a plus sign. Any other
        // value, including a missing extra, is shown as a withdrawal with a minus sign. For
        // example, amount "2.5" with symbol tUSDT and tag_type 1 shows "+", the formatted 2.5, a
        // space and USDT.
        if (getIntent().getIntExtra("tag_type", 0) == 1) {
            // Double.parseDouble throws when amount is null or not numeric. Both eUSDT and tUSDT
            // are displayed as USDT.
            tvNums.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(rechargeRecordBean.amount)) + " " + (("eUSDT".equals(rechargeRecordBean.symbol) || "tUSDT".equals(rechargeRecordBean.symbol)) ? "USDT" : rechargeRecordBean.symbol));
            tvType.setText(ResourceUtils.getResString(R.string.recharge_coin));
        } else {
            tvType.setText(ResourceUtils.getResString(R.string.withdraw_coin));
            tvNums.setText("-" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(rechargeRecordBean.amount)) + " " + (("eUSDT".equals(rechargeRecordBean.symbol) || "tUSDT".equals(rechargeRecordBean.symbol)) ? "USDT" : rechargeRecordBean.symbol));
        }
        // A null status throws here. A status not listed below leaves the status text as the
        // layout set it.
        switch (rechargeRecordBean.status) {
            case "UNAUDITED":
                tvStatus.setText(ResourceUtils.getResString(R.string.unaudited));
                break;
            case "AUDITED":
                tvStatus.setText(ResourceUtils.getResString(R.string.audited));
                break;
            case "AUDIT_FAILED":
                tvStatus.setText(ResourceUtils.getResString(R.string.audit_failed));
                break;
            case "PAYING":
                tvStatus.setText(ResourceUtils.getResString(R.string.paying));
                break;
            case "PAY_FAILED":
                tvStatus.setText(ResourceUtils.getResString(R.string.pay_failed));
                break;
            case "FINISHED":
                tvStatus.setText(ResourceUtils.getResString(R.string.finished));
                break;
            // CANCELED falls through into default, which only breaks, so it ends the same way as
            // the other cases.
            case "CANCELED":
                tvStatus.setText(ResourceUtils.getResString(R.string.canceled));
            default:
                break;
        }
        tvAddress.setText(rechargeRecordBean.addressTo);
        tvTxid.setText(rechargeRecordBean.txid);
        // createdAt is parsed with Long.valueOf, which throws on a null or non-numeric string.
        tvTime.setText(Utils.l2S(Long.valueOf(rechargeRecordBean.createdAt)));
        tvCopyTxid.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText(null, tvTxid.getText().toString().trim());
            // 将ClipData内容放到系统剪贴板里。
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                if (cm.hasPrimaryClip()) {
                    ClipData cdo = cm.getPrimaryClip();
                    CharSequence content = cdo.getItemAt(0).getText();
                }
            }
            // The toast is shown even when no clipboard manager was obtained and nothing was
            // copied.
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });
    }

    @Override
    public void destroy() {

    }

}
