/*
 * Adds a lazily created loading spinner and a single reusable alert dialog on top of the sharing
 * base activity. showLoadingDialog builds the progress dialog once and reuses it, and
 * cancelLoadingDialog hides it. Each showTipsMsg call dismisses any alert already on screen and
 * replaces it with a new non-cancelable one. It then passes that dialog to each button listener
 * through clearOnDetach. onDestroy cancels the spinner and dismisses and drops the alert, so
 * neither outlives the activity.
 */
package com.welvivia.mytoken.base.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.quote.market.DetachableClickListener;

public class DialogActivity extends ShareActivity implements LoadingDialogInterface {
    /**
     * Null until the first showLoadingDialog call, then kept and reused for the rest of the
     * activity's life.
     */
    private ProgressDialog loadingDialog;
    /**
     * Holds only the most recent alert, because every showTipsMsg overwrites it.
     */
    private AlertDialog alertDialog;

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog.Builder(this).create();
        }
        // The isShowing guard stops a repeated call from showing the spinner twice.
        if (!loadingDialog.isShowing())
            try {
                loadingDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void cancelLoadingDialog() {
        // Does nothing if the spinner was never created or is already hidden, so it can be called
        // at any time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 显示提示框。
     *
     * @param title               提示框标题。
     * @param msg                 提示框消息内容。
     * @param ok                  确定按钮内容。
     * @param cancel              取消按钮内容。
     * @param okDetachableClick   确定按钮监听。
     * @param cancelDetachableClick 取消按钮监听
     */
    public void showTipsMsg(String title, String msg, String ok, String cancel,
                            final DetachableClickListener okDetachableClick, final DetachableClickListener cancelDetachableClick) {
        // Dismisses the previous alert first so that only one tip dialog is visible at a time.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // setCancelable(false) means back press and outside taps do not close it, so only the
        // buttons can.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(ok, okDetachableClick)
                .setNegativeButton(cancel, cancelDetachableClick).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Both listeners are dereferenced here, so neither may be null even if a button label is
        // not wanted.
        okDetachableClick.clearOnDetach(alertDialog);
        cancelDetachableClick.clearOnDetach(alertDialog);
    }

    /**
     * 显示提示框(只有一个按钮)。
     *
     * @param title             标题。
     * @param msg               提示框消息内容。
     * @param ok                确定按钮内容。
     * @param okDetachableClick 确定按钮监听。
     */
    public void showTipsMsg(String title, String msg, String ok,
                            final DetachableClickListener okDetachableClick) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(ok, okDetachableClick).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Same flow as the two-button version, with only the positive listener to link; it must be
        // non-null.
        okDetachableClick.clearOnDetach(alertDialog);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner is cancelled and the alert dismissed on destroy. Nulling the field lets the
        // dialog and its listeners be collected with the activity.
        cancelLoadingDialog();
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

    }
}
