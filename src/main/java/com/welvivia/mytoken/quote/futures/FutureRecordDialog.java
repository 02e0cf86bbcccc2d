/*
 * Shows a filter dialog for futures trade records with three choices: a more/less choice plus a
 * value for amount, the same for price, and a side of buy, sell or both. newInstance packs the
 * current filter into the arguments. onCreateView binds the widgets, checks the matching radio
 * buttons and fills the fields from those arguments. The confirm handler then reads the widgets
 * back into an Intent under the same keys. That Intent goes to the parent fragment's
 * onActivityResult, and the dialog dismisses either way. onResume sizes the window to three
 * quarters of the screen width.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.tools.Utils;

public class FutureRecordDialog extends DialogFragment {

    /**
     * These keys are shared by the arguments and the result Intent, so the parent reads the result
     * under the same names it passed in.
     */
    public static final String AMOUNT_TAG = "amount_tag";
    public static final String AMOUNT = "amount";
    public static final String PRICE_TAG = "price_tag";
    public static final String PRICE = "price";
    public static final String BUYORSELL = "buy_or_sell";

    public FutureRecordDialog() {
    }

    /**
     * Codes: a tag of 1 means less and any other value means more; buy_or_sell 1 is buy, 2 is
     * sell, and anything else is both. For example, newInstance(1, 100, 0, 0.0, 2) opens with less
     * and 100 for amount, more and a blank price, and sell checked.
     */
    public static FutureRecordDialog newInstance(int amount_tag, int amount, int price_tag, double price, int buy_or_sell) {
        FutureRecordDialog f = new FutureRecordDialog();
        Bundle args = new Bundle();
        args.putInt(AMOUNT_TAG, amount_tag);
        args.putInt(AMOUNT, amount);
        args.putInt(PRICE_TAG, price_tag);
        args.putDouble(PRICE, price);
        args.putInt(BUYORSELL, buy_or_sell);
        f.setArguments(args);
        return f;
    }

    /**
     * Null until ButterKnife.bind in onCreateView and null again after onDestroyView.
     */
    RadioButton rbAmountMore;
    RadioButton rbAmountLess;
    RadioGroup rgAmount;
    EditText etAmount;
    RadioButton rbPriceMore;
    RadioButton rbPriceLess;
    RadioGroup rgPrice;
    EditText etPrice;
    RadioButton rbBuyAndSell;
    RadioButton rbBuy;
    RadioButton rbSell;
    RadioGroup rgBuyOrSell;
    TextView tvConfirm;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_future_record, container, false);
        // Must run before any field below is read, since they are all null until bound.
        ButterKnife.bind(this, mView);

        int amount_tag = getArguments().getInt(AMOUNT_TAG);
        int price_tag = getArguments().getInt(PRICE_TAG);
        int buy_or_sell = getArguments().getInt(BUYORSELL);
        // Any code other than 1 falls back to more, so one amount button is always checked.
        if (amount_tag == 1) {
            rbAmountLess.setChecked(true);
        } else {
            rbAmountMore.setChecked(true);
        }
        if (price_tag == 1) {
            rbPriceLess.setChecked(true);
        } else {
            rbPriceMore.setChecked(true);
        }
        if (buy_or_sell == 1) {
            rbBuy.setChecked(true);
        } else if (buy_or_sell == 2) {
            rbSell.setChecked(true);
        } else {
            rbBuyAndSell.setChecked(true);
        }
        // Values of zero or below show as a blank field. A set price is converted by string
        // concatenation, so 2.5 shows "2.5" and 3 shows "3.0".
        etPrice.setText(getArguments().getDouble(PRICE) <= 0 ? "" : (getArguments().getDouble(PRICE) + ""));
        etAmount.setText(getArguments().getInt(AMOUNT) <= 0 ? "" : (getArguments().getInt(AMOUNT) + ""));
        // The result is rebuilt from the widgets, not the arguments, using the codes onCreateView
        // reads: more is 0 and less is 1.
        tvConfirm.setOnClickListener(v -> {
            // With no parent fragment nothing is delivered, but the dialog still dismisses below.
            if (getParentFragment() != null) {
                Intent intent = new Intent();
                if (rbAmountMore.isChecked()) {
                    intent.putExtra(AMOUNT_TAG, 0);
                } else {
                    intent.putExtra(AMOUNT_TAG, 1);
                }
                // An empty field omits the AMOUNT extra, so the receiver finds it absent rather
                // than 0; for example, text "12" is sent as 12.
                if (!TextUtils.isEmpty(etAmount.getText().toString())) {
                    try {
                        intent.putExtra(AMOUNT, Integer.parseInt(etAmount.getText().toString()));
                    } catch (NumberFormatException ignored) {
                        // A value too large for an int leaves the extra out, as an empty field does.
                    }
                }
                if (rbPriceMore.isChecked()) {
                    intent.putExtra(PRICE_TAG, 0);
                } else {
                    intent.putExtra(PRICE_TAG, 1);
                }
                // Price follows the same rule: it is omitted when empty, and text "1.5" is sent as
                // the double 1.5.
                if (!TextUtils.isEmpty(etPrice.getText().toString()))
                    intent.putExtra(PRICE, Double.parseDouble(etPrice.getText().toString()));
                // Uses the codes onCreateView reads: both is 0, buy is 1, and otherwise sell is 2.
                if (rbBuyAndSell.isChecked()) {
                    intent.putExtra(BUYORSELL,0);
                } else if (rbBuy.isChecked()) {
                    intent.putExtra(BUYORSELL,1);
                } else {
                    intent.putExtra(BUYORSELL,2);
                }
                // The parent is called directly with fixed request and result codes, which it must
                // match to pick up this Intent.
                getParentFragment().onActivityResult(13107, 17476, intent);
            }
            dismiss();
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Integer math multiplies before dividing, so a 1080 px screen gives
        // 810 and 1081 px gives 3243 / 4 = 810.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = Utils.getScreenWidth(getContext()) * 3 / 4;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder. If the view is recreated, onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }
}
