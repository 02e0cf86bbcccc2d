package com.welvivia.mytoken.base;

/**
 * Shows and hides a loading indicator while a request runs.
 */
public interface LoadingDialogInterface {
    void showLoadingDialog();

    void cancelLoadingDialog();
}
