package com.welvivia.mytoken.share;

import com.welvivia.mytoken.tools.LogT;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the Tencent share callbacks of QQChannel. It only logs them; the share result itself
 * reaches ShareActivity through the activity result.
 */
public class BaseUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
        LogT.d("qq分享完成：" + o);
    }

    @Override
    public void onError(UiError uiError) {
        LogT.d("qq分享出错");
    }

    @Override
    public void onCancel() {
        LogT.d("qq分享取消");
    }
}
