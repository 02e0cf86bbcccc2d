/*
 * Full-screen dialog that offers two rows: a localized "all orders" label and the order id read
 * from the "orderId" argument. onCreateDialog inflates the layout. initView then fills the shared
 * list from the arguments, and initData hands that same list to a ChooseOrderAdapter. A tap on a
 * non-empty row passes the row's text to OnChangeOrder, if one is set, and dismisses the dialog;
 * the cancel button only dismisses.
 */
package com.welvivia.mytoken.cloud;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

/**
 * 选择算力
 */
public class ChooseOrderDialog extends DialogFragment {
    /**
     * The adapter is given this same list, so the two entries added in initView are what it shows.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private String orderId;
    private RecyclerView mRvData;
    private AppCompatTextView mTvCancel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogView = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_choose_chain, null);
        dialogView.setContentView(view);
        initView(view);
        initData();
        return dialogView;
    }

    private void initView(View view) {
        mRvData = (RecyclerView) view.findViewById(R.id.rv_data);
        mTvCancel = (AppCompatTextView) view.findViewById(R.id.tv_cancel);
        Bundle bundle = getArguments();
        // Without arguments the list stays empty, so only the cancel button does anything.
        if (bundle == null) {
            return;
        }
        orderId = bundle.getString("orderId");
        // The first row's value is the localized label itself, so the callback receives that text
        // rather than an id when it is chosen.
        dataList.add(ResourceUtils.getResString(R.string.all_orders));
        // A missing "orderId" key adds a null entry, which the adapter leaves unbound.
        dataList.add(orderId);
    }

    private void initData() {
        mTvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        ChooseOrderAdapter chooseOrderAdapter = new ChooseOrderAdapter(dataList, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setAdapter(chooseOrderAdapter);
        chooseOrderAdapter.setOnClickListener(orderId -> {
            // Empty text is ignored and the dialog stays open.
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            if (onChangeOrder != null) {
                onChangeOrder.changeOrder(orderId);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Touches outside the dialog do not dismiss it; only cancel or a choice does.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // The window fills the screen both ways, and the transparent background lets the layout
        // decide the visible area.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Optional callback. When it is null, a choice only closes the dialog.
     */
    OnChangeOrder onChangeOrder;

    public void setOnChangeOrder(OnChangeOrder onChangeOrder) {
        this.onChangeOrder = onChangeOrder;
    }

    interface OnChangeOrder {
        void changeOrder(String orderId);
    }
}
