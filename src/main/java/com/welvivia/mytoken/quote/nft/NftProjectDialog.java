/*
 * Full-screen dialog that lets the user pick an NFT category: a fixed "total" option plus a
 * 3-column grid of tags fetched with NftDialogRequest. The category passed in the
 * "mCurrentCategory" argument decides which option is highlighted. onCreateDialog runs initView,
 * then initData, then loadData, because initData needs the views and category that initView sets,
 * and the grid is built only when the response arrives. A pick passes its string to ChooseTag and
 * dismisses the dialog.
 */
package com.welvivia.mytoken.quote.nft;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class NftProjectDialog extends DialogFragment {
    private AppCompatTextView mTvClose;
    private AppCompatTextView mTvTagTotal;
    private RecyclerView mRvTag;
    private GridLayoutManager glManager;
    /**
     * Shared with NftDialogAdapter and refilled in place, so notifyDataSetChanged alone is enough
     * for the grid to show new data.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private NftDialogAdapter mAdapter;
    /**
     * Stays null without arguments, so neither "total" nor any tag is highlighted.
     */
    private String mCurrentCategory;
    /**
     * Must be set through setChooseTag before the user taps. Without it, a grid tap does nothing
     * and the "total" tap only dismisses the dialog.
     */
    ChooseTag chooseTag;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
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
            mCurrentCategory = bundle.getString("mCurrentCategory");
        }
        mTvClose = view.findViewById(R.id.tv_close);
        mTvTagTotal = view.findViewById(R.id.tv_tag_total);
        mRvTag = view.findViewById(R.id.rv_tag);
    }

    private void initData() {
        mRvTag.setMinimumHeight(ResourceUtils.getDimen(R.dimen.nft_dialog_height));
        mTvClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // "total" is highlighted when the category equals the text_total string. That same string
        // is what a "total" tap sends back.
        if (ResourceUtils.getResString(R.string.text_total).equals(mCurrentCategory)) {
            mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_selected));
        } else {
            mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_unselected));
        }
        mTvTagTotal.setOnClickListener(v -> {
            if (chooseTag != null) {
                chooseTag.callBack(ResourceUtils.getResString(R.string.text_total));
            }
            dismissAllowingStateLoss();
        });
    }

    private void loadData() {
        new NftDialogRequest(new DataCallback<Result<ArrayList<String>>>() {
            @Override
            public void onSuccess(Result<ArrayList<String>> result) {
                // A failed or empty response keeps the previous list and grid. onError is ignored
                // too, so the grid stays empty until a good response arrives.
                if (!result.isSuccess()) return;
                if (result.data == null || result.data.size() <= 0) return;
                dataList.clear();
                dataList.addAll(result.data);
                // The first successful response creates the adapter and the 3-column layout. Later
                // responses only refresh the adapter.
                if (mAdapter == null) {
                    mAdapter = new NftDialogAdapter(dataList, getContext(), mCurrentCategory);
                    glManager = new GridLayoutManager(getContext(), 3);
                    mRvTag.setLayoutManager(glManager);
                    mRvTag.setAdapter(mAdapter);
                    mAdapter.setItemClickListener(position -> {
                        if (chooseTag != null) {
                            // Rechecks the position against the current list before reading the
                            // tag.
                            if (dataList == null || dataList.size() <= position || position < 0 || TextUtils.isEmpty(dataList.get(position))) {
                                return;
                            }
                            chooseTag.callBack(dataList.get(position));
                            dismissAllowingStateLoss();
                        }
                    });
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        }).doRequest(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Touches outside the content do not cancel the dialog, so it closes through the close
        // button or a choice.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout supply the only visible
            // background.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // The window is sized to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setChooseTag(ChooseTag chooseTag) {
        this.chooseTag = chooseTag;
    }

    public interface ChooseTag {
        void callBack(String category);
    }
}
