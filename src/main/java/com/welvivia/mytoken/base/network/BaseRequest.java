/*
 * Shared request pipeline for the app's API calls. A subclass supplies the method, path and
 * parser, and doRequest builds a signed URL and a form or multipart body, both enriched with
 * common device and setting parameters, then sends them through the package's OkHttpClient. The
 * raw response is parsed by the subclass, checked for an expired login and passed to the caller's
 * DataCallback. The callback is then nulled, so later responses or errors for the same request are
 * dropped. requestParams is the shared state: subclasses fill it before doRequest, and both URL
 * and body building add to it.
 */
package com.welvivia.mytoken.base.network;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.gson.GsonBuild;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UtcModel;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base class for API requests
 */
public abstract class BaseRequest<T extends Result> {
    /**
     * Sent as the app_id parameter on every request.
     */
    public final static String APP_ID = "2";
    protected DataCallback<T> dataCallback;
    /**
     * Filled by subclasses before doRequest; addCommonDatas adds to this same map, so it is
     * changed by each send.
     */
    protected HashMap<String, String> requestParams;
    protected File file;
    protected File updateFile;
    /**
     * When non-empty and no file is set, this string is sent as an extra multipart part next to
     * the form fields.
     */
    protected String requestBody;
    protected Gson gson;
    /**
     * Kept so that cancelRequest can cancel the in-flight call.
     */
    private Call call;

    public BaseRequest(DataCallback<T> callback) {
        dataCallback = callback;
        requestParams = new HashMap<>();
        gson = GsonBuild.buildGson();
    }

    /**
     * Implements this method to return the type of request method
     */
    protected abstract ApiClient.Method getRequestMethod();

    /**
     * Implements this method to return the URL of the request
     */
    protected abstract String getRequestUrl();

    /**
     * Implements this method to parse the response content into a result
     */
    protected abstract T parseResult(String content);

    /**
     * A null root makes formatRequestUrl use ApiConfig's current root.
     */
    public void doRequest(LoadingDialogInterface onLoadingDialogInterface) {
        doRequest(onLoadingDialogInterface, null);
    }

