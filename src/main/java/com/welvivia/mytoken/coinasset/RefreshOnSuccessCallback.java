package com.welvivia.mytoken.coinasset;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;

/**
 * For a change sent from an asset screen: a successful reply runs onChanged (which reloads the
 * screen), a failed one or an error shows its message.
 */
public class RefreshOnSuccessCallback implements DataCallback<Result> {
    private final Runnable onChanged;

    public RefreshOnSuccessCallback(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    @Override
    public void onSuccess(Result result) {
        if (result.isSuccess()) {
            onChanged.run();
        } else {
            ToastUtils.makeToast(result.getErrorMsg());
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.makeToast(msg);
    }
}
