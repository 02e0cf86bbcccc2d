/*
 * Dialog that shows an address with a rank label. It lets the user copy the address to the
 * clipboard, or open the link with the address appended through SchemaUtils. The values come from
 * the "address", "link" and "rank" arguments. onCreateDialog inflates the layout into the dialog
 * and wires it, and onStart then turns off cancel-on-outside-touch and clears the window
 * background.
 */
package com.welvivia.mytoken.quote.chain;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.push.SchemaUtils;

public class WatchAddressDialogFragment extends DialogFragment {
    private String address;
    private String link;
    private String rank;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_watch_address, null);
        dialog.setContentView(view);
        initData(view);
        return dialog;
    }

    private void initData(View dialog) {
        AppCompatTextView tvRankName = dialog.findViewById(R.id.tv_rank_name);
        AppCompatTextView tvAddress = dialog.findViewById(R.id.tv_address);
        AppCompatTextView tvToBrowser = dialog.findViewById(R.id.tv_to_browser);
        AppCompatTextView tvCopy = dialog.findViewById(R.id.tv_copy);
        AppCompatImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        // Without arguments all three fields stay null, and the views below keep their layout
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            address = bundle.getString("address");
            link = bundle.getString("link");
            rank = bundle.getString("rank");
        }

        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
            // The copy button gets a listener only when there is an address.
            tvCopy.setOnClickListener(v -> {
                // getSystemService(Class) exists from API 23; below that the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity() != null && getActivity().getSystemService(ClipboardManager.class) != null) {
                        ClipboardManager clipboardManager = getActivity().getSystemService(ClipboardManager.class);
                        // The clip is plain text labelled "url" and holds only the address.
                        ClipData clipData = ClipData.newPlainText("url", address);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(rank)) {
            tvRankName.setText(ResourceUtils.getResString(R.string.coin_wallet_address, rank));
        }

        tvToBrowser.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(link)) {
                // The address is appended directly to the link, and a null address appends
                // nothing; the dialog closes whether or not a link was present.
                SchemaUtils.processSchemaMsg(getContext(), link + (address == null ? "" : address), "");
            }
            dismissAllowingStateLoss();
        });

        ivCancel.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside no longer closes the dialog; the cancel icon and the browser button
        // both dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        if (getDialog().getWindow() != null) {
            // Makes the window transparent so only the inflated layout's own background is drawn.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