    /**
     * @param otherRoot                请求到指定服务器
     */
    public void doRequest(LoadingDialogInterface onLoadingDialogInterface, String otherRoot) {
        OkHttpClient client = OkHttpClient.newInstance();
        // Arguments are evaluated left to right, so the URL, including GET query parameters, is
        // built before formatRequestParams adds the common data a second time.
        call = client.doRequest(
                getRequestMethod(),
                formatRequestUrl(otherRoot),
                formatRequestParams(),
                onLoadingDialogInterface,
                new DataCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        // A null callback means the request was cancelled or has already reported,
                        // so the response is ignored.
                        if (dataCallback == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(content)) {
                            dataCallback.onError(ErrorCode.CONNECT_SERVER_ERROR.getCode(), ResourceUtils.getResString(R.string.server_error_wrong_format));
                            return;
                        }
                        // Set just before the caller's onSuccess runs. If that caller code throws
                        // a JsonParseException or NullPointerException, the catch below then skips
                        // sending a second, error callback.
                        boolean delivered = false;
                        try {
                            final T result = parseResult(content);
                            result.rootUrl = otherRoot;
                            // A non-zero code with empty data shows the server's message as a
                            // toast, in addition to the callback below.
                            if ((result.data == null || TextUtils.isEmpty(result.data.toString())) && result.code != 0) {
                                try {
                                    Toast.makeText(AppApplication.getInstance(), result.message, Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (result != null) {
                                if (result.isNeedLogin()) {

                                    dataCallback.onError(ErrorCode.AUTHORIZATION_ERROR.getCode(), result.getErrorMsg());
                                    // The activity is started from the application context, which
                                    // Android only allows with FLAG_ACTIVITY_NEW_TASK.
                                    AppApplication.getInstance()
                                            .startActivity(new Intent(AppApplication.getInstance(),
                                                    LoginActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    // After the caller receives AUTHORIZATION_ERROR, the local
                                    // user is logged out, a silent re-login is attempted, and coin
                                    // groups are flagged for a forced update.
                                    User.logout();
                                    doAutoLogin();
                                    CoinGroupList.setNeedForceUpdate();
                                } else {
                                    delivered = true;
                                    dataCallback.onSuccess(result);
                                }
                            } else {
                                dataCallback.onError(ErrorCode.CONNECT_SERVER_ERROR.getCode(),
                                        ResourceUtils.getResString(R.string.server_error_wrong_format));
                            }
                        } catch (JsonParseException | NullPointerException e) {
                            if (delivered) {
                                e.printStackTrace();
                                return;
                            }
                            if (dataCallback != null) {
                                dataCallback.onError(ErrorCode.DEFAULT.getCode(), ResourceUtils.getResString(R.string.server_error_wrong_format));
                            }
                        } finally {
                            // Runs on every path, so the callback is released after exactly one
                            // outcome.
                            recycle();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        if (dataCallback == null) {
                            return;
                        }
                        dataCallback.onError(code, message);
                        // Also clears the callback after an error, so a later success for the same
                        // request is ignored.
                        recycle();
                    }

                });


    }

    protected HashMap<String, String> getRequestParams() {
        return requestParams;
    }

    /**
     * Builds the full URL. code is the MD5 of API_KEY followed by the timestamp. request_id joins
     * the current milliseconds with a random long seeded by the timestamp, so the timestamp must
     * parse as a long.
     */
    private String formatRequestUrl(String otherRoot) {
        String timestamp = PhoneUtils.getTimeStamp();
        String mytoken = Md5.md5(ApiConfig.API_KEY + timestamp);

        String url;
        if (otherRoot != null) {
            url = otherRoot + getRequestUrl();
        } else {
            url = ApiConfig.getInstance().getApiRoot() + getRequestUrl();
        }

        // A path that already has a query, such as "coin/list?id=1", gets "&timestamp=..."; a path
        // without one gets "?timestamp=...".
        if (url.contains("?")) {
            url += "&timestamp=" + timestamp + "&code=" + mytoken + "&request_id=" + System.currentTimeMillis() + new Random(Long.parseLong(timestamp)).nextLong();
        } else {
            url += "?timestamp=" + timestamp + "&code=" + mytoken + "&request_id=" + System.currentTimeMillis() + new Random(Long.parseLong(timestamp)).nextLong();
        }
        // Only GET requests carry the parameters in the query string; each key and value is
        // URI-encoded.
        if (getRequestMethod() == ApiClient.Method.GET) {
            addCommonDatas();
            if (requestParams != null && requestParams.size() > 0) {
                try {
                    Set<String> keySet = requestParams.keySet();
                    Iterator<String> it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        url += ("&" + Uri.encode(key) + "=" + Uri.encode(requestParams.get(key)));
                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }
        }

        return url;
    }

    /**
     * Called once for the URL when the method is GET and again for the body, so the same keys are
     * simply overwritten.
     */
    private void addCommonDatas() {
        if (requestParams == null) {
            return;
        }
        requestParams.put("app_id", APP_ID);
        requestParams.put("app_channel", PhoneUtils.getChannelName(AppApplication.getInstance()));
        String token = TokenManager.getLocalToken();
        // The token is added only when one is stored locally and no subclass has already set
        // "mytoken".
        if (!TextUtils.isEmpty(token) && !requestParams.containsKey("mytoken")) {
            requestParams.put("mytoken", token);
        }
        UtcModel utcModel = SettingHelper.getChangeType();
        if (utcModel != null) {
            requestParams.put("change_type", utcModel.value);
        }
        LegalCurrency currency = SettingInstance.getCurrentLegalCurrency();
        // As with mytoken, a legal_currency value already set by the subclass wins over the
        // setting.
        if (currency != null && currency.currency != null && !requestParams.containsKey("legal_currency")) {
            requestParams.put("legal_currency", currency.currency);
        }
        LegalCurrency currencySub = SettingInstance.getCurrentLegalCurrencySub();
        if (currencySub != null && currencySub.currency != null) {
            requestParams.put("legal_currency_sub", currencySub.currency);
        }
        requestParams.put("udid", UuidHelper.getUuid(AppApplication.getInstance()));
        requestParams.put("platform", "android");
        requestParams.put("v", PhoneUtils.getVersionName(AppApplication.getInstance()));
        requestParams.put("language", ResourceUtils.getResString(R.string.language));
        requestParams.put("device_model", PhoneUtils.getDeviceModel());
        requestParams.put("device_os", PhoneUtils.getOSVersion(AppApplication.getInstance()));
        requestParams.put("utc8", SettingInstance.getRateSetting() + "");
        PushManager pushManager = PushManager.getInstance();
        // The push client id is sent only when it is non-empty, but device_token_type is always
        // added.
        if (pushManager != null && !TextUtils.isEmpty(pushManager.getClientid(AppApplication.getInstance()))) {
            requestParams.put("device_token", pushManager.getClientid(AppApplication.getInstance()));
        }
        requestParams.put("device_token_type", "1");
    }

    /**
     * Builds the body from requestParams after adding the common data, and skips keys with empty
     * values. When several body sources are set, the order of preference is file, then updateFile,
     * then requestBody; only when none is set is a plain form body returned.
     */
    private RequestBody formatRequestParams() {
        FormBody.Builder builder = new FormBody.Builder();
        addCommonDatas();
        if (requestParams != null && requestParams.size() > 0) {
            Set<String> keySet = requestParams.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = requestParams.get(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                builder.add(key, value);
            }
        }

        if (file != null) {
            // file is uploaded as "avatar" with an octet-stream type, next to the form fields in
            // one multipart form.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addPart(builder.build());
            multipartBuilder.addFormDataPart("avatar", file.getName(), requestBody);
            return multipartBuilder.build();
        } else if (updateFile != null) {
            // updateFile uses the part name "pic" and a multipart/form-data content type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), updateFile);
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addPart(builder.build());
            multipartBuilder.addFormDataPart("pic", updateFile.getName(), requestBody);
            return multipartBuilder.build();
        }
        if (!TextUtils.isEmpty(this.requestBody)) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.addPart(builder.build());
            // The string body is given MultipartBody.ALTERNATIVE as its media type; the builder
            // keeps its default multipart type.
            multipartBuilder.addPart(RequestBody.create(MultipartBody.ALTERNATIVE, this.requestBody));
            return multipartBuilder.build();
        }
        return builder.build();
    }

    /**
     * The callback is cleared before cancelling, so a response that is already being handled still
     * reaches no one.
     */
    public void cancelRequest() {
        recycle();
        if (call != null) {
            call.cancel();
        }
    }

    private void recycle() {
        dataCallback = null;
    }

    /**
     * Attempts a silent login with stored parameters and no loading dialog. On success it saves
     * the user and broadcasts the change; errors are ignored.
     */
    private void doAutoLogin() {
        LoginRequest loginRequest = new LoginRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess(true)) {
                    result.data.saveToLocal();
                    LoginRequest.sendUserBroadcast();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        loginRequest.setAutoLoginParams();
        loginRequest.doRequest(null);
    }
}
