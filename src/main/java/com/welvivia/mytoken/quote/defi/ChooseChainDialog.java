/*
 * Full-screen dialog that lists the chains passed in its arguments under the key titleList and
 * hands the tapped chain to a ChooseChain callback before closing. onCreateDialog inflates the
 * layout, then initView reads the list and wires Cancel, then initData builds the list view. The
 * callback is read at tap time, so setChooseChain must run before a row is tapped.
 */
package com.welvivia.mytoken.quote.defi;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.DefiChain;

import java.util.ArrayList;

public class ChooseChainDialog extends DialogFragment {

    private RecyclerView mRvData;
    private AppCompatTextView mTvCancel;

    private ArrayList<DefiChain> titleList;
    /**
     * Null until setChooseChain; with none set, tapping a row neither reports nor closes the
     * dialog.
     */
    ChooseChain chooseChain;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(this.getContext(),
                R.layout.dialog_choose_chain, null);
        dialog.setContentView(view);
        initView(view);
        // Must follow initView, which fills titleList and mRvData.
        initData();
        return dialog;
    }

    private void initView(View view) {
        mRvData = view.findViewById(R.id.rv_data);
        mTvCancel = view.findViewById(R.id.tv_cancel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            titleList = bundle.getParcelableArrayList("titleList");
        }

        mTvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

    }

    private void initData() {
        // With no chains the RecyclerView gets no adapter, and only Cancel works.
        if (titleList == null || titleList.size() == 0) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ChooseChainAdapter adapter = new ChooseChainAdapter(titleList, getContext());
        mRvData.setLayoutManager(layoutManager);
        mRvData.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {
            if (chooseChain == null) {
                return;
            }
            if (titleList == null || titleList.get(position) == null) {
                return;
            }
            // Reports first, then closes the dialog even if the fragment state has already been
            // saved.
            chooseChain.onCheckChain(titleList.get(position));
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // Stretches the window over the whole screen; with the transparent background set above,
        // the layout itself draws what is visible.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setChooseChain(ChooseChain chooseChain) {
        this.chooseChain = chooseChain;
    }

    interface ChooseChain {
        void onCheckChain(DefiChain titleList);
    }
}
