/*
 * Passes loading dialog requests to the host activity when it implements LoadingDialogInterface
 * and does nothing otherwise. It also keeps a one-way hasBeenLoaded flag that onDataSetFinished
 * sets once.
 */
package com.welvivia.mytoken.base.ui.fragment;

import android.support.v4.app.FragmentActivity;

import com.welvivia.mytoken.base.LoadingDialogInterface;

public class DialogFragment extends UmengFragment implements LoadingDialogInterface{
    private boolean hasBeenLoaded;

    protected void onDataSetFinished() {
        if (!hasBeenLoaded) {
            hasBeenLoaded = true;
        }
    }

    @Override
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the request is dropped.
        if (activity != null && activity instanceof LoadingDialogInterface)
            ((LoadingDialogInterface) activity).showLoadingDialog();
    }

    @Override
    public void cancelLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof LoadingDialogInterface) {
            ((LoadingDialogInterface) activity).cancelLoadingDialog();
        }
    }

}
