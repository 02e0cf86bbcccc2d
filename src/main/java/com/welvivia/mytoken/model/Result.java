/*
 * Generic response wrapper that Gson fills with a code, message fields and a typed data payload.
 * Status helpers compare code against ErrorCode, while isSuccessGrid reads status and error
 * instead.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

public class Result<T> {
    public int code; // 错误码
    public String total; // 总数量
    public T data; // 返回体
    public String message; // 错误信息
    public String msg; // 错误消息 备用
    public long timestamp;
    public int status;
    public String error;

    public String rootUrl;

    public String getErrorMsg() {
        // Falls back to msg only when message is null; an empty message is still returned.
        return message == null ? msg : message;
    }

    public String getI18nErrorMsg() {
        // The numeric code is looked up as a string; a null or empty result drops back to
        // getErrorMsg.
        String result = I18nErrorMsg.getI18nErrorMsgByCode(code + "");
        return TextUtils.isEmpty(result) ? (getErrorMsg()) : result;
    }

    public static class ErrorCode {
        public final static int CODE_NOT_FOUND = 541004;
        public final static int CODE_SUC = 0;
        public final static int CODE_NEED_LOGIN = 9510013;
    }

    public boolean isNeedLogin() {
        return code == ErrorCode.CODE_NEED_LOGIN;
    }

    public boolean isSuccess() {
        return isSuccess(false);
    }

    public boolean isSuccessGrid() {
        // Uses status and error rather than code, so it can disagree with isSuccess.
        return status ==  200 && TextUtils.isEmpty(error);
    }

    /**
     * @param checkResult 是否检测 返回数据是否为空
     */
    public boolean isSuccess(boolean checkResult) {
        // With checkResult true, data must also be non-null: code 0 with null data passes
        // isSuccess() but fails isSuccess(true).
        boolean isSuccess = code == ErrorCode.CODE_SUC;
        if (!checkResult) return isSuccess;
        return isSuccess && data != null;

    }

    public boolean isNotFound() {
        return code == ErrorCode.CODE_NOT_FOUND;
    }
}
