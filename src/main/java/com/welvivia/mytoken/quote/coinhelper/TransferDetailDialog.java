/*
 * Shows the details of one large transfer in a dialog built from a TransferDetailBean passed
 * through the fragment arguments. onCreateView binds the views, writes a title and a multi-line
 * description whose wording depends on the transfer direction, and wires the close, share and two
 * copy-address actions. The share action snapshots the llShare section as a bitmap and hands it to
 * a share dialog. onResume sizes the window to ten elevenths of the screen width, and
 * onDestroyView unbinds the views.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.quote.TransferDetailBean;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Utils;

public class TransferDetailDialog extends DialogFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and cleared in onDestroyView; left
     * package-private so the binder class in the same package can assign them.
     */
    AppCompatTextView tvTitle;
    AppCompatTextView tvDate;
    AppCompatTextView tvContent;
    AppCompatTextView tvCopyAddress1;
    AppCompatTextView tvCopyAddress2;
    AppCompatTextView tvShareMessage;
    ImageView ivClose;
    LinearLayout llShare;

    /**
     * Stores the bean under the key "data", which onCreateView reads back; fragment arguments are
     * kept when the framework re-creates the fragment, so instances should come from this method
     * rather than the bare constructor.
     */
    public static TransferDetailDialog getFragment(TransferDetailBean transferDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", transferDetailBean);
        TransferDetailDialog transferDetailDialog = new TransferDetailDialog();
        transferDetailDialog.setArguments(bundle);
        return transferDetailDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_transfer, container, false);
        ButterKnife.bind(this, view);
        // The bean is required, and its from_address, to_address and tx must be non-null because
        // their lengths are read for the color spans below.
        TransferDetailBean transferDetailBean = getArguments().getParcelable("data");
        // Direction 1 uses the input wording; any other value falls to the output wording. The
        // title joins a label, the volume, the symbol, a second label and the market name, using
        // markname when marketname is null or empty.
        if (transferDetailBean.direction == 1) {
            tvTitle.setText(new StringBuilder().append(ResourceUtils.getResString(R.string.big_order_input)).append(MoneyUtils.getLargeNumber(transferDetailBean.volume))
                    .append(transferDetailBean.symbol).append(ResourceUtils.getResString(R.string.input_money)).append(TextUtils.isEmpty(transferDetailBean.marketname) ? transferDetailBean.markname : transferDetailBean.marketname).toString());
            tvDate.setText(transferDetailBean.order_time);

            // The two copy labels get swapped texts compared with the output branch, while the
            // click handlers below copy from_address on the first label and to_address on the
            // second in both branches.
            tvCopyAddress1.setText(ResourceUtils.getResString(R.string.copy_address2));
            tvCopyAddress2.setText(ResourceUtils.getResString(R.string.copy_address1));

            String first = "(" + MoneyUtils.getLargeNumber(transferDetailBean.volume) + transferDetailBean.symbol + ")";
            String second = MoneyUtils.getLargeNumber(String.valueOf(transferDetailBean.amount_usd));
            LegalCurrency selectCurrency = SettingHelper.getSelectCurrency();
            // The amount line is written only when a selected currency with a non-empty symbol
            // exists; otherwise tvContent begins with the newline appended below.
            if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {

                SpannableString spannableString = new SpannableString(first + selectCurrency.symbol + second);
                // Only the bracketed volume part, from 0 to first.length(), takes the color
                // Utils.getRiseFallTextColor returns for 1.0; the currency symbol and amount after
                // it keep the default color. For a first of "(100BTC)" the span covers its 8
                // characters.
                spannableString.setSpan(new ForegroundColorSpan(Utils.getRiseFallTextColor(1.0, false)), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.append(spannableString);
            }

            // Each span end adds 2 for the added characters, the two brackets here and the two
            // leading spaces for tx, so the blue color covers the whole appended string.
            SpannableString fromAddressSpan = new SpannableString("(" + transferDetailBean.from_address + ")");
            fromAddressSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), 0, transferDetailBean.from_address.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString2 = new SpannableString("(" + transferDetailBean.to_address + ")");
            spannableString2.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), 0, transferDetailBean.to_address.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableString3 = new SpannableString("  " + transferDetailBean.tx);
            spannableString3.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), 0, transferDetailBean.tx.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.append("\n");
            // The input description names the source with the general string and the destination
            // with to_market_name; the output branch reverses this, using from_market_name for the
            // source and the general string for the destination.
            tvContent.append(String.format(ResourceUtils.getResString(R.string.big_order_input_detail_des), ResourceUtils.getResString(R.string.general)));
            tvContent.append("\n");
            tvContent.append(fromAddressSpan);

            tvContent.append("\n");
            tvContent.append(String.format(ResourceUtils.getResString(R.string.big_order_input_detail_des1), transferDetailBean.to_market_name));
            tvContent.append("\n");
            tvContent.append(spannableString2);

            tvContent.append("\n");
            tvContent.append(ResourceUtils.getResString(R.string.big_order_exchange_id));
            tvContent.append(spannableString3);
        } else {
            tvTitle.setText(new StringBuilder().append(ResourceUtils.getResString(R.string.big_order_output)).append(MoneyUtils.getLargeNumber(transferDetailBean.volume))
                    .append(transferDetailBean.symbol).append(ResourceUtils.getResString(R.string.output_money)).append(TextUtils.isEmpty(transferDetailBean.marketname) ? transferDetailBean.markname : transferDetailBean.marketname).toString());
            tvDate.setText(transferDetailBean.order_time);
            tvCopyAddress1.setText(ResourceUtils.getResString(R.string.copy_address1));
            tvCopyAddress2.setText(ResourceUtils.getResString(R.string.copy_address2));
            String first = "(" + MoneyUtils.getLargeNumber(transferDetailBean.volume) + transferDetailBean.symbol + ")";
            String second = MoneyUtils.getLargeNumber(String.valueOf(transferDetailBean.amount_usd));
            LegalCurrency selectCurrency = SettingHelper.getSelectCurrency();
            if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
                SpannableString spannableString = new SpannableString(first + selectCurrency.symbol + second);
                spannableString.setSpan(new ForegroundColorSpan(Utils.getRiseFallTextColor(1.0, false)), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.append(spannableString);
            }

            SpannableString fromAddressSpan = new SpannableString("(" + transferDetailBean.from_address + ")");
            fromAddressSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), 0, transferDetailBean.from_address.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString2 = new SpannableString("(" + transferDetailBean.to_address + ")");
            spannableString2.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), 0, transferDetailBean.to_address.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableString3 = new SpannableString("  " + transferDetailBean.tx);
            spannableString3.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), 0, transferDetailBean.tx.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.append("\n");
            tvContent.append(String.format(ResourceUtils.getResString(R.string.big_order_input_detail_des), transferDetailBean.from_market_name));
            tvContent.append("\n");
            tvContent.append(fromAddressSpan);

            tvContent.append("\n");
            tvContent.append(String.format(ResourceUtils.getResString(R.string.big_order_input_detail_des2), ResourceUtils.getResString(R.string.general)));
            tvContent.append("\n");
            tvContent.append(spannableString2);

            tvContent.append("\n");
            tvContent.append(ResourceUtils.getResString(R.string.big_order_exchange_id));
            tvContent.append(spannableString3);
        }

        ivClose.setOnClickListener(
                v -> dismiss()
        );
        tvShareMessage.setOnClickListener(
                v -> {
                    // Enables and builds llShare's drawing cache so that getDrawingCache below
                    // returns a bitmap of the shared section as it is currently shown.
                    llShare.setDrawingCacheEnabled(true);
                    llShare.buildDrawingCache();
                    ShareDialogFragment fragment = new ShareDialogFragment();
                    fragment.setShareImg(true);
                    // The share dialog is set to image mode and receives only the formatted
                    // snapshot, with the remaining share fields null; showing it through the child
                    // fragment manager ties it to this dialog.
                    fragment.setShareData(ShareTool.getShareBurstFormat(llShare.getDrawingCache(), getContext(), ResourceUtils.getResString(R.string.chain_monitor), 99), null, null, null, null);
                    fragment.show(getChildFragmentManager(), "");
                }
        );

        tvCopyAddress1.setOnClickListener(v -> {
            // getActivity is used here, so the fragment must still be attached when the label is
            // tapped.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, transferDetailBean.from_address));
                if (clipboard.hasPrimaryClip()) {
                    clipboard.getPrimaryClip().getItemAt(0).getText();
                }
            }
            // The fixed toast runs after the clipboard step whether or not a clipboard service was
            // returned.
            ToastUtils.makeToast("复制成功");
        });
        tvCopyAddress2.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, transferDetailBean.to_address));
                if (clipboard.hasPrimaryClip()) {
                    clipboard.getPrimaryClip().getItemAt(0).getText();
                }
            }
            ToastUtils.makeToast("复制成功");
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 10800 /
        // 11 = 981, while dividing first would give 98 * 10 = 980. This runs in onResume, when the
        // dialog window exists.
        windowParams.width = Utils.getScreenWidth(getContext()) * 10 / 11;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder once the view hierarchy is destroyed.
        ButterKnife.unbind(this);
    }
}
