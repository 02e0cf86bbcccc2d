/*
 * Lets the user switch an asset book's cost mode between automatic and manual and saves each
 * switch at once. The launcher passes a book id and a type code, and onCreate turns the type into
 * the isAuto flag. The two rows act as a radio pair: a tap on the unselected row flips isAuto and
 * calls checkView with saving on. checkView repaints the blue and gray icons, and when saving it
 * calls doUpdate, which sends an AssetBookEditRequest and marks the result as OK.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookEditRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetCostIndex;
import com.welvivia.mytoken.model.Result;

public class CostSettingActivity extends BaseToolbarActivity {

    private static final String TAG_TYPE = "type";
    private static final String TAG_BOOK_ID = "bookId";

    /**
     * Started for a result so the caller gets RESULT_OK back after any saved change and can
     * reload.
     */
    public static void toCostSetActivity(Activity activity, String bookId, int type, int requestCode) {
        Intent starter = new Intent(activity, CostSettingActivity.class);
        starter.putExtra(TAG_TYPE, type);
        starter.putExtra(TAG_BOOK_ID, bookId);
        activity.startActivityForResult(starter, requestCode);
    }

    ImageView imgAuto;
    LinearLayout layoutAuto;
    ImageView imgManual;
    LinearLayout layoutManual;

    private boolean isAuto;
    private int type;
    private String bookId;
    private AssetBookEditRequest editRequest;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_cost_setting);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.asset_cost_setting_title);
        bookId = getIntent().getStringExtra(TAG_BOOK_ID);
        // A missing type extra defaults to 1, and AssetCostIndex decides whether that code means
        // automatic.
        type = getIntent().getIntExtra(TAG_TYPE, 1);
        isAuto = AssetCostIndex.isAuto(type);
        layoutAuto.setOnClickListener(v -> {
            // Tapping the mode that is already selected returns early, so no request is sent for a
            // non-change.
            if (isAuto) return;
            isAuto = true;
            checkView(true);
        });
        layoutManual.setOnClickListener(v -> {
            if (!isAuto) return;
            isAuto = false;
            checkView(true);
        });
        // The first paint passes false, so opening the screen only shows the current mode and
        // saves nothing.
        checkView(false);
    }

    @Override
    public void destroy() {
    }

    /**
     * The save flag separates the initial render (false) from a user switch (true).
     */
    private void checkView(boolean save) {
        if (isAuto) {
            imgAuto.setImageResource(R.drawable.select_blue);
            imgManual.setImageResource(R.drawable.select_gray);
        } else {
            imgAuto.setImageResource(R.drawable.select_gray);
            imgManual.setImageResource(R.drawable.select_blue);
        }
        if (save) {
            doUpdate();
        }
    }

    private void doUpdate() {
        // cancelRequest is called on any earlier request before the field is replaced by a new
        // one.
        if (editRequest != null) {
            editRequest.cancelRequest();
        }
        editRequest = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A successful reply is silent, and only a failed result or a network error shows
                // a toast.
                if (!result.isSuccess()) {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // Only the boolean mode is sent, not the original type code.
        editRequest.setType(bookId, isAuto);
        editRequest.doRequest(null);
        // The result is set as soon as the request is sent, so the caller reloads even if the user
        // leaves before the reply; after a failed save (shown to the user) it reloads the old mode.
        setResult(Activity.RESULT_OK);
    }
}
