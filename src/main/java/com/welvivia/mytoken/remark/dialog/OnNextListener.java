package com.welvivia.mytoken.remark.dialog;

/**
 * Click on the confirm (next) button of {@link DefaultDialogFragment}.
 */
public interface OnNextListener {
    void onNext();
}
