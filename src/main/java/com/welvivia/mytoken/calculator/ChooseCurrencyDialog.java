/*
 * A full-screen dialog that lets the user pick a legal currency from the locally cached list.
 * onCreateDialog inflates the layout, finds the views and fills the list. Tapping an item passes
 * it to the ChooseCurrency callback and dismisses the dialog, while Cancel just dismisses it.
 * onStart makes the window transparent and screen-sized, and stops outside touches from
 * cancelling. The caller sets the callback with setChooseCurrency; CalculatorActivity does this
 * right after show(), which works because the callback is read only when an item is tapped.
 */
package com.welvivia.mytoken.calculator;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LegalCurrencyList;

import java.util.ArrayList;

public class ChooseCurrencyDialog extends DialogFragment {

    private AppCompatTextView mTvCancel;
    private RecyclerView mRvData;
    private ArrayList<LegalCurrency> currencyList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_choose_chain, null);
        dialog.setContentView(contentView);
        initView(contentView);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mRvData = (RecyclerView) view.findViewById(R.id.rv_data);
        mTvCancel = (AppCompatTextView) view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    private void initData() {
        // If the cache is null or empty, no adapter is attached, the list stays blank and only
        // Cancel works.
        currencyList = LegalCurrencyList.getLocalCurrency();
        if (currencyList == null || currencyList.size() == 0)
            return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ChooseCurrencyAdapter adapter = new ChooseCurrencyAdapter(getContext(), currencyList);
        mRvData.setLayoutManager(layoutManager);
        mRvData.setAdapter(adapter);
        adapter.setOnItemClickListener((itemBean) -> {
            // With no callback or no item, the tap does nothing and the dialog stays open.
            if (chooseCurrency == null || itemBean == null)
                return;
            chooseCurrency.checkCurrency(itemBean);
            // dismissAllowingStateLoss dismisses even after the host's state has been saved,
            // instead of throwing.
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Only Cancel or a selection can close the dialog, because outside touches no longer
        // cancel it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // Stretches the dialog window to match the parent in both width and height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    ChooseCurrency chooseCurrency;

    public void setChooseCurrency(ChooseCurrency chooseCurrency) {
        this.chooseCurrency = chooseCurrency;
    }

    interface ChooseCurrency {
        void checkCurrency(LegalCurrency itemBean);
    }
}
