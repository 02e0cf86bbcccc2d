/*
 * Shows a bottom sheet that lists futures groups and passes item taps to one registered listener.
 * dialogBuild shows at once with a list the caller supplies. dialogShow creates the dialog and
 * hands off to loadData, which fetches the groups and shows the sheet only when the result
 * succeeds and is non-empty. The listener is shared state that dialogBuild clears when its dialog
 * is dismissed, so callers set it again for each new sheet.
 */
package com.welvivia.mytoken.quantification;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesGroup;
import com.welvivia.mytoken.quantification.adapter.StrategyAdapter;
import com.welvivia.mytoken.quantification.request.StrategyResquest;

import java.util.ArrayList;

/**
 * One shared instance holds the dialog, the RecyclerView and the click listener. Each dialogShow
 * call replaces the stored dialog, so only the most recent one can be dismissed through this
 * object. dialogBuild keeps its dialog and RecyclerView local and does not store them.
 */
public class BottomDialogUtils {
    private ArrayList<FuturesGroup> dataList;
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView rvTranslation;
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static BottomDialogUtils newInstance;

    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }

    /**
     * Read by the item-click lambdas when a tap happens, not when the dialog is built, so a
     * listener set just after dialogBuild still receives that dialog's taps.
     */
    OnClickListener listener;

    public BottomDialogUtils() {

    }

    public static BottomDialogUtils getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (newInstance == null) {
            synchronized(BottomDialogUtils.class) {
                if (newInstance == null) {
                    newInstance = new BottomDialogUtils();
                }
            }
        }

        return newInstance;
    }

    public void dialogBuild(Context mContext, ArrayList<FuturesGroup> list) {
        // These locals shadow the fields, so building this sheet leaves the dialog stored by
        // dialogShow untouched.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.bottomDialog);
        bottomSheetDialog.setContentView(R.layout.dialog_transaction_bottom);
        // The lookup goes through the dialog's delegate and must come after setContentView,
        // because the list view only exists once the layout is inflated.
        RecyclerView rvTranslation = (RecyclerView) bottomSheetDialog.getDelegate().findViewById(R.id.rv_translation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvTranslation.setLayoutManager(linearLayoutManager);
        StrategyAdapter strategyAdapter = new StrategyAdapter(mContext, list);
        rvTranslation.setAdapter(strategyAdapter);
        bottomSheetDialog.show();
        // Clearing the listener on dismiss means each new dialogBuild needs setOnClickListener
        // called again.
        bottomSheetDialog.setOnDismissListener(dialog -> listener = null);
        // A tap forwards the adapter position to the listener first and only then closes the
        // sheet.
        strategyAdapter.setOnItemClickListener((view, position) -> {
            listener.onItemClick(view, position);
            bottomSheetDialog.dismiss();
        });

    }

    public void dialogShow(Context mContext) {
        // Replaces the stored dialog; it stays hidden until loadData's success callback calls
        // show.
        bottomSheetDialog = new BottomSheetDialog(mContext, R.style.bottomDialog);
        bottomSheetDialog.setContentView(R.layout.dialog_transaction_bottom);
        loadData(mContext);
    }

    private void loadData(Context mContext) {
        StrategyResquest resquest = new StrategyResquest(new DataCallback<Result<ArrayList<FuturesGroup>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesGroup>> result) {
                // A failed or empty result returns without showing anything, and onError is empty,
                // so in those cases the sheet never appears.
                if (!result.isSuccess()) {
                    return;
                }
                dataList = result.data;
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                rvTranslation = (RecyclerView) bottomSheetDialog.getDelegate().findViewById(R.id.rv_translation);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                rvTranslation.setLayoutManager(linearLayoutManager);
                StrategyAdapter strategyAdapter = new StrategyAdapter(mContext, dataList);
                rvTranslation.setAdapter(strategyAdapter);
                // Unlike dialogBuild, a tap here does not dismiss the sheet, and no dismiss
                // listener clears the listener.
                strategyAdapter.setOnItemClickListener((view, position) -> {
                    listener.onItemClick(view, position);
                });
                bottomSheetDialog.show();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Only the first of the two parameters that StrategyActivity sends is passed here.
        resquest.setParams("1370");
        resquest.doRequest(null);
    }

    public interface OnClickListener {
        void onItemClick(View v, int position);
    }
}
