/*
 * Implements the Tencent SDK request listener with handlers that only report outcomes and do not
 * act on them. A completed request logs its JSON response, an I/O failure prints its stack trace,
 * and network-unavailable, non-200 HTTP status and unknown errors each log a fixed message.
 * Malformed URL, JSON and timeout errors are received and dropped without any output. Subclasses
 * can override single handlers and keep the rest.
 */
package com.welvivia.mytoken.share;

import com.welvivia.mytoken.tools.LogT;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiListener implements IRequestListener {
    @Override
    public void onComplete(JSONObject jsonObject) {
        LogT.d("qq回调成功：" + jsonObject.toString());
    }

    @Override
    public void onIOException(IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
    }

    @Override
    public void onJSONException(JSONException e) {
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        LogT.d("当前网络不可用时触发此异常");
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        LogT.d("http请求返回码非200时触发此异常");
    }

    @Override
    public void onUnknowException(Exception e) {
        LogT.d("出现未知错误时会触发此异常");
    }
}
