/*
 * Shows a full-screen dialog for picking a DeFi protocol type: a fixed "total" tag plus a
 * three-column grid of types read from the parent fragment's DeFiProtocolViewModel. The current
 * choice comes in as the "mTag" argument and decides which tag is highlighted. Tapping the total
 * tag or a grid item sends a ProtocolTypeBean to the ChooseTag callback and then dismisses, while
 * the close view dismisses without reporting. The dialog only observes the type list and never
 * requests it, so the grid fills only after doProtocolType succeeds on that shared view model.
 */
package com.welvivia.mytoken.protocol.fragment.defi;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProtocolTypeBean;
import com.welvivia.mytoken.protocol.adapter.DeFiDialogAdapter;

import java.util.ArrayList;

public class DeFiFilterDialog extends DialogFragment {

    private RecyclerView mRvTag;
    private AppCompatTextView mTvClose;
    private View mLine;
    /**
     * Name of the currently chosen tag, or null when no arguments were given; compared with the
     * localized total label.
     */
    private String mTag;
    private AppCompatTextView mTvTagTotal;
    private AppCompatTextView mTvTitle;

    private DeFiDialogAdapter mAdapter;

    /**
     * Refilled in place rather than replaced, so the list given to the adapter when it is created
     * stays the one being updated.
     */
    private ArrayList<ProtocolTypeBean> mList = new ArrayList<>();


    /**
     * May stay null; each use checks it, so taps without a listener only dismiss.
     */
    ChooseTag chooseTag;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_project_screen, null);
        dialog.setContentView(view);
        // initView must come first: it reads mTag and binds mRvTag, and the observer added in
        // initData uses both.
        initView(view);
        initData();
        return dialog;
    }


    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mTag = bundle.getString("mTag");

        }
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvClose = view.findViewById(R.id.tv_close);
        mLine = view.findViewById(R.id.line);
        mTvTagTotal = view.findViewById(R.id.tv_tag_total);
        mRvTag = view.findViewById(R.id.rv_tag);

        // A null mTag never equals the label, so the total tag then shows as unselected.
        if (ResourceUtils.getResString(R.string.text_total).equals(mTag)) {
            mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_selected));
        } else {
            mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_unselected));
        }
        mTvTagTotal.setOnClickListener(v -> {
            if (chooseTag != null) {
                // The total choice is not taken from the fetched list; a new bean is built from
                // "0" and the total label.
                chooseTag.callBack(new ProtocolTypeBean("0",ResourceUtils.getResString(R.string.text_total)));
            }
            // dismissAllowingStateLoss does not throw if the host state has already been saved.
            dismissAllowingStateLoss();
        });
        mTvClose.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    private void initData() {
        // Without a parent fragment there is no shared view model, so the grid stays empty.
        if(getParentFragment() == null){
            return;
        }
        // Scoped to the parent fragment, so the dialog gets the same instance, and the same type
        // data, as the parent.
        DeFiProtocolViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(DeFiProtocolViewModel.class);
        // The dialog is the lifecycle owner here, so this observer is removed when the dialog is
        // destroyed.
        viewModel.getTypeLiveData().observe(this, list -> {
            // Null or empty updates are ignored, keeping whatever the grid already shows.
            if (list == null || list.size() == 0) {
                return;
            }
            mList.clear();
            mList.addAll(list);
            // The first non-empty list creates the grid and adapter; later lists only trigger a
            // redraw.
            if (mAdapter == null) {
                mRvTag.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                mAdapter = new DeFiDialogAdapter(mList, requireContext(), mTag);
                mRvTag.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Reset on every update; the bounds check drops stale positions, e.g. position 5 when
            // mList has 3 items.
            mAdapter.setItemClickListener(position -> {
                if (chooseTag != null && mList != null && mList.size() > position && position >= 0 && mList.get(position)!= null) {
                    chooseTag.callBack(mList.get(position));
                    dismissAllowingStateLoss();
                }
            });
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Only the close view, the total tag or a grid item close the dialog; outside taps do not.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();


        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // Fills the whole screen; with the transparent background only the layout's own views are
        // visible.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public void setChooseTag(ChooseTag chooseTag) {
        this.chooseTag = chooseTag;
    }

    public interface ChooseTag {
        void callBack(ProtocolTypeBean tag);
    }
}
