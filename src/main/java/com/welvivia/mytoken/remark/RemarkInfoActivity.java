/*
 * Shows one remark book entry passed in the launching intent. The user can edit its note and save
 * it with RemarkUpdateRequest, or delete it with RemarkDeleteRequest after confirming. On a
 * successful request the activity sets RESULT_OK and finishes, so the caller that used toInfo gets
 * the result in onActivityResult. Leaving with unsaved non-empty text opens a dialog. One choice
 * keeps the text as a local draft in RemarkBookUtils, keyed by the remark id, and setUpViews shows
 * that draft in place of the server note next time.
 */
package com.welvivia.mytoken.remark;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StatusBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.remark.dialog.DefaultDialogFragment;
import com.welvivia.mytoken.remark.view.RemarkBookUtils;

public class RemarkInfoActivity extends BaseToolbarActivity {
    public static final String TAD_DELETE_ID = "remarkId";
    /**
     * Extra key that toInfo uses to store the parcelable remark and that onCreate uses to read it
     * back.
     */
    private static final String TAG_REMARK = "tagRemark";

    // Bound by RemarkInfoActivity$$ViewBinder
    TextView tvTime;
    ImageView imgLogo;
    TextView tvName;
    LinearLayout layoutCoin;
    EditText tvRemark;
    TextView tvDelete;
    /**
     * Read from the intent in onCreate. If the extra is absent this stays null, and setUpViews and
     * doDelete then return without doing anything.
     */
    private RemarkBook remarkBook;

    /**
     * Does nothing if either argument is null. The request code comes back to the caller together
     * with the RESULT_OK that this screen sets after a successful delete or save.
     */
    public static void toInfo(Activity activity, RemarkBook remarkBook, int requestCode) {
        if (activity == null || remarkBook == null) return;
        Intent intent = new Intent(activity, RemarkInfoActivity.class);
        intent.putExtra(TAG_REMARK, remarkBook);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remark_book_info);
        // Must follow setContentView, because the binder looks up views in the layout inflated
        // there. Every view field used below depends on this step.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.remark_book_detail);
        remarkBook = getIntent().getParcelableExtra(TAG_REMARK);
        // Shows the cursor on the first touch. Returning false leaves the touch unconsumed, so the
        // EditText still takes focus and places the cursor as usual.
        tvRemark.setOnTouchListener((v, event) -> {
            tvRemark.setCursorVisible(true);
            return false;
        });
        setUpViews();
        // Delete asks for confirmation first. The cancel button only dismisses the dialog; the
        // confirm button starts the delete request and then dismisses.
        tvDelete.setOnClickListener(v -> {
            DefaultDialogFragment fragment = DefaultDialogFragment.start(getString(R.string.remark_delete_tip), ResourceUtils.getResString(R.string.cancel), ResourceUtils.getResString(R.string.delete));
            fragment.setNextColor(ResourceUtils.getColor(R.color.red));
            fragment.setOnCancelListener(fragment::dismissAllowingStateLoss);
            fragment.setOnNextListener(() -> {
                doDelete();
                fragment.dismissAllowingStateLoss();
            });
            fragment.show(getSupportFragmentManager(), "");
        });
        // The handler ignores which item was tapped, so any toolbar menu item, including the one
        // from menu_keep_save, triggers a save.
        toolbar.setOnMenuItemClickListener(item -> {
            doUpdate();
            return true;
        });
    }

    private void doDelete() {
        if (remarkBook == null) return;
        // Result checks the server's success flag. A failed delete shows the server message and
        // leaves the screen open.
        RemarkDeleteRequest request = new RemarkDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (data.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.makeToast(data.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(remarkBook.id);
        request.doRequest(this);
    }

    /**
     * Sends the remark id and the editor's current text. Success and failure are handled the same
     * way as in doDelete. This runs both from the toolbar and from the keep-save button of the
     * back dialog.
     */
    private void doUpdate() {
        RemarkUpdateRequest request = new RemarkUpdateRequest(new DataCallback<Result<StatusBean>>() {
            @Override
            public void onSuccess(Result<StatusBean> data) {
                if (data.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.makeToast(data.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(remarkBook.id, tvRemark.getText().toString());
        request.doRequest(null);
    }

    private void setUpViews() {
        // Without a remark, every view keeps its default content from the layout.
        if (remarkBook == null) return;
        tvTime.setText(remarkBook.getTime());
        if (remarkBook.hasCoin()) {
            layoutCoin.setVisibility(View.VISIBLE);
            tvName.setText(remarkBook.getShowName());
            ImageUtils.getInstance().displayImage(imgLogo, remarkBook.logo, 1);
            layoutCoin.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    CoinDetailActivity.toDetail(RemarkInfoActivity.this, remarkBook.comId, remarkBook.marektId, remarkBook.marketName);
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the coin row still takes up its space in the layout.
            layoutCoin.setVisibility(View.INVISIBLE);
        }
        // A locally kept unsaved edit takes precedence over the server remark
        tvRemark.setText(RemarkBookUtils.getInstance().getRemarkBook(remarkBook.id) != null ?
                RemarkBookUtils.getInstance().getRemarkBook(remarkBook.id) :
                remarkBook.remark);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_keep_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Three cases. If the editor is empty, leave at once. If the text equals the stored draft,
        // leave at once. Otherwise prompt. For example, with no draft stored and the text "abc",
        // the dialog appears even if "abc" is the server note.
        if (tvRemark != null && tvRemark.getText() != null && !TextUtils.isEmpty(tvRemark.getText().toString())) {
            if (RemarkBookUtils.getInstance().getRemarkBook(remarkBook.id) != null && RemarkBookUtils.getInstance().getRemarkBook(remarkBook.id).equals(this.tvRemark.getText().toString())) {
                super.onBackPressed();
            } else {
                DefaultDialogFragment fragment = DefaultDialogFragment.start(getString(R.string.remark_edit_tip), ResourceUtils.getResString(R.string.remark_no_keep_save),
                        ResourceUtils.getResString(R.string.remark_keep_save));
                fragment.setNextColor(ResourceUtils.getColor(R.color.red));
                // The cancel button, labelled remark_no_keep_save, stores the current text as the
                // local draft and then leaves the screen.
                fragment.setOnCancelListener(() -> {
                    RemarkBookUtils.getInstance().setRemarkBook(remarkBook.id, tvRemark.getText().toString());
                    fragment.dismissAllowingStateLoss();
                    super.onBackPressed();
                });
                // The keep-save button saves to the server. The screen closes only if the update
                // succeeds.
                fragment.setOnNextListener(() -> doUpdate());
                fragment.show(getSupportFragmentManager(), "");
            }
        } else {
            super.onBackPressed();
        }
    }
}
