/*
 * A full-window dialog that lets the user pick one category tag. `onCreateDialog` reads the
 * current category from the arguments and wires the close button and the fixed "total" tag. It
 * then fetches the tag list through `ProjectScreenRequest` and shows it in a three-column grid.
 * Choosing "total" or a grid item passes a title string to the `ChooseTag` listener and dismisses
 * the dialog. The caller should set the listener with `setChooseTag` before the user picks a tag.
 * Without it, "total" still closes the dialog, but grid taps do nothing.
 */
package com.welvivia.mytoken.quote.defi;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LockType;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ProjectScreenDialog extends DialogFragment implements ProjectScreenAdapter.ItemClickListener {
    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvClose;
    private AppCompatTextView mTvTagTotal;
    private RecyclerView mRvTag;
    private ArrayList<LockType> dataList = new ArrayList<>();
    private ProjectScreenAdapter mAdapter;
    private GridLayoutManager glManager;
    private String mCurrentCategory;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order matters: `initView` must fill the view fields and `mCurrentCategory` before
        // `initData` uses them, and `loadData` later puts the grid into `mRvTag`.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_project_screen, null);
        dialog.setContentView(view);
        initView(view);
        initData();
        loadData();
        return dialog;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This stays null when no arguments were given, and the "total" tag is then drawn as
            // unselected.
            mCurrentCategory = bundle.getString("mCurrentCategory");
        }

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvTagTotal = view.findViewById(R.id.tv_tag_total);

        mRvTag = view.findViewById(R.id.rv_tag);
    }

    private void initData() {
        mTvClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        // The "total" tag is highlighted only when the saved category equals the localized total
        // text; a null category compares false.
        if (ResourceUtils.getResString(R.string.text_total).equals(mCurrentCategory)) {
            mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_selected));
        } else {
            mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_unselected));
        }
        mTvTagTotal.setOnClickListener(v -> {
            if (chooseTag != null) {
                // It reports the localized total text itself, not a title that came from the
                // server.
                chooseTag.callBack(ResourceUtils.getResString(R.string.text_total));
            }
            dismissAllowingStateLoss();
        });
    }

    private void loadData() {
        ProjectScreenRequest projectScreenRequest = new ProjectScreenRequest(new DataCallback<Result<ArrayList<LockType>>>() {
            @Override
            public void onSuccess(Result<ArrayList<LockType>> result) {
                // A failed or empty response returns early, and an error does nothing, so the grid
                // then stays empty.
                if (!result.isSuccess()) {
                    return;
                }

                if (result.data == null || result.data.size() == 0) {
                    return;
                }

                // New tags are appended to `dataList` rather than replacing it. The list is the
                // same instance handed to the adapter below.
                dataList.addAll(result.data);
                // The grid is set up on the first non-empty response; any later response only
                // refreshes the existing adapter.
                if (mAdapter == null) {
                    mAdapter = new ProjectScreenAdapter(getContext(), dataList, mCurrentCategory);
                    // The 3 is the number of columns, so 7 tags fill rows of 3, 3 and 1.
                    glManager = new GridLayoutManager(getContext(), 3);
                    mRvTag.setLayoutManager(glManager);
                    mRvTag.setAdapter(mAdapter);
                    // Item clicks in the adapter come back to `callBack(int)` below.
                    mAdapter.setItemClickListener(ProjectScreenDialog.this);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int resultCode, String msg) {

            }
        });
        // `setParam` has to run before `doRequest`, so that `currency_id` is part of the request.
        projectScreenRequest.setParam();
        projectScreenRequest.doRequest(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A touch outside the dialog does not close it; only the close button or a tag choice
        // does.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // MATCH_PARENT for width and height, so the transparent dialog fills the window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * This is set through `setChooseTag`; while it is null, choices are not reported.
     */
    ChooseTag chooseTag;

    public void setChooseTag(ChooseTag chooseTag) {
        this.chooseTag = chooseTag;
    }

    @Override
    public void callBack(int position) {
        // `position` must be below the list size. With 5 tags, a position of 5 is ignored and the
        // dialog stays open.
        if (chooseTag != null && dataList != null && dataList.size() > position) {
            // A tag with an empty title is neither reported nor closes the dialog.
            if (!TextUtils.isEmpty(dataList.get(position).title)) {
                chooseTag.callBack(dataList.get(position).title);
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Receives the chosen tag title: either a server tag's `title` or the localized total text.
     */
    public interface ChooseTag {
        void callBack(String title);
    }
}
