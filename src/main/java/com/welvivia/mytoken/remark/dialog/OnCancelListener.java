package com.welvivia.mytoken.remark.dialog;

/**
 * Click on the cancel button of {@link DefaultDialogFragment}.
 */
public interface OnCancelListener {
    void onCancel();
}
