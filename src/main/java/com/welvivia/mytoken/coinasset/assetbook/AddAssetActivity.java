/*
 * onCreate reads the type and shows one of two parts of the layout: the wallet type list, filled
 * once by WalletCurrencyRequest, or the record form fragment. After recreation the form is taken
 * from the fragment manager instead of being added again. manualFragment being set marks the
 * manual mode for onActivityResult. In that mode every result is forwarded to the form; in wallet
 * mode a RESULT_OK becomes this activity's own result and closes it.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.CoinAssetEditFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CurrencyTypeBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * Adds holdings to an asset book. Type 1 lists the wallet types whose addresses can be imported
 * (each opens WalletScanActivity); type 2 shows the form for one buy or sell record. Either way the
 * caller gets RESULT_OK once something was added.
 */
public class AddAssetActivity extends BaseToolbarActivity {
    /**
     * Values for the type extra; any value other than TYPE_WALLET shows the manual form.
     */
    public static final int TYPE_WALLET = 1;
    public static final int TYPE_MANUAL = 2;
    private static final String TAG_TYPE = "tagAddType";
    private static final String TAG_BOOK_NAME = "tagBookName";
    private static final String TAG_BOOK_ID = "tagBookId";

    /**
     * Set only in manual mode; onActivityResult uses it to tell the two modes apart.
     */
    private Fragment manualFragment;

    public static void toAddAsset(Activity activity, int type, String bookName, String bookId, int requestCode) {
        Intent intent = new Intent(activity, AddAssetActivity.class);
        intent.putExtra(TAG_TYPE, type);
        intent.putExtra(TAG_BOOK_NAME, bookName);
        intent.putExtra(TAG_BOOK_ID, bookId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_add_asset_record);
        // A missing type falls back to the manual form.
        int type = getIntent().getIntExtra(TAG_TYPE, TYPE_MANUAL);
        String bookId = getIntent().getStringExtra(TAG_BOOK_ID);
        setTitle(type == TYPE_WALLET ? R.string.add_wallet_holder : R.string.asset_add_record);
        // The book the holdings go into.
        toolbar.setSubtitle(getIntent().getStringExtra(TAG_BOOK_NAME));
        if (type == TYPE_WALLET) {
            RecyclerView rvWallet = findViewById(R.id.rv_add_asset_wallet);
            rvWallet.setVisibility(View.VISIBLE);
            rvWallet.setLayoutManager(new LinearLayoutManager(this));
            loadWalletTypes(rvWallet, bookId);
        } else {
            findViewById(R.id.fl_add_asset_manual).setVisibility(View.VISIBLE);
            // After recreation the fragment manager has already restored the form into its
            // container, so looking it up first avoids adding a second copy.
            manualFragment = getSupportFragmentManager().findFragmentById(R.id.fl_add_asset_manual);
            if (manualFragment == null) {
                manualFragment = new CoinAssetEditFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_add_asset_manual, manualFragment)
                        .commit();
            }
        }
    }

    private void loadWalletTypes(RecyclerView rvWallet, String bookId) {
        WalletCurrencyRequest request = new WalletCurrencyRequest(new DataCallback<Result<ArrayList<CurrencyTypeBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<CurrencyTypeBean>> result) {
                // A reply after the screen started closing leaves the list alone.
                if (isFinishing()) {
                    return;
                }
                // On failure the wallet list stays empty and the error message is shown.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                // The adapter gets the book id, so whatever it starts adds to the same book this
                // screen was opened for.
                rvWallet.setAdapter(new CurrencyTypeAdapter(AddAssetActivity.this, result.data, bookId));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.doRequest(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In manual mode every result goes to the form, whatever its request code.
        if (manualFragment != null) {
            // The form starts its pickers from this activity, so their results are handed on.
            manualFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            // A wallet was imported into the book.
            setResult(RESULT_OK);
            // In wallet mode any RESULT_OK closes this screen as well, and the caller is told
            // through the RESULT_OK set just before.
            finish();
        }
    }

    @Override
    public void destroy() {
    }
}
