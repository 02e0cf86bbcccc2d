/*
 * Lets the user write one remark, optionally tied to a coin, and save it to the server. The coin
 * arrives as intent extras from MemorandumActivity or from the coin search screen started here,
 * and the save menu item sends the trimmed text and currencyId through a RemarkNewRequest. On
 * success the created RemarkBook, when present, goes back with RESULT_OK and the screen finishes,
 * which MemorandumActivity uses as its cue to reload. Back asks for confirmation only while the
 * text is non-empty, and destroy calls cancelRequest on the last request.
 */
package com.welvivia.mytoken.remark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.search.SearchSelectActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.model.Result;

public class NewRemarkActivity extends BaseToolbarActivity {

    TextView tvCoin;
    LinearLayout layoutCoin;
    EditText etRemark;

    /**
     * Request code for the coin search; its result comes back only to this activity's
     * onActivityResult.
     */
    private static final int REQUEST_COIN = 257;
    public static final String TAG_REMARK = "remark";

    private String coinName;
    private String currencyId;

    /**
     * Time of the last save click in milliseconds, used by the one-second guard on the menu.
     */
    private long lastClickTime = 0;
    private InputMethodManager inputMethodManager;

    /**
     * The coin extras are added only if both name and ID are non-empty; the result returns to the
     * calling activity under requestCode.
     */
    public static void toNewRemark(Activity activity, String coinName, String currencyId, int requestCode) {
        Intent intent = new Intent(activity, NewRemarkActivity.class);
        if (!TextUtils.isEmpty(coinName) && !TextUtils.isEmpty(currencyId)) {
            intent.putExtra(MemorandumActivity.TAG_COIN_NAME, coinName);
            intent.putExtra(MemorandumActivity.TAG_COIN_ID, currencyId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_new_remark);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.remark_book_new);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        coinName = getIntent().getStringExtra(MemorandumActivity.TAG_COIN_NAME);
        currencyId = getIntent().getStringExtra(MemorandumActivity.TAG_COIN_ID);
        if (!TextUtils.isEmpty(coinName)) {
            tvCoin.setText(coinName);
        }
        layoutCoin.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                SearchSelectActivity.toAssetSearch(NewRemarkActivity.this, 3, REQUEST_COIN);
            }
        });
        // Ignore repeated save clicks within one second
        toolbar.setOnMenuItemClickListener(item -> {
            long time = System.currentTimeMillis();
            // An ignored click still moves lastClickTime forward, so clicks at T, T+600 and T+1200
            // ms save only at T, since each gap is under 1000.
            if (time - lastClickTime < 1000) {
                lastClickTime = time;
                return true;
            }
            lastClickTime = time;
            doSave();
            return true;
        });
        // The keyboard is requested 200 ms after creation, and skipped if etRemark is null by
        // then.
        etRemark.postDelayed(() -> {
            if (etRemark == null) {
                return;
            }
            inputMethodManager.showSoftInput(etRemark, 0);
        }, 200);
    }

    /**
     * Kept so destroy can cancel it; each save replaces it.
     */
    private RemarkNewRequest newRequest;

    private void doSave() {
        // Whitespace-only text counts as empty, and nothing is sent.
        String remark = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        newRequest = new RemarkNewRequest(new DataCallback<Result<RemarkBook>>() {
            @Override
            public void onSuccess(Result<RemarkBook> result) {
                if (result.isSuccess()) {
                    RemarkBook data = result.data;
                    Intent intent = new Intent();
                    if (data != null) {
                        // RemarkBook is put into the Intent directly, so it must match one of
                        // putExtra's Parcelable or Serializable overloads.
                        intent.putExtra(TAG_REMARK, data);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // currencyId may be null when no coin was chosen; it is sent as is.
        newRequest.setParams(currencyId, remark);
        newRequest.doRequest(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Leaves without asking only when the trimmed text is empty; otherwise the dialog's
        // confirm button calls the base onBackPressed.
        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            super.onBackPressed();
        } else {
            DialogUtils.showNormalDialog(this, R.string.cancel_save, null, R.string.confirm, R.string.cancel, new DialogUtils.DialogAction() {
                @Override
                public void onPositive() {
                    NewRemarkActivity.super.onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This reads the coin name from the tagCoinName extra; an empty name resets the label to
        // the select prompt, while currencyId still takes whatever ID came back.
        if (requestCode == REQUEST_COIN && resultCode == RESULT_OK) {
            coinName = data.getStringExtra("tagCoinName");
            currencyId = data.getStringExtra("tagCoinID");
            if (TextUtils.isEmpty(coinName)) {
                tvCoin.setText(R.string.coin_select_tip);
            } else {
                tvCoin.setText(coinName);
            }
        }
    }

    @Override
    public void destroy() {
        // Cancels the last save request, if one was started.
        if (newRequest != null) {
            newRequest.cancelRequest();
        }
    }

}
