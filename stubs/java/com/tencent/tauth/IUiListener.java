/*
 * Stand-in for the Tencent QQ SDK's IUiListener (com.tencent.tauth), which no registry serves:
 * the outcome of a share to QQ or Qzone.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
